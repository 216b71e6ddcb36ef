/*
 * Runs JCoConvertor against in-memory function modules and checks the proxy objects it fills. The
 * constructor defines Z_ORDER, connects the CONVERTOR destination and takes the function
 * descriptor from ProxyGenerator. It then names the nested proxy classes as the types for ADDRESS,
 * ITEMS and the ITEMS rows. Each test builds a ProxyFunction carrying a descriptor, hands it with
 * the destination to execute or executeFunction, and reads the results back by field index. Z_DEEP
 * and Z_ITAB are defined inside their own tests to cover structures in table rows and a table
 * parameter.
 */
package com.cynodex.proxygen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cynodex.proxygen.SapSystem;
import com.cynodex.proxygen.controller.CustomDestinationProvider;
import com.cynodex.proxygen.controller.ProxyGenerator;
import com.cynodex.proxygen.exception.JCoException;
import com.cynodex.proxygen.meta.ProxyFunctionDescriptor;
import com.cynodex.proxygen.meta.ProxyRecordMeta;
import com.cynodex.proxygen.meta.ProxyTableMeta;
import com.cynodex.proxygen.proxy.ProxyFunction;
import com.cynodex.proxygen.proxy.ProxyRecord;
import com.cynodex.proxygen.proxy.ProxyTable;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.w3c.dom.DOMException;

class JCoConvertorTest {

	// the generated proxy classes, as ProxyGenerator would write them
	public static class Order extends ProxyFunction {
		/**
		 * The descriptor is set directly, not looked up by name, so the proxy uses the one whose
		 * proxy class names the test constructor has already filled in.
		 */
		public Order(ProxyFunctionDescriptor descriptor) {
			super("Z_ORDER");
			functionDescriptor = descriptor;
		}
	}
	/**
	 * Empty subclasses, whose class names the descriptors record as the proxy types of structure
	 * fields, tables and table rows.
	 */
	public static class Address extends ProxyRecord {}
	public static class Items extends ProxyTable {}
	public static class Item extends ProxyRecord {}

	private final JCoDestination destination;
	private final ProxyFunctionDescriptor descriptor;
	private final ProxyTableMeta items;
	private final ProxyGenerator generator = new ProxyGenerator();

	/**
	 * JUnit creates a new instance for each test method by default, so the order is defined and
	 * the connection opened again before every test. The proxy class names written here apply to
	 * the descriptor that the tests then pass in.
	 */
	JCoConvertorTest() throws Exception {
		SapSystem.defineOrder();
		generator.setConnection(SapSystem.connect("CONVERTOR"));
		// JCoDestinationManager throws unless a registered provider holds "CONVERTOR", so this
		// line also depends on the connect call above having registered it.
		destination = JCoDestinationManager.getDestination("CONVERTOR");
		descriptor = generator.getFunctionDescriptor("Z_ORDER");
		descriptor.getField("ADDRESS").setProxyClass(Address.class.getName());
		items = (ProxyTableMeta) descriptor.getField("ITEMS");
		items.setProxyClass(Items.class.getName());
		items.setProxyRecClass(Item.class.getName());
	}

	/**
	 * Builds an order with CUSTOMER "ACME" and one ITEMS row per material. For example,
	 * order("M1", "M2") sends a table of two Item records whose MATNR values are M1 and M2.
	 */
	private Order order(String... materials) {
		Order order = new Order(descriptor);
		order.setValue(descriptor.getField("CUSTOMER").getIndex(), "ACME");
		Items table = new Items();
		for (String material : materials) {
			Item item = new Item();
			item.setValue(items.getField("MATNR").getIndex(), material);
			table.addRecord(item);
		}
		order.setValue(items.getIndex(), table);
		return order;
	}

	/**
	 * Fields are read by the index the descriptor gives, not by name.
	 */
	private Object value(Order order, String field) {
		return order.getValue(descriptor.getField(field).getIndex());
	}

	@Test
	void executeCopiesImportsInAndExportsAndTablesBack() throws Exception {
		Order order = order("M1", "M2");
		new JCoConvertor(null).execute(order, destination);

		// Two materials were sent, and COUNT comes back as 2.
		assertEquals(2, value(order, "COUNT"));
		ProxyRecord address = (ProxyRecord) value(order, "ADDRESS");
		ProxyRecordMeta addressMeta = (ProxyRecordMeta) descriptor.getField("ADDRESS");
		// CITY is read through the ADDRESS field's own record metadata, because indexes are per
		// record and not per function.
		assertEquals("City of ACME", address.getValue(addressMeta.getField("CITY").getIndex()));
		List<Object> materials = new ArrayList<>();
		for (ProxyRecord item : ((ProxyTable) value(order, "ITEMS")).getRecordsList())
			materials.add(item.getValue(items.getField("MATNR").getIndex()));
		// The sent rows come back in their original order, followed by the FREIGHT row the
		// function appends.
		assertEquals(List.of("M1", "M2", "FREIGHT"), materials);
	}

