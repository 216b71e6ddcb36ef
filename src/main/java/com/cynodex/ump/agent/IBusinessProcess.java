package com.cynodex.ump.agent;

/**
 * The business process the engine hands to an agent (see {@link IProcessAgent#init}).
 */
public interface IBusinessProcess {

	/**
	 * Kind of request or response an agent exchanges with a connector.
	 */
	public enum RequestType {
		AGENT, ActiveDirectory, Attachment, FTP, HTTP, JDBC, LDAP, OData, OraclePLSQL, RFC, SOAP, SalesForce, System
	}
}
