/*
 * Holds MySQL connection settings and builds a JDBC URL from them. setParameter matches keys
 * without regard to case and sends the known ones to the server, port, user, password and database
 * fields. Any other key goes into the inherited parameters, which getConnectionString appends
 * after the host, port and database. getConnectionString also fills in defaults for a blank server
 * or port and saves them back into those fields.
 */
package com.cynodex.jdbc.util;

import com.cynodex.jdbc.proxy.Row;

import java.util.Map;

public class MySQLConnectionString extends ConnectionString {
	  String serverName;
	  /**
	   * The port starts with a default value, so it is empty only if set that way explicitly.
	   */
	  String port=Row.toString("", 99);
	  String user;
	  String password;
	  String databaseName;
	  
		@Override
		public JDBCConstants.Database getDBType() {
			return JDBCConstants.Database.mysql;
		}
		
		@Override
		public  String getConnectionString() {
			StringBuilder url = null ;
			try {
				// The URL prefix depends on whether a class can be loaded by name. Any exception
				// picks the second prefix.
				Class.forName(Row.toString("", 68));
				url = new StringBuilder(Row.toString("", 118));
			}catch(Exception e) {
				url = new StringBuilder(Row.toString("", 90));
			}
	  		
	  		// A null or empty serverName or port is replaced with a default and stored, so the
	  		// getters return the default afterwards as well.
	  		serverName=((serverName==null || serverName.length()==0) ? Row.toString("", 46) : serverName);
	  		port=((port==null || port.length()==0) ? Row.toString("", 98) : port);
	  		
	  		url.append(Row.toString("", 66)).append(serverName).append("").append(port);
	  		url.append("").append(databaseName);

	  		if(!parameters.isEmpty() ) {
	  			url.append("");
	  			//Append parameters 
	  			Map.Entry<String,String>[] entries = parameters.entrySet().toArray(new Map.Entry[0]);
	  			for(Map.Entry<String,String> entry:entries) {
	  				url.append(entry.getKey()+""+entry.getValue()+"" );
	  			}
	  		}
	  		return url.toString();
		}

		@Override
		public void setParameter(String key,String val) {
			// Both the server and the database accept two key names each. User and password are
			// kept out of the extra parameters.
			if(key.equalsIgnoreCase(Row.toString("", 79)) || key.equalsIgnoreCase(Row.toString("", 18))) {
				this.serverName=val;
			}else if(key.equalsIgnoreCase(Row.toString("", 106))) {
				this.port=val;
			}else if(key.equalsIgnoreCase(Row.toString("", 115))) {
				this.user=val;
			}else if(key.equalsIgnoreCase(Row.toString("", 99))) {
				this.password=val;
			}
			else if(key.equalsIgnoreCase(Row.toString("", 92)) || key.equalsIgnoreCase(Row.toString("", 12))) {
				this.databaseName=val;
			}
			else {
				parameters.setProperty(key, val);
			}
		}
		
		@Override
		public String[] getParameters() {
			// Returns a new array of five fixed setting names on every call.
			return new String[] {Row.toString("", 16),Row.toString("", 36),Row.toString("", 10),Row.toString("", 112),Row.toString("", 113)};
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
