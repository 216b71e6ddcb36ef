// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

/** A function module's parameters, each with its direction: 'I' import, 'E' export, 'C' changing, 'T' tables. */
public class JCoListMetaData extends JCoRecordMetaData {

	public JCoListMetaData(String functionName) {
		super(functionName);
	}

	/** Stand-in only: adds a parameter; record as in {@link JCoRecordMetaData#add}. */
	public JCoListMetaData add(char direction, String name, int type, int length, int decimals, JCoRecordMetaData record) {
		fields.add(new Field(direction, name, type, length, decimals, record));
		return this;
	}

	public boolean isImport(int index) {
		return fields.get(index).direction() == 'I';
	}

	public boolean isExport(int index) {
		return fields.get(index).direction() == 'E';
	}

	public boolean isChanging(int index) {
		return fields.get(index).direction() == 'C';
	}

	/** The parameters of one direction. */
	JCoListMetaData select(char direction) {
		JCoListMetaData list = new JCoListMetaData(getName());
		for (Field field : fields)
			if (field.direction() == direction)
				list.fields.add(field);
		return list;
	}
}
