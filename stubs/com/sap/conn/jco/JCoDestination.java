// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

/** Every destination reaches the one in-memory system the stand-in plays. */
public class JCoDestination {

	private final String name;

	JCoDestination(String name) {
		this.name = name;
	}

	public JCoRepository getRepository() throws JCoException {
		// A destination removed from its provider no longer logs on.
		JCoDestinationManager.getDestination(name);
		return new JCoRepository();
	}
}
