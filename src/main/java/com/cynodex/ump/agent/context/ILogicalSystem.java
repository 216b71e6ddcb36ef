package com.cynodex.ump.agent.context;

import java.util.List;

/**
 * A backend system of the application, reached through its ports ({@link IPort}).
 */
public interface ILogicalSystem {

	/**
	 * System types (impl.LogicalSystem is built from the type's name).
	 */
	public enum LogicalSystem { SAP, JDBC, OData }

	public String 			getName();
	public String 			getDescription();
	public LogicalSystem	getType();
	public List<IPort>		getPorts();
	public List<IProperty>	getProperties();
}
