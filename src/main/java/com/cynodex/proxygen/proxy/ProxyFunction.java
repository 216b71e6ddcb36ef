package com.cynodex.proxygen.proxy;

import com.cynodex.proxygen.meta.ProxyFunctionDescriptor;

import java.util.Hashtable;

/**
 * The Class ProxyFunction.
 */
public abstract class ProxyFunction {

	/** The function descriptor. */
	protected ProxyFunctionDescriptor functionDescriptor = new ProxyFunctionDescriptor();

	/** The values. */
	protected Hashtable<Integer, Object> values = new Hashtable<Integer, Object>(); 

	protected String function;

	/**
	 * Instantiates a new proxy function.
	 *
	 * @param function the function
	 */
	public ProxyFunction(String function) {
		// Only the name is stored here; the descriptor starts empty and its own function name is
		// not set.
		this.function = function;
	}

	/**
	 * Gets the function descriptor.
	 *
	 * @return the function descriptor
	 */
	public ProxyFunctionDescriptor getFunctionDescriptor() {
		return functionDescriptor;
	}

	/**
	 * Gets the function.
	 *
	 * @return the function
	 */
	public String getFunction() {
		return function;
	}

	/**
	 * Gets the value.
	 *
	 * @param id the id
	 * @return the value
	 */
	public Object getValue(int id) {
		// Returns null for an id that was never set.
		return values.get(id);
	}

	public void setValue(int id, Object value) {
		// Setting an id again replaces its value; a null value throws, as Hashtable rejects null
		// values.
		values.put(id, value);
	}
}
