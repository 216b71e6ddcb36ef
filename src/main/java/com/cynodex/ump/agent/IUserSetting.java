/*
 * Contract for per-user settings keyed by string: store a value with an encryption flag, read one
 * value, find matches as a map, or delete.
 */
package com.cynodex.ump.agent;

import java.io.Serializable;
import java.util.Map;

public interface IUserSetting extends Serializable {
	
	void storeUserSetting(String key, String value, boolean encrypt);
	
	String readUserSetting(String key);
	
	Map<String, String> findUserSetting(String key);
	
	void deleteUserSetting(String key);
	
}
