/*
 * Adds to the request type the HTTP verbs a request can use.
 */
package com.cynodex.ump.agent;

public interface IHTTPRequest extends IUMPRequest {

	public enum HTTPVerb { GET, POST, PUT, DELETE }
}
