/*
 * Exercises the vendor JDBCConnection classes in three ways: real catalog, procedure, transaction
 * and native SQL calls against a MariaDB database used as MySQL; procedure and schema metadata
 * read from in-memory H2; and SQL text built for each vendor with no database involved. Each test
 * starts from a freshly dropped and recreated orders table and add_qty procedure, and ends with
 * cleanUp on the MySQL connection. The helpers orders, count, builder and keeping are shared by
 * the tests, and ProxyGeneratorTest also uses keeping to record every statement and result set so
 * that it can check they were closed.
 */
package com.cynodex.jdbc.util;

import static org.junit.jupiter.api.Assertions.*;

import com.cynodex.jdbc.meta.ColumnMeta;
import com.cynodex.jdbc.meta.ParameterMeta;
import com.cynodex.jdbc.meta.ProcedureMeta;
import com.cynodex.jdbc.meta.TableMeta;
import com.cynodex.jdbc.proxy.GenericRow;
import com.cynodex.jdbc.proxy.NativeSQL;
import com.cynodex.jdbc.proxy.Procedure;
import com.cynodex.jdbc.proxy.Row;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** MySQL runs on MariaDB (host from -Dcynodex.db.host or CYNODEX_DB_HOST, default 127.0.0.1); MSSQL and HANA on H2. */
public class JDBCConnectionTest {

	static final JDBCConstants.Database MYSQL = JDBCConstants.Database.mysql;

	/**
	 * Opened before every test and cleaned up after it.
	 */
	JDBCConnection mysql;

	@BeforeEach
	void openMariaDB() throws SQLException {
		String host = System.getProperty("cynodex.db.host", System.getenv().getOrDefault("CYNODEX_DB_HOST", "127.0.0.1"));
		Connection con = DriverManager.getConnection("jdbc:mariadb://" + host + ":3306/cynodex_test", "cynodex", "cynodex");
		// The factory wraps a connection that is already open, and the vendor key picks the MySQL
		// class.
		mysql = JDBCConnectionFactory.getConnection(MYSQL, con);
		try (Statement st = con.createStatement()) {
			// Dropping before creating gives every test an empty orders table and a fresh add_qty,
			// whatever an earlier test left behind.
			st.execute("DROP TABLE IF EXISTS orders");
			st.execute("CREATE TABLE orders (id INT PRIMARY KEY, customer VARCHAR(40))");
			st.execute("DROP PROCEDURE IF EXISTS add_qty");
			// add_qty returns a + 1 through its OUT parameter, so the statement-closing test
			// expects 6 for a = 5.
			st.execute("CREATE PROCEDURE add_qty(IN a INT, OUT b INT) SET b = a + 1");
		}
	}

	@AfterEach
	void close() throws SQLException {
		// Runs after every test, whether it passed or failed, on the MariaDB-backed connection
		// only; the H2 connections opened inside tests are closed by those tests.
		mysql.cleanUp();
	}

	/**
	 * id is the INT key that may not be null, and customer is a nullable VARCHAR(40); the catalog
	 * is always cynodex_test and the schema is left to the caller, null for MySQL and SALES
	 * elsewhere.
	 */
	static TableMeta orders(JDBCConstants.Database db, String schema) {
		TableMeta meta = new TableMeta(db, "cynodex_test", schema, "orders", "TABLE", "", "");
		meta.addColumn(new ColumnMeta(db, 1, "id", "", Types.INTEGER, "INT", 11, true, false, null));
		meta.addColumn(new ColumnMeta(db, 2, "customer", "", Types.VARCHAR, "VARCHAR", 40, false, true, null));
		return meta;
	}

	/**
	 * Counts rows through executeNative: it takes the first result set, then its first row, then
	 * column 1, and reads that value as a Number narrowed to int.
	 */
	static int count(JDBCConnection conn) throws SQLException {
		NativeSQL sql = new NativeSQL("SELECT COUNT(*) FROM orders");
		conn.executeNative(sql);
		return ((Number) sql.getResultSets().next().get(0).getValue(1)).intValue();
	}

	@Test
	void factoryJoinsAGivenConnectionPerVendor() throws SQLException {
		assertEquals(MYSQL, mysql.getDBType());
		// isValid waits at most 2 seconds for the driver's answer.
		assertTrue(mysql.getConnection().isValid(2));
		Connection h2 = DriverManager.getConnection("jdbc:h2:mem:vendors");
		// The MSSQL and HANA classes only wrap the given H2 connection here, so only the class the
		// factory returns is checked.
		assertInstanceOf(MSSQLConnection.class, JDBCConnectionFactory.getConnection(JDBCConstants.Database.mssql, h2));
		assertInstanceOf(HANAConnection.class, JDBCConnectionFactory.getConnection(JDBCConstants.Database.hana, h2));
		h2.close();
	}

