package com.cynodex.ump.api.pojo;

import com.cynodex.ump.api.AboutIub;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 
 * This is a data class for User entity. It contains all the details of a User.
 * 
 */

public class User implements Serializable {

	/**
	 * Serial version Id
	 */
	private static final long serialVersionUID = -7020619477594468968L;
	/**
	 * Factor used in key generation of the User
	 */
	private String key ;
	/**
	 * '0' = Disabled, otherwise Enabled
	 */
	private int enabled;	
	/**
	 * Login User Name
	 */
	private String userName;
	/**
	 * Login password
	 */
	private String password;
	/**
	 * Digest
	 */
	private String digest;
	/**
	 * Number of failed login attempts.
	 */
	private int failedAttempt;
	/**
	 * Type of the User.
	 */
	private String type;
	/**
	 * Email Id
	 */
	private String mailId;
	/**
	 * Alternate Email
	 */
	private String altEmailId;
	/**
	 * One to Many mapping to Backend Users
	 */
	private Collection backendUsers=null;
	/**
	 * One to Many mapping to Frontend Users
	 */
	private Collection frontendUsers=null;
	/**
	 * Token
	 */
	private String token;
	/**
	 * Creation Date
	 */
	private Long creationDate;
	/**
	 * AuthKey
	 */
	private String authKey;
	/**
	 * User TimeZone
	 */
	private String timezone;
	/**
	 * One to Many mapping to DeployedApplication
	 */
	private Collection<DeployedApplication> deployedApplications=null;	
	/**
	 * Mapping to Tenant Master
	 */
	private Company companypkuid; 
	/**
	 *Client Certificate Name
	 */
	private String clientcertname;
	/**
	 *Factor used to maintain User Id mapping across different systems.
	 */
	private String mappedValue;
	/**
	 *Two Factor authentication Key
	 */
	private String twofactorauthkey;
	/**
	 *Language is user specific -Example English 
	 */
	private String language;
	private boolean appAssigned;
	/**
	 * One to Many mapping to ApplicationUserSettings
	 */
	private Collection<ApplicationUserSettings> applicationusersettings;	
	/**
	 *Session Id for that user
	 */
	private String sessionID;
	private int sessionCount;
	private Long sessionStart;
	private Long sessionEnd;
	private Long userLockTime;
	private int userLocked;
	
	private String firstName;
	private String lastName;
	private String description;
	private boolean rowSelected ;
	/**
	 * Display name for the User Type
	 */
	private String displayType;
	private int activatedonfeuser=0;
	/**
	 * Flag to indicate if the user is taken up for deployment
	 */
	private boolean deploy;
	/**
	 * Plain Text Password
	 */
	private String decriptedPassword; 
	/**
	 * Audit Log Details
	 */
	private Collection<AdminAudit> auditlogs;
	private boolean image;
	private List<Object> bulkAppDeploy;
	private Map<String, String> bulkUserGroup;
	private Map<String, String> bulkFederationIds;
	private Collection<ApplicationRevision> applicationRevisions;
	private Long resetpwdtimestart;
	private String phoneNumber;
	private boolean twoFactorSetUp;
	private String timeZoneId;
	private Long pwdChangeTime;
	private String PwdHistory1;
	private String PwdHistory2;
	private String PwdHistory3;
	private String PwdHistory4;
	private String PwdHistory5;
	private String changePwd;
	/**
	 * User Groups
	 */
	private List<Object> bulkGroups;
	/**
	 * Email verification Status for External User Self Registration.
	 */
	private String emailVerified;
	/**
	 * Email Verification Code for External User self Registration.
	 */
	private String emailVerificationCode;
	
	/**
	 * <p>Return the collection of all applications deployed for this user.</p>
	 * @return	Collection
	 */
	public Collection<DeployedApplication> getDeployedApplications() {
		return deployedApplications;
	}	
	
	/**
	 * <p>Set the applications to be taken up for deployment. 
	 * The Collection consists of {@link DeployedApplication} object.</p>
	 * 
	 * @param deployedApplications	Collection containing {@link DeployedApplication} object	
	 */
	public void setDeployedApplications(Collection<DeployedApplication> deployedApplications) {		
		this.deployedApplications = deployedApplications;
	}
	
	/**
	 * <p>Return <code>true</code> if the user is taken up for deployment.
	 * Return <code>false</code> if the user need not be taken up for deployment.</p>
	 * 
	 * @return boolean
	 */
	public boolean isDeploy() {
		return deploy;
	}
	
	/**
	 * <p>Specify <code>true</code> if the user needs to be taken up for deployment.
	 * Specify <code>false</code> if the user need not be taken up for deployment.</p>
	 * 
	 * @param deploy
	 */
	public void setDeploy(boolean deploy) {
		this.deploy = deploy;
	}

	public String getDigest() {
		return digest;
	}
	
	public String getPassword() {		
			return password;
		}

	public String getUserName() {		
		return userName;
	}

	public void setDigest(String digest){
		this.digest = digest;
	}
	
	public void setPassword(String password){
		this.password = password;
	}
	
