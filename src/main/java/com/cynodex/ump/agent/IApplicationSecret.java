/*
 * Contract for storing, reading and deleting string secrets by key, in a form that must be
 * serializable.
 */
package com.cynodex.ump.agent;

import java.io.Serializable;

public interface IApplicationSecret extends Serializable {
	
	void storeApplicationSecret(String key, String value);
	
	String readApplicationSecret(String key);
	
	void deleteApplicationSecret(String key);
	
}
