/*
 * LDAP result reporting whether authentication succeeded, with an accompanying message.
 */
package com.cynodex.ump.agent;

public interface ILdapResponse extends IUMPResponse {
	public boolean isAuthenticated();
	public String getResponseMessage();
}
