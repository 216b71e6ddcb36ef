/*
 * Tests the proxy generator against an in-memory H2 database in SQL Server mode. The first test
 * reads a procedure's metadata, generates one source file for the procedure and one for a
 * hand-built table into a temporary folder, and checks that their text holds the metadata. The
 * second test checks that every metadata result set opened while reading tables and procedures is
 * closed afterwards. Both tests build the generator through the shared generator helper.
 */
package com.cynodex.jdbc.proxygen;

import static org.junit.jupiter.api.Assertions.*;

import com.cynodex.jdbc.meta.ColumnMeta;
import com.cynodex.jdbc.meta.ProcedureMeta;
import com.cynodex.jdbc.meta.TableMeta;
import com.cynodex.jdbc.util.JDBCConnectionStringFactory;
import com.cynodex.jdbc.util.JDBCConnectionTest;
import com.cynodex.jdbc.util.JDBCConstants;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProxyGeneratorTest {

	/**
	 * The constructor loads the vendor driver by a hidden (blank) class name, so the generator is made without it
	 * and given what the constructor would have set: the connection string and an open H2 connection (MSSQL mode).
	 */
	static ProxyGenerator generator(Connection con) throws Exception {
		// Reads the Unsafe singleton through reflection so that allocateInstance can create a
		// ProxyGenerator with every field at its default and no constructor run.
		Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		ProxyGenerator gen = (ProxyGenerator) ((sun.misc.Unsafe) f.get(null)).allocateInstance(ProxyGenerator.class);
		// Set by hand because no constructor ran; the MSSQL connection string fits the H2
		// connection's MSSQLServer mode.
		gen.connectionString = JDBCConnectionStringFactory.getConnection(JDBCConstants.Database.mssql);
		gen.jdbcConnection = con;
		return gen;
	}

	@Test
	void writesOneSourceFilePerTableAndProcedureWithItsMetadata(@TempDir Path out) throws Exception {
		try (Connection h2 = DriverManager.getConnection("jdbc:h2:mem:generated;MODE=MSSQLServer")) {
			// An H2 alias over Math.abs(int) acts as a stored procedure with one int input and an
			// int result.
			h2.createStatement().execute("CREATE ALIAS P FOR 'java.lang.Math.abs(int)'");
			ProxyGenerator gen = generator(h2);
			// Directs the generated files into the temporary folder that the walk below reads
			// back.
			gen.setSourceFolder(out.toString());

			List<ProcedureMeta> procs = gen.getProcedures(null, "PUBLIC", "P");
			// H2 reports the result first as RESULT, then the input as P1.
			assertEquals(List.of("RESULT", "P1"), procs.get(0).getParameters().stream().map(p -> p.getParameterName()).toList());
			gen.generateProcedures("com.acme.db", procs);

			// Built by hand rather than read from the database, so generating tables needs no
			// ORDERS table in H2.
			TableMeta orders = new TableMeta(JDBCConstants.Database.mssql, "ERP", "dbo", "ORDERS", "TABLE", "orders", "");
			orders.addColumn(new ColumnMeta(JDBCConstants.Database.mssql, 1, "ORDER_ID", "key", Types.INTEGER, "int", 10, true, false, null));
			gen.generateTables("com.acme.db", List.of(orders));
		}
		List<String> files = new java.util.ArrayList<>();
		try (var walk = Files.walk(out)) {
			// Sorting fixes the file order, and the assertions below take the first file as the
			// table's and the second as the procedure's.
			for (Path file : walk.filter(Files::isRegularFile).sorted().toList()) files.add(Files.readString(file));
		}
		// Exactly two files are expected: one for procedure P and one for ORDERS.
		assertEquals(2, files.size());
		String table = files.get(0), proc = files.get(1);
		assertTrue(proc.contains("com.acme.db") && proc.contains("P1") && proc.contains("RESULT"), proc);
		assertTrue(table.contains("ORDERS") && table.contains("ORDER_ID") && table.contains("dbo"), table);
	}

	@Test
	void metadataResultSetsAreClosedOnceTablesAndProceduresAreRead() throws Exception {
		List<AutoCloseable> made = new java.util.ArrayList<>();
		try (Connection h2 = DriverManager.getConnection("jdbc:h2:mem:closing;MODE=MSSQLServer")) {
			// The same alias as in the first test, so exactly one procedure named P exists in
			// PUBLIC.
			h2.createStatement().execute("CREATE ALIAS P FOR 'java.lang.Math.abs(int)'");
			// Wraps the connection so that every statement and result set handed out by it or its
			// metadata is recorded in made.
			ProxyGenerator gen = generator(JDBCConnectionTest.keeping(h2, Connection.class, made));
			// The table list itself is not checked; only the result sets opened to read it matter
			// here.
			gen.getTables(null, "PUBLIC", "%");
			assertEquals(1, gen.getProcedures(null, "PUBLIC", "P").size());
			// Without this check, a run that recorded nothing would pass the closing loop without
			// checking anything.
			assertFalse(made.isEmpty());
			for (AutoCloseable rs : made) assertTrue(((ResultSet) rs).isClosed(), rs.toString());
		}
	}
}
