/*
 * Holds the result of a login: a return code that starts at ERR_GENERAL and four strings (error
 * message, federation ID, user, full name) that start empty. Each setter overwrites one value and
 * each getter returns it as stored. A response that is never filled in therefore reads as a
 * general error with empty strings rather than nulls.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.ump.agent.IUMPLoginResponse;

public class UMPLoginResponse implements IUMPLoginResponse {
	
	private ReturnCode retCode = ReturnCode.ERR_GENERAL;
	private String errorMessage = "";
	private String federationID = "";
	private String cynodexUser = "";
	private String userFullName = "";

	@Override
	public ReturnCode getReturnCode() {
		return this.retCode;
	}
	
	@Override
	public String getErrorMessage() {
		return this.errorMessage;
	}

	
	@Override
	public String getFederationID() {
		return this.federationID;
	}
	
	
	@Override
	public String getCynodexUser() {
		return this.cynodexUser;
	}
	
	public void setReturnCode(ReturnCode retCode) {
		this.retCode = retCode;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	
	public void setFederationID(String federationID) {
		this.federationID = federationID;
	}
	
	
	public void setCynodexUser(String cynodexUser) {
		this.cynodexUser = cynodexUser;
	}

	@Override
	public String getUserFullName() {
		return this.userFullName;
	}

	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}
	
}
