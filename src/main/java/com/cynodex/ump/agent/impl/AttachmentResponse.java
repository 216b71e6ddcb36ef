/*
 * Carries the outcome of an Attachment request: a success flag, a list of info messages and an
 * InputStream holding the attachment data. getType always reports Attachment.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.ump.agent.IAttachmentResponse;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

public class AttachmentResponse implements IAttachmentResponse {
	
	private static final long serialVersionUID = 1L;
	
	boolean	success = false;

	Vector<InfoMessage>	infoMessages = new Vector<InfoMessage>();

	/**
	 * Stored and returned as given; this class never opens, reads or closes it.
	 */
	InputStream stream = null;

	public RequestType getType() {
		return RequestType.Attachment;
	}

	public boolean isSuccess() {
		return success;
	}
	
	public List<InfoMessage> getInfoMessages() {
		return infoMessages;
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
	
	public InputStream getResponseStream() {
		return stream;
	}

	public void setResponseStream(InputStream stream) {
		this.stream = stream;
	}

}
