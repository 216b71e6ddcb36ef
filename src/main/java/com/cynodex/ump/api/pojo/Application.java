/*
 * Describes one installed application. It holds the application's identity (id, key, name,
 * namespace, vendor, description, installation date), its owning company and certificate path, and
 * its function and frontend assignments. It also carries settings collections, properties,
 * deployed libraries and deployed applications, along with per-device deployment counts in both
 * int and string form. Equality and hashing rest on key alone, so instances sharing a key behave
 * as one application in sets and maps. toString returns the name so the object can stand in as
 * display text.
 */
package com.cynodex.ump.api.pojo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Application implements java.io.Serializable { 

	/**
	 * Fixed serialization version; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 377273646837373565L;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Returns the live list, so a caller adding or removing entries changes this application's
	 * function assignments directly.
	 */
	public ArrayList<AppFunction> getFunctions() {
		return functions;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the given list by reference; passing null leaves getFunctions returning null.
	 */
	public void setFunctions(ArrayList<AppFunction> functions) {
		this.functions = functions;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
	
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	
	public boolean isRowSelected() {
		return rowSelected;
	}

	public void setRowSelected(boolean rowSelected) {
		this.rowSelected = rowSelected;
	}
	
	/**
	 * Returns the name unchanged, so an application with no name set yields null here.
	 */
	public String toString() {
	     return getName();
	}
	
	/**
	 * Fields without a modifier (key, name, desc, vendor, installationDate, functions, frontends,
	 * id) are package-private. Other classes in this package can read and write them directly,
	 * bypassing the accessors.
	 */
	String key;
	
	String name;
	
	String desc;
	
	private String namespace;
	
	
	String vendor;
	
	String installationDate;
	
	private String certificatePath;
	
	/**
	 * Both flags start false and change only through setStatusAssigned and setStatusCopied.
	 */
	private boolean statusAssigned = false;
	private boolean statusCopied = false;
	private String assignOrCopyDate;
	
	ArrayList<AppFunction> functions;
	
	ArrayList<AppFrontend> frontends;

	/**
	 * These collections hold the settings, user settings and properties whose own objects point
	 * back to an Application. Each is stored and returned by reference, and stays null until its
	 * setter is called.
	 */
	private Collection<ApplicationSettings> applicationsettings;
	private Collection<ApplicationUserSettings> applicationusersettings;
	private List<ApplicationProperties> appProperties;
	
	private List<DeployedLibrary> applicationLibraries;
	private List<DeployedApplication> deployedApplications;
	
	String id;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Two applications are equal when their keys are equal, and a null argument gives false. This
	 * instance's key must be non-null for the comparison to run.
	 */
	public boolean equals(Object obj) {
		Application app = (Application)obj;
		if(app!=null){
			if(this.key.equals(app.getKey())){
				return true;
			}
		}
		return false;
		
	}
	
	/**
	 * Hashes the key alone, matching equals, and gives 0 for a null key. For example, two
	 * instances both keyed "a" land in the same HashSet bucket and count as one. The key must not
	 * change while an instance sits in a hashed collection, or lookups will miss it.
	 */
	public int hashCode() {
		return key == null ? 0 : key.hashCode();
	}
	
	private boolean rowSelected;
	
	private boolean existPaJarFile;
	private String existPaJarIcon;
	
	private boolean recent;
	
	/**
	 * The int counts (devices, total, deployed, activated, initiated, error) and the string forms
	 * (activatedDevices, deployedDevices, errorDevices, totalDevices, frontendDevices) are set
	 * separately. Nothing in this class keeps the two sets in step.
	 */
	private int devices;
	private String jarInfo;
	private String activatedDevices;
	private String deployedDevices;
	private String errorDevices;
	private String totalDevices;
	
	private String frontendDevices;
	
	private int total;
	private int deployed;
	private int activated;
	private int initiated;
	private int error;
	
	private String classInfo;
	
	private boolean processing;
	
	private boolean appHasFrontend;
	
	public boolean isRecent() {
		return recent;
	}

	public void setRecent(boolean recent) {
		this.recent = recent;
	}

	public ArrayList<AppFrontend> getFrontends() {
		return frontends;
	}

	public void setFrontends(ArrayList<AppFrontend> frontends) {
		this.frontends = frontends;
	}

	public String getInstallationDate() {
		return installationDate;
	}

	public void setInstallationDate(String installationDate) {
		this.installationDate = installationDate;
	}

	/**
	 * Owning company; stored and returned by reference, and null until setCompanypkuid is called.
	 */
	private Company companypkuid;

	public void setCompanypkuid(Company companypkuid) {
		this.companypkuid = companypkuid;
	}

	public Company getCompanypkuid() {
		return companypkuid;
	}

	public void setCertificatePath(String certificatePath) {
		this.certificatePath = certificatePath;
	}

	public String getCertificatePath() {
		return certificatePath;
	}

	public boolean isStatusAssigned() {
		return statusAssigned;
	}

	public void setStatusAssigned(boolean statusAssigned) {
		this.statusAssigned = statusAssigned;
	}

	public boolean isStatusCopied() {
		return statusCopied;
	}

	public void setStatusCopied(boolean statusCopied) {
		this.statusCopied = statusCopied;
	}

	public Collection<ApplicationSettings> getApplicationsettings() {
		return applicationsettings;
	}

	public void setApplicationsettings(Collection<ApplicationSettings> applicationsettings) {
		this.applicationsettings = applicationsettings;
	}

	public Collection<ApplicationUserSettings> getApplicationusersettings() {
		return applicationusersettings;
	}

	public void setApplicationusersettings(Collection<ApplicationUserSettings> applicationusersettings) {
		this.applicationusersettings = applicationusersettings;
	}
	
    public void setExistPaJarFile(boolean existPaJarFile) {
		this.existPaJarFile = existPaJarFile;
	}
    
    public boolean isExistPaJarFile() {
		return existPaJarFile;
	}

    public void setAssignOrCopyDate(String assignOrCopyDate) {
		this.assignOrCopyDate = assignOrCopyDate;
	}

	public String getAssignOrCopyDate() {
		return assignOrCopyDate;
	}

	

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public void setAppProperties(List<ApplicationProperties> appProperties) {
		this.appProperties = appProperties;
	}
	
	public List<ApplicationProperties> getAppProperties() {
		return appProperties;
	}
	
	public int getDevices() {
		return devices;
	}

	public void setDevices(int devices) {
		this.devices = devices;
	}

	public int getActivated() {
		return activated;
	}

	public void setActivated(int activated) {
		this.activated = activated;
	}
	
	public String getActivatedDevices() {
		return activatedDevices;
	}

	public String getFrontendDevices() {
		return frontendDevices;
	}

	public void setFrontendDevices(String frontendDevices) {
		this.frontendDevices = frontendDevices;
	}

	public void setActivatedDevices(String activatedDevices) {
		this.activatedDevices = activatedDevices;
	}

	public String getJarInfo() {
		return jarInfo;
	}

	public void setJarInfo(String jarInfo) {
		this.jarInfo = jarInfo;
	}

	public String getExistPaJarIcon() {
		return existPaJarIcon;
	}

	public void setExistPaJarIcon(String existPaJarIcon) {
		this.existPaJarIcon = existPaJarIcon;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getDeployed() {
		return deployed;
	}

	public void setDeployed(int deployed) {
		this.deployed = deployed;
	}

	public int getInitiated() {
		return initiated;
	}

	public void setInitiated(int initiated) {
		this.initiated = initiated;
	}

	public int getError() {
		return error;
	}
	
	public void setError(int error) {
		this.error = error;
	}

	public String getDeployedDevices() {
		return deployedDevices;
	}

	public void setDeployedDevices(String deployedDevices) {
		this.deployedDevices = deployedDevices;
	}

	public String getErrorDevices() {
		return errorDevices;
	}

	public void setErrorDevices(String errorDevices) {
		this.errorDevices = errorDevices;
	}

	public String getTotalDevices() {
		return totalDevices;
	}

	public void setTotalDevices(String totalDevices) {
		this.totalDevices = totalDevices;
	}
	
	/**
	 * Returns the live list, so changes a caller makes to it change this application's library
	 * list.
	 */
	public List<DeployedLibrary> getApplicationLibraries() {
		return applicationLibraries;
	}

	public void setApplicationLibraries(List<DeployedLibrary> applicationLibraries) {
		this.applicationLibraries = applicationLibraries;
	}

	public String getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(String classInfo) {
		this.classInfo = classInfo;
	}

	public List<DeployedApplication> getDeployedApplications() {
		return deployedApplications;
	}

	public void setDeployedApplications(
			List<DeployedApplication> deployedApplications) {
		this.deployedApplications = deployedApplications;
	}

	public boolean isProcessing() {
		return processing;
	}

	public void setProcessing(boolean processing) {
		this.processing = processing;
	}

	public boolean isAppHasFrontend() {
		return appHasFrontend;
	}

	public void setAppHasFrontend(boolean appHasFrontend) {
		this.appHasFrontend = appHasFrontend;
	}
	
	
}
