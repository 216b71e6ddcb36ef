package com.cynodex.proxygen.meta;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class TablesParameterList.
 */
public class TablesParameterList implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The tables list. */
	private Hashtable<String, ProxyMeta> tablesList;

	/**
	 * Instantiates a new tables parameter list.
	 */
	public TablesParameterList() {
		tablesList = new Hashtable<String, ProxyMeta>();
	}

	/**
	 * Adds the parameter.
	 *
	 * @param meta the meta
	 */
	protected void add(ProxyMeta meta) {
		// Tables are keyed by name, so a second table with the same name replaces the first; a
		// null name throws, as Hashtable rejects null keys.
		tablesList.put(meta.getName(), meta);
	}

	/**
	 * Gets the parameter.
	 *
	 * @param tablesParam the tables param
	 * @return the proxy meta
	 */
	public ProxyMeta get(String tablesParam) {
		return tablesList.get(tablesParam);
	}

	/**
	 * Gets the parameters.
	 *
	 * @return the parameters
	 */
	public Enumeration<ProxyMeta> getParameters() {
		// Tables come back in hash table order, not in field index order.
		return tablesList.elements();
	}
}
