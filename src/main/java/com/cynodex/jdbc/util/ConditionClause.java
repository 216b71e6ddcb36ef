package com.cynodex.jdbc.util;

import java.io.Serializable;

/**
 * The condition (where part) of a select or lock, as the caller writes it for the database.
 */
public class ConditionClause implements Serializable {

	private static final long serialVersionUID = 1L;

	String conditionClause;

	public ConditionClause(String conditionClause) {
		this.conditionClause = conditionClause;
	}

	public String getConditionClause() {
		return conditionClause;
	}
}
