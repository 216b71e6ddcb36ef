/*
 * OData result whose single getter returns the entities as a list.
 */
package com.cynodex.ump.agent;

import com.cynodex.odata.meta.Entity;

import java.util.List;

public interface IODataResponse extends IUMPResponse {

	public List<Entity> getEntity();
	
}
