/*
 * Keeps JCo destination properties in memory by name and serves them to JCo. getInstance creates
 * the single provider and registers it with Environment on first use. addDestination and
 * removeDestination change the shared table and report each change to the event listener when one
 * has been set.
 */
package com.cynodex.proxygen.controller;

import com.sap.conn.jco.ext.DestinationDataEventListener;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

import java.util.Hashtable;
import java.util.Properties;

public class CustomDestinationProvider implements DestinationDataProvider{

	private Hashtable<String, Properties> destinations = new Hashtable<String, Properties>();
	private DestinationDataEventListener listener;
	private static CustomDestinationProvider destinationProvider;

	private CustomDestinationProvider() {
	}

	public static CustomDestinationProvider getInstance() {
		if (destinationProvider == null) {
			destinationProvider = new CustomDestinationProvider();
			// Registration happens once, together with creation, so JCo can resolve destinations
			// added later.
			Environment.registerDestinationDataProvider(destinationProvider);
		}
		return destinationProvider;
	}

	public Properties getDestinationProperties(String destinationName) {
		// Returns null for a name never added or already removed.
		return destinations.get(destinationName);
	}

	public void setDestinationDataEventListener(DestinationDataEventListener listener) {
		this.listener = listener;
	}

	public boolean supportsEvents() {
		return false;
	}

	public void addDestination(String destinationName, Properties properties) {
		destinations.put(destinationName, properties);
		if (listener != null)
			listener.updated(destinationName);
	}

	public void removeDestination(String destinationName) {
		destinations.remove(destinationName);
		if (listener != null)
			listener.deleted(destinationName);
	}
}
