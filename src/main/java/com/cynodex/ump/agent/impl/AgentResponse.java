/*
 * Carries the outcome of an AGENT request: a success flag, a list of info messages, an optional
 * custom output text with its own flag, and lists of business entities and their names. Callers
 * fill it through the setters and read it through the getters, and getType always reports AGENT.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.lib.utility.BusinessEntity;
import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.ump.agent.IAgentResponse;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.util.ArrayList;
import java.util.List;

public class AgentResponse implements IAgentResponse {

	private static final long serialVersionUID = 1L;

	boolean	success = false;

	/**
	 * getInfoMessages returns this list itself, so changes made through it are changes to this
	 * response.
	 */
	List<InfoMessage>	infoMessages = new ArrayList<InfoMessage>();

	/**
	 * Set only by the boolean overload of setCustomOutput and read by isCustomOutput. The String
	 * overload writes the separate message field, so setting the text does not raise this flag and
	 * vice versa.
	 */
	boolean nativeMessage = false;
	
	String	message = "";

	/**
	 * Both stay null until set, so the getters return null rather than an empty list before that.
	 */
	List<BusinessEntity> beList = null;
	List<String> beMetaList = null;


	public RequestType getType() {
		return RequestType.AGENT;
	}

	public boolean isSuccess() {
		return success;
	}

	public List<InfoMessage> getInfoMessages() {
		return infoMessages;
	}

	public String getCustomOutput() {
		return message;
	}

	public boolean isCustomOutput() {
		return nativeMessage;
	}


	public List<BusinessEntity> getBusinessEntities() {
		return beList;
	}

	public List<String> getBusinessEntityNames() {
		return beMetaList;
	}


	public void setCustomOutput(boolean nativeMessage) {
		this.nativeMessage = nativeMessage;
	}

	public void setCustomOutput(String message) {
		this.message = message;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void addInfoMessage(InfoMessage message) {
		infoMessages.add(message);
	}
	
	public void clearInfoMessages() {
		infoMessages.clear();	
	}

	public void setBusinessEntities(List<BusinessEntity> beList) {
		this.beList = beList;	
	}

	public void setBusinessEntityNames(List<String> beMetaList) {
		this.beMetaList = beMetaList;
	}
	

}
