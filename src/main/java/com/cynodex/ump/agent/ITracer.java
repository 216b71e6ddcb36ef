package com.cynodex.ump.agent;

/**
 * Trace Connector for tracing messages from within {@link IProcessAgent} implementations
 * @see IProcessAgent
 */
public interface ITracer {
	
	/**
	 * These are trace type codes for the traceType argument of addTrace. Interface constants are
	 * implicitly public, static and final.
	 */
	final static int TRACE_TYPE_INFO = 1;
	final static int TRACE_TYPE_ERROR= 2;
	
	/**
	 * Add a trace in the trace list 
	 * @param traceType
	 * @param traceMessage
	 */
	void addTrace(int traceType, String traceMessage);
	
	/**
	 * Add a trace in the trace list along with associated stack trace
	 * @param traceType
	 * @param traceMessage
	 * @param stackTraceTitle
	 * @param stackTraceMessage
	 */
	void addTrace(int traceType, String traceMessage, String stackTraceTitle, String stackTraceMessage);
			
}
