/*
 * An RFC request takes the function to call and its single operation, Execute.
 */
package com.cynodex.ump.agent;

import com.cynodex.jco.Function;

public interface ISAPRFCRequest extends IUMPRequest {

	public enum Operation { Execute }

	public void setFunction(Function function);

	public void setOperation(Operation operation);
}
