/*
 * Read-only view of a directory authentication result: success flag, message, attribute map and
 * object names.
 */
package com.cynodex.ump.agent;

import java.util.List;
import java.util.Map;

/**
 * Active Directory Response message.
 */
public interface IActiveDirectoryResponse extends IUMPResponse {
	public boolean isAuthenticated();
	public String getResponseMessage();
	public Map<String, Object> getAttributes();
	public List<String> getObjects();	
}
