package com.cynodex.proxygen.meta;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class ExportParameterList.
 */
public class ExportParameterList implements Serializable{

	private static final long serialVersionUID = 1L;

	/** The export list. */
	private Hashtable<String, ProxyMeta> exportList;

	/**
	 * Instantiates a new export parameter list.
	 */
	public ExportParameterList() {
		exportList = new Hashtable<String, ProxyMeta>();
	}

	/**
	 * Adds the parameter.
	 *
	 * @param meta the meta
	 */
	protected void add(ProxyMeta meta) {
		// Parameters are keyed by name, so a second parameter with the same name replaces the
		// first; a null name throws, as Hashtable rejects null keys.
		exportList.put(meta.getName(), meta);
	}

	/**
	 * Gets the parameter.
	 *
	 * @param exportParam the export param
	 * @return the proxy meta
	 */
	public ProxyMeta get(String exportParam) {
		return exportList.get(exportParam);
	}

	/**
	 * Gets the parameters.
	 *
	 * @return the parameters
	 */
	public Enumeration<ProxyMeta> getParameters() {
		// Parameters come back in hash table order, not in field index order.
		return exportList.elements();
	}
}
