/*
 * A holder filled field by field through setters, with no getters. Table.getColumn finds it by
 * comparing name without regard to case.
 */
package com.cynodex.jdbc.util;

/**
 * A column of a {@link Table} read from the database metadata.
 */
public class Column {

	/**
	 * Must be set before the Column is added to a Table, because Table.getColumn calls
	 * equalsIgnoreCase on it and a null name there throws NullPointerException.
	 */
	String name;
	String description;
	int index;
	int dataType;
	String udtType;
	int size;
	boolean key;
	boolean nullable;
	Object defaultValue;

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setUdtType(String udtType) {
		this.udtType = udtType;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setKey(boolean key) {
		this.key = key;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}
}
