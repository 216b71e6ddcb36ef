/*
 * Checked exception carrying either a message or a wrapped cause.
 */
package com.cynodex.proxygen.exception;

/**
 * The Class JCoException.
 */
public class JCoException extends Exception{

	private static final long serialVersionUID = 1L;

	public JCoException(String msg) {
		super(msg);
	}

	public JCoException(Throwable e) {
		super(e);
	}
}
