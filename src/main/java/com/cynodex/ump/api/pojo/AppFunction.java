/*
 * Links one application to one function and records options for that link: a key, the owning
 * company and its namespace, a pull flag with its interval, and sso, idx and delete-data flags. It
 * also carries UI flags for selection and recency. Besides plain accessors, it derives display
 * values: "Y"/"X" strings from the three boolean options, a pull-interval-disabled flag from pull,
 * and an image reached through the function's port.
 */
package com.cynodex.ump.api.pojo;

import java.io.Serializable;

public class AppFunction implements Serializable{

	private static final long serialVersionUID = 4608405129970843141L;
	
	public Application getApplication() {
		return application;
	}



	public Function getFunction() {
		return function;
	}



	public String getKey() {
		return key;
	}

	



	/**
	 * Defaults to 0 until setPullInterval is called, and no range is enforced on the value stored.
	 */
	public int getPullInterval() {
		return pullInterval;
	}



	public void setApplication(Application application) {
		this.application = application;
	}



	public void setFunction(Function function) {
		this.function = function;
	}



	public void setKey(String key) {
		this.key = key;
	}
	
	

	public void setPullInterval(int pullInterval) {
		this.pullInterval = pullInterval;
	}

	


	public boolean isRowSelected() {
		return rowSelected;
	}



	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}



	/**
	 * Computed from pull on every call rather than read from a stored field: pull true gives false
	 * and pull false gives true.
	 */
	public boolean isPullIntervalDisable() {
		if(pull){
			return false;
		}else{
			return true;
		}
		
	}



	public void setPullIntervalDisable(boolean pullIntervalDisable) {
		this.pullIntervalDisable = pullIntervalDisable;
	}



	public boolean isIdx() {
		return idx;
	}



	public boolean isPull() {
		return pull;
	}



	public boolean isSso() {
		return sso;
	}



	public void setIdx(boolean idx) {
		this.idx = idx;
	}



	public void setPull(boolean pull) {
		this.pull = pull;
	}



	public void setSso(boolean sso) {
		this.sso = sso;
	}
	
	

	/**
	 * Maps the flag to a one-letter display value, so true gives "Y" and false gives "X"; the pull
	 * and sso display getters below follow the same rule.
	 */
	public String getIdxDisplay() {
		return idx?"Y":"X";
	}
	
	

	public String getPullDisplay() {
		return pull?"Y":"X";
	}



	public String getSsoDisplay() {
		return sso?"Y":"X";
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



	public void setCompanynamespace(String companynamespace) {
		this.companynamespace = companynamespace;
	}



	public String getCompanynamespace() {
		return companynamespace;
	}



	public void setDeleteData(boolean deleteData) {
		this.deleteData = deleteData;
	}



	public boolean isDeleteData() {
		return deleteData;
	}



	/**
	 * Walks from function to its port, then to the port's sysName, and returns that image. So
	 * function, its port and the sysName must all be non-null, and a value passed to setImage is
	 * not returned here.
	 */
	public String getImage() {
		return function.getPort().getSysName().getImage();
	}



	public void setImage(String image) {
		this.image = image;
	}



	private String image;

	private Company companypkuid;
	
	private String key;
	
	private int pullInterval;
	
	private boolean sso;
	
	private boolean idx;
	
	private boolean deleteData;
	
	private Application application;
	
	private Function function;
	
	private String companynamespace;
	
	private boolean pull;
	
	private boolean rowSelected;
	
	private boolean pullIntervalDisable;
	
	private boolean recent;
	
}
