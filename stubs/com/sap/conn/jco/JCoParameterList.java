// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

public class JCoParameterList extends JCoStructure {

	JCoParameterList(JCoListMetaData metaData) {
		super(metaData);
	}

	public JCoTable getTable(String name) {
		return (JCoTable) getValue(name);
	}

	void rewindTables() {
		for (Object value : values.values())
			if (value instanceof JCoTable)
				((JCoTable) value).setRow(0);
	}
}
