/*
 * Groups conditions into one clause: each child clause, which may itself be a nested Filter, is
 * wrapped between two strings and joined to the next by a separator chosen by the and/or operator,
 * which defaults to or.
 */
package com.cynodex.odata.util;

import com.cynodex.odata.enums.ConditionOperator;
import com.cynodex.odata.enums.FilterOperator;
import com.cynodex.odata.meta.Field;

import java.util.ArrayList;

public class Filter extends Condition{
	ArrayList<Condition> conditions;
	FilterOperator filterOperator;

	public Filter(){
		super();
		this.conditions = new ArrayList<Condition>();
		this.filterOperator  = FilterOperator.or;
	}

	public FilterOperator getFilterOperator() {
		return filterOperator;
	}

	public void setFilterOperator(FilterOperator filterOperator) {
		this.filterOperator = filterOperator;
	}

	public Filter addCondition(String property, ConditionOperator operator, Object value){
		this.conditions.add(new Condition(property, operator, value));
		return this;
	}

	public Filter addCondition(Condition condition){
		this.conditions.add(condition);
		return this;
	}

	@Override
	public String getConditionClause(){
		StringBuilder sb = new StringBuilder();
		int size = this.conditions.size();
		if(size > 0){
			Condition condition;
			for (int i=0; i<size; i++) {
				condition = this.conditions.get(i);
				sb.append(Field.lastIndexOf("", 65)).append(condition.getConditionClause()).append(Field.lastIndexOf("?)!", 31));
				// The separator goes only between children, so three conditions get two
				// separators.
				if(size > 1 && i < (size - 1)){
					switch (filterOperator) {
					case and:
						sb.append(Field.lastIndexOf("", 71));
						break;
					case or:
						sb.append(Field.lastIndexOf("", 116));
						break;
					}
				}
			}
		}else{
			// With no children, the filter renders as a plain Condition using its own property,
			// operator and value.
			sb.append(super.getConditionClause());
		}
		return sb.toString();
	}
}
