/*
 * One name/value property attached to an application and a company, identified by its own pkuid.
 * It is a plain Serializable bean whose accessors store and return fields exactly as given.
 */
package com.cynodex.ump.api.pojo;

import java.io.Serializable;

public class ApplicationProperties implements Serializable{
	/**
	 * Fixed serialization version; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	
	private String pkuid;
	private Company companypkuid;
	private Application appPkuid;
	private String propName;
	private String propValue;

	public String getPkuid() {
		return pkuid;
	}

	public void setPkuid(String pkuid) {
		this.pkuid = pkuid;
	}

	public Application getAppPkuid() {
		return appPkuid;
	}

	public void setAppPkuid(Application appPkuid) {
		this.appPkuid = appPkuid;
	}

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public String getPropValue() {
		return propValue;
	}

	public void setPropValue(String propValue) {
		this.propValue = propValue;
	}

	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}

	public Company getCompanypkuid() {
		return companypkuid;
	}
	
}
