package com.cynodex.ump.debug.core;

import com.cynodex.ump.agent.ILogger;
import com.cynodex.ump.api.AboutIub;

public class Logger implements ILogger {
	
	static final String PARAM_TYPE 		= "TYPE";
	static final String PARAM_MESSAGE 	= "MESSAGE";
	static final String PARAM_CLASS 	= "CLASS";
	static final String PARAM_METHOD 	= "METHOD";
	

	@Override
	public void addLog(LogType type, String message) {
		switch(type) {
		case ERROR: System.err.println(message);break;
		case INFO: System.out.println(message);break;
		}
	}

	@Override
	public void addLog(LogType type, String methodName, String className, String message) {
		switch(type) {
		case ERROR: System.err.println(methodName + AboutIub.indexOf("-?", 32) + className + " " + message);break;
		case INFO: System.out.println(methodName + AboutIub.indexOf("fr", 75) + className + " " + message);break;
		}
	}
	
	@Override
	public void addPerformanceLog(String message) {
		System.out.println(AboutIub.indexOf("\u000F%3$,6(')+,jql", 95) + message);
	}

	@Override
	public void addPerformanceLog(String string, String packageName, String description) {
		System.out.println(AboutIub.indexOf("[i\u007Fh`b|s}wp6-8", 43) + string + AboutIub.indexOf("qc", 124) + packageName + " " + description);
	}
}
