// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

import java.util.function.Consumer;

public class JCoFunction {

	private final String name;
	private final JCoParameterList importList, exportList, changingList, tableList;

	JCoFunction(JCoListMetaData function) {
		name = function.getName();
		importList = new JCoParameterList(function.select('I'));
		exportList = new JCoParameterList(function.select('E'));
		changingList = new JCoParameterList(function.select('C'));
		tableList = new JCoParameterList(function.select('T'));
	}

	public JCoParameterList getImportParameterList() {
		return importList;
	}

	public JCoParameterList getExportParameterList() {
		return exportList;
	}

	public JCoParameterList getChangingParameterList() {
		return changingList;
	}

	public JCoParameterList getTableParameterList() {
		return tableList;
	}

	/** Runs the handler registered for this function (it plays the SAP system); tables are at row 0 before and after. */
	public void execute(JCoDestination destination) throws JCoException {
		Consumer<JCoFunction> handler = JCoRepository.handler(name);
		if (handler == null)
			throw new JCoException("no handler for function " + name);
		rewindTables();
		handler.accept(this);
		rewindTables();
	}

	private void rewindTables() {
		for (JCoParameterList list : new JCoParameterList[] { importList, exportList, changingList, tableList })
			list.rewindTables();
	}
}
