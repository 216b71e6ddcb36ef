/*
 * Returns an empty ConnectionString subclass for the given database type, ready to be filled
 * through setParameter or setters; a type none of the four cases match yields null.
 */
package com.cynodex.jdbc.util;

public class JDBCConnectionStringFactory {
	private JDBCConnectionStringFactory() {
		
	}
	public static ConnectionString getConnection(JDBCConstants.Database dbType) {
		ConnectionString conn = null;
		switch (dbType) {
		case mssql:
			conn = new MSSQLConnectionString();
			break;
		case mysql:
			conn = new MySQLConnectionString();
			break;
		case oracle:
			conn = new OracleConnectionString();
			break;
		case hana:
			conn = new HANAConnectionString();
			break;
			
		}
		return conn;
	}

}
