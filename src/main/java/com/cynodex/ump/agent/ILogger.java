/*
 * Logging contract for agents: error or info entries, optionally tagged with method and class
 * names, plus separate performance entries.
 */
package com.cynodex.ump.agent;

public interface ILogger {

	public enum LogType { ERROR, INFO }

	public void addLog(LogType type, String message);

	public void addLog(LogType type, String methodName, String className, String message);

	public void addPerformanceLog(String message);

	public void addPerformanceLog(String string, String packageName, String description);
}
