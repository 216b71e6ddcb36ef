/*
 * Serializable value object describing a port type: its name, description, key, connector class
 * name and a comma-separated list of system types. toString returns the port type name, and
 * getSplitSystemTypes turns the stored system type list into an array on each call.
 */
package com.cynodex.ump.api.pojo;

import java.io.Serializable;

public class PortType implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 2099752906536726086L;
	/**
	 * PortType
	 */
	private String portType;
	/**
	 * Description
	 */
	private String description;
	/**
	 * Key
	 */
	private String key;
	/**
	 * Connector Class Name
	 */
	private String connectorClass;
	/**
	 * System Types
	 */
	private String systemTypes;
	
	public String getDescription() {
		return description;
	}
	
	public String getPortType() {
		return portType;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String toString() {
		return this.portType;
	}
	
	public String getConnectorClass() {
		return connectorClass;
	}
	
	public void setConnectorClass(String connectorClass) {
		this.connectorClass = connectorClass;
	}

	public void setSystemTypes(String systemTypes) {
		this.systemTypes = systemTypes;
	}

	public String getSystemTypes() {
		return systemTypes;
	}
	
	/**
	 * Split the comma separated System Type string as an array.
	 * @return {@code String[]}
	 */
	public String[] getSplitSystemTypes() {
		// A null list yields null rather than an empty array, so callers must check. String.split
		// drops trailing empty entries and keeps spaces, so "A, B," gives ["A", " B"].
		if (this.systemTypes != null) {
			return this.systemTypes.split(",");	
		}
		return null;
	}
}
