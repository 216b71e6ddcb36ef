package com.cynodex.ump.agent.context;

import java.util.List;

/**
 * A connection of a logical system.
 */
public interface IPort {

	/**
	 * Port types (impl.Port is built from the type's name).
	 */
	public enum Port { RFC, JDBC, OData }

	public String 			getName();
	public String 			getDescription();
	public Port				getType();
	public List<IProperty>	getProperties();
}
