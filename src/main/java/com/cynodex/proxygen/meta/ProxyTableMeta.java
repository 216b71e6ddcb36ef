package com.cynodex.proxygen.meta;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class ProxyTableMeta.
 */
public class ProxyTableMeta extends ProxyMeta{

	private static final long serialVersionUID = 1L;

	/** The fields. */
	private Hashtable<String, ProxyMeta> fields;

	/**
	 * Package-private; stays null until setProxyRecClass is called.
	 */
	String proxyRecClass;

	/**
	 * Instantiates a new proxy table meta.
	 *
	 * @param direction the direction
	 * @param index the index
	 * @param name the name
	 * @param description the description
	 * @param type the type
	 * @param sapType the sap type
	 * @param length the length
	 */
	public ProxyTableMeta(int direction, int index, String name, String description, int type, String sapType, int length) {
		// Same layout as ProxyRecordMeta: decimal is left unset and child fields are keyed by
		// name.
		this.direction = direction;
		this.index = index;
		this.name = name;
		this.description = description;
		this.type = type;
		this.sapType = sapType;
		this.length = length;
		fields = new Hashtable<String, ProxyMeta>();
	}

	/**
	 * Adds the field.
	 *
	 * @param field the field
	 */
	public void addField(ProxyMeta field) {
		// A field with a name already present replaces the earlier one; a null name throws.
		fields.put(field.getName(), field);
	}

	/**
	 * Removes the field.
	 *
	 * @param field the field
	 */
	public void removeField(ProxyMeta field) {
		// Removes by name, so any field with that name goes, even a different object.
		fields.remove(field.getName());
	}

	/**
	 * Gets the num fields.
	 *
	 * @return the num fields
	 */
	public int getNumFields() {
		return fields.size();
	}

	/**
	 * Gets the fields.
	 *
	 * @return the fields
	 */
	public Enumeration<ProxyMeta> getFields() {
		return fields.elements();
	}

	/**
	 * Gets the field.
	 *
	 * @param name the name
	 * @return the field
	 */
	public ProxyMeta getField(String name) {
		// Exact, case-sensitive lookup, unlike the case-insensitive
		// ProxyFunctionDescriptor.getField(String).
		return fields.get(name);
	}

	/**
	 * Gets the proxy rec class.
	 *
	 * @return the proxyRecClass
	 */
	public String getProxyRecClass() {
		return proxyRecClass;
	}

	/**
	 * Sets the proxy rec class.
	 *
	 * @param proxyRecClass the proxyRecClass to set
	 */
	public void setProxyRecClass(String proxyRecClass) {
		this.proxyRecClass = proxyRecClass;
	}
}
