/*
 * Holds one name and value pair that belongs to a Frontend, with an example value, the owning
 * Company and two boolean flags, and it can be serialized; each member only stores or returns its
 * field.
 */
package com.cynodex.ump.api.pojo;

import java.io.Serializable;

public class FrontendProperty implements Serializable{

	
	private static final long serialVersionUID = 2174297998423809299L;

		
	private Company companypkuid;
	private String key;
	private String propertyName;
	private String propertyValue;
	/**
	 * Back reference to the owning Frontend. Frontend keeps its own property list, and setting one
	 * side does not update the other, so both must be set.
	 */
	private Frontend frontend;
	private boolean recent;
	private String exampleValue;
	private boolean rowSelected;
	public Frontend getFrontend() {
		return frontend;
	}
	public String getKey() {
		return key;
	}
	public String getPropertyName() {
		return propertyName;
	}
	public String getPropertyValue() {
		return propertyValue;
	}
	public void setFrontend(Frontend frontend) {
		this.frontend = frontend;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}
	public boolean isRecent() {
		return recent;
	}
	public void setRecent(boolean recent) {
		this.recent = recent;
	}
	public String getExampleValue() {
		return exampleValue;
	}
	public void setExampleValue(String exampleValue) {
		this.exampleValue = exampleValue;
	}
	public boolean isRowSelected() {
		return rowSelected;
	}
	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}
	public Company getCompanypkuid() {
		return companypkuid;
	}
}
