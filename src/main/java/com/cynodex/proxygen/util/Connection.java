/*
 * Collects the settings for one named JCo destination in a Properties object, which each typed
 * getter and setter reads or writes under a key returned by Table.insert. registerDestination
 * hands the name and this Properties object to the shared CustomDestinationProvider.
 * testConnection then looks the name up through JCo, so registration has to come first.
 */
package com.cynodex.proxygen.util;

import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.cynodex.jco.Table;
import com.cynodex.proxygen.controller.CustomDestinationProvider;

import java.util.Properties;

public class Connection {

	String name;
	Properties properties = new Properties();

	public Connection(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

	public String getClient() {
		return properties.getProperty(Table.insert("igj(dd`oex#mcyt|g",35));
	}

	public void setClient(String client) {
		properties.setProperty(Table.insert("ldg'igeh`{>r~zq{b",6), client);
	}

	public String getAshost() {
		return properties.getProperty(Table.insert(":2=}79?26-t:/51,t",112));
	}

	public void setAshost(String ashost) {
		properties.setProperty(Table.insert("pxs3}s)$,7j$5/':>",58), ashost);
	}

	public String getUser() {
		return properties.getProperty(Table.insert("( +k%+!,$?b8=*\"",66));
	}

	public void setUser(String user) {
		properties.setProperty(Table.insert("q\u007fr0|lhgmp+stm{",27), user);
	}

	public String getPassword() {
		return properties.getProperty(Table.insert("97:x440?5(s.>325'",83));
	}

	public void setPassword(String password) {
		properties.setProperty(Table.insert("97:x440?5(s.>srug",115), password);
	}

	public String getSysnr() {
		return properties.getProperty(Table.insert("%3>|08<39,w)\"/3,",79));
	}

	public void setSysnr(String sysnr) {
		properties.setProperty(Table.insert("/%(f*&\")#:a#(!=&",101), sysnr);
	}

	public String getLanguage() {
		return properties.getProperty(Table.insert("rzu5\u007fqwznu,oeka",24));
	}

	public void setLanguage(String language) {
		properties.setProperty(Table.insert("q\u007fr0|,('-0k*&&.",59), language);
	}

	/**
	 * Null keys or values are skipped because Properties would throw on them.
	 */
	public void setProperty(String key,String value) {
		if(key!=null && value!=null)
			properties.setProperty(key, value);
	}

	public Properties getProperties() {
		return properties;
	}

	public void registerDestination() {
		// The live Properties object is passed, not a copy, so later setter calls change what the
		// provider holds.
		CustomDestinationProvider.getInstance().addDestination(name, getProperties());
	}

	public void testConnection() throws JCoException {
		// The JCoException thrown here is the library's imported class, not the application's one
		// of the same name.
		JCoDestinationManager.getDestination(name).getRepository();
	}
}
