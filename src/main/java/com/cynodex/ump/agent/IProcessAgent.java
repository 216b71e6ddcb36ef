package com.cynodex.ump.agent;

/**
 * An Agent that can execute the business process within the engine based on various parameters.<br>
 * Implementers of any new server must implement this. 
 */
public interface IProcessAgent {
	/**
	 * Called by engine before calling agent.execute, to initialize the agent object with the process about to execute.<br>
	 * @param businessProcess
	 */
	public void init(IBusinessProcess businessProcess);
	
	/**
	 * Called by engine to execute the business process the agent was initialized with.
	 */
	public void execute();

	/**
	 * Called by Engine to free up resources held by the agent
	 */
	public void finish();
	
}
