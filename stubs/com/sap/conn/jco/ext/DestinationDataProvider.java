// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco.ext;

import java.util.Properties;

public interface DestinationDataProvider {

	Properties getDestinationProperties(String destinationName);

	void setDestinationDataEventListener(DestinationDataEventListener listener);

	boolean supportsEvents();
}
