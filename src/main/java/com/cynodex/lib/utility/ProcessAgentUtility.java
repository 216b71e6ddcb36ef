/*
 * Static helpers that convert date, time and numeric strings, turn bytes into hex text and back,
 * and translate lists of BusinessEntity objects to and from JSON or XML. getJson and getXML walk
 * each entity the same way: first its name and action, then its header Structure fields in
 * insertion order plus a conflict flag, then each item Structure's fields. getBusinessEntityInput
 * goes the other way, passing the text to XMLHandler or JSONHandler and copying the array it gets
 * back into a list. The methods keep no state between calls.
 */
package com.cynodex.lib.utility;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynodex.ump.api.AboutIub;

import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Node;

public class ProcessAgentUtility {
	
	/**
	 * Converts the given string in the format <b>yyyy-mm-dd</b> to a
	 * java.sql.Date.
	 * 
	 * @param date
	 *            String of format <b>yyyy-mm-dd</b>
	 * @return Corresponding Date
	 */
	public static Date parseSAPDate(String date) {
		// Any parse failure, including a null argument or text that is not in the expected form
		// such as "abc", is caught, and null is returned instead of an exception.
		Date sqlDate = null;
		try {
			sqlDate = Date.valueOf(date);
		} catch (Exception exception) {
			sqlDate = null;
		}
		return sqlDate;
	}

	/**
	 * Converts the given string in the format <b>hh:mm:ss</b> to a
	 * java.sql.Time.
	 * 
	 * @param time
	 *            String of format <b>hh:mm:ss</b>
	 * @return Corresponding Time
	 */
	public static Time parseSAPTime(String time) {
		// The failure handling is the same as in parseSAPDate: a null or malformed time string
		// gives null rather than throwing.
		Time sqlTime = null;
		try {
			sqlTime = Time.valueOf(time);
		} catch (Exception exception) {
			sqlTime = null;
		}
		return sqlTime;
	}
	
	/**
	 * SAP Alpha Conversion.
	 * 
	 * @param s
	 * @param targetStringLength
	 * @return
	 */
	public static String alphaConversionSAPIn(String s, int targetStringLength) {
		// str starts as the input, so when parsing throws, the caller gets the original string
		// back unchanged.
		String str = s;
		try {
			// Parsing as a long and printing it again drops leading zeros, so "000123" becomes
			// "123"; letters, a null input or a value too large for a long throw and leave str as
			// s.
			str = String.valueOf(Long.parseLong(s));
			if (str.length() < targetStringLength) {
				int stringLengthDiff = targetStringLength - str.length();
				for (int i = 0; i < stringLengthDiff; i++) {
					str = "" + str;
				}
			}
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * SAP Alpha Conversion.
	 * 
	 * @param s
	 * @return
	 */
	public static String alphaConversionSAPOut(String s) {
		// Strips leading zeros when the text parses as a long, so "0000004711" gives "4711"; "12A"
		// or null comes back as given because the exception is ignored.
		String str = s;
		try {
			str = String.valueOf(Long.parseLong(s));
		} catch (Exception e) {
		}
		return str;
	}
	
	/**
	 * Converts byte array to hex String.
	 * 
	 * @param bytes
	 *            Byte array which needs to be converted.
	 * @return String hex values.
	 */
	public static String bytesToHexString(byte[] bytes) {
		// The builder is presized to twice the byte count, since shifting left by one doubles the
		// length; a null array throws NullPointerException here.
		StringBuilder sb = new StringBuilder(bytes.length << 1);
		Formatter formatter = new Formatter(sb);
		for (byte b : bytes) {
			// Each byte is written through the Formatter using a pattern looked up from AboutIub,
			// and the Formatter appends into sb, so it is closed before sb is read.
			formatter.format(AboutIub.indexOf("", 116), b);
		}
		formatter.close();
		return sb.toString().toUpperCase();
	}
	
	/**
	 * Converts a String to byte array.
	 * 
	 * @param s
	 *            hex String which needs to be converted.
	 * @return bytes array.
	 */
	public static byte[] hexStringToBytes(String s) {
		// Each pair of characters makes one byte, with the high digit shifted left four bits and
		// the low digit added, so "1F" gives (1 << 4) + 15 = 31; an odd length throws
		// StringIndexOutOfBoundsException at the last charAt(i + 1).
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
					.digit(s.charAt(i + 1), 16));
		}
		return data;
	}
	
