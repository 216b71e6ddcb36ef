package com.cynodex.jdbc.proxy;

import java.io.Serializable;

/**
 * Wrapper for the PL/SQL package definitions.
 * 
 */
@SuppressWarnings("serial")
public abstract class PLSQLProcedure implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Returns the name of the pl/sql package
	 * @return package name
	 */
	public abstract String getPackage();
	
	/**
	 * Returns the name of the pl/sql function
	 * @return function 
	 */
	public abstract String getName();
	
	/**
	 * Should return the same parameter types in the same order as returned from the DB MetaData
	 */
	public abstract String[] getParameterTypes();
	
	/**
	 * Returns the exact number of parameters used by the procedure
	 * @return parameter count
	 */
	public abstract int getParameterCount();
	
	/**
	 * Returns the parameter set at the position.
	 * @param position
	 */
	public abstract Object getParameter(int position);
	
	/**
	 * Sets the parameter at the position.
	 * @param position
	 * @param value
	 */
	public abstract void setParameter(int position, Object value);
}
