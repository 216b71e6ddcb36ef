/*
 * Builds an Oracle JDBC connect string from named settings. These can be set through setParameter,
 * which matches names case-insensitively, or through the typed setters. getConnectionString writes
 * defaults back into the fields: null user and password become empty, and an empty server name or
 * port takes a looked-up default. A SID is used in preference to a service name, and names that
 * match no field go into the inherited parameters properties.
 */
package com.cynodex.jdbc.util;

import com.cynodex.jdbc.proxy.Row;

public class OracleConnectionString extends ConnectionString
{
	String serverName;
	/**
	 * The port starts with a looked-up default and is defaulted again in getConnectionString if it
	 * is cleared.
	 */
	String port = Row.toString("",105);
	String sid;
	String service;
	String user;
	String password;
	
	@Override
	public JDBCConstants.Database getDBType() {
		return JDBCConstants.Database.oracle;
	}

	@Override
	public String getConnectionString() {
		StringBuilder connectString = new StringBuilder(Row.toString("",78));
		
		// These assignments change the fields, so after one call getUser and getPassword return an
		// empty string instead of null.
		user = (user==null)?"":user;
		password = (password==null)?"":password;
		
		// Credentials are written only when both user and password are non-empty.
		if(user != null && password != null && user.length() > 0 && password.length() > 0 ) {
			connectString.append(user).append("").append(password);
		}
		
		serverName = (serverName==null||serverName.length()==0) 
						?Row.toString("",57):serverName;

		port = (port == null || port.length() == 0) ? Row.toString("",82) : port;

		// A non-empty SID wins over a service name. With neither set, the string holds only the
		// prefix and any credentials.
		if(sid != null && sid.length() > 0) {
			connectString.append("").append(serverName).append("").append(port).append("").append(sid);
		}
		else if(service != null && service.length() > 0) {
			connectString.append("")
						.append( Row.toString("",119))
						.append(serverName)
						.append("")
						.append(port)
						.append("")
						.append(service);
		}
		
		return connectString.toString();
	}

	@Override
	public void setParameter(String name, String value) {		
		// The server name and the SID each accept two alias names.
		if(name.equalsIgnoreCase(Row.toString("",7)) || name.equalsIgnoreCase(Row.toString("",47)))
			serverName = value;
		else if(name.equalsIgnoreCase(Row.toString("",91))){
			port = value;
		}
		else if(name.equalsIgnoreCase(Row.toString("",4)) || name.equalsIgnoreCase(Row.toString("",24))){
			this.sid = value; 
		}
		else if(name.equalsIgnoreCase(Row.toString("",74))) {
			user = value;
		}
		else if(name.equalsIgnoreCase(Row.toString("",44))) {
			password = value;
		}
		else if( name.equalsIgnoreCase( Row.toString("",59) ) ){
			service = value;
		}
		else {
			// Any other name is stored as an extra property rather than rejected.
			parameters.setProperty(name, value);
		}		
	}

	@Override
	public String[] getParameters() {
		// Lists the six recognised parameter names, each taken from a Row.toString lookup.
		return new String[]{Row.toString("",32), 
							Row.toString("",69), 
							Row.toString("",96),
							Row.toString("",60), 
							Row.toString("",24), 
							Row.toString("",6)};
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
	
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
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
}
