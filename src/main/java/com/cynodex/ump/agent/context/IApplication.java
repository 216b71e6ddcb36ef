/*
 * Read-only view of an installed application: name, description, vendor, install date, properties,
 * frontends, logical systems, users, groups, and client framework and application versions. Single
 * users are looked up by ID, and single groups by name.
 */
package com.cynodex.ump.agent.context;

import java.util.Date;
import java.util.List;

public interface IApplication {
	public String 				getName();
	public String 				getDescription();
	public String 				getVendor();
	public Date 				getInstallationDate();
	public List<IProperty>		getProperties();
	public List<IFrontend>		getFrontends();
	public List<ILogicalSystem>	getLogicalSystems();
	public IUser				getUser(String ID);
	public IGroup				getGroup(String name);
	public List<IUser>			getUsers();
	public List<IGroup>			getGroups();

	public String 				getClientFrameworkVersion();
	public String 				getClientApplicationVersion();
	
}
