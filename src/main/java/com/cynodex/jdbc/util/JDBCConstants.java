/*
 * Vendor keys the factories use to pick each database's connection classes.
 */
package com.cynodex.jdbc.util;

public class JDBCConstants {

	public enum Database { mysql, mssql, oracle, hana }
}
