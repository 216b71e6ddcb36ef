/*
 * Carries the outcome of an LDAP request: a success flag, an authentication flag, a text message
 * that defaults to empty, and a list of info messages. getType always reports LDAP.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.ump.agent.ILdapResponse;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.util.Vector;

public class LdapResponse  implements ILdapResponse{

	private static final long serialVersionUID = 1L;

	boolean success = false;

	/**
	 * getInfoMessages returns this Vector itself, so adding through it has the same effect as
	 * addInfoMessage.
	 */
	Vector<InfoMessage> infoMessages = new Vector<InfoMessage>();
	boolean authenticated = false;
	
	String message = "";
	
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
		return RequestType.LDAP;
	}


}
