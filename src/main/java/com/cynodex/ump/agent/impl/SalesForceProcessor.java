/*
 * One object serves as both the request and the response of a Salesforce operation. The caller
 * sets the request type and login credentials, then one set...Parameters method, which clears the
 * positional parameter list first so only the last call's arguments remain. Results go into two
 * shared fields: every array-valued result setter writes result, and every single-object one
 * writes resultObj. Any getter of the same kind therefore returns whatever was stored last. The
 * exception, success flag, info messages and properties sit alongside these fields.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.ump.agent.IBusinessProcess;
import com.cynodex.ump.agent.ISalesForceRequest;
import com.cynodex.ump.agent.ISalesForceResponse;

import java.util.Properties;
import java.util.Vector;

public class SalesForceProcessor implements ISalesForceRequest, ISalesForceResponse {
	
	private static final long serialVersionUID = 1L;
	
	//Response
	boolean success;
	Vector<InfoMessage> infoMessages = new Vector<InfoMessage>();
	
	// Request
	SFRequestType type;
	/**
	 * After setLoginParameters, index 0 holds the username and index 1 the password.
	 */
	Vector<Object> loginParameters;
	/**
	 * A positional list: each set...Parameters method adds its arguments in declaration order, and
	 * arrays go in as single elements. For example, setUpsertParameters("Ext__c", data) leaves two
	 * entries: the field name at index 0 and the whole data array at index 1.
	 */
	Vector<Object> parameters;
	/**
	 * Shared by every array-valued result: after setCreateResult(a), getDeleteResult() and
	 * getUpdateResult() also return a until another array setter replaces it.
	 */
	Object[] result;
	/**
	 * Shared by the query, queryAll, queryMore, search and single describeSObject results, so the
	 * last of their setters wins.
	 */
	Object resultObj;
	Exception exception;
	Properties properties = new Properties();
	
	/**
	 * Both lists are created here, so a fresh object returns empty lists rather than null from
	 * getParameters and getLoginParameters.
	 */
	public SalesForceProcessor(){
		loginParameters = new Vector<Object>();
		parameters = new Vector<Object>();
	}
	
	public Vector<Object> getParameters() {
		return parameters;
	}
	
	public Vector<Object> getLoginParameters(){
		return loginParameters;
	}
		
	@Override
	public void setLoginParameters(String username, String password) {
		// The clear lets a repeated call replace the credentials rather than append a second pair.
		loginParameters.clear();
		loginParameters.add(username);
		loginParameters.add(password);
	}
	
	@Override
	public void setRequestType(SFRequestType type) {
		this.type = type;
	}
	
	public SFRequestType getRequestType(){
		return type;
	}

	@Override
	public void setCreateParameters(Object[] data) {
		parameters.clear();
		// The array is added as one element, not item by item: a three-element data array leaves
		// parameters with a size of 1.
		parameters.add(data);
	}

	@Override
	public void setDeleteParameters(String[] id) {
		parameters.clear();
		parameters.add(id);		
	}

	@Override
	public void setMergeParameters(Object[] data) {
		parameters.clear();
		parameters.add(data);			
	}

	@Override
	public void setQueryAllParameters(String queryString) {
		parameters.clear();
		parameters.add(queryString);							
	}

	@Override
	public void setQueryMoreParameters(String queryLocator) {
		parameters.clear();
		parameters.add(queryLocator);						
	}

	@Override
	public void setQueryParameters(String queryString) {
		parameters.clear();
		parameters.add(queryString);					
	}


	@Override
	public void setRetrieveParameters(String fields, String sObjectType,
			String[] ids) {
		// Three entries in a fixed order: fields at index 0, sObjectType at index 1, the ids array
		// at index 2.
		parameters.clear();
		parameters.add(fields);
		parameters.add(sObjectType);
		parameters.add(ids);					
	}

	@Override
	public void setSearchParameters(String searchString) {
		parameters.clear();
		parameters.add(searchString);					
	}

	@Override
	public void setUnDeleteParameters(Object[] ids) {
		parameters.clear();
		parameters.add(ids);					
	}

	@Override
	public void setUpdateParameters(Object[] data) {
		parameters.clear();
		parameters.add(data);					
	}

	@Override
	public void setUpsertParameters(String externalIdField, Object[] data) {
		parameters.clear();
		parameters.add(externalIdField);
		parameters.add(data);					
	}

	@Override
	public void setDescribeSObjectParameters(String sObjectType) {
		parameters.clear();
		parameters.add(sObjectType);					
	}

	/**
	 * Uses the same single slot as the String overload. The two differ only in the runtime type of
	 * element 0.
	 */
	@Override
	public void setDescribeSObjectParameters(String[] sObjectTypes) {
		parameters.clear();
		parameters.add(sObjectTypes);					
	}

	@Override
	public Object[] getCreateResult() {
		return this.result; 
	}

	@Override
	public Object[] getDeleteResult()  {
		return this.result;
	}

	@Override
	public Exception getException()  {
		return this.exception;
	}

	@Override
	public Object[] getLoginResult() {
		return this.result; 
	}

	@Override
	public Object[] getMergeResult() {
		return this.result;
	}

	@Override
	public Object getQueryAllResult() {
		return this.resultObj;
	}

	@Override
	public Object getQueryMoreResult() {
		return this.resultObj;
	}

	@Override
	public Object getQueryResult()  {
		return this.resultObj; 
	}

	@Override
	public Object[] getRetrieveResult()  {
		return this.result; 		
	}

	@Override
	public Object getSearchResult()  {
		return this.resultObj; 		
	}

	@Override
	public Object[] getUnDeleteResult()  {
		return this.result; 		
	}

	@Override
	public Object[] getUpdateResult()  {
		return this.result; 	
	}

	@Override
	public Object getDescribeSObjectResult()  {
		return this.resultObj; 
	}

	@Override
	public Object[] getDescribeSObjectsResult()  {
		return this.result; 
	}

	public void setCreateResult(Object[] result) {
		this.result = result;
	}

	public void setDeleteResult(Object[] result) {
		this.result = result;
	}

	/**
	 * Stored independently of the success flag, so a caller sets both when reporting a failure.
	 */
	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setLoginResult(Object[] result) {
		this.result = result;
	}

	public void setMergeResult(Object[] result) {
		this.result = result;
	}

	public void setQueryAllResult(Object result) {
		this.resultObj = result;
	}

	public void setQueryMoreResult(Object result) {
		this.resultObj = result;
	}
	
	public void setQueryResult(Object result) {
		this.resultObj = result;
	}

	public void setRetrieveResult(Object[] result) {
		this.result = result;
	}

	public void setSearchResult(Object result) {
		this.resultObj = result;
	}

	public void setUnDeleteResult(Object[] result) {
		this.result = result;
	}

	public void setUpdateResult(Object[] result) {
		this.result = result;
	}
	
	public void setUpsertResult(Object[] result) {
		this.result = result;
	}

	public void setDescribeSObjectResult(Object result) {
		this.resultObj = result;
	}

	public void setDescribeSObjectsResult(Object[] result) {
		this.result = result;
	}

	/**
	 * The field has no initializer, so it reads false until setSuccess is called.
	 */
	@Override
	public boolean isSuccess() {
		return success;
	}
	
	public void setSuccess(boolean status) {
		this.success = status;
	}

	/**
	 * Returns the live Vector, not a copy.
	 */
	@Override
	public Vector<InfoMessage> getInfoMessages() {
		return infoMessages;
	}
	
	public void addInfoMessage(InfoMessage infoMessage) {
		infoMessages.add(infoMessage);
	}
	
	public void clearInfoMessages() {
		infoMessages.clear();
	}

	@Override
	public IBusinessProcess.RequestType getType() {
		return IBusinessProcess.RequestType.SalesForce;
	}
	
	@Override
	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}
	
	@Override
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

}
