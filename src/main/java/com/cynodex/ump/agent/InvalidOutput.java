package com.cynodex.ump.agent;

/**
 * When the {@link IProcessAgent} output does not match the input of {@link IBusinessProcess} output
 */
public class InvalidOutput extends Exception {

	/**
	 * Fixed version id. Change it only if the serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 */
	public InvalidOutput(String message) {
		super(message);
	}
}
