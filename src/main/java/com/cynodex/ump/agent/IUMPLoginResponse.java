package com.cynodex.ump.agent;

/**
 * Result of a custom login ({@link IUMPCustomLogin#doLogin}).
 */
public interface IUMPLoginResponse {

	public enum ReturnCode { SUCCESS, ERR_GENERAL }

	public ReturnCode getReturnCode();

	public String getErrorMessage();

	public String getFederationID();

	public String getCynodexUser();

	public String getUserFullName();
}
