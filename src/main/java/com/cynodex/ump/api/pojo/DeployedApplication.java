/*
 * Holds one deployment record that links a FrontendUser to an Application, together with
 * deployment and activation times, activation status, push and security strings, and client
 * version strings, and it can be serialized. The two time fields are stored as Long values. The
 * getCon methods turn them into display strings through DateToLong and return null when they are
 * unset. Activation status is read in two ways: isActivated gives a yes or no answer, and
 * getStatus maps it to 0, 1 or 2 using strings looked up from AboutIub. Every other member only
 * stores or returns its field, with no checks.
 */
package com.cynodex.ump.api.pojo;

import com.cynodex.ump.api.AboutIub;
import com.cynodex.ump.utility.DateToLong;

import java.io.Serializable;

public class DeployedApplication implements Serializable{

	/**
	 * Kept fixed so that serialized instances stay compatible; changing it makes records
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 2587337263636935888L;

	private Company companypkuid;
	
	String key; 
	FrontendUser frontendUser;
	Application application;			
	/**
	 * A boxed Long rather than long, so it can be null; getConDateOfDeployment returns null in
	 * that case instead of formatting.
	 */
	private Long dateOfDeployment;
	private String activationStatus;
	private String activationId;
	private Long lastActivationTime;
	private String pushId;
	private String securityKey;
	private String clientAppVersion;
	private String clientFrmVersion;
	private String clientVersionTime;
	
	private boolean rowSelected;
	
	/**
	 * A boxed Boolean that may be null; isDeployed reads null as false, so a record where
	 * setDeployed was never called counts as not deployed.
	 */
	Boolean deployed;
	
	private String oneTimeScret;
	
	
	public String getConDateOfDeployment() {
		if (dateOfDeployment != null){
			return DateToLong.convertToString(dateOfDeployment);
		}
		return null;
	}	
	public String getConLastActivationTime() {
		if (lastActivationTime != null){
			return DateToLong.convertToString(lastActivationTime);
		}
		return null;
	}
	public Application getApplication() {
		return application;
	}
	public Long getDateOfDeployment() {
		return dateOfDeployment;
	}
	public FrontendUser getFrontendUser() {
		return frontendUser;
	}
	public String getKey() {
		return key;
	}
	public void setApplication(Application application) {
		this.application = application;
	}
	public void setDateOfDeployment(Long dateOfDeployment) {
		this.dateOfDeployment = dateOfDeployment;
	}
	public void setDeployed(Boolean deployed) {
		this.deployed = deployed;
	}
	public void setFrontendUser(FrontendUser frontendUser) {
		this.frontendUser = frontendUser;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
	public boolean isDeployed() {
		// The null check comes first so that a null value is never unboxed; null gives false,
		// Boolean.FALSE gives false and Boolean.TRUE gives true.
		return deployed != null && deployed;
	}
	public boolean isRowSelected() {
		return rowSelected;
	}
	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	
	public String getActivationId() {
		return activationId;
	}
	public String getActivationStatus() {
		return activationStatus;
	}
	public void setActivationId(String activationId) {
		this.activationId = activationId;
	}
	public void setActivationStatus(String activationStatus) {
		this.activationStatus = activationStatus;
	}
	
	public boolean isActivated(){
		boolean activated=false;
		if(activationStatus!=null){
			// Compares the status with the string AboutIub.indexOf returns for index 118; equals
			// is case-sensitive, so any other status leaves activated false.
			if(activationStatus.equals(AboutIub.indexOf("", 118)))
				activated=true;
		}
		return activated;
	}
	
	/**
	 * 
	 * @return 0 when there is no activation status, 1 when it matches the success status, 2 otherwise
	 */
	public int getStatus(){
		if(activationStatus==null)
			return 0;
		// The comparison string here comes from index 95 of AboutIub.indexOf, while isActivated
		// uses index 118, so changing the lookup in one method does not change the other.
		if(activationStatus.equals(AboutIub.indexOf("", 95)))
			return 1;
		return 2;
	}
	public Long getLastActivationTime() {
		return lastActivationTime;
	}
	public void setLastActivationTime(Long lastActivationTime) {
		this.lastActivationTime = lastActivationTime;
	}
	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}
	public Company getCompanypkuid() {
		return companypkuid;
	}
	public void setPushId(String pushId) {
		this.pushId = pushId;
	}
	public String getPushId() {
		return pushId;
	}
	public String getClientAppVersion() {
		return clientAppVersion;
	}
	public void setClientAppVersion(String clientAppVersion) {
		this.clientAppVersion = clientAppVersion;
	}
	public String getClientFrmVersion() {
		return clientFrmVersion;
	}
	public void setClientFrmVersion(String clientFrmVersion) {
		this.clientFrmVersion = clientFrmVersion;
	}
	public String getClientVersionTime() {
		return clientVersionTime;
	}
	public void setClientVersionTime(String clientVersionTime) {
		this.clientVersionTime = clientVersionTime;
	}
	public String getSecurityKey() {
		return securityKey;
	}
	public void setSecurityKey(String securityKey) {
		this.securityKey = securityKey;
	}
	public String getOneTimeScret() {
		return oneTimeScret;
	}
	public void setOneTimeScret(String oneTimeScret) {
		this.oneTimeScret = oneTimeScret;
	}
	
}
