/*
 * Describes an OData request: an entity with the operation on it, a filter string, the names to
 * expand, a parameter map and string properties. All of these are stored and returned unchanged,
 * and getType always reports OData.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.odata.meta.Entity;
import com.cynodex.ump.agent.IODataRequest;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.util.Map;
import java.util.Properties;

public class ODataRequest implements IODataRequest {

	private static final long serialVersionUID = 1L;
	
	/**
	 * setEntity always sets entity and operation together. All of these fields stay null until
	 * set.
	 */
	Entity entity;
	Operation operation;
	String filter;
	/**
	 * The caller's array is kept as given, so later changes to it show through getExpand.
	 */
	String[] expand;
	
	Map<String, String> parameters;
	
	Properties properties = new Properties();
	
	public RequestType getType() {
		return RequestType.OData;
	}

	public void setEntity(Entity entity, Operation operation)  {
		this.entity = entity;
		this.operation = operation;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setExpand(String[] expand) {
		this.expand = expand;
	}
	
	public Entity getEntity() {
		return entity;
	}

	public Operation getOperation() {
		return operation;
	}

	public String getFilter() {
		return filter;
	}

	public String[] getExpand() {
		return expand;
	}	

	@Override
	public void setParameters(Map<String, String> parameters) {
		this.parameters = parameters;
	}

	public Map<String, String> getParameters() {
		return parameters;
	}
	
	@Override
	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	@Override
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

}
