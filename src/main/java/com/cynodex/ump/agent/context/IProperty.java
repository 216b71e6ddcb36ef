/*
 * A single named property with its string value.
 */
package com.cynodex.ump.agent.context;

public interface IProperty {
	public String getName();
	public String getValue();
}
