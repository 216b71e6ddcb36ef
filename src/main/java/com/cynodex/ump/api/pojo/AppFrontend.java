/*
 * Holds one frontend as assigned to an application: a key, the owning company, three free-text
 * custom values, a notify string and raw APNs certificate bytes, plus flags for row selection and
 * recency. It is a plain Serializable bean. Each field is set and read through its own accessor.
 * The image is the exception: its getter reads through the linked Frontend.
 */
package com.cynodex.ump.api.pojo;

import java.io.Serializable;

public class AppFrontend implements Serializable{
	
	/**
	 * Fixed serialization version; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -8023300189913738867L;
	public Application getApplication() {
		return application;
	}
	
	public Frontend getFrontend() {
		return frontend;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setApplication(Application application) {
		this.application = application;
	}
	public void setFrontend(Frontend frontend) {
		this.frontend = frontend;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
	

	public boolean isRowSelected() {
		return rowSelected;
	}

	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	
	
	public boolean isRecent() {
		return recent;
	}

	public void setRecent(boolean recent) {
		this.recent = recent;
	}
	

	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}

	public Company getCompanypkuid() {
		return companypkuid;
	}
	
	

	public String getCustomOne() {
		return customOne;
	}

	public void setCustomOne(String customOne) {
		this.customOne = customOne;
	}

	public String getCustomTwo() {
		return customTwo;
	}

	public void setCustomTwo(String customTwo) {
		this.customTwo = customTwo;
	}
	
	/**
	 * Reads the image from the linked Frontend, so frontend must be set first or this throws
	 * NullPointerException. A value passed to setImage is not what this returns.
	 */
	public String getImage() {
		return frontend.getImage();
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCustomThree() {
		return customThree;
	}

	public void setCustomThree(String customThree) {
		this.customThree = customThree;
	}

	public String getNotify() {
		return notify;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	/**
	 * Returns the stored array itself, so a caller that changes its bytes changes this object's
	 * certificate too.
	 */
	public byte[] getApnsByteCert() {
		return apnsByteCert;
	}

	/**
	 * Keeps the caller's array by reference rather than taking a copy of it.
	 */
	public void setApnsByteCert(byte[] apnsByteCert) {
		this.apnsByteCert = apnsByteCert;
	}

	private String image;
	
	private Company companypkuid;
	
	private String key;
	
	private Application application;
	
	private Frontend frontend;
	
	private String customOne;
	private String customTwo;
	private String customThree;
	private String notify;
	private byte[] apnsByteCert;
	
	private boolean rowSelected;
	
	/**
	 * Starts false, so a new entry counts as recent only after setRecent(true).
	 */
	private boolean recent=false;
}
