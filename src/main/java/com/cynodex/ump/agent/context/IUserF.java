/*
 * Links a front-end user ID to its frontend and activation time.
 */
package com.cynodex.ump.agent.context;

import java.util.Date;

public interface IUserF {
	public IFrontend	getFrontend();
	public String		getID();
	public Date			getActivationTime();
}
