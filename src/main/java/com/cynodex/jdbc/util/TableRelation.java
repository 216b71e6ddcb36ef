package com.cynodex.jdbc.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A foreign key of a {@link Table}: the table it refers to and the column pairs that join them.
 */
public class TableRelation {

	String primaryKeyTable;
	String foreignKeyTable;
	List<ColumnRelation> columnRelations = new ArrayList<ColumnRelation>();

	public TableRelation(String primaryKeyTable, String foreignKeyTable) {
		this.primaryKeyTable = primaryKeyTable;
		this.foreignKeyTable = foreignKeyTable;
	}

	public void addColumnRelation(ColumnRelation columnRelation) {
		columnRelations.add(columnRelation);
	}
}
