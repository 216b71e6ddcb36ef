/*
 * Holds one user account on a frontend: the linked User and Frontend, a password, polling
 * settings, run times, status flags, a conversation id, a push notification id, two custom fields
 * and extra attributes, and it can be serialized. Almost every accessor only stores or returns its
 * field unchanged. isPullingOn is the exception: it recomputes its result from the pulling string
 * on every call by comparing it with a string looked up from AboutIub.
 */
package com.cynodex.ump.api.pojo;

import com.cynodex.ump.api.AboutIub;

import java.io.Serializable;
import java.util.Properties;

public class FrontendUser implements Serializable{
	
	
	
	private static final long serialVersionUID = 6943392397697838736L;
	private Company companypkuid;
	private String key;
	private String frontendUser;	
	private User user;	
	private Frontend frontend;	
	private String password;
	private String pulling;
	private String displayKey;
	private boolean rowSelected;
	private boolean activated;
	private int status;
	private String lastRun;
	private String nextRun;		
	private String conversationId;
	private boolean pullingOn;
	/**
	 * A java.util.Properties that is set through setAttributes and read back through
	 * getAtttributes, spelled as it stands; callers must use that getter name.
	 */
	private Properties attributes;
	private String pushNotificationId;	
	private String customFieldOne;
	private String customFieldTwo;
	
	public String getConversationId() {
		return conversationId;
	}
	public Frontend getFrontend() {
		return frontend;
	}
	public String getFrontendUser() {
		return frontendUser;
	}
	public String getKey() {
		return key;
	}
	public User getUser() {
		return user;
	}
	public void setFrontend(Frontend frontend) {
		this.frontend = frontend;
	}
	public void setFrontendUser(String frontendUser) {
		this.frontendUser = frontendUser;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setUser(User user) {
		this.user = user;
	}	
	public void setAttributes(Properties attributes) {
		this.attributes = attributes;
	}
	public Properties getAtttributes() {
		return attributes;
	}
	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}
	public String getDisplayKey() {
		return displayKey;
	}
	public void setDisplayKey(String displayKey) {
		this.displayKey = displayKey;
	}
	public boolean isRowSelected() {
		return rowSelected;
	}
	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	@Override
	public String toString() {
		// Returns the frontendUser string, which is null until setFrontendUser is called.
		return this.getFrontendUser();
	}

	public String getPulling() {
		return pulling;
	}
	public void setPulling(String pulling) {
		this.pulling = pulling;
	}
	public boolean isPullingOn() {
		// pulling is checked for null first, so equals is never called on null. The comparison is
		// case-sensitive, so only an exact match with the string AboutIub.indexOf returns for
		// index 126 turns pulling on.
		if(pulling!=null && pulling.equals(AboutIub.indexOf("", 126)))
			this.pullingOn = true;
		else
			this.pullingOn = false;
		// The field is rewritten on each call, so a value stored by setPullingOn is replaced the
		// next time isPullingOn runs.
		return pullingOn;
	}
	
	public void setPullingOn(boolean pullingOn) {
		this.pullingOn = pullingOn;
	}
	public String getLastRun() {
		return lastRun;
	}
	public String getNextRun() {
		return nextRun;
	}
	public void setLastRun(String lastRun) {
		this.lastRun = lastRun;
	}
	public void setNextRun(String nextRun) {
		this.nextRun = nextRun;
	}
	public boolean isActivated() {
		return activated;
	}
	public void setActivated(boolean activated) {
		this.activated = activated;
	}
	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}
	public Company getCompanypkuid() {
		return companypkuid;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}
	public void setPushNotificationId(String pushNotificationId) {
		this.pushNotificationId = pushNotificationId;
	}
	public String getPushNotificationId() {
		return pushNotificationId;
	}
	public void setCustomFieldOne(String customFieldOne) {
		this.customFieldOne = customFieldOne;
	}
	public String getCustomFieldOne() {
		return customFieldOne;
	}
	public void setCustomFieldTwo(String customFieldTwo) {
		this.customFieldTwo = customFieldTwo;
	}
	public String getCustomFieldTwo() {
		return customFieldTwo;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
}
