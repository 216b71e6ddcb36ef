/*
 * Describes a user group with its name, description, member collection, member count and an info
 * string, and it can be serialized; each member only stores or returns its field.
 */
package com.cynodex.ump.api.pojo;

import java.io.Serializable;
import java.util.Collection;

public class Group implements Serializable{

	
	private static final long serialVersionUID = -8702299397474130628L;

	private Company companypkuid;
	
	private String key;
	private String groupName;
	private String description;
	private boolean rowSelected;
	/**
	 * A count that callers set. It is not computed from groupUsers, so the two can differ.
	 */
	private int noOfUsers;
	private boolean old;
	/**
	 * A raw Collection, so its element type is not fixed here. The setter keeps the caller's
	 * collection by reference rather than copying it.
	 */
	private Collection groupUsers;
	private String groupInfo;
	
	public String getDescription() {
		return description;
	}
	public String getGroupName() {
		return groupName;
	}
	public String getKey() {
		return key;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
	
	@Override
	public String toString() {
		// Returns groupName, which is null until setGroupName is called.
		return this.getGroupName();
	}
	
	public boolean isRowSelected() {
		return rowSelected;
	}
	
	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	public int getNoOfUsers() {
		return noOfUsers;
	}
	public void setNoOfUsers(int noOfUsers) {
		this.noOfUsers = noOfUsers;
	}
	public boolean isOld() {
		return old;
	}
	public void setOld(boolean old) {
		this.old = old;
	}
	public Collection getGroupUsers() {
		return groupUsers;
	}
	public void setGroupUsers(Collection groupUsers) {
		this.groupUsers = groupUsers;
	}
	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}
	public Company getCompanypkuid() {
		return companypkuid;
	}
	public String getGroupInfo() {
		return groupInfo;
	}
	public void setGroupInfo(String groupInfo) {
		this.groupInfo = groupInfo;
	}
}
