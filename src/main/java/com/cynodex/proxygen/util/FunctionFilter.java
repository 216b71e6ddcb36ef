/*
 * Plain holder for a function name and a function group, both null until set; the class itself
 * does no matching.
 */
package com.cynodex.proxygen.util;

public class FunctionFilter {
	
	String functionName;
	String functionGroup;
	
	public String getFunctionName() {
		return functionName;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public String getFunctionGroup() {
		return functionGroup;
	}
	public void setFunctionGroup(String functionGroup) {
		this.functionGroup = functionGroup;
	}
}
