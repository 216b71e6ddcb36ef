/*
 * Maps a JDBCConstants.Database value to the matching JDBCConnection subclass. It can either open
 * a new connection from a connection string and credentials, or wrap a Connection the caller
 * already holds.
 */
package com.cynodex.jdbc.util;

import java.sql.Connection;
import java.sql.SQLException;

public class JDBCConnectionFactory {

	private JDBCConnectionFactory() {
	
	}
	/**
	 * Opens a fresh connection through the chosen subclass constructor, and driver-loading and
	 * connect failures propagate as ClassNotFoundException or SQLException. A null dbType throws
	 * NullPointerException at the switch, and a value none of the four cases match returns null.
	 */
	public static JDBCConnection getConnection(JDBCConstants.Database dbType,
			String connectionString, String dbUser, String dbPassword) 
					throws ClassNotFoundException, SQLException {
		JDBCConnection conn = null;
		switch (dbType) {
		case mssql:
			conn = new MSSQLConnection(connectionString, dbUser, dbPassword);
			break;
		case mysql:
			conn = new MySQLConnection(connectionString, dbUser, dbPassword);
			break;
		case oracle:
			conn = new OracleConnection(connectionString, dbUser, dbPassword);
			break;
		case hana:
			conn = new HANAConnection(connectionString, dbUser, dbPassword);
			break;
			
		}
		return conn;
	}
	/**
	 * Wraps an existing Connection without opening anything, so nothing is thrown for a valid
	 * dbType.
	 */
	public static JDBCConnection getConnection(JDBCConstants.Database dbType,
			Connection jdbcConnection) {
		JDBCConnection conn = null;
		switch (dbType) {
		case mssql:
			conn = new MSSQLConnection(jdbcConnection);
			break;
		case mysql:
			conn = new MySQLConnection(jdbcConnection);
			break;
		case oracle:
			conn = new OracleConnection(jdbcConnection);
			break;
		case hana:
			conn = new HANAConnection(jdbcConnection);
			break;
			
		}
		return conn;
	}

}
