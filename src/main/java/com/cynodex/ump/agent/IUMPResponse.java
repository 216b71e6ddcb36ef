package com.cynodex.ump.agent;

import com.cynodex.lib.utility.InfoMessage;

import java.io.Serializable;
import java.util.List;

/**
 * Message that will be returned by the agent</br>
 * Message structure depends upon the agent type.</br>
 * For e.g, ISOAPResponse is an implementation of this interface.
 */
public interface IUMPResponse extends Serializable {
	public IBusinessProcess.RequestType getType();
	/**
	 * Success flag for the call. Details come as InfoMessage entries from getInfoMessages.
	 */
	public boolean isSuccess();	
	public List<InfoMessage> getInfoMessages();
}
