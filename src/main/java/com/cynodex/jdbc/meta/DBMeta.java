/*
 * Abstract serializable base for metadata objects; it carries only the database type, in a
 * package-visible field with a getter and setter.
 */
package com.cynodex.jdbc.meta;

import com.cynodex.jdbc.util.JDBCConstants;

import java.io.Serializable;

public abstract class DBMeta implements Serializable {
	
	private static final long serialVersionUID = 4526472675622776147L;

	JDBCConstants.Database dbType;

	public JDBCConstants.Database getDbType() {
		return dbType;
	}

	public void setDbType(JDBCConstants.Database dbType) {
		this.dbType = dbType;
	}
}
