package com.cynodex.ump.agent.context;

/**
 * A user of the application; its frontend and backend accounts are {@link IUserF} and {@link IUserB}.
 */
public interface IUser {

	/**
	 * User types (impl.User is built from the type's name).
	 */
	public enum User { Standard }
}
