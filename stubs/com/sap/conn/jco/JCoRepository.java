// Stand-in for SAP's JCo library (not served by any registry), written for this project: only what the project calls.
package com.sap.conn.jco;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/** In-memory repository: the function and structure definitions a caller registers. Unknown names give null, as in JCo. */
public class JCoRepository {

	private static final Map<String, JCoListMetaData> functions = new ConcurrentHashMap<>();
	private static final Map<String, Consumer<JCoFunction>> handlers = new ConcurrentHashMap<>();
	private static final Map<String, JCoRecordMetaData> structures = new ConcurrentHashMap<>();

	/** Stand-in only: registers a function module and the handler that plays the SAP system on execute. */
	public static void define(JCoListMetaData function, Consumer<JCoFunction> handler) {
		functions.put(function.getName(), function);
		handlers.put(function.getName(), handler);
	}

	/** Stand-in only: registers a structure (also the row type of a table). */
	public static void define(JCoRecordMetaData structure) {
		structures.put(structure.getName(), structure);
	}

	static Consumer<JCoFunction> handler(String functionName) {
		return handlers.get(functionName);
	}

	public JCoFunction getFunction(String functionName) throws JCoException {
		JCoListMetaData function = functions.get(functionName);
		return function == null ? null : new JCoFunction(function);
	}

	public JCoFunctionTemplate getFunctionTemplate(String functionName) throws JCoException {
		JCoListMetaData function = functions.get(functionName);
		return function == null ? null : new JCoFunctionTemplate(function);
	}

	public JCoListMetaData getFunctionInterface(String functionName) throws JCoException {
		return functions.get(functionName);
	}

	public JCoRecordMetaData getStructureDefinition(String structureName) throws JCoException {
		return structures.get(structureName);
	}
}
