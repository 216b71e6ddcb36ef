package com.cynodex.proxygen.meta;

import java.io.Serializable;

/**
 * Base of the field, record and table metadata of a function proxy.
 */
public abstract class ProxyMeta implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 0 import, 1 export, 2 changing, 3 tables parameter. */
	protected int direction;
	protected int index;
	protected String name;
	protected String description;
	protected int type;
	protected String sapType;
	protected int length;
	protected int decimal;

	/** Name of the generated proxy class that holds this parameter's values. */
	protected String proxyClass;

	public int getDirection() {
		return direction;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getType() {
		return type;
	}

	public String getSAPType() {
		return sapType;
	}

	public int getLength() {
		return length;
	}

	public int getDecimal() {
		return decimal;
	}

	public String getProxyClass() {
		return proxyClass;
	}

	public void setProxyClass(String proxyClass) {
		this.proxyClass = proxyClass;
	}
}
