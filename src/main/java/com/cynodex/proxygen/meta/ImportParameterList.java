package com.cynodex.proxygen.meta;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Class ImportParameterList.
 */
public class ImportParameterList implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The import list. */
	private Hashtable<String, ProxyMeta> importList;

	/**
	 * Instantiates a new import parameter list.
	 */
	public ImportParameterList() {
		importList = new Hashtable<String, ProxyMeta>();
	}

	/**
	 * Adds the parameter.
	 *
	 * @param meta the meta
	 */
	protected void add(ProxyMeta meta) {
		// Parameters are keyed by name, so a second parameter with the same name replaces the
		// first; a null name throws, as Hashtable rejects null keys.
		importList.put(meta.getName(), meta);
	}

	/**
	 * Gets the parameter.
	 *
	 * @param importParam the import param
	 * @return the proxy meta
	 */
	public ProxyMeta get(String importParam) {
		return importList.get(importParam);
	}

	/**
	 * Gets the parameters.
	 *
	 * @return the parameters
	 */
	public Enumeration<ProxyMeta> getParameters() {
		// Parameters come back in hash table order, not in field index order.
		return importList.elements();
	}
}
