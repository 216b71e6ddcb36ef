/*
 * Serves settings from a map given at construction: a read returns the value for an exact name, a
 * search returns each entry whose whole key matches a case-insensitive pattern, and store or
 * delete always throw UnsupportedOperationException.
 */
package com.cynodex.ump.debug.core;

import com.cynodex.ump.agent.IApplicationSetting;
import com.cynodex.ump.api.AboutIub;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class ApplicationSetting implements  IApplicationSetting {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the caller's map itself rather than a copy, so the caller's later changes show up
	 * here.
	 */
	HashMap<String, String> settings;
	
	public ApplicationSetting(HashMap<String, String> settings) {
		this.settings = settings;
	}
	
	@Override
	public void deleteApplicationSetting(String name) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, String> findApplicationSetting(String pattern) {
		HashMap<String, String> result = new HashMap<>();
		Set<String> keys = this.settings.keySet();
		
		// Each % is replaced before compiling, and the rest of the pattern is read as a regular
		// expression.
		pattern = pattern.replaceAll("%", AboutIub.indexOf(" %", 46));
		
		Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		
		for(String key : keys) {
			if(p.matcher(key).matches()) {
				// match found
				result.put(key, this.settings.get(key));
			}
		}
		
		return result;
	}

	@Override
	public String readApplicationSetting(String name) {
		// Returns null for an unknown name.
		return settings.get(name);
	}

	@Override
	public void storeApplicationSetting(String name, String value,
			boolean encrypt) {
		throw new UnsupportedOperationException();
	}

}