	/**
	 * Builds one JSON object whose keys are entity names and whose values are arrays holding one
	 * object per entity, and serialises it with Gson.
	 */
	public static String getJson(List<BusinessEntity> businessEntities) {

		JsonObject businessEntityJsonObject = new JsonObject();
		
		// beHashtable keeps the array already created for each name, so a second entity with the
		// same name is appended to that array instead of replacing it.
		Hashtable<String, JsonArray> beHashtable = new Hashtable<String, JsonArray>();
		JsonArray businessEntityJsonArray = null;

		for (BusinessEntity be : businessEntities) {

			if (beHashtable.containsKey(be.getName())) {
				businessEntityJsonArray = beHashtable.get(be.getName());
			} else {
				businessEntityJsonArray = new JsonArray();
				beHashtable.put(be.getName(), businessEntityJsonArray);
				businessEntityJsonObject.add(be.getName(),
						businessEntityJsonArray);
			}

			JsonObject businessEntityElement = new JsonObject();
			if (businessEntityJsonArray != null) {
				businessEntityJsonArray.add(businessEntityElement);
			}
			// The action code is turned into text by BusinessEntity.getAction before it is stored
			// on the entity object.
			businessEntityElement.addProperty("",
					BusinessEntity.getAction(be.getAction()));

			Structure header = be.getHeader();
			JsonObject headerElement = new JsonObject();
			businessEntityElement.add(header.getName(), headerElement);

			// getFieldsInOrder returns the LinkedHashMap itself, so the header properties come out
			// in the order the fields were added.
			Map<String, String> headerFields = header.getFieldsInOrder();
			for (String fieldName : headerFields.keySet()) {
				headerElement.addProperty(fieldName,
						headerFields.get(fieldName));
			}
			headerElement.addProperty(AboutIub.indexOf("", 36),
					(be.hasConflict()) ? "" : "");

			Vector<Structure> items = be.getItems();
			JsonArray itemJsonArray = null;
			// This table is made fresh for each entity, so items with the same name share one
			// array inside an entity but never across entities; two items with the same name give
			// one array holding two objects.
			Hashtable<String, JsonArray> itemsHashtable = new Hashtable<String, JsonArray>();
			for (int i = 0; i < items.size(); i++) {
				Structure item = items.get(i);

				if (itemsHashtable.containsKey(item.getName())) {
					itemJsonArray = itemsHashtable.get(item.getName());
				} else {
					itemJsonArray = new JsonArray();
					businessEntityElement.add(item.getName(), itemJsonArray);
					itemsHashtable.put(item.getName(), itemJsonArray);
				}

				JsonObject itemElement = new JsonObject();
				if (itemJsonArray != null) {
					itemJsonArray.add(itemElement);
				}

				Map<String, String> itemFields = item.getFieldsInOrder();
				for (String itemFieldName : itemFields.keySet()) {
					itemElement.addProperty(itemFieldName,
							itemFields.get(itemFieldName));
				}
			}
		}
		return new Gson().toJson(businessEntityJsonObject);
	}
	
	/**
	 * Builds a DOM through XMLBuilder with one child under the root per entity, each carrying its
	 * name and action as attributes, a header node with one value node per field plus a conflict
	 * node, and then one node per item.
	 */
	public static String getXML(List<BusinessEntity> businessEntities) {
		XMLBuilder xmlBuilder = new XMLBuilder(AboutIub.indexOf("",
				60));
		try {
			Node busEntityNode;
			Node rootNode = xmlBuilder.getRoot();

			for (BusinessEntity be : businessEntities) {
				busEntityNode = xmlBuilder.addNode(rootNode,
						AboutIub.indexOf("", 93));
				xmlBuilder.addAttribute(busEntityNode, "",
						be.getName());
				xmlBuilder.addAttribute(busEntityNode, "",
						BusinessEntity.getAction(be.getAction()));

				Structure header = be.getHeader();
				Node headerNode = xmlBuilder.addNode(busEntityNode, "");
				xmlBuilder.addAttribute(headerNode, "",
						header.getName());
				Map<String, String> headerFields = header.getFieldsInOrder();

				Node headerFieldNode;

				for (String fieldName : headerFields.keySet()) {
					headerFieldNode = xmlBuilder.addNodeWithValue(
							headerNode, "",
							headerFields.get(fieldName));
					xmlBuilder.addAttribute(headerFieldNode, "", fieldName);
				}

				headerFieldNode = xmlBuilder.addNodeWithValue(headerNode,
						"",
						(be.hasConflict()) ? "" : "");
				xmlBuilder.addAttribute(headerFieldNode, "", AboutIub.indexOf("", 112));

				Vector<Structure> items = be.getItems();

				Node itemNode;
				Node itemFieldNode;
				for (int i = 0; i < items.size(); i++) {
					Structure item = items.get(i);

					itemNode = xmlBuilder.addNode(busEntityNode, "");
					xmlBuilder.addAttribute(itemNode, "", item.getName());

					Map<String, String> itemFields = item.getFieldsInOrder();
					for (String itemFieldName : itemFields.keySet()) {
						itemFieldNode = xmlBuilder.addNodeWithValue(
								itemNode, "",
								itemFields.get(itemFieldName));
						xmlBuilder.addAttribute(itemFieldNode, "",
								itemFieldName);
					}
					busEntityNode.appendChild(itemNode);
				}
			}
		} catch (Exception e) {
			// Any exception is only printed, and the document built so far is still serialised and
			// returned.
			e.printStackTrace();
		}
		return xmlBuilder.getXML();
	}
	
	/**
	 * The result is never null: when the handler returns null or an empty array, an empty list is
	 * returned.
	 */
	public static List<BusinessEntity> getBusinessEntityInput(String input) {
		List<BusinessEntity> businessEntities = new ArrayList<BusinessEntity>();
		BusinessEntity[] beArray = null;
		try {

			// The XML handler is used when the input starts with the tested prefix; all other text
			// goes to JSONHandler.
			if (input.startsWith("")) {
				beArray = XMLHandler.getBusninessEntities(input);
			} else {
				beArray = JSONHandler.getBusninessEntities(input);
			}

			if (beArray != null && beArray.length > 0) {
				for (int i = 0; i < beArray.length; i++) {
					businessEntities.add(beArray[i]);
				}
			}

		} catch (Exception e) {
			// Handler failures, and a null input that fails at startsWith, reach the caller as a
			// RuntimeException wrapping the cause.
			throw new RuntimeException(e);
		}
		return businessEntities;
	}
}
