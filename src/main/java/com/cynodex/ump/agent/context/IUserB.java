/*
 * Links a back-end user ID to its logical system.
 */
package com.cynodex.ump.agent.context;

public interface IUserB {
	public ILogicalSystem 	getLogicalSystem();
	public String 			getID();
}
