package com.cynodex.proxygen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cynodex.proxygen.SapSystem;
import com.cynodex.proxygen.controller.ProxyGenerator;
import com.cynodex.proxygen.meta.ProxyFunctionDescriptor;
import com.cynodex.proxygen.meta.ProxyRecordMeta;
import com.cynodex.proxygen.meta.ProxyTableMeta;
import com.cynodex.proxygen.proxy.ProxyFunction;
import com.cynodex.proxygen.proxy.ProxyRecord;
import com.cynodex.proxygen.proxy.ProxyTable;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.w3c.dom.DOMException;

class JCoConvertorTest {

	// the generated proxy classes, as ProxyGenerator would write them
	public static class Order extends ProxyFunction {
		public Order(ProxyFunctionDescriptor descriptor) {
			super("Z_ORDER");
			functionDescriptor = descriptor;
		}
	}
	public static class Address extends ProxyRecord {}
	public static class Items extends ProxyTable {}
	public static class Item extends ProxyRecord {}

	private final JCoDestination destination;
	private final ProxyFunctionDescriptor descriptor;
	private final ProxyTableMeta items;

	JCoConvertorTest() throws Exception {
		SapSystem.defineOrder();
		ProxyGenerator generator = new ProxyGenerator();
		generator.setConnection(SapSystem.connect("S3"));
		destination = JCoDestinationManager.getDestination("S3");
		descriptor = generator.getFunctionDescriptor("Z_ORDER");
		descriptor.getField("ADDRESS").setProxyClass(Address.class.getName());
		items = (ProxyTableMeta) descriptor.getField("ITEMS");
		items.setProxyClass(Items.class.getName());
		items.setProxyRecClass(Item.class.getName());
	}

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

	private Object value(Order order, String field) {
		return order.getValue(descriptor.getField(field).getIndex());
	}

	@Test
	void executeCopiesImportsInAndExportsAndTablesBack() throws Exception {
		Order order = order("M1", "M2");
		new JCoConvertor(null).execute(order, destination);

		assertEquals(2, value(order, "COUNT"));
		ProxyRecord address = (ProxyRecord) value(order, "ADDRESS");
		ProxyRecordMeta addressMeta = (ProxyRecordMeta) descriptor.getField("ADDRESS");
		assertEquals("City of ACME", address.getValue(addressMeta.getField("CITY").getIndex()));
		List<Object> materials = new ArrayList<>();
		for (ProxyRecord item : ((ProxyTable) value(order, "ITEMS")).getRecordsList())
			materials.add(item.getValue(items.getField("MATNR").getIndex()));
		assertEquals(List.of("M1", "M2", "FREIGHT"), materials);
	}

	@Test
	void executeFunctionCopiesExportsBeforeTheXmlStep() {
		Order order = order("M1");
		try {
			new JCoConvertor(null).executeFunction(order, destination);
		} catch (DOMException blankTagName) {
			// the XML tag names are hidden strings, blank in this copy: createElement("") throws, the job ends here
		}
		assertEquals(1, value(order, "COUNT"));
	}
}
