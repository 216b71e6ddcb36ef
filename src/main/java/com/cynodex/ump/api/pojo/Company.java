package com.cynodex.ump.api.pojo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

/**
 * Company.
 */
public class Company implements Serializable {
	
	/**
	 * This value must stay fixed for previously serialized Company objects to deserialize.
	 * Changing it makes those streams fail with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String pkuid; 
	private String name;
	private String namespace;
	/**
	 * status is a primitive int, so an unset company reads 0 rather than null.
	 */
	private int status;
	private String timezone;
	/**
	 * This field and symkey are ordinary String fields, not transient. They are written out
	 * whenever the object is serialized.
	 */
	private String rdmkeystorepwd;
	private String resourcelocation;
	private String symkey;
	private String language;
	private String customerType;
	private String customerOwner;
	private String customerVisibility;
	private Collection<CompanySec> security;
	private Collection<CompanyAddress> address;
	private Collection<LogicalSystem> iubLogicalSystems;
	/**
	 * The field and its accessors are spelled sytemproperties, and callers must use that spelling.
	 */
	private Collection<LogicalSystemProperty> sytemproperties;
	private Collection<User> masterusers;
	private Collection<FrontendUser> fausers;
	private Collection<BackendUser> systemusers;
	private Collection<FrontendUserSetting> frusettings;
	private Collection<Frontend> frontends;
	private Collection<FrontendProperty> faproperties;
	private Collection<Group> groups;
	private Collection<GroupUsers> groupusermaps;
	private Collection<AdminAudit> logs;
	private Collection<SchedulerUiPojo> schedulers;
	/**
	 * The field and its accessors are spelled scheduleRepitives, and callers must use that
	 * spelling.
	 */
	private Collection<RepetitiveScheduler> scheduleRepitives;
	private Collection<SpecifiedScheduler> scheduleSpecifics;
	private Collection<LastAndNextRun> lastnextschedulers;
	private Collection<Conversation> asyncmsgs;
	private Collection<ConversationDetails> asyncdatamsgs;
	private Collection<SyncMessage> syncmsgs;
	private Collection<SyncMessageData> syncdatamsgs;
	private Collection<Sso> ssos;
	private Collection<Application> applications;
	private Collection<DeployedApplication> userapplicationmaps;
	private Collection<AppFrontend> appfrontendmaps;
	/**
	 * The fully qualified type names this package's AppFunction explicitly. The getter and setter
	 * use that same type.
	 */
	private Collection<com.cynodex.ump.api.pojo.AppFunction> appfunctionmaps;
	private Collection<Function> functions;
	private Collection<FunctionProperty> functionproperties;
	private Collection<Port> ports;
	private Collection<PortProperty> portproperties;
	private Collection<ApplicationSettings> applicationsettings;
	private Collection<ApplicationUserSettings> applicationusersettings;
	private Collection<ApplicationRevision> applicationRevisions;
	/**
	 * timeZoneId is stored separately from timezone. Neither setter updates the other, so the two
	 * can hold different values.
	 */
	private String timeZoneId;
	/**
	 * The start and end dates come in pairs: support login, debug and halt. The setters do not
	 * check that a start falls before its end, and either date may be null.
	 */
	private Date supLoginStart;
	private Date supLoginEnd;
	private Date debugStart;
	private Date debugEnd;
	private Date haltStart;
	private Date haltEnd;
	/**
	 * supportMessage, debugMessage and haltedMessage pair with the support-login, debug and halt
	 * windows in name only. No code here links a message to its dates.
	 */
	private String supportMessage;
	private String debugMessage;
	private String haltedMessage;
	/**
	 * Only pkuid, name and status are set here. Every collection, date and message field stays
	 * null until its setter is called, so callers must handle null rather than an empty
	 * collection.
	 */
	public Company(String companyID, String name, int status) {
		super();
		// The constructor stores the id as passed, the same as setPkuid does. Normalization is
		// still deferred to getPkuid.
		this.pkuid = companyID;
		this.name = name;
		this.status = status;
	}
	/**
	 * @return the pkuid
	 */
	public String getPkuid() {
		// Reading the id also normalizes it: a non-empty pkuid is upper-cased and written back to
		// the field, so the getter changes state. For example, a stored "ab12x" is returned as
		// "AB12X" and stays upper case afterwards. A null or empty value is returned unchanged.
		if (pkuid != null && pkuid.length() != 0) {
			pkuid = pkuid.toUpperCase();
		}
		return pkuid;
	}
	/**
	 * @param pkuid the pkuid to set
	 */
	public void setPkuid(String pkuid) {
		// The value is stored exactly as given, with no case change. Upper-casing only happens on
		// the next getPkuid call, so code that reads the field directly can see mixed case.
		this.pkuid = pkuid;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param namespace the namespace to set
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	/**
	 * @return the namespace
	 */
	public String getNamespace() {
		return namespace;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @return the security
	 */
	public Collection<CompanySec> getSecurity() {
		// This getter and the other collection getters return the stored reference itself. Adding
		// to or removing from the returned collection changes this Company's contents directly.
		return security;
	}
	/**
	 * @param security the security to set
	 */
	public void setSecurity(Collection<CompanySec> security) {
		// This setter and the other collection setters keep the caller's collection instance.
		// Later changes the caller makes to that collection also show up here.
		this.security = security;
	}
	/**
	 * @return the address
	 */
	public Collection<CompanyAddress> getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(Collection<CompanyAddress> address) {
		this.address = address;
	}
	/**
	 * @return the iubLogicalSystems
	 */
	public Collection<LogicalSystem> getIubLogicalSystems() {
		return iubLogicalSystems;
	}
	/**
	 * @param iubLogicalSystems the iubLogicalSystems to set
	 */
	public void setIubLogicalSystems(Collection<LogicalSystem> iubLogicalSystems) {
		this.iubLogicalSystems = iubLogicalSystems;
	}
	/**
	 * @return the sytemproperties
	 */
	public Collection<LogicalSystemProperty> getSytemproperties() {
		return sytemproperties;
	}
	/**
	 * @param sytemproperties the sytemproperties to set
	 */
	public void setSytemproperties(
			Collection<LogicalSystemProperty> sytemproperties) {
		this.sytemproperties = sytemproperties;
	}
	/**
	 * @return the masterusers
	 */
	public Collection<User> getMasterusers() {
		return masterusers;
	}
	/**
	 * @param masterusers the masterusers to set
	 */
	public void setMasterusers(Collection<User> masterusers) {
		this.masterusers = masterusers;
	}
	/**
	 * @return the fausers
	 */
	public Collection<FrontendUser> getFausers() {
		return fausers;
	}
	/**
	 * @param fausers the fausers to set
	 */
	public void setFausers(Collection<FrontendUser> fausers) {
		this.fausers = fausers;
	}
	/**
	 * @return the systemusers
	 */
	public Collection<BackendUser> getSystemusers() {
		return systemusers;
	}
	/**
	 * @param systemusers the systemusers to set
	 */
	public void setSystemusers(Collection<BackendUser> systemusers) {
		this.systemusers = systemusers;
	}
	/**
	 * @return the frusettings
	 */
	public Collection<FrontendUserSetting> getFrusettings() {
		return frusettings;
	}
	/**
	 * @param frusettings the frusettings to set
	 */
	public void setFrusettings(Collection<FrontendUserSetting> frusettings) {
		this.frusettings = frusettings;
	}
	/**
	 * @return the frontends
	 */
	public Collection<Frontend> getFrontends() {
		return frontends;
	}
	/**
	 * @param frontends the frontends to set
	 */
	public void setFrontends(Collection<Frontend> frontends) {
		this.frontends = frontends;
	}
	/**
	 * @return the faproperties
	 */
	public Collection<FrontendProperty> getFaproperties() {
		return faproperties;
	}
	/**
	 * @param faproperties the faproperties to set
	 */
	public void setFaproperties(Collection<FrontendProperty> faproperties) {
		this.faproperties = faproperties;
	}
	/**
	 * @return the groups
	 */
	public Collection<Group> getGroups() {
		return groups;
	}
	/**
	 * @param groups the groups to set
	 */
	public void setGroups(Collection<Group> groups) {
		this.groups = groups;
	}
	/**
	 * @return the groupusermaps
	 */
	public Collection<GroupUsers> getGroupusermaps() {
		return groupusermaps;
	}
	/**
	 * @param groupusermaps the groupusermaps to set
	 */
	public void setGroupusermaps(Collection<GroupUsers> groupusermaps) {
		this.groupusermaps = groupusermaps;
	}
	/**
	 * @return the logs
	 */
	public Collection<AdminAudit> getLogs() {
		return logs;
	}
	/**
	 * @param logs the logs to set
	 */
	public void setLogs(Collection<AdminAudit> logs) {
		this.logs = logs;
	}
	/**
	 * @return the schedulers
	 */
	public Collection<SchedulerUiPojo> getSchedulers() {
		return schedulers;
	}
	/**
	 * @param collection the schedulers to set
	 */
	public void setSchedulers(Collection<SchedulerUiPojo> collection) {
		// The parameter is named collection, but it is assigned to schedulers the same way the
		// other setters assign theirs.
		this.schedulers = collection;
	}
	/**
	 * @return the scheduleRepitives
	 */
	public Collection<RepetitiveScheduler> getScheduleRepitives() {
		return scheduleRepitives;
	}
	/**
	 * @param scheduleRepitives the scheduleRepitives to set
	 */
	public void setScheduleRepitives(
			Collection<RepetitiveScheduler> scheduleRepitives) {
		this.scheduleRepitives = scheduleRepitives;
	}
	/**
	 * @return the scheduleSpecifics
	 */
	public Collection<SpecifiedScheduler> getScheduleSpecifics() {
		return scheduleSpecifics;
	}
	/**
	 * @param scheduleSpecifics the scheduleSpecifics to set
	 */
	public void setScheduleSpecifics(
			Collection<SpecifiedScheduler> scheduleSpecifics) {
		this.scheduleSpecifics = scheduleSpecifics;
	}
	/**
	 * @return the lastnextschedulers
	 */
	public Collection<LastAndNextRun> getLastnextschedulers() {
		return lastnextschedulers;
	}
	/**
	 * @param lastnextschedulers the lastnextschedulers to set
	 */
	public void setLastnextschedulers(
			Collection<LastAndNextRun> lastnextschedulers) {
		this.lastnextschedulers = lastnextschedulers;
	}
	/**
	 * @return the asyncmsgs
	 */
	public Collection<Conversation> getAsyncmsgs() {
		return asyncmsgs;
	}
	/**
	 * @param asyncmsgs the asyncmsgs to set
	 */
	public void setAsyncmsgs(Collection<Conversation> asyncmsgs) {
		this.asyncmsgs = asyncmsgs;
	}
	/**
	 * @return the asyncdatamsgs
	 */
	public Collection<ConversationDetails> getAsyncdatamsgs() {
		return asyncdatamsgs;
	}
	/**
	 * @param asyncdatamsgs the asyncdatamsgs to set
	 */
	public void setAsyncdatamsgs(Collection<ConversationDetails> asyncdatamsgs) {
		this.asyncdatamsgs = asyncdatamsgs;
	}
	/**
	 * @return the syncmsgs
	 */
	public Collection<SyncMessage> getSyncmsgs() {
		return syncmsgs;
	}
	/**
	 * @param syncmsgs the syncmsgs to set
	 */
	public void setSyncmsgs(Collection<SyncMessage> syncmsgs) {
		this.syncmsgs = syncmsgs;
	}
	/**
	 * @return the syncdatamsgs
	 */
	public Collection<SyncMessageData> getSyncdatamsgs() {
		return syncdatamsgs;
	}
	/**
	 * @param syncdatamsgs the syncdatamsgs to set
	 */
	public void setSyncdatamsgs(Collection<SyncMessageData> syncdatamsgs) {
		this.syncdatamsgs = syncdatamsgs;
	}
	/**
	 * @return the ssos
	 */
	public Collection<Sso> getSsos() {
		return ssos;
	}
	/**
	 * @param ssos the ssos to set
	 */
	public void setSsos(Collection<Sso> ssos) {
		this.ssos = ssos;
	}
	/**
	 * @return the applications
	 */
	public Collection<Application> getApplications() {
		return applications;
	}
	/**
	 * @param applications the applications to set
	 */
	public void setApplications(Collection<Application> applications) {
		this.applications = applications;
	}
	/**
	 * @return the userapplicationmaps
	 */
	public Collection<DeployedApplication> getUserapplicationmaps() {
		return userapplicationmaps;
	}
	/**
	 * @param collection the userapplicationmaps to set
	 */
	public void setUserapplicationmaps(
			Collection<DeployedApplication> collection) {
		// The parameter is named collection, and it is stored in userapplicationmaps.
		this.userapplicationmaps = collection;
	}
	/**
	 * @return the appfrontendmaps
	 */
	public Collection<AppFrontend> getAppfrontendmaps() {
		return appfrontendmaps;
	}
	/**
	 * @param appfrontendmaps the appfrontendmaps to set
	 */
	public void setAppfrontendmaps(Collection<AppFrontend> appfrontendmaps) {
		this.appfrontendmaps = appfrontendmaps;
	}
	/**
	 * @return the functions
	 */
	public Collection<Function> getFunctions() {
		return functions;
	}
	/**
	 * @param functions the functions to set
	 */
	public void setFunctions(Set<Function> functions) {
		// This setter accepts only a Set, while the field and getter use Collection. A caller
		// holding a List cannot pass it here without converting it first. The given Set instance
		// itself is kept.
		this.functions = functions;
	}
	/**
	 * @return the functionproperties
	 */
	public Collection<FunctionProperty> getFunctionproperties() {
		return functionproperties;
	}
	/**
	 * @param functionproperties the functionproperties to set
	 */
	public void setFunctionproperties(
			Collection<FunctionProperty> functionproperties) {
		this.functionproperties = functionproperties;
	}
	/**
	 * @return the ports
	 */
	public Collection<Port> getPorts() {
		return ports;
	}
	/**
	 * @param ports the ports to set
	 */
	public void setPorts(Set<Port> ports) {
		// As with setFunctions, only a Set is accepted, and the getter hands back that same
		// instance.
		this.ports = ports;
	}
	/**
	 * @return the portproperties
	 */
	public Collection<PortProperty> getPortproperties() {
		return portproperties;
	}
	/**
	 * @param portproperties the portproperties to set
	 */
	public void setPortproperties(Collection<PortProperty> portproperties) {
		this.portproperties = portproperties;
	}
	
	/**
	 * @param appfunctionmaps the appfunctionmaps to set
	 */
	public void setAppfunctionmaps(
			Collection<com.cynodex.ump.api.pojo.AppFunction> appfunctionmaps) {
		this.appfunctionmaps = appfunctionmaps;
	}
	/**
	 * @return the appfunctionmaps
	 */
	public Collection<com.cynodex.ump.api.pojo.AppFunction> getAppfunctionmaps() {
		return appfunctionmaps;
	}
	
	/**
	 * @param timezone the timezone to set
	 */
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	/**
	 * @return the timezone
	 */
	public String getTimezone() {
		return timezone;
	}
	
	/**
	 * @return the rdmkeystorepwd
	 */
	public String getRdmkeystorepwd() {
		return rdmkeystorepwd;
	}
	/**
	 * @param rdmkeystorepwd the rdmkeystorepwd to set
	 */
	public void setRdmkeystorepwd(String rdmkeystorepwd) {
		this.rdmkeystorepwd = rdmkeystorepwd;
	}
	/**
	 * @return the resourcelocation
	 */
	public String getResourcelocation() {
		return resourcelocation;
	}
	/**
	 * @param resourcelocation the resourcelocation to set
	 */
	public void setResourcelocation(String resourcelocation) {
		this.resourcelocation = resourcelocation;
	}
	
	/**
	 * @return the symkey
	 */
	public String getSymkey() {
		return symkey;
	}
	/**
	 * @param symkey the symkey to set
	 */
	public void setSymkey(String symkey) {
		this.symkey = symkey;
	}
	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * @return the applicationsettings
	 */
	public Collection<ApplicationSettings> getApplicationsettings() {
		return applicationsettings;
	}
	/**
	 * @param applicationsettings the applicationsettings to set
	 */
	public void setApplicationsettings(
			Collection<ApplicationSettings> applicationsettings) {
		this.applicationsettings = applicationsettings;
	}
	/**
	 * @return the applicationusersettings
	 */
	public Collection<ApplicationUserSettings> getApplicationusersettings() {
		return applicationusersettings;
	}
	/**
	 * @param applicationusersettings the applicationusersettings to set
	 */
	public void setApplicationusersettings(
			Collection<ApplicationUserSettings> applicationusersettings) {
		this.applicationusersettings = applicationusersettings;
	}
	/**
	 * @param customerType the customerType to set
	 */
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	/**
	 * @return the customerType
	 */
	public String getCustomerType() {
		return customerType;
	}
	/**
	 * @param customerOwner the customerOwner to set
	 */
	public void setCustomerOwner(String customerOwner) {
		this.customerOwner = customerOwner;
	}
	/**
	 * @return the customerOwner
	 */
	public String getCustomerOwner() {
		return customerOwner;
	}
	/**
	 * @param visibility the visibility to set
	 */
	public void setCustomerVisibility(String visibility) {
		this.customerVisibility = visibility;
	}
	/**
	 * @return the visibility
	 */
	public String getCustomerVisibility() {
		return customerVisibility;
	}
	/**
	 * @param applicationRevisions the applicationRevisions to set
	 */
	public void setApplicationRevisions(
			Collection<ApplicationRevision> applicationRevisions) {
		this.applicationRevisions = applicationRevisions;
	}
	/**
	 * @return the applicationRevisions
	 */
	public Collection<ApplicationRevision> getApplicationRevisions() {
		return applicationRevisions;
	}
	/**
	 * @param timeZoneId the timeZoneId to set
	 */
	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	/**
	 * @return the timeZoneId
	 */
	public String getTimeZoneId() {
		return timeZoneId;
	}
	/**
	 * The no-arg constructor leaves every reference field null and status at 0. Code that builds a
	 * Company this way must set the id and collections itself.
	 */
	public Company() {
	}
	public Date getSupLoginStart() {
		return supLoginStart;
	}
	public void setSupLoginStart(Date supLoginStart) {
		// The Date object passed in is stored by reference. Mutating that Date afterwards changes
		// this field as well.
		this.supLoginStart = supLoginStart;
	}
	public Date getSupLoginEnd() {
		return supLoginEnd;
	}
	public void setSupLoginEnd(Date supLoginEnd) {
		this.supLoginEnd = supLoginEnd;
	}
	public Date getDebugStart() {
		return debugStart;
	}
	public void setDebugStart(Date debugStart) {
		this.debugStart = debugStart;
	}
	public Date getDebugEnd() {
		return debugEnd;
	}
	public void setDebugEnd(Date debugEnd) {
		this.debugEnd = debugEnd;
	}
	public Date getHaltStart() {
		return haltStart;
	}
	public void setHaltStart(Date haltStart) {
		this.haltStart = haltStart;
	}
	public Date getHaltEnd() {
		return haltEnd;
	}
	public void setHaltEnd(Date haltEnd) {
		this.haltEnd = haltEnd;
	}
	public String getSupportMessage() {
		return supportMessage;
	}
	public void setSupportMessage(String supportMessage) {
		this.supportMessage = supportMessage;
	}
	public String getDebugMessage() {
		return debugMessage;
	}
	public void setDebugMessage(String debugMessage) {
		this.debugMessage = debugMessage;
	}
	public String getHaltedMessage() {
		return haltedMessage;
	}
	public void setHaltedMessage(String haltedMessage) {
		this.haltedMessage = haltedMessage;
	}
	
}
