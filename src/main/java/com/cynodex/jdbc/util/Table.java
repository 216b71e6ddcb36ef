package com.cynodex.jdbc.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A table or view read from the database metadata, with its columns and the relations to the tables it refers to.
 */
public class Table {

	public enum Type { TABLE, VIEW }

	Type type;
	String name;
	String description;
	List<Column> columns = new ArrayList<Column>();
	List<TableRelation> relations = new ArrayList<TableRelation>();

	public Table(Type type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void addColumn(Column column) {
		columns.add(column);
	}

	public Column getColumn(String name) {
		for (Column column : columns) {
			if (column.name.equalsIgnoreCase(name)) {
				return column;
			}
		}
		return null;
	}

	public void addRelation(TableRelation relation) {
		relations.add(relation);
	}
}
