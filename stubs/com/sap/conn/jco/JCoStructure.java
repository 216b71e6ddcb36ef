// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

import java.util.HashMap;
import java.util.Map;

/** Field values by name; structure and table fields start as empty JCoStructure / JCoTable. */
public class JCoStructure {

	final JCoRecordMetaData metaData;
	Map<String, Object> values;

	JCoStructure(JCoRecordMetaData metaData) {
		this.metaData = metaData;
		values = newRow();
	}

	final Map<String, Object> newRow() {
		Map<String, Object> row = new HashMap<>();
		for (int i = 0; i < metaData.getFieldCount(); i++) {
			int type = metaData.getType(i);
			if (type == 17)
				row.put(metaData.getName(i), new JCoStructure(metaData.getRecordMetaData(i)));
			else if (type == 5 || type == 99)
				row.put(metaData.getName(i), new JCoTable(metaData.getRecordMetaData(i)));
		}
		return row;
	}

	public Object getValue(String name) {
		metaData.indexOf(name); // throws for a field the record lacks
		return values.get(name);
	}

	public void setValue(String name, Object value) {
		metaData.indexOf(name);
		values.put(name, value);
	}
}
