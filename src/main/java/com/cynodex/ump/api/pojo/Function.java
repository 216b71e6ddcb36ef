/*
 * Describes one function attached to a Port, and it can be serialized. It carries the name,
 * namespace, type, description, pull and other option flags, output, property list and details of
 * a function it may override. Two boolean flags, appFun and libFun, classify it, and isOtherFun
 * derives a third category for the case where neither is set. Apart from that one derivation,
 * every member only stores or returns a field, so no combination of flags is rejected; for
 * example, appFun and libFun may both be true at once.
 */
package com.cynodex.ump.api.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class Function implements Serializable{

	
	private static final long serialVersionUID = -6655636775860715388L;

	private Company companypkuid;
	
	private String key;
	private String functionName;
	private Port port;
	private String description;
	private String type;
	private String debug;
	private String namespace;
	private String test;
	private boolean rowSelected;
	private boolean recent;
	private boolean pull;
	private boolean idx;
	private boolean sso;
	private boolean deleteData;
	/**
	 * An int with no unit or range check in this class. It is stored independently of the pull
	 * flag, so a value can be set while pull is false.
	 */
	private int pullInterval;
	private FunctionOutput functionsOutput;
	private ArrayList<FunctionProperty> properties;
	
	/**
	 * Starts false, as libFun does, so a newly built Function counts as other until one of the two
	 * flags is set.
	 */
	private boolean appFun = false;
	
	/**
	 * The overridden namespace and name are plain strings kept apart from existOverFunction;
	 * setting them does not set that flag.
	 */
	private String overridenFunctionNamespace;
	private String overridenFunction;
	
	private boolean libFun = false;
	
	private boolean existOverFunction;
	
	private String existOverFuncIcon;
	
	private String OverFunctionInfo;
	
	public String getDescription() {
		return description;
	}
	public String getFunctionName() {
		return functionName;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	public Port getPort() {
		return port;
	}
	
	public void setPort(Port port) {
		this.port = port;
	}
	
	@Override
	public String toString() {
		// Returns functionName directly, which is null until setFunctionName is called.
		return functionName;
	}
	public boolean isRecent() {
		return recent;
	}
	
	public boolean isRowSelected() {
		return rowSelected;
	}
	public void setRecent(boolean recent) {
		this.recent = recent;
	}
	
	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	public boolean isIdx() {
		return idx;
	}
	public boolean isPull() {
		return pull;
	}
	public int getPullInterval() {
		return pullInterval;
	}
	public boolean isSso() {
		return sso;
	}
	public void setIdx(boolean idx) {
		this.idx = idx;
	}
	public void setPull(boolean pull) {
		this.pull = pull;
	}
	public void setPullInterval(int pullInterval) {
		this.pullInterval = pullInterval;
	}
	public void setSso(boolean sso) {
		this.sso = sso;
	}
	
	/**
	 * Returns the stored list itself, so a caller that changes it changes this Function's
	 * properties.
	 */
	public ArrayList<FunctionProperty> getProperties() {
		return properties;
	}

	public void setProperties(ArrayList<FunctionProperty> properties) {
		this.properties = properties;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDebug() {
		return debug;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}

	public boolean isAppFun() {
		return appFun;
	}

	public void setAppFun(boolean appFun) {
		this.appFun = appFun;
	}

	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}

	public Company getCompanypkuid() {
		return companypkuid;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setDeleteData(boolean deleteData) {
		this.deleteData = deleteData;
	}

	public boolean isDeleteData() {
		return deleteData;
	}

	public String getTest() {
		return test;
	}

	public void setTest(String test) {
		this.test = test;
	}

	public FunctionOutput getFunctionsOutput() {
		return functionsOutput;
	}

	public void setFunctionsOutput(FunctionOutput functionsOutput) {
		this.functionsOutput = functionsOutput;
	}

	public String getOverridenFunction() {
		return overridenFunction;
	}

	public void setOverridenFunction(String overridenFunction) {
		this.overridenFunction = overridenFunction;
	}

	public boolean isLibFun() {
		return libFun;
	}

	public void setLibFun(boolean libFun) {
		this.libFun = libFun;
	}
	
	/**
	 * True only when both flags are false. For example, appFun=false and libFun=false gives true,
	 * while appFun=true or libFun=true gives false.
	 */
	public boolean isOtherFun(){
		if(!this.appFun && !this.libFun)
			return true;
		else
			return false;
	}

	public boolean isExistOverFunction() {
		return existOverFunction;
	}

	public void setExistOverFunction(boolean existOverFunction) {
		this.existOverFunction = existOverFunction;
	}

	public String getExistOverFuncIcon() {
		return existOverFuncIcon;
	}

	public void setExistOverFuncIcon(String existOverFuncIcon) {
		this.existOverFuncIcon = existOverFuncIcon;
	}

	public String getOverFunctionInfo() {
		return OverFunctionInfo;
	}

	public void setOverFunctionInfo(String overFunctionInfo) {
		OverFunctionInfo = overFunctionInfo;
	}

	public String getOverridenFunctionNamespace() {
		return overridenFunctionNamespace;
	}

	public void setOverridenFunctionNamespace(String overridenFunctionNamespace) {
		this.overridenFunctionNamespace = overridenFunctionNamespace;
	}
}
