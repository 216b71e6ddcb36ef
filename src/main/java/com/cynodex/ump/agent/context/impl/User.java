/*
 * Mutable, serializable bean for a user with identity, contact details, language, federation ID, a
 * lock flag and links to front-end and back-end user records. The constructor sets the type from a
 * string. The other fields are filled through setters and stay null, or false for locked, until
 * then.
 */
package com.cynodex.ump.agent.context.impl;

import com.cynodex.ump.agent.context.IUser;
import com.cynodex.ump.agent.context.IUserB;
import com.cynodex.ump.agent.context.IUserF;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class User implements IUser, Serializable {
	
	private static final long serialVersionUID = 1L;

	String 			ID;
	String 			name;
	IUser.User		type;
	String 			eMail;
	Date 			createdOn;
	String			language;
	String 			federationID;
	boolean 		locked;
	
	/**
	 * Both lists are stored and returned as the same reference, so callers sharing a list see each
	 * other's changes.
	 */
	List<IUserF>	frontendUsers;
	List<IUserB>	backendUsers;
	
	/**
	 * typeString must name a constant of IUser.User exactly. Enum.valueOf throws
	 * IllegalArgumentException when nothing matches and NullPointerException on null.
	 */
	public User(String typeString) {
		setType(IUser.User.valueOf(IUser.User.class, typeString));
	}
	
	public List<IUserB> getBackendUsers() {
		return backendUsers;
	}
	
	public Date getCreatedOn() {
		return createdOn;
	}
	
	public String getEMail() {
		return eMail;
	}
	
	public String getFederationID() {
		return federationID;
	}
	
	public List<IUserF> getFrontendUsers() {
		return frontendUsers;
	}
	
	public String getID() {
		return ID;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public String getName() {
		return name;
	}

	public IUser.User getType() {
		return type;
	}

	public boolean isLocked() {
		return locked;
	}
	/**
	 * The ID is not checked here, so null or repeated values are accepted.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(IUser.User type) {
		this.type = type;
	}
	public void setEMail(String eMail) {
		this.eMail = eMail;
	}
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setFederationID(String federationID) {
		this.federationID = federationID;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	public void setFrontendUsers(List<IUserF> frontendUsers) {
		this.frontendUsers = frontendUsers;
	}
	public void setBackendUsers(List<IUserB> backendUsers) {
		this.backendUsers = backendUsers;
	}
	
}
