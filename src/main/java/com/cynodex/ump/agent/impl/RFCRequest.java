/*
 * Describes an SAP RFC call: the function to run, an operation that defaults to Execute, and
 * free-form string properties kept in a Properties table. Each setter replaces the stored value.
 * The function stays null until setFunction is called.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.jco.Function;
import com.cynodex.ump.agent.IBusinessProcess;
import com.cynodex.ump.agent.ISAPRFCRequest;

import java.util.Properties;

public class RFCRequest implements ISAPRFCRequest {

	private static final long serialVersionUID = 1L;
	
	private Function function = null;
	private Operation operation = Operation.Execute;
	
	/**
	 * A second setProperty with the same key overwrites the first, and getProperty returns null
	 * for a key never set.
	 */
	Properties properties = new Properties();
	
	@Override
	public void setFunction(Function function) {
		this.function = function;
	}
	
	public Function getFunction() {
		return this.function;
	}

	@Override
	public IBusinessProcess.RequestType getType() {
		return IBusinessProcess.RequestType.RFC;
	}

	@Override
	public void setOperation(Operation operation) {
		this.operation = operation;
	}
	
	public Operation getOperation() {
		return this.operation;
	}
	
	@Override
	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}
	
	@Override
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

}
