package com.cynodex.jdbc.util;

/**
 * A column pair of a {@link TableRelation}: the referred (primary key) column and the referring (foreign key) column.
 */
public class ColumnRelation {

	String primaryKeyColumn;
	String foreignKeyColumn;

	public ColumnRelation(String primaryKeyColumn, String foreignKeyColumn) {
		this.primaryKeyColumn = primaryKeyColumn;
		this.foreignKeyColumn = foreignKeyColumn;
	}
}
