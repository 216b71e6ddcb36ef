/*
 * Concrete row tied to a table's metadata: the constructor stores it and getMetaData returns it,
 * which fulfils the abstract Row contract.
 */
package com.cynodex.jdbc.proxy;

import com.cynodex.jdbc.meta.TableMeta;

@SuppressWarnings("serial")
public class GenericRow extends Row {

	private static final long serialVersionUID = 4526882295622776147L;
	protected TableMeta METADATA;

	public GenericRow(TableMeta metaData) {
		METADATA = metaData;
	}

	public TableMeta getMetaData() {
		return METADATA;
	}
}
