/*
 * One key/value setting of an application within a company, identified by pkuid. It carries
 * secure, hidden and two-factor flags, a user name, a mobile value, a timestamp and a
 * row-selection flag. Plain accessors store fields as given. Two getters derive values: a combined
 * secure-and-two-factor flag, and a time string formatted from the timestamp through DateToLong.
 */
package com.cynodex.ump.api.pojo;

import com.cynodex.ump.utility.DateToLong;

import java.io.Serializable;

public class ApplicationSettings implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private Company companypkuid;
	private Application apppkuid;
	private String pkuid;
	private String key;
	private String value;
	private boolean secure;
	private String userName;
	/**
	 * Boxed Long so that an unset timestamp (null) can be told apart from 0.
	 */
	private Long timeStamp;
	private boolean rowSelected;
	private boolean isTwoFactorEnabled;
	private boolean bothSecureAndTwoFactorEnable;
	private String mobile;
	private boolean hidden;

	/**
	 * No-argument constructor, so the bean can be created empty and filled through setters.
	 */
	public ApplicationSettings() {
		super();
	}
	
	/**
	 * Sets identity, key, value and the secure flag. The remaining fields keep their defaults:
	 * false for the flags, null for userName, timeStamp and mobile.
	 */
	public ApplicationSettings(Company companypkuid, Application apppkuid,
			String pkuid, String key, String value, boolean secure) {
		super();
		this.companypkuid = companypkuid;
		this.apppkuid = apppkuid;
		this.pkuid = pkuid;
		this.key = key;
		this.value = value;
		this.secure = secure;
	}

	public Company getCompanypkuid() {
		return companypkuid;
	}

	public Application getApppkuid() {
		return apppkuid;
	}

	public String getPkuid() {
		return pkuid;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public boolean isSecure() {
		return secure;
	}

	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}

	public void setApppkuid(Application apppkuid) {
		this.apppkuid = apppkuid;
	}

	public void setPkuid(String pkuid) {
		this.pkuid = pkuid;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setSecure(boolean secure) {
		this.secure = secure;
	}
	

	public boolean isRowSelected() {
		return rowSelected;
	}

	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}

	public boolean isTwoFactorEnabled() {
		return isTwoFactorEnabled;
	}

	public void setTwoFactorEnabled(boolean isTwoFactorEnabled) {
		this.isTwoFactorEnabled = isTwoFactorEnabled;
	}

	/**
	 * Recomputed from isTwoFactorEnabled and isSecure on every call, overwriting the field. For
	 * example, two-factor true with secure false returns false even right after
	 * setBothSecureAndTwoFactorEnable(true).
	 */
	public boolean isBothSecureAndTwoFactorEnable() {
		if (isTwoFactorEnabled() && isSecure())
			bothSecureAndTwoFactorEnable = true;
		else
			bothSecureAndTwoFactorEnable = false;
		return bothSecureAndTwoFactorEnable;
	}

	public void setBothSecureAndTwoFactorEnable(
			boolean bothSecureAndTwoFactorEnable) {
		this.bothSecureAndTwoFactorEnable = bothSecureAndTwoFactorEnable;
	}


	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Long timeStamp) {
		this.timeStamp = timeStamp;
	}
	
	/**
	 * A null timestamp returns an empty string without calling DateToLong; otherwise the stored
	 * value is formatted by DateToLong.convertToString.
	 */
	public String getTime(){
		if(timeStamp!=null){
			return DateToLong.convertToString(timeStamp);
		}
		return "";
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
}
