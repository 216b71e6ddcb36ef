package com.cynodex.ump.agent;

import com.cynodex.lib.utility.BusinessEntity;

import java.util.List;

/**
 * Message that will be returned by the agent</br>
 * Message structure depends upon the agent type.</br>
 * For e.g, SOAPResponse is an implementation of this interface.
 */
public interface IAgentResponse extends IUMPResponse {
	/**
	 * Response for the input post to the Agent<br>
	 * @return The XML output that needs to be sent to the Handheld
	 */
	String getCustomOutput();
	
	/**
	 * Business entity output. Use it when isCustomOutput is false; otherwise getCustomOutput holds
	 * the result.
	 */
	public List<BusinessEntity> getBusinessEntities();
	
	/**
	 * Gives only the names of the returned business entities.
	 */
	public List<String> getBusinessEntityNames();

	/**
	 * Tells whether the output was set as a customized output or a business Entity
	 * @return true if the Agent method set the custom output
	 */
	boolean isCustomOutput(); 
}
