/*
 * LDAP request built through setters for domain, user name and password.
 */
package com.cynodex.ump.agent;

public interface ILdapRequest extends IUMPRequest {
	public void setDomain(String domain);
	public void setUser(String user);
	public void setPassword(String password);
}
