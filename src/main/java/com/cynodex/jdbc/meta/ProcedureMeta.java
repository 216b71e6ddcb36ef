/*
 * Holds a stored procedure's identity (catalog, schema, name, type code, description, proxy class
 * name) together with its parameters in call order. Parameters are appended with addParameter, and
 * getParameters returns the list itself, so anything a caller adds to that list also changes this
 * object.
 */
package com.cynodex.jdbc.meta;

import com.cynodex.jdbc.util.JDBCConstants;

import java.util.ArrayList;
import java.util.List;

public class ProcedureMeta extends DBMeta {

	private static final long serialVersionUID = 1L;

	String catalog;
	String schema;
	String procedureName;
	int procedureType;
	String description;
	String proxyClass;
	/**
	 * Starts empty, so a procedure with no parameters reports an empty list rather than null.
	 */
	List<ParameterMeta> parameters = new ArrayList<ParameterMeta>();

	public ProcedureMeta(JDBCConstants.Database dbType, String catalog, String schema, String procedureName,
			int procedureType, String description, String proxyClass) {
		this.dbType = dbType;
		this.catalog = catalog;
		this.schema = schema;
		this.procedureName = procedureName;
		this.procedureType = procedureType;
		this.description = description;
		this.proxyClass = proxyClass;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getSchema() {
		return schema;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public int getProcedureType() {
		return procedureType;
	}

	public String getDescription() {
		return description;
	}

	public List<ParameterMeta> getParameters() {
		return parameters;
	}

	/**
	 * Appends as given, with no check for null or duplicate names; the tests add parameters in
	 * declaration order, for example a then b for add_qty(IN a, OUT b).
	 */
	public void addParameter(ParameterMeta parameter) {
		parameters.add(parameter);
	}
}
