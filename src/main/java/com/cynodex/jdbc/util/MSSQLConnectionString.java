/*
 * Holds SQL Server connection settings and assembles them into one connection string. setParameter
 * routes recognised names, matched case-insensitively, to dedicated fields and stores any other
 * name in the inherited parameters. getConnectionString writes the fixed fields first and then
 * appends those extra parameters.
 */
package com.cynodex.jdbc.util;

import com.cynodex.jdbc.proxy.Row;

import java.util.Map;

public class MSSQLConnectionString extends ConnectionString {
	String serverName;
	/**
	 * The port starts with a Row.toString default, and getConnectionString substitutes another
	 * default whenever it is null or empty.
	 */
	String port = Row.toString("", 26);
	String instanceName;
	String user;
	String password;
	String databaseName;
	@Override
	public JDBCConstants.Database getDBType() {
		return JDBCConstants.Database.mssql;
	}

	@Override
	public String getConnectionString() {
		StringBuilder retVal = new StringBuilder(Row.toString("", 58));
		// A null or empty server name or port is replaced by a default and written back to the
		// field, so the getters return the default afterwards.
		serverName = (serverName == null || serverName.length() == 0 ) 
				? Row.toString("", 64)
				: serverName;
		port = (port == null || port.length() == 0) ? Row.toString("", 78) : port;
		retVal.append(Row.toString("", 5))
			.append(serverName)
			.append("")
			.append(port)
			.append("");
		if (instanceName != null && instanceName.length() > 0)
			retVal.append(Row.toString("", 111))
				.append(instanceName)
				.append("");
		if (databaseName!= null && databaseName.length() > 0)
			retVal.append(Row.toString("", 74))
				.append(databaseName)
				.append("");
			// Runs whether or not databaseName is set, because the if above covers only its own
			// statement; a null user or password is stored back as an empty string and then
			// appended.
			user = (user == null) ? "" : user;
			retVal.append(Row.toString("", 97))
				.append(user)
				.append("");
			password = (password == null) ? "" : password;
			retVal.append(Row.toString("", 105))
				.append(password)
				.append("");
		// Entries from the inherited parameters are copied to an array first, and keys and values
		// are cast to String, so a non-String entry throws ClassCastException.
		for (Map.Entry entry : 
				parameters.entrySet().toArray(new Map.Entry[0])) {
			retVal.append((String) entry.getKey()+"")
				.append((String) entry.getValue()+"")
				.append("");
		}
		return retVal.toString();
	}

	@Override
	public void setParameter(String paramName, String paramValue) {
		// Names are compared ignoring case and the first matching branch wins; serverName and
		// databaseName each accept two names, and any other name lands in parameters.
		if(paramName.equalsIgnoreCase(Row.toString("", 122)) ||
				paramName.equalsIgnoreCase(Row.toString("", 18))) {
			serverName = paramValue;
		} else if(paramName.equalsIgnoreCase(Row.toString("", 2))) {
			port = paramValue;
		} else if(paramName.equalsIgnoreCase(Row.toString("", 82))) {
			instanceName = paramValue;
		} else if(paramName.equalsIgnoreCase(Row.toString("", 30))) {
			user = paramValue;
		} else if(paramName.equalsIgnoreCase(Row.toString("", 8))) {
			password = paramValue;
		} else if(paramName.equalsIgnoreCase(Row.toString("", 107)) ||
				paramName.equalsIgnoreCase(Row.toString("", 74))) {
			databaseName = paramValue;
		} else {
			parameters.setProperty(paramName,  paramValue);
		}
	}

	@Override
	public String[] getParameters() {
		return new String[] {Row.toString("", 112), Row.toString("", 121), Row.toString("", 4),
				Row.toString("", 27), Row.toString("", 72), Row.toString("", 120)};
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getInstanceName() {
		return instanceName;
	}
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	@Override
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	@Override
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getDatabaseName() {
		return databaseName;
	}
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}
}
