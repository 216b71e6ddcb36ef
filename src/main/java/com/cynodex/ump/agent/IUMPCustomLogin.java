package com.cynodex.ump.agent;

/**
 * If the application requires custom login (for e.g LDAP authentication), this class needs to be implemented and added to service hub. <br>
 * And the class must be added to application meta-data
 */
public interface IUMPCustomLogin {

	/**
	 * Meta-data key under which the custom login class is named.
	 */
	final static String CUSTOM_LOGIN_CLASS = "LOGIN_CLASS"; 

	public IUMPLoginResponse doLogin(String userName, IBusinessProcess businessProcess);
	
}
