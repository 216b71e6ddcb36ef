package com.cynodex.ump.agent.context;

/**
 * A connection of a logical system.
 */
public interface IPort {

	/**
	 * Port types (impl.Port is built from the type's name).
	 */
	public enum Port { RFC, JDBC, OData }
}
