package com.cynodex.proxygen;

import com.cynodex.proxygen.util.Connection;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;

/** Test definitions registered in the JCo stand-in, and a destination that reaches it. */
public class SapSystem {

	public static final int CHAR = 0, INT = 8, ITAB = 5, STRUCTURE = 17, TABLE = 99;

	public static Connection connect(String destination) {
		Connection connection = new Connection(destination);
		connection.setUser("tester");
		connection.registerDestination();
		return connection;
	}

	/** Z_ORDER: import CUSTOMER, exports COUNT and ADDRESS (structure ZADDR), table ITEMS (rows ZITEM). */
	public static void defineOrder() {
		JCoRecordMetaData address = new JCoRecordMetaData("ZADDR").add("CITY", CHAR, 20, 0, null).add("ZIP", CHAR, 5, 0, null);
		JCoRecordMetaData item = new JCoRecordMetaData("ZITEM").add("MATNR", CHAR, 18, 0, null).add("QTY", INT, 4, 0, null);
		JCoRepository.define(address);
		JCoRepository.define(item);
		JCoRepository.define(new JCoListMetaData("Z_ORDER")
				.add('I', "CUSTOMER", CHAR, 10, 0, null)
				.add('E', "COUNT", INT, 4, 0, null)
				.add('E', "ADDRESS", STRUCTURE, 25, 0, address)
				.add('T', "ITEMS", TABLE, 22, 0, item),
				function -> { // counts the items it gets, adds a freight item and answers an address
					JCoTable items = function.getTableParameterList().getTable("ITEMS");
					function.getExportParameterList().setValue("COUNT", items.getNumRows());
					items.appendRow();
					items.setValue("MATNR", "FREIGHT");
					JCoStructure addressValue = (JCoStructure) function.getExportParameterList().getValue("ADDRESS");
					addressValue.setValue("CITY", "City of " + function.getImportParameterList().getValue("CUSTOMER"));
				});
	}
}
