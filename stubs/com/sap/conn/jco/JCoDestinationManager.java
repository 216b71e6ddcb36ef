// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

import com.sap.conn.jco.ext.Environment;

public class JCoDestinationManager {

	/** Answers a destination only if a registered DestinationDataProvider holds properties for its name. */
	public static JCoDestination getDestination(String destinationName) throws JCoException {
		if (Environment.findDestination(destinationName) == null)
			throw new JCoException("destination " + destinationName + " is not provided");
		return new JCoDestination(destinationName);
	}
}
