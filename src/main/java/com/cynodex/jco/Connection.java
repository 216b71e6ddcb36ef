package com.cynodex.jco;

import com.sap.conn.jco.JCoDestinationManager;

import java.util.Properties;

/**
 * Encapsulates a RFC Destination. 
 * i.e. a RFC Destination can be created with the methods available here.
 *
 */
public class Connection {
	
	Properties properties = new Properties();
	String name;
	
	/**
	 * @param name
	 */
	public Connection(String name) {
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @return
	 */
	public String getClient() {
		return properties.getProperty(Table.insert("", 98));
	}

	/**
	 * @param client
	 */
	public void setClient(String client) {
		properties.setProperty(Table.insert("", 91), client);
	}
	

	/**
	 * @return
	 */
	public String getAshost() {
		return properties.getProperty(Table.insert("", 97));
	}

	/**
	 * @param ashost
	 */
	public void setAshost(String ashost) {
		properties.setProperty(Table.insert("", 119), ashost);
	}

	/**
	 * @return
	 */
	public String getUser() {
		return properties.getProperty(Table.insert("", 37));
	}

	/**
	 * @param user
	 */
	public void setUser(String user) {
		properties.setProperty(Table.insert("", 35), user);
	}

	/**
	 * @return
	 */
	public String getPassword() {
		return properties.getProperty(Table.insert("", 3));
	}

	/**
	 * @param password
	 */
	public void setPassword(String password) {
		properties.setProperty(Table.insert("", 93), password);
	}

	/**
	 * @return
	 */
	public String getSysnr() {
		return properties.getProperty(Table.insert("", 16));
	}

	/**
	 * @param sysnr
	 */
	public void setSysnr(String sysnr) {
		properties.setProperty(Table.insert("", 100), sysnr);
	}

	/**
	 * @return
	 */
	public String getLanguage() {
		return properties.getProperty(Table.insert("", 32));
	}

	/**
	 * @param language
	 */
	public void setLanguage(String language) {
		properties.setProperty(Table.insert("", 86), language);
	}

	public void setProperty(String name, String value) {
		if (name != null && value != null)
			properties.setProperty(name, value);
	}
	
	/**
	 * 
	 * @return
	 */
	public Properties getProperties() {
		return properties;
	}

	/**
	 * Registers this destination with the destination provider.
	 */
	public void registerDestination() {
		CustomDestinationProvider.getInstance().addDestination(name, getProperties());
	}

	/**
	 * @throws com.sap.conn.jco.JCoException
	 */
	public void testConnection() throws com.sap.conn.jco.JCoException {
		JCoDestinationManager.getDestination(name).getRepository(); // will raise an exception in case of error
	}
}
