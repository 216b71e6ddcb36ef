/*
 * Describes a kind of frontend by type string, description, key, class name and image, and it can
 * be serialized. Frontend.getImage uses the type string as its cache key and uses this image when
 * the cache has no entry for that key.
 */
package com.cynodex.ump.api.pojo;

import java.io.Serializable;

public class FrontendType implements Serializable{

	
	private static final long serialVersionUID = -2664287227554245114L;
		
	private String image;
	private String frontendType;
	private String description;	
	private String key;
	private String className;

	public String getDescription() {
		return description;
	}
	
	public String getFrontendType() {
		return frontendType;
	}
	public String getKey() {
		return key;
	}	
	
	public void setDescription(String description) {
		this.description = description;
	}	
	
	public void setFrontendType(String frontendType) {
		this.frontendType = frontendType;
	}
	public void setKey(String key) {
		this.key = key;
	}	
	
	@Override
	public String toString() {
		// Returns the type string, which is null until setFrontendType is called.
		return this.getFrontendType();
	}
	
	public String getClassName() {
		return className;
	}
	
	public void setClassName(String className) {
		this.className = className;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
}