	@Test
	void executeFunctionCopiesExportsBeforeTheXmlStep() throws Exception {
		Order order = order("M1");
		// Catching DOMException lets the test check only what executeFunction did before its XML
		// step.
		try {
			new JCoConvertor(null).executeFunction(order, destination);
		} catch (DOMException blankTagName) {
			// the XML tag names are hidden strings, blank in this copy: createElement("") throws, the call ends here
		}
		// COUNT equals the single material sent, which shows that exports were copied into the
		// proxy before the exception.
		assertEquals(1, value(order, "COUNT"));
	}

	@Test
	void executeFunctionReportsACallThatFails() throws Exception {
		// The destination is fetched while it is still registered. It is then removed, so the call
		// inside executeFunction can no longer resolve it.
		SapSystem.connect("CONVERTOR-gone");
		JCoDestination gone = JCoDestinationManager.getDestination("CONVERTOR-gone");
		CustomDestinationProvider.getInstance().removeDestination("CONVERTOR-gone");
		// The lookup failure is a com.sap.conn.jco.JCoException, but the test expects the
		// project's own com.cynodex.proxygen.exception.JCoException from executeFunction.
		assertThrows(JCoException.class, () -> new JCoConvertor(null).executeFunction(order("M1"), gone));
	}

	@Test
	void executeConvertsStructuresInRowsOfANestedTable() throws Exception {
		// Z_DEEP: export structure HEAD whose table LINES has rows holding structure ADDR
		JCoRecordMetaData line = new JCoRecordMetaData("ZDLINE").add("ADDR", SapSystem.STRUCTURE, 20, 0,
				new JCoRecordMetaData("ZDADDR").add("CITY", SapSystem.CHAR, 20, 0, null));
		// The handler appends one row to LINES inside the export structure HEAD and sets that
		// row's ADDR.CITY to "Bern". The HEAD structure and its LINES table already exist because
		// a new record creates empty nested structures and tables.
		JCoRepository.define(new JCoListMetaData("Z_DEEP").add('E', "HEAD", SapSystem.STRUCTURE, 20, 0,
				new JCoRecordMetaData("ZDHEAD").add("LINES", SapSystem.TABLE, 20, 0, line)), function -> {
					JCoTable lines = (JCoTable) ((JCoStructure) function.getExportParameterList().getValue("HEAD")).getValue("LINES");
					lines.appendRow();
					((JCoStructure) lines.getValue("ADDR")).setValue("CITY", "Bern");
				});
		// Each level (HEAD, LINES, the LINES rows and ADDR inside a row) needs its proxy class
		// set, so the test reuses the three nested classes for them.
		ProxyFunctionDescriptor deep = generator.getFunctionDescriptor("Z_DEEP");
		ProxyRecordMeta head = (ProxyRecordMeta) deep.getField("HEAD");
		ProxyTableMeta lines = (ProxyTableMeta) head.getField("LINES");
		head.setProxyClass(Address.class.getName());
		lines.setProxyClass(Items.class.getName());
		lines.setProxyRecClass(Item.class.getName());
		lines.getField("ADDR").setProxyClass(Address.class.getName());
		// The anonymous subclass sets the protected functionDescriptor in an instance initializer,
		// because ProxyFunction's constructor takes only the name.
		ProxyFunction function = new ProxyFunction("Z_DEEP") {{ functionDescriptor = deep; }};
		new JCoConvertor(null).execute(function, destination);

		ProxyRecord row = ((ProxyTable) ((ProxyRecord) function.getValue(head.getIndex())).getValue(lines.getIndex())).getRecordsList().get(0);
		// CITY is the only field of ZDADDR, so index 0 reads it.
		assertEquals("Bern", ((ProxyRecord) row.getValue(lines.getField("ADDR").getIndex())).getValue(0));
	}

	@Test
	void executeSendsAndReturnsATableParameterOfType5() throws Exception {
		// ITEMS is a 'T' table parameter. The handler appends a FREIGHT row after whatever rows
		// arrive.
		JCoRepository.define(new JCoListMetaData("Z_ITAB").add('T', "ITEMS", SapSystem.ITAB, 18, 0,
				new JCoRecordMetaData("ZITEM").add("MATNR", SapSystem.CHAR, 18, 0, null)), function -> {
					JCoTable rows = function.getTableParameterList().getTable("ITEMS");
					rows.appendRow();
					rows.setValue("MATNR", "FREIGHT");
				});
		ProxyFunctionDescriptor itab = generator.getFunctionDescriptor("Z_ITAB");
		ProxyTableMeta itabItems = (ProxyTableMeta) itab.getField("ITEMS");
		itabItems.setProxyClass(Items.class.getName());
		itabItems.setProxyRecClass(Item.class.getName());
		ProxyFunction function = new ProxyFunction("Z_ITAB") {{ functionDescriptor = itab; }};
		Items sent = new Items();
		Item item = new Item();
		item.setValue(itabItems.getField("MATNR").getIndex(), "M1");
		sent.addRecord(item);
		function.setValue(itabItems.getIndex(), sent);
		new JCoConvertor(null).execute(function, destination);

		// One row, M1, was sent and FREIGHT was appended, so two records come back. This shows the
		// table went out to the function and was copied back.
		assertEquals(2, ((ProxyTable) function.getValue(itabItems.getIndex())).getNumRecords());
	}
}