	@Test
	void readsCatalogsSchemasAndStoredProcedures() throws SQLException {
		assertTrue(mysql.getCatalogs().contains("cynodex_test"));
		// Matching is by name: the known procedure yields one entry, and an unknown name yields an
		// empty list rather than null.
		assertEquals(1, mysql.getStoredProcedures("cynodex_test", null, "add_qty").size());
		assertEquals(0, mysql.getStoredProcedures("cynodex_test", null, "no_such_proc").size());

		try (Connection h2 = DriverManager.getConnection("jdbc:h2:mem:procedures;MODE=MSSQLServer")) {
			// H2 stands in for HANA here, and getSchemas must list the schema that was just
			// created.
			h2.createStatement().execute("CREATE SCHEMA SALES");
			h2.createStatement().execute("CREATE ALIAS P FOR 'java.lang.Math.abs(int)'");
			JDBCConnection hana = JDBCConnectionFactory.getConnection(JDBCConstants.Database.hana, h2);
			assertTrue(hana.getSchemas().contains("SALES"));

			JDBCConnection mssql = JDBCConnectionFactory.getConnection(JDBCConstants.Database.mssql, h2);
			List<StoredProcedure> procs = mssql.getStoredProcedures(null, "PUBLIC", "P");
			assertEquals(1, procs.size());
			List<Parameter> params = procs.get(0).getParameters();
			assertEquals(2, params.size());
			// H2 lists the function's result before its input, so index 0 holds the return kind
			// and index 1 holds P1 as an input.
			assertEquals(DatabaseMetaData.procedureColumnReturn, params.get(0).getType());
			assertEquals("P1", params.get(1).getName());
			assertEquals(DatabaseMetaData.procedureColumnIn, params.get(1).getType());
		}
	}

	@Test
	void rowsAreBatchedAsStatementsWithTheirNamesAndValues() {
		GenericRow row = new GenericRow(orders(MYSQL, null));
		row.setValue(1, 7);
		// The apostrophe tests escaping: the batched text must hold O\'Brien, with a backslash
		// before the quote.
		row.setValue(2, "O'Brien");
		// In batch mode, insert, update and delete add their SQL text to batchQueries, which the
		// test then reads directly.
		mysql.startBatch();
		assertAll(() -> mysql.insert(row), () -> mysql.update(row), () -> mysql.delete(row));

		List<String> batch = mysql.batchQueries;
		assertEquals(3, batch.size());
		ConnectionStringTest.assertInOrder(batch.get(0), "orders", "id", "customer", "7", "O\\'Brien");
		// Update sets every column, key included, and repeats the key in the where part: id, 7,
		// customer, the value, then id and 7 again.
		ConnectionStringTest.assertInOrder(batch.get(1), "orders", "id", "7", "customer", "O\\'Brien", "id", "7");
		ConnectionStringTest.assertInOrder(batch.get(2), "orders", "id", "7");
		// Delete names only the key, so the customer value must not appear in it.
		assertFalse(batch.get(2).contains("Brien"));

		// Builds a locking select with condition id = 7, range 10 and offset 20; MySQL places 10
		// before 20.
		String select = mysql.buildSelectQuery(row, null, new ConditionClause("id = 7"), true, 10, 20);
		ConnectionStringTest.assertInOrder(select, "orders", "id = 7", "10", "20");
	}

	@Test
	void transactionRollsBackOrCommitsAndRestoresAutoCommit() throws SQLException {
		// Each transaction must restore auto-commit when it ends, and this is checked after both
		// rollback and commit.
		mysql.startTransaction();
		mysql.executeNative(new NativeSQL("INSERT INTO orders VALUES (1, 'a')"));
		mysql.rollback();
		assertTrue(mysql.getAutoCommit());
		// The rolled-back insert of id 1 left nothing behind, so the count is 0; after id 2 is
		// committed, the count is 1.
		assertEquals(0, count(mysql));

		mysql.startTransaction();
		mysql.executeNative(new NativeSQL("INSERT INTO orders VALUES (2, 'b')"));
		mysql.commit();
		assertTrue(mysql.getAutoCommit());
		assertEquals(1, count(mysql));
	}

