/*
 * Named group with a description and its member users.
 */
package com.cynodex.ump.agent.context;

import java.util.List;

public interface IGroup {
	public String 			getName();
	public String 			getDescription();
	public List<IUser>		getUsers();
}
