package com.cynodex.ump.agent;

import java.io.Serializable;

/**
 * Message that will be received by the agent</br>
 * Message structure depends upon the agent type.</br>
 * For e.g, ISOAPRequest is an implementation of this interface.
 */
public interface IUMPRequest extends Serializable {
	public IBusinessProcess.RequestType getType();

    /**
     * Properties are free-form strings only, so other types must be converted first.
     */
    public void setProperty(String name, String value);	
    public String getProperty(String name);		
}
