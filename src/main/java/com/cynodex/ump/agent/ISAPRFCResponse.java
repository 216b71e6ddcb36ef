package com.cynodex.ump.agent;

/**
 * RFC Response.
 */
public interface ISAPRFCResponse extends IUMPResponse {

}
