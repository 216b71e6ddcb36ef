package com.cynodex.jdbc.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored procedure read from the database metadata, with its parameters in their order.
 */
public class StoredProcedure {

	String catalog;
	String schema;
	String name;
	short procedureType;
	String description;
	List<Parameter> parameters = new ArrayList<Parameter>();

	public StoredProcedure(String catalog, String schema, String name, short procedureType, String description) {
		this.catalog = catalog;
		this.schema = schema;
		this.name = name;
		this.procedureType = procedureType;
		this.description = description;
	}

	public List<Parameter> getParameters() {
		return parameters;
	}

	public void addParameter(Parameter parameter) {
		parameters.add(parameter);
	}
}
