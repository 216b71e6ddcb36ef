/*
 * Checks the URL that each vendor's connection-string class builds from its setters: server, port,
 * instance or database, user and extra parameters must appear in that order. For Oracle, a SID
 * replaces the service name, and user and password appear only once both are set. assertInOrder
 * does the checking by substring search, and JDBCConnectionTest uses it as well.
 */
package com.cynodex.jdbc.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConnectionStringTest {

	@Test
	void eachVendorUrlCarriesServerPortDatabaseAndExtraParameters() {
		// The factory returns a general type, so each result is cast to its vendor class to reach
		// that class's own setters.
		MySQLConnectionString mysql = (MySQLConnectionString) JDBCConnectionStringFactory.getConnection(JDBCConstants.Database.mysql);
		mysql.setServerName("db-host");
		mysql.setPort("3307");
		mysql.setDatabaseName("shop");
		mysql.setParameter("useSSL", "false");
		assertEquals(JDBCConstants.Database.mysql, mysql.getDBType());
		assertInOrder(mysql.getConnectionString(), "db-host", "3307", "shop", "useSSL", "false");

		MSSQLConnectionString mssql = (MSSQLConnectionString) JDBCConnectionStringFactory.getConnection(JDBCConstants.Database.mssql);
		mssql.setServerName("sql-host");
		mssql.setPort("1434");
		mssql.setInstanceName("INST1");
		mssql.setDatabaseName("erp");
		mssql.setUser("sa");
		mssql.setParameter("encrypt", "true");
		// The MSSQL URL places the instance name after the port and before the database, then the
		// user and the extra parameters.
		assertInOrder(mssql.getConnectionString(), "sql-host", "1434", "INST1", "erp", "sa", "encrypt", "true");

		HANAConnectionString hana = (HANAConnectionString) JDBCConnectionStringFactory.getConnection(JDBCConstants.Database.hana);
		hana.setServerName("hana-host");
		hana.setPort("30015");
		hana.setDatabaseName("SALES");
		hana.setParameter("reconnect", "true");
		assertInOrder(hana.getConnectionString(), "hana-host", "30015", "SALES", "reconnect", "true");
	}

	@Test
	void oracleUrlTakesSidBeforeServiceAndCredentialsOnlyWhenBothAreSet() {
		OracleConnectionString oracle = (OracleConnectionString) JDBCConnectionStringFactory.getConnection(JDBCConstants.Database.oracle);
		oracle.setServerName("ora-host");
		oracle.setPort("1522");
		oracle.setService("ORCLPDB");
		oracle.setUser("scott");
		assertInOrder(oracle.getConnectionString(), "ora-host", "1522", "ORCLPDB");
		// A user without a password is not enough: the URL then carries no credentials at all.
		assertFalse(oracle.getConnectionString().contains("scott"));

		oracle.setPassword("tiger");
		oracle.setSid("ORCL");
		// Once a SID is set it replaces the service in the URL, and the credentials come before
		// the host.
		String url = oracle.getConnectionString();
		assertInOrder(url, "scott", "tiger", "ora-host", "1522", "ORCL");
		assertFalse(url.contains("ORCLPDB"));
	}

	/**
	 * Each part is searched from just past the end of the previous match, so the parts must appear
	 * left to right without overlap, with any text between them; for "h:1/x" with parts "h", "1",
	 * "x", the searches start at 0, 1 and 3 and find 0, 2 and 4.
	 */
	static void assertInOrder(String url, String... parts) {
		int from = 0;
		for (String part : parts) {
			int at = url.indexOf(part, from);
			assertTrue(at >= 0, part + " in order in " + url);
			from = at + part.length();
		}
	}
}
