package com.cynodex.jco;

import com.sap.conn.jco.ext.DestinationDataEventListener;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

import java.util.Hashtable;
import java.util.Properties;

/**
 * 
 * It defines all RFC Destinations, i.e. this object hold the list of all RFC destinations (SAP systems).
 *
 */
public class CustomDestinationProvider implements DestinationDataProvider {
	
	private Hashtable<String, Properties> destinations = new Hashtable<String, Properties>();
	private DestinationDataEventListener listener;
	private static CustomDestinationProvider destinationProvider;
 
	/**
	 * maintaining reference to only one instance of CustomDestinationProvider.
	 */
	private CustomDestinationProvider() {}
 
	
	/**
	 * 
	 * @return instance of CustomDestinationProvider.
	 */
	public static CustomDestinationProvider getInstance() {
		if (destinationProvider == null) {
			destinationProvider = new CustomDestinationProvider();
			Environment.registerDestinationDataProvider(destinationProvider);
		}
		return destinationProvider;
	}
	

	public Properties getDestinationProperties(String name) {
	   return destinations.get(name);
	}


	public void setDestinationDataEventListener(DestinationDataEventListener listener) {
	   this.listener = listener;
	}


	public boolean supportsEvents() {
		return false;
	}


	/**
	 * @param name
	 * @param properties
	 */
	public void addDestination(String name, Properties properties) {
	   destinations.put(name, properties);
	   if (listener != null)
		   listener.updated(name);
	}
 
	
	/**
	 * @param name
	 */
	public void removeDestination(String name) {
	   destinations.remove(name);
	   if (listener != null)
		   listener.deleted(name);
	}

	
}
