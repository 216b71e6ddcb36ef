/*
 * Holds a property, an operator and a value, and renders them as a clause: the property, the
 * operator's string and the value in single quotes, or null for a null value.
 */
package com.cynodex.odata.util;

import com.cynodex.odata.enums.ConditionOperator;
import com.cynodex.odata.meta.Field;

public class Condition {
	String property;
	ConditionOperator operator;
	Object value;

	/**
	 * Starts with Equals and no property, so the clause stays empty until a property is set.
	 */
	public Condition(){
		operator = ConditionOperator.Equals;
	}

	public Condition(String property, ConditionOperator operator, Object value) {
		this.property = property;
		this.operator = operator;
		this.value = value;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Object getParamValue() {
		return value;
	}

	public void setParamValue(Object value) {
		this.value = value;
	}

	public ConditionOperator getOperator() {
		return operator;
	}

	public void setOperator(ConditionOperator operator) {
		this.operator = operator;
	}

	public String getConditionClause(){
		StringBuilder sb = new StringBuilder();
		// A null or blank property yields an empty clause. Quotes inside the value are doubled, so
		// O'Brien is written as 'O''Brien'.
		if(property != null && property.trim().length() > 0){
			sb.append(property).append(" ").append(getOperator(operator)).append(" ").append(value == null ? "null" : "'" + value.toString().replace("'", "''") + "'");
		}
		return sb.toString();
	}

	protected String getOperator(ConditionOperator op) {
		// Each operator maps to a string from Field.lastIndexOf; an operator without a case leaves
		// the empty string.
		String oper = "";
		switch (op) {
		case Equals:
			oper = Field.lastIndexOf("", 34);
			break;

		case GreaterThanOrEqual:
			oper = Field.lastIndexOf("8%", 95);
			break;

		case GreaterThan:
			oper = Field.lastIndexOf("", 41);
			break;

		case LessThan:
			oper = Field.lastIndexOf("9\"", 85);
			break;

		case LessThanOrEqual:
			oper = Field.lastIndexOf("", 46);
			break;

		case NotEquals:
			oper = Field.lastIndexOf("", 32);
			break;
		}
		return oper;
	}
}
