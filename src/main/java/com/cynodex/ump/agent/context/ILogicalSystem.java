package com.cynodex.ump.agent.context;

/**
 * A backend system of the application, reached through its ports ({@link IPort}).
 */
public interface ILogicalSystem {

	/**
	 * System types (impl.LogicalSystem is built from the type's name).
	 */
	public enum LogicalSystem { SAP, JDBC, OData }
}
