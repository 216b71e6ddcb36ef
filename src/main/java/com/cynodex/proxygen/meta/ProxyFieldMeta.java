/*
 * Leaf metadata entry whose constructor copies its arguments into the inherited ProxyMeta fields,
 * decimal included, which the record and table meta constructors leave unset.
 */
package com.cynodex.proxygen.meta;

/**
 * The Class ProxyFieldMeta.
 */
public class ProxyFieldMeta extends ProxyMeta{

	private static final long serialVersionUID = 1L;

	public ProxyFieldMeta(int direction, int index, String name, String description, int type, String sapType, int length, int decimal) {
		this.direction = direction;
		this.index = index;
		this.name = name;
		this.description = description;
		this.type = type;
		this.length = length;
		this.decimal = decimal;
		this.sapType = sapType;
	}
}
