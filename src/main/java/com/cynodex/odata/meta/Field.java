package com.cynodex.odata.meta;

import java.io.Serializable;
import java.util.Properties;

/**
 * Field represents a Property having meta information such 
 * as Types, Description and Nullable.
 * This class can be used in Entity and Complex Type objects 
 *
 */
public class Field implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Properties properties  = new Properties();
	
	/**
	 * Name of the field
	 */
	public static String PROP_NAME = lastIndexOf("", 17);
	
	/**
	 * Type of the property
	 */
	public static String PROP_TYPE = lastIndexOf("", 111);
	
	/**
	 * Description of the property
	 */
	public static String PROP_DESCRIPTION = lastIndexOf("", 88);
	
	/**
	 * Nullability of the property
	 */
	public static String PROP_NULLABLE = lastIndexOf("", 26);
	
	/**
	 * Constructor for the Field class
	 * @param name
	 * @param type
	 * @param description
	 * @param nullable
	 */
	public Field(String name, Class type, String description, boolean nullable) {
		setName(name);
		setType(type);
		setDescription(description);
		setNullable(nullable);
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
		if(name == null || value == null)
			return;
		properties.put(name, value);
	}
	
	/**
	 * Returns the name of the property
	 * 
	 * @return name of the property
	 */
	public String getName() {
		return properties.getProperty(PROP_NAME);
	}
	
	/**
	 * Sets the name of the property
	 * 
	 * @param name name of the property
	 */
	public void setName(String name) {
		properties.setProperty(PROP_NAME, name);
	}
	
	/**
	 * Returns the Type of the property
	 * 	 
	 * @return Type of the property
	 */
	public Class getType() {
		try {
			return Class.forName(properties.getProperty(PROP_TYPE));
		} catch(Exception ex) {
			return null;
		}
	}
	
	/**
	 * Sets the Type of the property
	 * 
	 * @param type Type of the property
	 */
	public void setType(Class type) {
		properties.setProperty(PROP_TYPE, type.getName());
	}
	
	/**
	 * Returns the description of the property
	 * 	 
	 * @return description of the property
	 */
	public String getDescription() {
		return properties.getProperty(PROP_DESCRIPTION);
	}
	
	/**
	 * Sets the description of the property
	 * 
	 * @param description of the property
	 */
	public void setDescription(String description) {
		properties.setProperty(PROP_DESCRIPTION, description);
	}
	
	/**
	 * Returns the nullability of the property
	 * 	 
	 * @return nullability of the property
	 */
	public boolean getNullable() {
		return Boolean.parseBoolean(properties.getProperty(PROP_NULLABLE));
	}
	
	/**
	 * Sets the nullability of the property
	 * 
	 * @param nullable if property can be null
	 */
	public void setNullable(boolean nullable) {
		properties.setProperty(PROP_NULLABLE, String.valueOf(nullable));
	}
	
	// Decodes an encoded string by XOR-ing each char with a rolling key
	public static String lastIndexOf(String text, int key) {
		char[] chars = text.toCharArray();
		int length = chars.length;
		int mask = (4 << 1 + 4) - 1 ^ 0x20;
		for (int index = 0; index != length; index++) {
			chars[index] = (char) (key & mask ^ chars[index]);
			key++;
		}
		return String.valueOf(chars, 0, length).intern();
	}
}
