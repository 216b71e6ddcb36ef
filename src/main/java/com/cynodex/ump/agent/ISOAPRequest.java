/*
 * SOAP request set up with a message body string and a table of string header pairs.
 */
package com.cynodex.ump.agent;

import java.util.Hashtable;

/**
 * SOAP Request. 
 */
public interface ISOAPRequest extends IUMPRequest {
	public void setInputMessage(String content);
	public void setHeaders(Hashtable<String, String> headers);	
}
