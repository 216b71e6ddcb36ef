/*
 * Serializable description of one remote file: its name, size and a long timestamp.
 */
package com.cynodex.ump.agent;

import java.io.Serializable;

public interface IFTPFile extends Serializable {
	
	public String getName();
	
	public long getSize();
	
	public long getTimestamp();
}
