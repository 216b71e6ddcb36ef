/*
 * Serializable bean recording a front-end user ID, the frontend it belongs to and its activation
 * time, all null until set.
 */
package com.cynodex.ump.agent.context.impl;

import com.cynodex.ump.agent.context.IFrontend;
import com.cynodex.ump.agent.context.IUserF;

import java.io.Serializable;
import java.util.Date;

public class UserFrontend implements IUserF, Serializable {

	private static final long serialVersionUID = 1L;

	IFrontend		frontend;
	String			ID;
	/**
	 * The Date is stored and returned as the same reference, so a caller that changes it changes
	 * this record too.
	 */
	Date			activationTime;
	
	public Date getActivationTime() {
		return activationTime;
	}
	public IFrontend getFrontend() {
		return frontend;
	}
	public String getID() {
		return ID;
	}
	public void setFrontend(IFrontend frontend) {
		this.frontend = frontend;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setActivationTime(Date activationTime) {
		this.activationTime = activationTime;
	}
	
	
}
