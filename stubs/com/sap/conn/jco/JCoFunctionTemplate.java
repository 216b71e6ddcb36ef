// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

public class JCoFunctionTemplate {

	private final JCoListMetaData function;

	JCoFunctionTemplate(JCoListMetaData function) {
		this.function = function;
	}

	public JCoListMetaData getImportParameterList() {
		return function.select('I');
	}

	public JCoListMetaData getExportParameterList() {
		return function.select('E');
	}

	public JCoListMetaData getChangingParameterList() {
		return function.select('C');
	}

	public JCoListMetaData getTableParameterList() {
		return function.select('T');
	}
}
