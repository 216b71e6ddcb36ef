package com.cynodex.proxygen.proxy;

import com.cynodex.proxygen.meta.ProxyRecordMeta;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class ProxyRecord.
 */
public abstract class ProxyRecord {

	/** The value. */
	protected Hashtable<Integer, Object> value = new Hashtable<Integer, Object>();

	/** The record meta. */
	protected ProxyRecordMeta recordMeta;

	/**
	 * Gets the meta data.
	 *
	 * @return the meta data
	 */
	public ProxyRecordMeta getMetaData() {
		return recordMeta;
	}

	/**
	 * Gets the value.
	 *
	 * @param id the id
	 * @return the value
	 */
	public Object getValue(int id) {
		// Returns null for an id that was never set.
		return value.get(id);
	}

	/**
	 * Gets the fields.
	 *
	 * @return the fields
	 */
	public Enumeration<Object> getFields() {
		// Values come back in hash order, not ordered by id.
		return value.elements();
	}

	public void setValue(int id, Object val) {
		// Setting an id again replaces its value; a null value throws NullPointerException.
		value.put(id, val);
	}
}
