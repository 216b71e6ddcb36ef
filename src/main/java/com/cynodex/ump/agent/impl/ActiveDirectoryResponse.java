/*
 * Carries the outcome of an ActiveDirectory request as plain mutable state: a success flag, an
 * authentication flag, a text message, a growing list of info messages, an attribute map and a
 * list of object names. Callers fill it through the setters and read it back through the getters.
 * Nothing is computed, and getType always reports ActiveDirectory.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.ump.agent.IActiveDirectoryResponse;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ActiveDirectoryResponse implements IActiveDirectoryResponse {

	private static final long serialVersionUID = 1L;

	boolean success = false;

	/**
	 * getInfoMessages returns this Vector itself, so a caller that adds to or clears it changes
	 * this response's own list.
	 */
	Vector<InfoMessage> infoMessages = new Vector<InfoMessage>();
	boolean authenticated = false;
	
	String message = "";
	/**
	 * Both stay null until their setters run, and the setters keep the caller's map and list as
	 * given.
	 */
	Map<String, Object> attributes = null;
	List<String> objects = null;
	
	public void setResponseMessage(String message) {
		this.message = message;
	}

	public String getResponseMessage() {
		return this.message;
	}
	
	public boolean isAuthenticated() {
		return authenticated;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}



	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Vector<InfoMessage> getInfoMessages() {
		return infoMessages;
	}

	public void addInfoMessage(InfoMessage message) {
		infoMessages.add(message);
	}

	public void clearInfoMessages() {
		infoMessages.clear();
	}

	public RequestType getType() {
		return RequestType.ActiveDirectory;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public List<String> getObjects() {
		return objects;
	}


	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;	
	}

	public void setObjects(List<String> objects) {
		this.objects = objects;
	}


}
