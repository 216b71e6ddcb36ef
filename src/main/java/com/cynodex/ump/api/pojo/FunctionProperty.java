/*
 * Holds one name and value pair of a Function, with an example value, the owning Company and two
 * boolean flags, and it can be serialized; each member only stores or returns its field.
 */
package com.cynodex.ump.api.pojo;

import java.io.Serializable;

public class FunctionProperty implements Serializable{

	
	private static final long serialVersionUID = 6225644799361119283L;
		
	private Company companypkuid;
	private String key;
	private String propName;
	private String propVal;
	/**
	 * Back reference to the owning Function. Function holds its own property list, and setting one
	 * side does not update the other, so both must be set.
	 */
	private Function function;
	private String exampleVal;
	private boolean rowSelected;
	private boolean recent;
		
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
	public Function getFunction() {
		return function;
	}
	public void setFunction(Function function) {
		this.function = function;		
	}
	public String getExampleVal() {
		return exampleVal;
	}
	public boolean isRecent() {
		return recent;
	}
	public void setExampleVal(String exampleVal) {
		this.exampleVal = exampleVal;
	}
	public void setRecent(boolean recent) {
		this.recent = recent;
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
