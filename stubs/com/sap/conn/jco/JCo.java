// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

public class JCo {

	public static JCoStructure createStructure(JCoRecordMetaData metaData) {
		return new JCoStructure(metaData);
	}

	public static JCoTable createTable(JCoRecordMetaData metaData) {
		return new JCoTable(metaData);
	}
}
