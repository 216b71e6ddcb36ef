/*
 * Collects HANA connection settings and turns them into a JDBC URL. setParameter sends known names
 * to fields and any other name to the inherited parameters, and getConnectionString combines host,
 * port, optional schema and those extra entries.
 */
package com.cynodex.jdbc.util;

import com.cynodex.jdbc.proxy.Row;

import java.util.Map;

public class HANAConnectionString extends ConnectionString {

	String serverName;
	/**
	 * The port starts with a default, so it needs setting only to override it.
	 */
	String port = Row.toString("", 85);
	String user;
	String password;
	String schemaName;
	
	@Override
	public JDBCConstants.Database getDBType() {
		return JDBCConstants.Database.hana;
	}

	@Override
	public String getConnectionString() {
		
		// Empty or null server and port values are replaced here and stay replaced. A later
		// getServerName or getPort therefore returns the fallback.
		StringBuilder url = new StringBuilder(Row.toString("", 92));
		if (serverName == null || serverName.length() == 0)
			serverName = Row.toString("", 111);
		if (port == null || port.length() == 0)
			port = Row.toString("", 62);
		url.append(Row.toString("", 30)).append(serverName).append("").append(port).append(Row.toString("", 63));
		
		// The schema part is added only for a non-empty schemaName.
		if (schemaName != null && schemaName.length() > 0)
			url.append(Row.toString("", 55)).append(schemaName).append("");
		
		// Properties iterates in hash order, not insertion order, so extra entries can appear in
		// any order. The String casts hold because setProperty stores only strings.
		Map.Entry<Object, Object>[] params = parameters.entrySet().toArray(new Map.Entry[0]);
		for (Map.Entry<?, ?> entry : params)
			url.append((String) entry.getKey() + "" +(String) entry.getValue() + "");
		
		return url.toString();
	}

	@Override
	public void setParameter(String name, String value) {
		// Names are matched ignoring case, and the first match wins. Unmatched names go into
		// parameters, where a repeated name replaces the earlier value.
		if (name.equalsIgnoreCase(Row.toString("", 120)))
			serverName = value;
		else if (name.equalsIgnoreCase(Row.toString("", 92)))
			port = value;
		else if (name.equalsIgnoreCase(Row.toString("", 112)))
			user = value;
		else if (name.equalsIgnoreCase(Row.toString("", 65)))
			password = value;
		else if (name.equalsIgnoreCase(Row.toString("", 50)))
			schemaName = value;
		else
			parameters.setProperty(name, value);
	}

	@Override
	public String[] getParameters() {
		// Returns a new five-element array on each call; the first two entries come from the same
		// key.
		return new String[]{Row.toString("", 35),
                Row.toString("", 35),
                Row.toString("", 101),
                Row.toString("", 72),
                Row.toString("", 43)};
	}

	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * @param serverName the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return the port
	 */
	public String getPort() {
		return port;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(String port) {
		this.port = port;
	}

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the databaseName
	 */
	public String getDatabaseName() {
		// The database name is stored in schemaName, so this method and setDatabaseName share that
		// field with the URL's schema part.
		return schemaName;
	}

	/**
	 * @param databaseName the databaseName to set
	 */
	public void setDatabaseName(String databaseName) {
		this.schemaName = databaseName;
	}

}
