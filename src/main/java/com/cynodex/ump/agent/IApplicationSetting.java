/*
 * Contract for keyed application settings: store a value with optional encryption, read one value,
 * find matching entries as a map, or delete.
 */
package com.cynodex.ump.agent;

import java.io.Serializable;
import java.util.Map;

public interface IApplicationSetting extends Serializable {
	
	void storeApplicationSetting(String key, String value, boolean encrypt);
	
	String readApplicationSetting(String key);
	
	Map<String, String> findApplicationSetting(String key);
	
	void deleteApplicationSetting(String key);
	
}
