/*
 * An OData request picks one operation and takes its parameters as a name-to-value map.
 */
package com.cynodex.ump.agent;

import java.util.Map;

public interface IODataRequest extends IUMPRequest {

	public enum Operation { Query, Read, Create, Update, Delete }

	public void setParameters(Map<String, String> parameters);
}
