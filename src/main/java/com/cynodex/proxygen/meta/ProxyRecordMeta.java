package com.cynodex.proxygen.meta;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class ProxyRecordMeta.
 */
public class ProxyRecordMeta extends ProxyMeta{

	private static final long serialVersionUID = 1L;

	/** The fields. */
	private Hashtable<String, ProxyMeta> fields;

	/**
	 * Instantiates a new proxy record meta.
	 *
	 * @param direction the direction
	 * @param index the index
	 * @param name the name
	 * @param description the description
	 * @param type the type
	 * @param sapType the sap type
	 * @param length the length
	 */
	public ProxyRecordMeta(int direction, int index, String name, String description, int type, String sapType, int length) {
		// Decimal is left unset here.
		this.direction = direction;
		this.index = index;
		this.name = name;
		this.description = description;
		this.type = type;
		this.sapType = sapType;
		this.length = length;
		// Child fields are keyed by name, whereas ProxyFunctionDescriptor keys its fields by
		// index.
		fields = new Hashtable<String, ProxyMeta>();
	}

	/**
	 * Adds the field.
	 *
	 * @param meta the meta
	 */
	public void addField(ProxyMeta meta) {
		// A field with a name already present replaces the earlier one; a null name throws.
		fields.put(meta.getName(), meta);
	}

	/**
	 * Removes the field.
	 *
	 * @param field the field
	 */
	public void removeField(ProxyMeta field) {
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
}
