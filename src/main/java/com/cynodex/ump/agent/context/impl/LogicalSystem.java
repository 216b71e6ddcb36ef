/*
 * Mutable, serializable bean for a logical system: name, description, type, properties and ports,
 * filled in through setters after construction. The constructor fixes the type from a string, and
 * all other fields stay null until set.
 */
package com.cynodex.ump.agent.context.impl;

import com.cynodex.ump.agent.context.ILogicalSystem;
import com.cynodex.ump.agent.context.IPort;
import com.cynodex.ump.agent.context.IProperty;

import java.io.Serializable;
import java.util.List;

public class LogicalSystem implements ILogicalSystem, Serializable {

	private static final long serialVersionUID = 1L;

	String 							name;
	String							description;
	ILogicalSystem.LogicalSystem	type;
	List<IProperty>					properties;
	List<IPort>						ports;
	
	/**
	 * The string must exactly match a constant name of ILogicalSystem.LogicalSystem. Enum.valueOf
	 * throws IllegalArgumentException when nothing matches and NullPointerException on null.
	 */
	public LogicalSystem(String typeString) {
		setType(ILogicalSystem.LogicalSystem.valueOf(ILogicalSystem.LogicalSystem.class, typeString));
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getName() {
		return name;
	}
	
	public List<IPort> getPorts() {
		return ports;
	}
	
	public List<IProperty> getProperties() {
		return properties;
	}

	public ILogicalSystem.LogicalSystem getType() {
		return type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setType(ILogicalSystem.LogicalSystem type) {
		this.type = type;
	}
	public void setProperties(List<IProperty> properties) {
		this.properties = properties;
	}
	public void setPorts(List<IPort> ports) {
		this.ports = ports;
	}
	
}
