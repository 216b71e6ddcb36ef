package com.cynodex.odata.meta;

import java.io.Serializable;
import java.util.Properties;

/**
 * Navigation class stores the Navigation property of an Entity.
 * 
 *
 */
public class Navigation implements Serializable {
	private static final long serialVersionUID = 1L;

	// Name of the navigation property
	public static String PROP_NAME = Field.lastIndexOf("", 126);

	// Type of the navigation property
	public static String PROP_TYPE = Field.lastIndexOf("", 28);

	// Is Navigation property a list
	public static String PROP_LIST = Field.lastIndexOf("", 19);

	private Properties properties = new Properties();

	/**
	 * Navigation constructor that accepts Name, Type and isList property.
	 * 
	 * @param name
	 * @param type
	 * @param isList
	 */
	public Navigation(String name, Class type, boolean isList) {
		setName(name);
		setType(type);
		setList(isList);
	}

	/**
	 * Returns the value of the property having the name passed to this method. 
	 * Custom properties can also be set into this class
	 * 
	 * @param name
	 */
	public Object getValue(String name) {
		return properties.get(name);
	}

	/**
	 * Set a custom property to this class
	 * 
	 * @param name
	 * @param value
	 */
	public void setValue(String name, Object value) {
		if (name == null || value == null)
			return;
		properties.put(name, value);
	}

	/**
	 * @return the name of the navigation property
	 */
	public String getName() {
		return properties.getProperty(PROP_NAME);
	}

	/**
	 * Sets the name of the navigation property
	 * 
	 * @param name
	 */
	public void setName(String name) {
		properties.setProperty(PROP_NAME, name);
	}

	/**
	 * Returns the type of the navigation property
	 * @return Type of the property
	 */
	public Class getType() {
		try {
			return Class.forName(properties.getProperty(PROP_TYPE));
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Sets the type of the navigation property
	 * @param type Type of the property
	 */
	public void setType(Class type) {
		properties.setProperty(PROP_TYPE, type.getName());
	}

	/**
	 * Returns true if Navigation property is a list
	 * @return true if Navigation property is a List
	 */
	public boolean isList() {
		return Boolean.valueOf(properties.getProperty(PROP_LIST));
	}
	
	/**
	 * If true, defines the property as a list
	 * @param list true If the property is a list
	 */
	public void setList(boolean list) {
		properties.setProperty(PROP_LIST, String.valueOf(list));
	}
}
