/*
 * Holds one stored-procedure parameter's metadata for a vendor, set by the constructor and read
 * back by getters. A ProcedureMeta keeps these in the order they are added.
 */
package com.cynodex.jdbc.meta;

import com.cynodex.jdbc.util.JDBCConstants;

public class ParameterMeta extends DBMeta {

	private static final long serialVersionUID = 1L;

	String parameterName;
	String description;
	int dataType;
	String udtType;
	/**
	 * A DatabaseMetaData procedureColumn kind; the tests pass procedureColumnIn and
	 * procedureColumnOut to tell inputs from outputs.
	 */
	int parameterType;
	int size;
	/**
	 * An int here, not a boolean as in ColumnMeta; the tests pass 1, the value of
	 * DatabaseMetaData.procedureNullable.
	 */
	int nullable;

	public ParameterMeta(JDBCConstants.Database dbType, String parameterName, String description, int dataType,
			String udtType, int parameterType, int size, int nullable) {
		this.dbType = dbType;
		this.parameterName = parameterName;
		this.description = description;
		this.dataType = dataType;
		this.udtType = udtType;
		this.parameterType = parameterType;
		this.size = size;
		this.nullable = nullable;
	}

	public String getParameterName() {
		return parameterName;
	}

	public String getDescription() {
		return description;
	}

	public int getDataType() {
		return dataType;
	}

	public String getUdtType() {
		return udtType;
	}

	public int getParameterType() {
		return parameterType;
	}

	public int getSize() {
		return size;
	}

	public int getNullable() {
		return nullable;
	}
}