	public void setUserName(String userName){
		this.userName = userName;
	}

	/**
	 * <p>Returns a factor that is used as a part of Key generation process.</p>
	 *  
	 * @return The Factor part in the key for this User
	 */
	public String getKey(){
		return this.key;
	}
	
	public void setKey (String key){
		this.key = key;
	}

	public int getEnabled(){		
		return enabled;
	}
	
	public int getFailedAttempt(){		
		return failedAttempt;
	}

	public void setEnabled(int enabled) {
		this.enabled =enabled;	
	}
	
	public void setFailedAttempt(int failedAttempt) {
		this.failedAttempt = failedAttempt;
	}	
	
	public String toString() {
		return this.userName;
	}

	public boolean isRowSelected() {
		return rowSelected;
	}

	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
		
	
	public boolean isEnabled(){
		if (this.enabled == 0) {
			return false;
		}
		return true;
	}	
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public Collection getBackendUsers() {
		return this.backendUsers;
	}
	
	public Collection getFrontendUsers() {
		return this.frontendUsers;
	}
	
	public void setBackendUsers(Collection backendUsers) {
		this.backendUsers = backendUsers;
	}
	
	public void setFrontendUsers(Collection frontendUsers) {
		this.frontendUsers = frontendUsers;
	}

	/**
	 * Derives the display name from the User type.
	 */
	public String getDisplayType() {
		if (type != null) {
			if (type.equals(AboutIub.indexOf("",76))) {
				displayType = AboutIub.indexOf("",80);
			} else if (type.equals(AboutIub.indexOf("",113))) {
				displayType = AboutIub.indexOf("",11);
			} else if (type.equals(AboutIub.indexOf("",53))) {
				displayType = AboutIub.indexOf("",111);
			} else if (type.equals(AboutIub.indexOf("",84))) {
				displayType = AboutIub.indexOf("",99);
			} else if (type.equals(AboutIub.indexOf("",55))) {
				displayType = AboutIub.indexOf("",37);
			}
		}
		return displayType;
	}
	
	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
	
	public int getActivatedonfeuser(){
		return this.activatedonfeuser;
	}
	
	public void setActivatedonfeuser(int activatedonfeuser){
		this.activatedonfeuser=activatedonfeuser;
	}

	public String getMailId() {
		return mailId;
	}
	
	public void setMailId(String mailId) {
		this.mailId = mailId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public String getDecriptedPassword() {
		return this.decriptedPassword;
	}
	
	public void setDecriptedPassword(String password) {
		this.decriptedPassword = password;
	}
	
	public Long getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Long creationDate) {
		this.creationDate = creationDate;
	}

