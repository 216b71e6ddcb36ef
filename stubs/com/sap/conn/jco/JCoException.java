// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

public class JCoException extends Exception {

	private static final long serialVersionUID = 1L;

	public JCoException(String message) {
		super(message);
	}
}
