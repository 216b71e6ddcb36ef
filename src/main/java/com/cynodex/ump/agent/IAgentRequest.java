package com.cynodex.ump.agent;

/**
 * Message that will be received by the agent</br>
 * Message structure depends upon the agent type.</br>
 * For e.g, SOAPRequest is an implementation of this interface.
 */
public interface IAgentRequest extends IUMPRequest {	
	/**
	 * This will method will be called by the engine.<br>
	 * This will be the XML string that is returned by the application on Handheld
	 * @param input
	 */
	void setInput(String input);
	
	/**
	 * The queued state is passed in by the caller. Implementations decide how it affects handling.
	 */
	void setQueued(boolean queued);
	
}
