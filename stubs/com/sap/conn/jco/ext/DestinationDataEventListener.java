// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco.ext;

public interface DestinationDataEventListener {

	void updated(String destinationName);

	void deleted(String destinationName);
}
