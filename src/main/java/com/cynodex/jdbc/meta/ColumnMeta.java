/*
 * Holds one column's metadata for one database vendor: position, name, java.sql.Types code, the
 * vendor's type name, size, key and nullability flags and default text. The constructor sets every
 * field and getters read them back. A TableMeta collects these in column order through addColumn,
 * and the tests build them by hand so that statements can be built for a GenericRow.
 */
package com.cynodex.jdbc.meta;

import com.cynodex.jdbc.util.JDBCConstants;

public class ColumnMeta extends DBMeta {

	private static final long serialVersionUID = 1L;

	/**
	 * Column position; the tests give 1 to the first column, the same number they pass to
	 * GenericRow.setValue.
	 */
	int index;
	String columnName;
	String description;
	/**
	 * A java.sql.Types code such as Types.INTEGER, while udtType carries the vendor's own name for
	 * it, for example "INT".
	 */
	int dataType;
	String udtType;
	int size;
	boolean key;
	boolean nullable;
	String defaultValue;

	public ColumnMeta(JDBCConstants.Database dbType, int index, String columnName, String description, int dataType,
			String udtType, int size, boolean key, boolean nullable, String defaultValue) {
		this.dbType = dbType;
		this.index = index;
		this.columnName = columnName;
		this.description = description;
		this.dataType = dataType;
		this.udtType = udtType;
		this.size = size;
		this.key = key;
		this.nullable = nullable;
		this.defaultValue = defaultValue;
	}

	public int getIndex() {
		return index;
	}

	public String getColumnName() {
		return columnName;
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

	public int getSize() {
		return size;
	}

	public boolean isKey() {
		return key;
	}

	public boolean isNullable() {
		return nullable;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
