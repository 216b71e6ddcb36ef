/*
 * Holds the result of a SOAP call: a success flag, a response message and a list of info messages.
 * The message starts as the empty string rather than null. getInfoMessages returns the live
 * Vector, so messages added or cleared later appear to anyone holding it.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.ump.agent.IBusinessProcess;
import com.cynodex.ump.agent.ISOAPResponse;

import java.util.Vector;

public class SOAPResponse implements ISOAPResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to false, so an unmarked response reads as failed.
	 */
	boolean success = false;
	Vector<InfoMessage> infoMessages = new Vector<InfoMessage>();
	int code = -1;
	String message = "";
	
	public void setResponseMessage(String msg ) {
		this.message = msg;
	}
	
	@Override
	public String getResponseMessage( ) {
		return message;
	}

	@Override
	public boolean isSuccess() {
		return success;
	}
	
	public void setSuccess(boolean status) {
		this.success = status;
	}

	@Override
	public Vector<InfoMessage> getInfoMessages() {
		return infoMessages;
	}
	
	public void addInfoMessage(InfoMessage infoMessage) {
		infoMessages.add(infoMessage);
	}
	
	public void clearInfoMessages() {
		infoMessages.clear();
	}

	@Override
	public IBusinessProcess.RequestType getType() {
		return IBusinessProcess.RequestType.SOAP;
	}

}