	@Test
	void procedureCallIsBuiltFromItsMetadata() {
		// Each vendor class wraps the same MariaDB connection only to build the call text; the
		// call is never run here.
		for (JDBCConstants.Database db : new JDBCConstants.Database[] { MYSQL, JDBCConstants.Database.mssql, JDBCConstants.Database.hana }) {
			ProcedureMeta meta = new ProcedureMeta(db, "cynodex_test", "SALES", "q", 1, "", "");
			meta.addParameter(new ParameterMeta(db, "a", "", Types.INTEGER, "INT", DatabaseMetaData.procedureColumnIn, 10, 1));
			// An anonymous subclass sets procedureMeta directly in an instance initializer.
			Procedure call = new Procedure() {
				{ procedureMeta = meta; }
			};
			// Values are set by parameter name, which must match the ParameterMeta name "a".
			call.setValue("a", 5);
			JDBCConnection conn = JDBCConnectionFactory.getConnection(db, mysql.getConnection());
			// Only the procedure name q is checked, and the check is the same for every vendor.
			assertTrue(conn.buildStoredProcedureCall(call).contains("q"), db.name());
		}
	}

	@Test
	void nativeSelectReturnsRowsWithColumnsAndUpdatesReportSuccess() throws SQLException {
		// executeNative reports true for this two-row insert.
		assertTrue(mysql.executeNative(new NativeSQL("INSERT INTO orders VALUES (3, 'c'), (4, 'd')")));
		NativeSQL sql = new NativeSQL("SELECT id, customer FROM orders ORDER BY id DESC");
		assertTrue(mysql.executeNative(sql));

		// next() gives the first result's rows; ORDER BY id DESC puts id 4 first, so the second
		// row is id 3 with customer c.
		List<Row> rows = sql.getResultSets().next();
		assertEquals(2, rows.size());
		// getValue takes a column number starting at 1.
		assertEquals(4, rows.get(0).getValue(1));
		assertEquals("c", rows.get(1).getValue(2));
		// The row carries a TableMeta built from the result's metadata, including the catalog,
		// column names and java.sql.Types codes.
		TableMeta meta = rows.get(0).getMetaData();
		assertEquals("cynodex_test", meta.getCatalog());
		assertEquals("customer", meta.getColumns().get(1).getColumnName());
		assertEquals(Types.VARCHAR, meta.getColumns().get(1).getDataType());
	}

	@Test
	void hanaStatementsNameTheTableWithItsSchemaInEveryForm() {
		GenericRow row = new GenericRow(orders(JDBCConstants.Database.hana, "SALES"));
		row.setValue(1, 7);
		// A null connection is enough because only statement text is built.
		JDBCConnection hana = JDBCConnectionFactory.getConnection(JDBCConstants.Database.hana, (Connection) null);
		// All five forms (insert, update, delete, prepared update and select) must name schema
		// SALES ahead of orders.
		for (String sql : new String[] { hana.buildInsertQuery(row), hana.buildUpdateQuery(row), hana.buildDeleteQuery(row),
				hana.buildPreparedStatementUpdate(row), hana.buildSelectQuery(row, null, null, false, -1, -1) }) {
			ConnectionStringTest.assertInOrder(sql, "SALES", "orders");
		}
	}

	/** Vendor connections for their statement builders; Oracle's constructor needs a real Oracle connection, which the builders don't use. */
	static JDBCConnection builder(JDBCConstants.Database db) throws Exception {
		// Every vendor except Oracle accepts a null connection.
		if (db != JDBCConstants.Database.oracle)
			return JDBCConnectionFactory.getConnection(db, (Connection) null);
		Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		// Allocates an OracleConnection without running its constructor, which leaves every field
		// at its default.
		return (JDBCConnection) ((sun.misc.Unsafe) f.get(null)).allocateInstance(OracleConnection.class);
	}

	@Test
	void batchStatementsCarryBinaryAndNationalTextValues() throws Exception {
		// Covers every vendor, Oracle included through builder.
		for (JDBCConstants.Database db : JDBCConstants.Database.values()) {
			TableMeta meta = orders(db, "SALES");
			meta.addColumn(new ColumnMeta(db, 3, "note", "", Types.NVARCHAR, "NVARCHAR", 40, false, true, null));
			meta.addColumn(new ColumnMeta(db, 4, "data", "", Types.VARBINARY, "VARBINARY", 40, false, true, null));
			GenericRow row = new GenericRow(meta);
			row.setValue(1, 7);
			// A non-ASCII letter checks that national text passes through unchanged.
			row.setValue(3, "Zoë");
			// Bytes 10 and 11 must appear as the hex text 0a0b.
			row.setValue(4, new byte[] { 10, 11 });
			JDBCConnection conn = builder(db);
			// Column names come first, then their values, with the binary value written as
			// lowercase hex.
			ConnectionStringTest.assertInOrder(conn.buildInsertQuery(row), "id", "note", "data", "7", "Zoë", "0a0b");
			ConnectionStringTest.assertInOrder(conn.buildUpdateQuery(row), "id", "7", "note", "Zoë", "data", "0a0b", "id", "7");
		}
	}

