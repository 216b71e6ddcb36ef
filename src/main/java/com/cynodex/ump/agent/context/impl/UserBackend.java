/*
 * Serializable bean pairing a back-end user ID with the logical system it belongs to. Both fields
 * are null until their setters run.
 */
package com.cynodex.ump.agent.context.impl;

import com.cynodex.ump.agent.context.ILogicalSystem;
import com.cynodex.ump.agent.context.IUserB;

import java.io.Serializable;

public class UserBackend implements IUserB, Serializable {
	
	private static final long serialVersionUID = 1L;
	
	ILogicalSystem 		logicalSystem;
	String 				ID;
	
	public String getID() {
		return ID;
	}
	
	public ILogicalSystem getLogicalSystem() {
		return logicalSystem;
	}
	
	public void setLogicalSystem(ILogicalSystem logicalSystem) {
		this.logicalSystem = logicalSystem;
	}
	
	public void setID(String iD) {
		ID = iD;
	}
	

}
