package com.cynodex.odata.enums;

/**
 * List of operators that can be associated with the conditions 
 * in a filter criteria.
 * 
 *
 */
public enum ConditionOperator {
	
	/**
	 * Equals Operator
	 */
	Equals,
	
	/**
	 * Not Equals Operator 
	 */
	NotEquals,
	
	/**
	 * Greater than logical operator
	 */
	GreaterThan,
	
	/**
	 * Greater Than or Equals logical operator
	 */
	GreaterThanOrEqual,
	
	/**
	 * Lesser than logical operator 
	 */
	LessThan,
	
	/**
	 * Lesser than or Equals logical operator 
	 */
	LessThanOrEqual
}
