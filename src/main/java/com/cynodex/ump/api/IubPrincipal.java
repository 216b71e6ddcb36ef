/*
 * Holds the identity and per-request context of a user: the mapped User supplies the name, while
 * frontend and backend users, application, group, company, deployed application and conversation
 * id are attached through constructors or setters. Derived getters such as getBackendUserName read
 * through these objects and return null when the object they need is unset. Two Hashtables
 * accumulate state: pooled connection tokens keyed by connection name, and system messages keyed
 * by system and port, each read back as a copied array or list. No field is transient, so
 * serializing a principal also serializes every attached object and stored token.
 */
package com.cynodex.ump.api;

import com.cynodex.lib.utility.SystemMessage;
import com.cynodex.ump.api.pojo.Application;
import com.cynodex.ump.api.pojo.BackendUser;
import com.cynodex.ump.api.pojo.Company;
import com.cynodex.ump.api.pojo.DeployedApplication;
import com.cynodex.ump.api.pojo.FrontendUser;
import com.cynodex.ump.api.pojo.Group;
import com.cynodex.ump.api.pojo.LogicalSystem;
import com.cynodex.ump.api.pojo.PushNotification;
import com.cynodex.ump.api.pojo.User;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class IubPrincipal implements IIubPrincipal {

	/**
	 * A fixed version ID lets serialized principals still deserialize after recompilation, as long
	 * as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 8217323306365360734L;

	Company company;
	String nameSpace =null;
	private String deviceIP;
    private String attachmentUID;
    User userMap;
    /**
     * Set only by the User-and-password constructor; there is no setter, so it stays null for
     * every other constructor.
     */
    String password;
    FrontendUser  user;
    private String syncMode;
    public String getSyncMode() {
        return syncMode;
    }

    public void setSyncMode(String syncMode) {
        this.syncMode = syncMode;
    }

  
	BackendUser backendUser;
    String convId;
    Application application;
    Group group;
    
    private String msgSubtype;
    private boolean msgRecoveryCall = false;
    /**
     * Created eagerly, so getPushNotification returns a non-null object until setPushNotification
     * replaces it.
     */
    private PushNotification pushNotification = new PushNotification();

    
    
    /*
     * Attributes for Exception Handling
     */
    String exceptionPortName;
    int exceptionCode = 0;
    String exceptionDescription;    
    
    /** the client app version and framework version */
    String clientAppVersion;
    String clientFWVersion;


    /**
     * Sets of AdapterConnections that need to be pooled.
     */
	Hashtable<String, Object> pooledConnections = new Hashtable<String, Object>();
	
	boolean releasePooledConnection;
    
    Hashtable<String, SystemMessage> systemMessages = new Hashtable<String, SystemMessage>();
	
    DeployedApplication deployedApplication = null;

    //Holds any extended information as key value pairs
    Map map = null;

    
    private boolean ignorePending;
    
    /**
     * Boxed Long, so it is null until set, unlike the primitive fields, which default to zero or
     * false.
     */
    private Long postTimeForMessage;
    

    public String getPassword() {
        return password;
    }

    String clientMsgId;

    String externalReference;

    /**
     * Leaves userMap null, so setUserMap must be called before getName, getMappedUserName or
     * getFullName, which dereference it.
     */
    public IubPrincipal() {
    }

    public IubPrincipal(User userMap) {
        this.userMap = userMap;
    }

    public IubPrincipal(User userMap, FrontendUser user) {
        this.user = user;
        this.userMap = userMap;
    }

    public IubPrincipal(User userMap, DeployedApplication deployedApplication, FrontendUser user) {
        this.deployedApplication = deployedApplication;
        this.user = user;
        this.userMap = userMap;
    }

    /**
     * Only constructor that attaches a backend user; the others leave it null, so
     * getBackendUserName and getBackendUserPassword return null until setBackendUser is called.
     */
    public IubPrincipal(User userMap, FrontendUser user, BackendUser bkUser) {

        this.user = user;
        this.userMap = userMap;
        this.backendUser = bkUser;

    }

    public IubPrincipal(User userMap, String password) {

        this.userMap = userMap;
        this.password = password;

    }

    public String getName()
    {
        // The principal name comes from the mapped User, not from the frontend or backend user.
        return userMap.getUserName();
    }
    
    public LogicalSystem getLogicalSystemName()
    {
    	// This implementation never supplies a logical system and always returns null.
    	return null;
    }
    
    public String getMappedUserName() {
    	return userMap.getUserName();
    }

    public String getFullName() {
        // String concatenation renders a missing part as the text null; for example, first name
        // Ann with a null last name gives "Ann null".
        return userMap.getFirstName() +" "+userMap.getLastName();
    }

    public FrontendUser getFrontEndUser() {
        // Returns the same field as getUser, so both reflect the latest setUser or constructor
        // value.
        return user;
    }

    public BackendUser getBackendUser() {
        return backendUser;
    }

    public void setBackendUser(BackendUser bkUser) {
        this.backendUser = bkUser;
    }

    public User getUserMap() {
        return userMap;
    }

    public void setUserMap(User userMap) {
        this.userMap = userMap;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public FrontendUser getUser() {
        return user;
    }

    public void setUser(FrontendUser user) {
        this.user = user;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public boolean isIgnorePending() {
        return ignorePending;
    }

    public void setIgnorePending(boolean ignorePending) {
        this.ignorePending = ignorePending;
    }

    public String getBackendUserName() {

        String uname = null;
        if (backendUser != null) {
            // Returns null rather than failing when no backend user is attached; the application
            // and group getters below follow the same null guard.
            uname = backendUser.getBackendUser();
        }
        return uname;
    }
    
    public String getBackendUserPassword()
    {
    	String pword = null;
        if (backendUser != null) {
        	pword = backendUser.getPassword();
        }
        return pword;
    }

    public String getApplicationName() {
        String appName = null;
        if (application != null) {
            appName = application.getName();
        }
        return appName;
    }

    public String getApplicationId() {
        String appId = null;
        if (application != null) {
            appId = application.getId();
        }
        return appId;
    }

    public String getGroupId() {
        String grpId = null;
        if (group != null) {
            grpId = group.getKey();
        }
        return grpId;
    }

    public String getFrontendName() {
        String frontendName = null;
        if (user != null) {
            // Only user is null-checked; if its frontend is null, this throws NullPointerException
            // instead of returning null.
            frontendName = user.getFrontend().getName();
        }
        return frontendName;
    }
    
    public String getFrontendTypeName() {
        String frontendTypeName = null;
        if (user != null) {
        	// Walks from user to frontend to frontend type; only user is guarded, so the later
        	// links must be non-null.
        	frontendTypeName = user.getFrontend().getFrontendType().getFrontendType();
        }
        return frontendTypeName;
    }

    /**
     * Raw Map of extra key-value data; null until setMap is called.
     */
    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public DeployedApplication getDeployedApplication() {
        return deployedApplication;
    }

    public void setDeployedApplication(DeployedApplication deployedApplication) {
        this.deployedApplication = deployedApplication;
    }

    public Long getPostTimeForMessage() {
        return postTimeForMessage;
    }

    public void setPostTimeForMessage(Long postTimeForMessage) {
        this.postTimeForMessage = postTimeForMessage;
    }

    /**
     * @return the externalReference
     */
    public String getExternalReference() {
        return externalReference;
    }

    /**
     * @param externalReference
     *            the externalReference to set
     */
    public void setExternalReference(String externalReference) {
        this.externalReference = externalReference;
    }

    /**
     * @return the clientMsgId
     */
    public String getClientMsgId() {
        return clientMsgId;
    }

    /**
     * @param clientMsgId
     *            the clientMsgId to set
     */
    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

	/**
	 * @return the company
	 */
	public Company getCompany() {
		return company;
	}

	/**
	 * @param company the company to set
	 */
	public void setCompany(Company company) {
		this.company = company;
	}
	
    public void setMsgRecoveryCall(boolean msgRecoveryCall) {
        this.msgRecoveryCall = msgRecoveryCall;
    }
    
    public boolean isMsgRecoveryCall() {
        return msgRecoveryCall;
    }

    public String getMsgSubtype()
    {
    	return this.msgSubtype;
    }
    
    public void setMsgSubtype(String msgSubtype)
    {
    	this.msgSubtype=msgSubtype;
    }

    /**
     * @return the nameSpace
     */
    public String getNameSpace() {
        return nameSpace;
    }

    /**
     * @param nameSpace the nameSpace to set
     */
    public void setNamespace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public String getDeviceIP() {
        return deviceIP;
    }
    
    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public String getAttachmentUID() {
        return attachmentUID;
    }
    
    public void setAttachmentUID(String attachmentUID) {
        this.attachmentUID = attachmentUID;
    }
    /*
     * Methods for Exception handling
     */
    public String getExceptionPortName() {
		return exceptionPortName;
	}

	public void setExceptionPortName(String exceptionPortName) {
		this.exceptionPortName = exceptionPortName;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}

	public void setExceptionCode(int exceptionCode) {
		this.exceptionCode = exceptionCode;
	}
	
	 public String getExceptionDescription() {
			return exceptionDescription;
		}

	public void setExceptionDescription(String exceptionDescription) {
		this.exceptionDescription = exceptionDescription;
	}

	public PushNotification getPushNotification() {
        return pushNotification;
    }

    public void setPushNotification(PushNotification pushNotification) {
        this.pushNotification = pushNotification;
    }

    /**
     * @return the clientAppVersion
     */
    public String getClientAppVersion() {
        return clientAppVersion;
    }

    /**
     * @param clientAppVersion the clientAppVersion to set
     */
    public void setClientAppVersion(String clientAppVersion) {
        this.clientAppVersion = clientAppVersion;
    }

    /**
     * @return the clientFWVersion
     */
    public String getClientFWVersion() {
        return clientFWVersion;
    }

    /**
     * @param clientFWVersion the clientFWVersion to set
     */
    public void setClientFWVersion(String clientFWVersion) {
        this.clientFWVersion = clientFWVersion;
    }
    
    public void addPooledConnectionToken(String connectionName, Object token) {
    	// Hashtable rejects a null name or token with NullPointerException, and a second token
    	// under the same name replaces the first. Tokens are serialized with the principal, so a
    	// token that is not serializable makes serialization fail.
    	this.pooledConnections.put(connectionName, token);
    }
    
    public Object getPooledConnectionToken(String connectionName) {
    	// Returns null when no token was stored under that name; a null name throws
    	// NullPointerException from Hashtable.
    	return pooledConnections.get(connectionName);
    }
    
    public Object[] getPooledConnectionTokens() {
    	// Returns a new array of the tokens in no defined order; changing the array does not
    	// affect the stored table.
    	return pooledConnections.values().toArray(new Object[0]);
    }
    
	public boolean isReleasePooledConnection() {
		return releasePooledConnection;
	}

	public void setReleasePooledConnection(boolean releasePooledConnection) {
		this.releasePooledConnection = releasePooledConnection;
	}

	public List<SystemMessage> getSystemMessages() {
		// The local list shadows the field and is rebuilt on every call; its order follows
		// Hashtable iteration and is not defined.
		List<SystemMessage> systemMessages = new ArrayList<SystemMessage>();
		for(SystemMessage sysMsg : this.systemMessages.values())
		{
			systemMessages.add(sysMsg);
		}
		return systemMessages;
	}	
	
	public void addSystemMessage(SystemMessage systemMessage)
	{
		// A null message is ignored without error.
		if(systemMessage != null)
		{
			// The key is the system, a dot, then the port; for example, system S1 and port P gives
			// "S1.P". A later message with the same pair replaces the earlier one, and a null
			// system or port appears as the text null in the key.
			this.systemMessages.put(systemMessage.getSystem() + "." + systemMessage.getPort(), systemMessage);
		}
	}
}
