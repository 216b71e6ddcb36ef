/*
 * Holds an AGENT request as an input string, a queued flag and a set of string properties, each
 * stored and returned exactly as given.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.ump.agent.IAgentRequest;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.util.Properties;

public class AgentRequest implements IAgentRequest {

	private static final long serialVersionUID = 1L;
	
	String message;
	
	boolean queued;
	
	/**
	 * Backed by java.util.Properties, so getProperty returns null for a key never set, and a null
	 * key or value makes setProperty throw.
	 */
	Properties properties = new Properties();
	
	public RequestType getType() {
		return RequestType.AGENT;
	}

	@Override
	public void setInput(String message) {
		this.message = message;
	}
	
	public String getInput() {
		return message;
	}
	
	
	@Override
	public void setQueued(boolean queued) {
		this.queued = queued;
	}
	
	public boolean getQueued() {
		return queued;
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
