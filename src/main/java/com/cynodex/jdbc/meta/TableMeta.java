/*
 * Holds a table's identity and vendor (catalog, schema, name, a type text such as "TABLE",
 * description, proxy class name) together with its ColumnMeta list. getColumns returns that list
 * itself, in insertion order. The tests build one per table, and the statements built for a row of
 * it name its schema, table and columns from here.
 */
package com.cynodex.jdbc.meta;

import com.cynodex.jdbc.util.JDBCConstants;

import java.util.ArrayList;
import java.util.List;

public class TableMeta extends DBMeta {

	private static final long serialVersionUID = 1L;

	String catalog;
	String schema;
	String tableName;
	String tableType;
	String description;
	String proxyClass;
	/**
	 * Starts empty, never null; the tests add columns with indexes 1, 2 and so on in that same
	 * order.
	 */
	List<ColumnMeta> columns = new ArrayList<ColumnMeta>();

	public TableMeta(JDBCConstants.Database dbType, String catalog, String schema, String tableName,
			String tableType, String description, String proxyClass) {
		this.dbType = dbType;
		this.catalog = catalog;
		this.schema = schema;
		this.tableName = tableName;
		this.tableType = tableType;
		this.description = description;
		this.proxyClass = proxyClass;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getSchema() {
		return schema;
	}

	public String getTableName() {
		return tableName;
	}

	public String getTableType() {
		return tableType;
	}

	public String getDescription() {
		return description;
	}

	public String getProxyClass() {
		return proxyClass;
	}

	public List<ColumnMeta> getColumns() {
		return columns;
	}

	/**
	 * Appends as given, with no check of the column's index, duplicate names, or a dbType that
	 * differs from the table's.
	 */
	public void addColumn(ColumnMeta column) {
		columns.add(column);
	}
}
