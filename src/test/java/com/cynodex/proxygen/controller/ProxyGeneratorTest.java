/*
 * Runs the SAP ProxyGenerator against definitions registered through SapSystem and JCoRepository.
 * The tests generate classes for a function and the structures and tables it uses, search function
 * names through a filter, and describe a function's parameters. Each call to generator makes a new
 * generator whose connection is registered under destination GENERATOR, and JUnit gives each test
 * a fresh dir. Directions read back as 0 for import, 1 for export and 3 for table parameters.
 */
package com.cynodex.proxygen.controller;

import static com.cynodex.proxygen.SapSystem.CHAR;
import static com.cynodex.proxygen.SapSystem.ITAB;
import static com.cynodex.proxygen.SapSystem.STRUCTURE;
import static com.cynodex.proxygen.SapSystem.TABLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynodex.jco.Table;
import com.cynodex.proxygen.SapSystem;
import com.cynodex.proxygen.meta.ProxyFunctionDescriptor;
import com.cynodex.proxygen.meta.ProxyRecordMeta;
import com.cynodex.proxygen.meta.ProxyTableMeta;
import com.cynodex.proxygen.util.FunctionFilter;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProxyGeneratorTest {

	@TempDir
	Path dir;

	private ProxyGenerator generator() {
		ProxyGenerator generator = new ProxyGenerator();
		generator.setConnection(SapSystem.connect("GENERATOR"));
		return generator;
	}

	/** Generates into dir and returns the names of the files written. */
	private String generate(String function) throws Exception {
		// The folder is passed with a trailing slash; file names are joined by spaces so callers
		// can test with contains, and their order follows the directory walk.
		generator().generateFunctions(dir + "/", new Vector<>(List.of(function)));
		try (Stream<Path> files = Files.walk(dir)) {
			return files.filter(Files::isRegularFile).map(file -> file.getFileName().toString()).collect(Collectors.joining(" "));
		}
	}

	@Test
	void generatesSearchesAndDescribesFunctions() throws Exception {
		SapSystem.defineOrder();
		String files = generate("Z_ORDER");
		// One file each for the function and for the structure and row types it uses.
		for (String name : List.of("Z_ORDER", "ZADDR", "ZITEM"))
			assertTrue(files.contains(name), name + " in " + files);

		// the search function's names are hidden strings: registered under the same calls the generator makes
		JCoRecordMetaData found = new JCoRecordMetaData(Table.insert("", 48)).add(Table.insert("", 30), CHAR, 30, 0, null);
		JCoRepository.define(new JCoListMetaData(Table.insert("", 40))
				.add('I', Table.insert("", 98), CHAR, 30, 0, null).add('I', Table.insert("", 28), CHAR, 26, 0, null)
				.add('I', Table.insert("", 18), CHAR, 1, 0, null).add('T', Table.insert("", 48), TABLE, 30, 0, found),
				function -> {
					// The handler ignores its inputs and returns both names as rows of its result
					// table.
					JCoTable result = function.getTableParameterList().getTable(Table.insert("", 48));
					for (String name : List.of("Z_ORDER", "Z_ORDER_LIST")) {
						result.appendRow();
						result.setValue(Table.insert("", 30), name);
					}
				});
		ProxyGenerator generator = generator();
		FunctionFilter filter = new FunctionFilter();
		filter.setFunctionName("Z_ORDER*");
		generator.setFunctionFilter(filter);
		// If results were kept between calls, this second search would return four names instead
		// of two.
		generator.searchFunctions(); // a second search starts afresh
		assertEquals(List.of("Z_ORDER", "Z_ORDER_LIST"), generator.searchFunctions());

		ProxyFunctionDescriptor descriptor = generator.getFunctionDescriptor("Z_ORDER");
		// CUSTOMER, COUNT, ADDRESS and ITEMS make four fields.
		assertEquals(4, descriptor.getNumFields());
		// An import parameter has direction 0.
		assertEquals(0, descriptor.getField("CUSTOMER").getDirection());
		ProxyRecordMeta address = (ProxyRecordMeta) descriptor.getField("ADDRESS");
		assertEquals("ZADDR", address.getSAPType());
		// ADDRESS is described by its structure, ZADDR, with its two fields CITY and ZIP.
		assertEquals(2, address.getNumFields());
		ProxyTableMeta items = (ProxyTableMeta) descriptor.getField("ITEMS");
		// The table parameter ITEMS has direction 3 and rows of ZITEM.
		assertEquals(3, items.getDirection());
		assertEquals("ZITEM", items.getSAPType());
	}

	/** Z_NEST: export structure ZHEAD holding tables of ZLINE (type 99) and ZOLD (type 5, rows hold a type 5 table of ZSUB), export table LINES. */
	private static void defineNested() {
		JCoRecordMetaData line = new JCoRecordMetaData("ZLINE").add("TEXT", CHAR, 72, 0, null);
		JCoRecordMetaData old = new JCoRecordMetaData("ZOLD").add("TEXT", CHAR, 72, 0, null)
				.add("SUB", ITAB, 72, 0, new JCoRecordMetaData("ZSUB").add("TEXT", CHAR, 72, 0, null));
		JCoRecordMetaData head = new JCoRecordMetaData("ZHEAD").add("ID", CHAR, 10, 0, null)
				.add("LINES", TABLE, 72, 0, line).add("OLD", ITAB, 72, 0, old);
		JCoRepository.define(new JCoListMetaData("Z_NEST").add('E', "HEAD", STRUCTURE, 10, 0, head)
				.add('E', "LINES", TABLE, 72, 0, line), function -> {});
	}

	@Test
	void tablesNestedInAStructureGetTheirClasses() throws Exception {
		// ZOLD appears only inside ZHEAD, and ZSUB only inside ZOLD's rows, so their files show
		// that the generator descends through nested tables.
		defineNested();
		String files = generate("Z_NEST");
		for (String name : List.of("Z_NEST", "ZHEAD", "ZLINE", "ZOLD", "ZSUB"))
			assertTrue(files.contains(name), name + " in " + files);
	}

	@Test
	void anExportedTableIsDescribedFromTheExportList() {
		defineNested();
		ProxyTableMeta lines = (ProxyTableMeta) generator().getFunctionDescriptor("Z_NEST").getField("LINES");
		// LINES is an export parameter, so its direction is 1 rather than the 3 of a table
		// parameter, and its single field TEXT comes from ZLINE.
		assertEquals(1, lines.getDirection());
		assertEquals("ZLINE", lines.getSAPType());
		assertEquals(1, lines.getNumFields());
	}
}
