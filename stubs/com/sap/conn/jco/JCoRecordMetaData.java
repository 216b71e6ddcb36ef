// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Fields of a structure (or of a table row); type codes as the project reads them: 17 structure, 5 and 99 table. */
public class JCoRecordMetaData {

	record Field(char direction, String name, int type, int length, int decimals, JCoRecordMetaData record) {}

	private static final Map<Integer, String> TYPE_NAMES = Map.ofEntries(Map.entry(0, "CHAR"), Map.entry(1, "DATE"),
			Map.entry(2, "BCD"), Map.entry(3, "TIME"), Map.entry(4, "BYTE"), Map.entry(5, "TABLE"), Map.entry(6, "NUM"),
			Map.entry(7, "FLOAT"), Map.entry(8, "INT"), Map.entry(9, "INT2"), Map.entry(10, "INT1"),
			Map.entry(17, "STRUCTURE"), Map.entry(23, "DECF16"), Map.entry(24, "DECF34"), Map.entry(29, "STRING"),
			Map.entry(30, "XSTRING"), Map.entry(99, "TABLE"));

	private final String name;
	final List<Field> fields = new ArrayList<>();

	public JCoRecordMetaData(String name) {
		this.name = name;
	}

	/** Stand-in only: adds a field; record is the structure (type 17) or row type (types 5, 99) of the field, else null. */
	public JCoRecordMetaData add(String name, int type, int length, int decimals, JCoRecordMetaData record) {
		fields.add(new Field(' ', name, type, length, decimals, record));
		return this;
	}

	public String getName() {
		return name;
	}

	public int getFieldCount() {
		return fields.size();
	}

	public String getName(int index) {
		return fields.get(index).name();
	}

	/** The stand-in keeps no dictionary texts. */
	public String getDescription(int index) {
		return "";
	}

	public int getType(int index) {
		return fields.get(index).type();
	}

	public String getTypeAsString(int index) {
		return TYPE_NAMES.get(getType(index));
	}

	public int getLength(int index) {
		return fields.get(index).length();
	}

	public int getDecimals(int index) {
		return fields.get(index).decimals();
	}

	public JCoRecordMetaData getRecordMetaData(int index) {
		return fields.get(index).record();
	}

	public JCoRecordMetaData getRecordMetaData(String name) {
		return getRecordMetaData(indexOf(name));
	}

	int indexOf(String name) {
		for (int i = 0; i < fields.size(); i++)
			if (fields.get(i).name().equals(name))
				return i;
		throw new IllegalArgumentException("no field " + name + " in " + this.name);
	}
}
