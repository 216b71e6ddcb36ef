package com.cynodex.ump.api.pojo;

import java.io.Serializable;

/**
 * This class represents the Port Properties Master.
 */

public class PortProperty implements Serializable {
	
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -8323729252854832292L;
	/**
	 * Property Name
	 */
	private String propName;
	/**
	 * Property Value
	 */
	private String propVal;
	/**
	 * Factor used in key generation along with portId
	 */
	private String key;
	/**
	 * Mapping to Port
	 */
	private Port port;
	/**
	 * Example value for the property
	 */
	private String exampleVal;
	/**
	 * Tenant Master Mapping
	 */
	private Company companypkuid;
	
	public String getPropName() {
		return propName;
	}
	public String getPropVal() {
		return propVal;
	}
	public void setPropName(String propName) {
		this.propName = propName;
	}
	public void setPropVal(String propVal) {
		this.propVal = propVal;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Port getPort() {
		return port;
	}
	public void setPort(Port port) {
		this.port = port;
	}
	public String getExampleVal() {
		return exampleVal;
	}
	public void setExampleVal(String exampleVal) {
		this.exampleVal = exampleVal;
	}
	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}
	public Company getCompanypkuid() {
		return companypkuid;
	}
}
