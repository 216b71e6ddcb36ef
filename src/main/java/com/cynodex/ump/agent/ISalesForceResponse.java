/*
 * Salesforce result with one getter per operation kind, plus any exception raised. Search, the
 * three query forms and single-object describe return Object, and the others return Object arrays.
 */
package com.cynodex.ump.agent;

public interface ISalesForceResponse extends IUMPResponse {

	public Exception getException();

	public Object[] getLoginResult();

	public Object[] getCreateResult();

	public Object[] getUpdateResult();

	public Object[] getMergeResult();

	public Object[] getDeleteResult();

	public Object[] getUnDeleteResult();

	public Object getSearchResult();

	public Object[] getRetrieveResult();

	public Object getQueryResult();

	public Object getQueryMoreResult();
	
	public Object getQueryAllResult();
		
	public Object getDescribeSObjectResult();
	
	public Object[] getDescribeSObjectsResult();
	
}
