/*
 * A serializable named record of string fields that keeps them in insertion order, marked as
 * header or item by an int type that defaults to TYPE_ITEM.
 */
package com.cynodex.lib.utility;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Structure implements Serializable {

	private static final long serialVersionUID = 1L;
	public final static int TYPE_ITEM = 0;
	public final static int TYPE_HEADER = 1;

	private String name = null;
	/**
	 * Insertion order is the order the JSON and XML writers output; putting a name that already
	 * exists replaces its value but keeps its original position.
	 */
	private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();
	private int type = TYPE_ITEM; 

	public void addField(String name, String value) {
		// A null name or value is dropped without error.
		if (name != null && value != null) {
			fields.put(name, value);
		}
	}
	
	public void removeField(String name) {
		if (name != null) {
			fields.remove(name);
		}
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
	
	/**
	 * Returns a Hashtable copy, so changes to it do not reach this structure, and its iteration
	 * order is not insertion order.
	 */
	public Hashtable<String, String> getFields() {
		Hashtable<String, String> f = new Hashtable<String, String>(fields.size());
		f.putAll(fields);
		return f;
	}
	
	public Map<String, String> getFieldsInOrder() {
		// Returns the live map, so callers that change it change this structure.
		return fields;
	}
	
	public String getField(String name) {
		Object o = fields.get(name);
		return o == null ? "" : o.toString();
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public int getSize() {
		// Adds up the lengths of the values only, so "AB" and "CDE" give 5; field names are not
		// counted.
		int s = 0;
		for (String str : fields.values())
			s += str.length();
		return s;
	}
}