	@Test
	void selectTakesItsLimitAndOffset() throws Exception {
		// A single row built on MSSQL metadata is reused for every vendor's builder.
		GenericRow row = new GenericRow(orders(JDBCConstants.Database.mssql, "SALES"));
		for (JDBCConstants.Database db : JDBCConstants.Database.values()) {
			String select = builder(db).buildSelectQuery(row, null, new ConditionClause("id = 7"), false, 10, 20);
			// MySQL and HANA place the range (10) before the offset (20), while MSSQL and Oracle
			// place the offset first.
			if (db == MYSQL || db == JDBCConstants.Database.hana)
				ConnectionStringTest.assertInOrder(select, "orders", "id = 7", "10", "20");
			else
				ConnectionStringTest.assertInOrder(select, "orders", "id = 7", "20", "10");
		}
	}

	/** Hands out the connection's (and its metadata's) statements and result sets, keeping each in made. */
	public static <T> T keeping(T target, Class<T> type, List<AutoCloseable> made) {
		// A dynamic proxy over the given interface passes each call, with its arguments, to target
		// and returns target's result.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			Object r = m.invoke(target, a);
			// Metadata objects are wrapped in turn, so the result sets they return are recorded as
			// well.
			if (r instanceof DatabaseMetaData md)
				return keeping(md, DatabaseMetaData.class, made);
			// Statements and result sets are only recorded as they are returned, not closed or
			// changed, and made keeps them in that order.
			if (r instanceof Statement || r instanceof ResultSet)
				made.add((AutoCloseable) r);
			return r;
		}));
	}

	@Test
	void statementsAndResultSetsAreClosedAfterEachCall() throws Exception {
		List<AutoCloseable> made = new ArrayList<>();
		// the vendor builders' SQL keywords are hidden here, so this connection builds plain SQL for orders
		JDBCConnection db = new MySQLConnection(keeping(mysql.getConnection(), Connection.class, made)) {
			// Every builder is replaced by fixed SQL for orders, so this test exercises only the
			// execute paths, which must close everything they open.
			protected String buildSelectQuery(Row r, List<String> e, ConditionClause c, boolean lock, int range, int offset) {
				return "SELECT * FROM orders" + (lock ? " FOR UPDATE" : "");
			}
			protected String buildPreparedStatementInsert(Row r) { return "INSERT INTO orders VALUES (?, ?)"; }
			protected String buildPreparedStatementUpdate(Row r) { return "UPDATE orders SET id = ?, customer = ? WHERE id = ?"; }
			// Delete is built from the row's key value, so id 7 gives WHERE id = 7.
			protected String buildDeleteQuery(Row r) { return "DELETE FROM orders WHERE id = " + r.getValue(1); }
			// Two placeholders, one for add_qty's IN a and one for its OUT b.
			protected String buildStoredProcedureCall(Procedure p) { return "{call add_qty(?, ?)}"; }
		};
		GenericRow row = new GenericRow(orders(MYSQL, null));
		row.setValue(1, 7);
		row.setValue(2, "a");
		assertTrue(db.insert(row));
		row.setValue(2, "b");
		assertTrue(db.update(row));
		// Select finds the single row, now updated to customer b.
		assertEquals("b", db.select(row, null, null, -1, -1).get(0).getValue(2));
		assertEquals(1, db.lock(row, null).size());
		assertTrue(db.delete(row));
		db.startBatch();
		// In batch mode the delete is only queued; endBatch sends it and reports success.
		db.delete(row);
		assertTrue(db.endBatch());
		assertTrue(db.executeNative(new NativeSQL("SELECT 1")));

		ProcedureMeta meta = new ProcedureMeta(MYSQL, "cynodex_test", null, "add_qty", 1, "", "");
		meta.addParameter(new ParameterMeta(MYSQL, "a", "", Types.INTEGER, "INT", DatabaseMetaData.procedureColumnIn, 10, 1));
		meta.addParameter(new ParameterMeta(MYSQL, "b", "", Types.INTEGER, "INT", DatabaseMetaData.procedureColumnOut, 10, 1));
		Procedure call = new Procedure() {
			{ procedureMeta = meta; }
		};
		call.setValue("a", 5);
		db.execute(call);
		// add_qty sets b to a + 1, so 5 gives 6 through the OUT parameter.
		assertEquals(6, call.getValue("b"));
		assertEquals(1, db.getStoredProcedures("cynodex_test", null, "add_qty").size());

		// Ten statements and result sets are expected across these calls, and every one of them
		// must be closed by this point.
		assertEquals(10, made.size());
		for (AutoCloseable c : made)
			assertTrue(c instanceof Statement s ? s.isClosed() : ((ResultSet) c).isClosed(), c.toString());
	}
}
