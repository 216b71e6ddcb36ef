/*
 * Carries a SOAP call: the input message text, a header table and string properties. The header
 * table is stored exactly as passed, not copied, so later changes by the caller show through
 * getHeaders. Message and headers stay null until their setters run. getProperty returns null for
 * unknown keys.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.ump.agent.IBusinessProcess;
import com.cynodex.ump.agent.ISOAPRequest;

import java.util.Hashtable;
import java.util.Properties;

public class SOAPRequest implements ISOAPRequest {

	private static final long serialVersionUID = 1L;
	
	String message;
	Hashtable<String, String> headers;
	
	Properties properties = new Properties();
	
	@Override
	public void setHeaders(Hashtable<String, String> headers) {
		this.headers = headers;
	}

	@Override
	public void setInputMessage(String message) {
		this.message = message;
	}

	@Override
	public IBusinessProcess.RequestType getType() {
		return IBusinessProcess.RequestType.SOAP;
	}
	
	public String getMessage() {
		return this.message;
	}
	
	public Hashtable<String, String> getHeaders() {
		return this.headers;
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
