/*
 * A Salesforce request is set up with login credentials, an SFRequestType, and the parameter
 * setter that matches that type, such as setQueryParameters for Query or setUpsertParameters for
 * Upsert.
 */
package com.cynodex.ump.agent;

public interface ISalesForceRequest extends IUMPRequest {

	public enum SFRequestType {
		Create, Delete, Merge, QueryAll, QueryMore, Query, Retrieve, Search, UnDelete, Update, Upsert, DescribeSObject, DescribeSObjects
	}

	public void setLoginParameters(String username, String password);

	public void setRequestType(SFRequestType type);

	public void setCreateParameters(Object[] data);

	public void setDeleteParameters(String[] id);

	public void setMergeParameters(Object[] data);

	public void setQueryAllParameters(String queryString);

	/**
	 * Takes the locator a previous query returned, so that the next batch of its records can be
	 * fetched.
	 */
	public void setQueryMoreParameters(String queryLocator);

	public void setQueryParameters(String queryString);

	public void setRetrieveParameters(String fields, String sObjectType, String[] ids);

	public void setSearchParameters(String searchString);

	public void setUnDeleteParameters(Object[] ids);

	public void setUpdateParameters(Object[] data);

	public void setUpsertParameters(String externalIdField, Object[] data);

	public void setDescribeSObjectParameters(String sObjectType);

	/**
	 * The array overload serves DescribeSObjects, while the single-type overload above serves
	 * DescribeSObject.
	 */
	public void setDescribeSObjectParameters(String[] sObjectTypes);
}
