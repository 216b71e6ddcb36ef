/*
 * Abstract base for database-specific connection details: subclasses supply the database type,
 * URL, credentials and accepted parameter names, and can keep extra settings in parameters.
 */
package com.cynodex.jdbc.util;

import java.util.Properties;

public abstract class ConnectionString {
	
	Properties parameters = new Properties();

	abstract public JDBCConstants.Database getDBType();
	
	public abstract String[] getParameters();

	public abstract void setParameter(String name, String value);
	
	abstract public String getConnectionString();
	
	abstract public String getUser();
	
	abstract public String getPassword();
	
}
