/*
 * HTTP result exposing an integer status code, a message and a list of attachments.
 */
package com.cynodex.ump.agent;

import java.util.List;

public interface IHTTPResponse extends IUMPResponse {
	public int getCode();
	public String getMessage();
	public List<String> getAttachments();
}
