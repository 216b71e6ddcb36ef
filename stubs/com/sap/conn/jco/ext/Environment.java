// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco.ext;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class Environment {

	// JCo takes one provider; the project has two (proxygen's and jco's), so the stand-in asks each in turn.
	private static final List<DestinationDataProvider> providers = new CopyOnWriteArrayList<>();

	public static void registerDestinationDataProvider(DestinationDataProvider provider) {
		providers.add(provider);
	}

	public static boolean isDestinationDataProviderRegistered() {
		return !providers.isEmpty();
	}

	/** Stand-in only: the logon properties a registered provider holds for the destination, or null. */
	public static Properties findDestination(String destinationName) {
		for (DestinationDataProvider provider : providers) {
			Properties properties = provider.getDestinationProperties(destinationName);
			if (properties != null)
				return properties;
		}
		return null;
	}
}
