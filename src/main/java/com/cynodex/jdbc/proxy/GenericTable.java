/*
 * Concrete table whose constructor stores the given metadata in the inherited tableMeta field.
 */
package com.cynodex.jdbc.proxy;

import com.cynodex.jdbc.meta.TableMeta;

@SuppressWarnings("serial")
public class GenericTable extends Table {

	private static final long serialVersionUID = 4526472295622456147L;

	public GenericTable(TableMeta meta) {
		this.tableMeta = meta;
	}
}
