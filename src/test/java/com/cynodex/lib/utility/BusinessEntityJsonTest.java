/*
 * Round-trips business entities through ProcessAgentUtility.getJson and
 * JSONHandler.getBusninessEntities, then checks how JSONHandler treats headerless entries, null
 * fields and malformed input. It also checks how XMLBuilder builds nodes and refuses bad ones, and
 * a set of small conversions in Base64 and ProcessAgentUtility. The entity helper feeds the first
 * test; otherwise each test stands alone and they share no state.
 */
package com.cynodex.lib.utility;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;

class BusinessEntityJsonTest {

	/**
	 * Builds an entity whose header is named after the entity plus "_HEAD", with ID set and NOTE
	 * null, and one item named ADDR per city; for example ("Order", DELETE, "7") gives a header
	 * Order_HEAD and no items.
	 */
	static BusinessEntity entity(String name, BusinessEntity.Action action, String id, String... cities) {
		BusinessEntity be = new BusinessEntity();
		be.setName(name);
		be.setAction(action);
		Structure header = new Structure();
		header.setName(name + "_HEAD");
		header.addField("ID", id);
		header.addField("NOTE", null);
		be.setHeader(header);
		for (String city : cities) {
			Structure item = new Structure();
			item.setName("ADDR");
			item.addField("CITY", city);
			be.addItems(item);
		}
		return be;
	}

	@Test
	void entitiesGoToJsonAndBackGroupedByName() {
		String json = ProcessAgentUtility.getJson(List.of(
				entity("Customer", BusinessEntity.Action.ADD, "1", "Oslo", "Rome"),
				entity("Order", BusinessEntity.Action.DELETE, "7"),
				entity("Customer", BusinessEntity.Action.MODIFY, "2")));

		BusinessEntity[] back = JSONHandler.getBusninessEntities(json);

		assertEquals(3, back.length);
		// The two Customer entities come back together, in their input order ADD then MODIFY,
		// ahead of Order, even though Order was listed second.
		assertEquals(List.of("Customer", "Customer", "Order"), List.of(back[0].getName(), back[1].getName(), back[2].getName()));
		assertEquals(List.of(BusinessEntity.Action.ADD, BusinessEntity.Action.MODIFY, BusinessEntity.Action.DELETE),
				List.of(back[0].getAction(), back[1].getAction(), back[2].getAction()));
		assertEquals("Customer_HEAD", back[0].getHeader().getName());
		assertEquals("1", back[0].getHeader().getField("ID"));
		// NOTE was added with a null value and does not survive the trip, so its key is absent
		// rather than mapped to null.
		assertFalse(back[0].getHeader().getFieldsInOrder().containsKey("NOTE"));
		assertEquals(List.of("Oslo", "Rome"), List.of(back[0].getItems().get(0).getField("CITY"), back[0].getItems().get(1).getField("CITY")));
		assertEquals("ADDR", back[0].getItems().get(0).getName());
		assertTrue(back[1].getItems().isEmpty());
	}

	@Test
	void jsonHandlerSkipsEntitiesWithoutHeaderNullsAndBadInput() {
		// Under key A the first object has ITEMS but no header and is dropped; the second has
		// header H, whose null K is dropped, leaving one entity with only L. Surrounding spaces in
		// the text are accepted.
		BusinessEntity[] bes = JSONHandler.getBusninessEntities(
				" {\"A\":[{\"ITEMS\":[{\"X\":\"1\"}]}, {\"H\":{\"K\":null,\"L\":\"v\"}}]} ");
		assertEquals(1, bes.length);
		assertEquals(Map.of("L", "v"), bes[0].getHeader().getFieldsInOrder());

		assertThrows(RuntimeException.class, () -> JSONHandler.getBusninessEntities("{\"A\":\"not an array\"}"));
		// A top-level array holds no named entity lists and yields an empty result rather than an
		// exception.
		assertEquals(0, JSONHandler.getBusninessEntities("[1,2]").length);
		assertNull(XMLHandler.getBusninessEntities(""));
	}

	@Test
	void xmlBuilderBuildsTheNodesItIsGiven() {
		XMLBuilder builder = new XMLBuilder("Response");
		Node root = builder.getRoot();
		Node be = builder.addNode(root, "Customer");
		builder.addAttribute(be, "id", null);
		Node field = builder.addNodeWithValue(be, "CITY", "Oslo");

		assertEquals("Response", root.getNodeName());
		// A null attribute value is stored as an empty string.
		assertEquals("", be.getAttributes().getNamedItem("id").getNodeValue());
		assertEquals("Oslo", field.getTextContent());
		assertNull(builder.addNode(root, " "));
		assertNull(builder.addNodeWithValue(null, "X", "v"));
		// Neither rejected call added a child, so root holds only Customer.
		assertEquals(1, root.getChildNodes().getLength());
	}

	@Test
	void smallConversions() {
		// The embedded newline is skipped during decoding.
		assertEquals("hello", new String(Base64.decode("aGVs\nbG8=")));
		assertEquals("hi", new String(Base64.decode("aGk=")));
		assertThrows(IllegalArgumentException.class, () -> Base64.decode("aGk*"));
		assertThrows(IllegalArgumentException.class, () -> Base64.decode("aGVsb"));

		// Leading zeros are stripped from an all-digit value; a value with other characters comes
		// back unchanged.
		assertEquals("42", ProcessAgentUtility.alphaConversionSAPOut("00042"));
		assertEquals("A-1", ProcessAgentUtility.alphaConversionSAPOut("A-1"));
		assertEquals(java.sql.Date.valueOf("2020-01-31"), ProcessAgentUtility.parseSAPDate("2020-01-31"));
		assertNull(ProcessAgentUtility.parseSAPDate("31.01.2020"));
		assertNull(ProcessAgentUtility.parseSAPTime("25h"));
		// 0a is 10 and FF is 255, which as a signed byte is -1; hex digits of either case are
		// accepted.
		assertArrayEquals(new byte[] { 10, -1 }, ProcessAgentUtility.hexStringToBytes("0aFF"));
	}
}
