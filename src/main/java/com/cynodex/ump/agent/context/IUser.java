package com.cynodex.ump.agent.context;

import java.util.Date;
import java.util.List;

/**
 * A user of the application; its frontend and backend accounts are {@link IUserF} and {@link IUserB}.
 */
public interface IUser {

	/**
	 * User types (impl.User is built from the type's name).
	 */
	public enum User { Standard }

	public String 			getID();
	public String 			getName();
	public User				getType();
	public String 			getEMail();
	public Date 			getCreatedOn();
	public String 			getLanguage();
	public String 			getFederationID();
	public boolean 			isLocked();
	public List<IUserF>		getFrontendUsers();
	public List<IUserB>		getBackendUsers();
}
