/*
 * Converts between an RFC XML string and a Function object, in both directions.
 */
package com.cynodex.ump.agent;

import com.cynodex.jco.Function;

public interface IRFCTransformer {

	public Function getFunction(String rfcXML);
	
	public String getRFCXML(Function rfcFunction);
	
}