	public String getAuthKey() {
		return authKey;
	}
	
	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}
	
	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}

	public Company getCompanypkuid() {
		return companypkuid;
	}

	public void setAuditlogs(Collection<AdminAudit> auditlogs) {
		this.auditlogs = auditlogs;
	}

	public Collection<AdminAudit> getAuditlogs() {
		return auditlogs;
	}

	public void setAltEmailId(String altEmailId) {
		this.altEmailId = altEmailId;
	}

	public String getAltEmailId() {
		return altEmailId;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getClientcertname() {
		return clientcertname;
	}
	
	public void setClientcertname(String clientcertname) {
		this.clientcertname = clientcertname;
	}
	
	public String getTwofactorauthkey(){
		return  this.twofactorauthkey;
	}
	
	public void setTwofactorauthkey(String twofactorauthkey){
		this.twofactorauthkey = twofactorauthkey;
	}

	public String getLanguage(){
		return  this.language;
	}

	public void setLanguage(String language){
		this.language = language;
	}
	
	public boolean isAppAssigned() {
		return appAssigned;
	}

	public void setAppAssigned(boolean appAssigned) {
		this.appAssigned = appAssigned;
	}
	
	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	
	public Long getSessionStart() {
		return sessionStart;
	}
	
	public void setSessionStart(Long sessionStart) {
		this.sessionStart = sessionStart;
	}
	
	public Collection<ApplicationUserSettings> getApplicationusersettings() {
		return applicationusersettings;
	}

	public void setApplicationusersettings(
			Collection<ApplicationUserSettings> applicationusersettings) {
		this.applicationusersettings = applicationusersettings;
	}
	
	public Long getSessionEnd() {
		return sessionEnd;
	}

	public void setSessionEnd(Long sessionEnd) {
		this.sessionEnd = sessionEnd;
	}

	public void setMappedValue(String mappedValue) {
		this.mappedValue = mappedValue;
	}

	/**
	 * 
	 * @return {@link String}
	 */
	public String getMappedValue() {
		return mappedValue;
	}

	/**
	 * @return the image
	 */
	public boolean isImage()
	{
		return image;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(boolean image)
	{
		this.image = image;
	}
	
	/**
	 * @return the bulkAppDeploy
	 */
	public List<Object> getBulkAppDeploy()
	{
		return bulkAppDeploy;
	}

	/**
	 * @param bulkAppDeploy the bulkAppDeploy to set
	 */
	public void setBulkAppDeploy(List<Object> bulkAppDeploy)
	{
		this.bulkAppDeploy = bulkAppDeploy;
	}

	/**
	 * @return the bulkUserGroup
	 */
	public Map<String, String> getBulkUserGroup()
	{
		return bulkUserGroup;
	}

	/**
	 * @param bulkUserGroup the bulkUserGroup to set
	 */
	public void setBulkUserGroup(Map<String, String> bulkUserGroup)
	{
		this.bulkUserGroup = bulkUserGroup;
	}
	
	/**
	 * @return the bulkFederationIds
	 */
	public Map<String, String> getBulkFederationIds()
	{
		return bulkFederationIds;
	}

	/**
	 * @param bulkFederationIds the bulkFederationIds to set
	 */
	public void setBulkFederationIds(Map<String, String> bulkFederationIds)
	{
		this.bulkFederationIds = bulkFederationIds;
	}

	public int getSessionCount()
	{
		return sessionCount;
	}

	public void setSessionCount(int sessionCount)
	{
		this.sessionCount = sessionCount;
	}

	/**
	 * @return the userLockTime
	 */
	public Long getUserLockTime()
	{
		return userLockTime;
	}

	/**
	 * @param userLockTime the userLockTime to set
	 */
	public void setUserLockTime(Long userLockTime)
	{
		this.userLockTime = userLockTime;
	}
	
	/**
	 * @return the userLocked
	 */
	public int getUserLocked()
	{
		return userLocked;
	}

	/**
	 * @param userLocked the userLocked to set
	 */
	public void setUserLocked(int userLocked)
	{
		this.userLocked = userLocked;
	}
	
	public Collection<ApplicationRevision> getApplicationRevisions() {
		return applicationRevisions;
	}

	public void setApplicationRevisions(
			Collection<ApplicationRevision> applicationRevisions) {
		this.applicationRevisions = applicationRevisions;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName()
	{
		return lastName;
	}

	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName()
	{
		return firstName;
	}

	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	/**
	 * @return the first and last name separated by a space
	 */
	public String getDescription()
	{
		return firstName +" "+ lastName;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}
	/**
	 * @return the resetpwdtimestart
	 */
	public Long getResetpwdtimestart()
	{
		return resetpwdtimestart;
	}
	/**
	 * @param resetpwdtimestart the resetpwdtimestart to set
	 */
	public void setResetpwdtimestart(Long resetpwdtimestart)
	{
		this.resetpwdtimestart=resetpwdtimestart;
	}
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber()
	{
		return phoneNumber;
	}
	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber=phoneNumber;
	}

	public boolean isTwoFactorSetUp() {
		return twoFactorSetUp;
	}

	public void setTwoFactorSetUp(boolean twoFactorSetUp) {
		this.twoFactorSetUp = twoFactorSetUp;
	}
	
	public String getTimeZoneId() {
		return timeZoneId;
	}
	
	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	
	public Long getPwdChangeTime(){
		return this.pwdChangeTime;
	}
	public void setPwdChangeTime(Long pwdChangeTime) {
		this.pwdChangeTime = pwdChangeTime;
	}
	
	public String getPwdHistory1() {
		return PwdHistory1;
	}
	public void setPwdHistory1(String pwdHistory1) {
		PwdHistory1 = pwdHistory1;
	}
	public String getPwdHistory2() {
		return PwdHistory2;
	}
	public void setPwdHistory2(String pwdHistory2) {
		PwdHistory2 = pwdHistory2;
	}
	public String getPwdHistory3() {
		return PwdHistory3;
	}
	public void setPwdHistory3(String pwdHistory3) {
		PwdHistory3 = pwdHistory3;
	}
	public String getPwdHistory4() {
		return PwdHistory4;
	}
	public void setPwdHistory4(String pwdHistory4) {
		PwdHistory4 = pwdHistory4;
	}
	public String getPwdHistory5() {
		return PwdHistory5;
	}
	public void setPwdHistory5(String pwdHistory5) {
		PwdHistory5 = pwdHistory5;
	}
	public String getChangePwd() {
		return changePwd;
	}
	public void setChangePwd(String changePwd) {
		this.changePwd = changePwd;
	}
	/**
	 * @return the bulkGroups
	 */
	public List<Object> getBulkGroups()
	{
		return bulkGroups;
	}
	/**
	 * @param bulkGroups the bulkGroups to set
	 */
	public void setBulkGroups(List<Object> bulkGroups)
	{
		this.bulkGroups = bulkGroups;
	}
	/**
	 * @return the emailVerified
	 */
	public String getEmailVerified() {
		return emailVerified;
	}
	/**
	 * @param emailVerified the emailVerified to set
	 */
	public void setEmailVerified(String emailVerified) {
		this.emailVerified = emailVerified;
	}
	/**
	 * @return the emailVerificationCode
	 */
	public String getEmailVerificationCode() {
		return emailVerificationCode;
	}
	/**
	 * @param emailVerificationCode the emailVerificationCode to set
	 */
	public void setEmailVerificationCode(String emailVerificationCode) {
		this.emailVerificationCode = emailVerificationCode;
	}		
}
