package com.cynodex.proxygen.proxy;

import com.cynodex.proxygen.meta.ProxyTableMeta;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * The Class ProxyTable.
 */
public abstract class ProxyTable {

	/** The value. */
	protected Vector<ProxyRecord> value = new Vector<ProxyRecord>();

	/** The table meta. */
	protected ProxyTableMeta tableMeta;

	/**
	 * Gets the meta data.
	 *
	 * @return the meta data
	 */
	public ProxyTableMeta getMetaData() {
		return tableMeta;
	}

	/**
	 * Gets the num records.
	 *
	 * @return the num records
	 */
	public int getNumRecords() {
		return value.size();
	}

	/**
	 * Gets the records.
	 *
	 * @return the records
	 */
	public Enumeration<ProxyRecord> getRecords() {
		return value.elements();
	}

	/**
	 * Gets the records list.
	 *
	 * @return the records list
	 */
	public List<ProxyRecord> getRecordsList() {
		// Returns the backing Vector itself, so changes made through the list change this table's
		// records.
		return value;
	}

	/**
	 * Adds the record.
	 *
	 * @param val the val
	 */
	public void addRecord(ProxyRecord val) {
		value.add(val);
	}

	/**
	 * Removes the record.
	 *
	 * @param index the index
	 */
	public void removeRecord(int index) {
		// Later records shift down by one; an index outside 0 to size minus 1 throws
		// ArrayIndexOutOfBoundsException.
		value.removeElementAt(index);
	}

	/**
	 * Removes the all records.
	 */
	public void removeAllRecords() {
		value.removeAllElements();
	}
}
