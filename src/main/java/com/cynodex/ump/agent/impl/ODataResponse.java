/*
 * Carries the outcome of an OData request: a success flag, a list of info messages and a list of
 * returned entities. getEntity creates the entity list on first read when none is set, so readers
 * never get null from it.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.lib.utility.BusinessEntity;
import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.odata.meta.Entity;
import com.cynodex.ump.agent.IODataResponse;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.util.ArrayList;
import java.util.List;

public class ODataResponse implements IODataResponse {

	private static final long	serialVersionUID	= 1L;

	boolean						success	= false;

	/**
	 * getInfoMessages returns this list itself, so changes made through it affect this response.
	 */
	List<InfoMessage>			infoMessages	= new ArrayList<InfoMessage>();

	List<BusinessEntity>		beList	= null;
	List<String>				beMetaList	= null;
	
	List<Entity>				entityList; 
	
	public RequestType getType() {
		return RequestType.OData;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<InfoMessage> getInfoMessages() {	
		return infoMessages;
	}

	/**
	 * A null list, including one passed to setEntity, is replaced by a new empty ArrayList on the
	 * first read. Later calls return that same list, so adds made through it are kept.
	 */
	public List<Entity> getEntity() {
		if ( entityList == null )	{
			entityList = new ArrayList<Entity>();	
		}
		
		return entityList;
	}

	public void setEntity(List<Entity> entityList) {
		this.entityList = entityList;
	}
	
	public void addInfoMessage(InfoMessage message)	{	
		infoMessages.add(message);	
	}

	public void clearInfoMessages() {
		infoMessages.clear();
	}
}
