/*
 * Describes an HTTP request: verb, path, message body, headers, parameters, attachment names, a
 * flag for posting the query string, a connection timeout and string properties. Every field is
 * set and read back unchanged, and getType always reports HTTP.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.ump.agent.IHTTPRequest;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class HTTPRequest implements IHTTPRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * All three stay null until their setters run, and they are kept as the caller's objects.
	 */
	Hashtable<String, String> headers = null;
	Hashtable<String, String> parameters = null;
	List<String>	attachments	= null;

	boolean postQueryString = false;

	/**
	 * Defaults are the GET verb and an empty path and body, so an unset request has no null
	 * strings here.
	 */
	HTTPVerb verb	= HTTPVerb.GET;
	String path = "";

	String message = "";

	/**
	 * Milliseconds: 60 * 1000 is 60000, a one-minute default. setConnectionTimeout stores any int
	 * without checking its range.
	 */
	int connectionTimeout = 60 * 1000;

	/**
	 * getProperty returns null for a key never set.
	 */
	Properties				properties	= new Properties();

	public RequestType getType() {
		return RequestType.HTTP;
	}

	public void setConnectionTimeout(int ms) {
		connectionTimeout = ms;
	}
	
	public void setHeaders(Hashtable<String, String> headers) {
		this.headers = headers;
	}

	public void setMessageBody(String message) {
		this.message = message;	
	}

	public void setParameters(Hashtable<String, String> parameters) {
		this.parameters = parameters;
	}

	public void setPath(String path) {
		this.path = path;	
	}

	public void setVerb(HTTPVerb verb) {
		this.verb = verb;	
	}

	public void setPostQueryString(boolean post) {
		postQueryString = post;
	}

	public boolean isPostQueryString() {
		return postQueryString;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public Hashtable<String, String> getHeaders() {
		return headers;
	}

	public Hashtable<String, String> getParameters() {
		return parameters;
	}

	public HTTPVerb getVerb() {
		return verb;
	}

	public String getPath() {
		return path;
	}

	public String getMessage() {
		return message;
	}

	public void setAttachments(List<String> attachments) {
		this.attachments = attachments;
	}

	public List<String> getAttachments() {
		return attachments;
	}

	@Override
	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	@Override
	public String getProperty(String key) {
		return properties.getProperty(key);
	}



}
