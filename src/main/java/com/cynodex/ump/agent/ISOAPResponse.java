/*
 * SOAP result exposing the response message as a string.
 */
package com.cynodex.ump.agent;

/**
 * SOAP Response. 
 */
public interface ISOAPResponse extends IUMPResponse {
	public String getResponseMessage();	
}
