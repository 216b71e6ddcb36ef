package com.cynodex.jdbc.util;

/**
 * A parameter of a {@link StoredProcedure}; type is the DatabaseMetaData procedureColumn kind (in, out, return...).
 */
public class Parameter {

	String name;
	String description;
	int dataType;
	String udtType;
	int type;
	int length;
	int nullable;

	public Parameter(String name, String description, int dataType, String udtType, int type, int length, int nullable) {
		this.name = name;
		this.description = description;
		this.dataType = dataType;
		this.udtType = udtType;
		this.type = type;
		this.length = length;
		this.nullable = nullable;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
