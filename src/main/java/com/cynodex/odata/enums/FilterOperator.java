package com.cynodex.odata.enums;

/**
 * List of operators that can chain the condition collections
 * in a filter criteria
 * 
 *
 */
public enum FilterOperator {
	
	/**
	 * equivalent of logical and
	 */
	and,
	
	/**
	 * equivalent of logical or
	 */
	or
}
