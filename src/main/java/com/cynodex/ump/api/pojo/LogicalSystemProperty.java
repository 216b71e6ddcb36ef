package com.cynodex.ump.api.pojo;

import java.io.Serializable;

/**
 * This class represents the Logical System Properties Master.
 */
public class LogicalSystemProperty implements Serializable {
	
	
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -427175068278930088L;

	/**
	 * Property name
	 */
	private String propName;

	/**
	 * Property Value
	 */
	private String propVal;
	
	/**
	 * Factor used in key generation along with sysId
	 */
	private String key;
	/**
	 * Mapping to LogicalSystem
	 */
	private LogicalSystem logicalSystem;
	/**
	 * Flag to indicate if rowSelected
	 */
	private boolean rowSelected;
	private String exampleValue;
	/**
	 * Mapping to Tenant Master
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
	public LogicalSystem getLogicalSystem() {
		return logicalSystem;
	}
	public void setLogicalSystem(LogicalSystem logicalSystem) {
		this.logicalSystem = logicalSystem;
	}
	public boolean isRowSelected() {
		return rowSelected;
	}
	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	public String getExampleValue() {
		return exampleValue;
	}
	public void setExampleValue(String exampleValue) {
		this.exampleValue = exampleValue;
	}
	
	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}
	public Company getCompanypkuid() {
		return companypkuid;
	}
	
	
}
