package com.cynodex.ump.api;

import com.cynodex.ump.api.pojo.Function;

import java.io.Serializable;

/**
 * 
 * The class which encapsulates a message that is sent to the function module.
 * 
 * 
 */
public class IbXmlMessage implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;

	/** stores function object*/
	Function function;
	
	/**  stores Iub Principal object*/
	IubPrincipal iubPrincipal;
	
	/** stores Obejct of Frontend Adapter Interface */
	FrontendAdapter frontendAdapter;
	
	/** display name of the server */
    String companyalias;
    
    /** message type*/
    String inputType;
    
    /**  unique id for a message */
    String conversationId;
    
    /** message body */
    String data;
    
    /** message header */
    Object objectData;
    
    String jmsCorrelationId;
    
    /** application id */
    String appId;
    
    /** type of the box */
    String requestType;
    
    /**  the type of the message. This is used to differentiate between messages that are meant to push data and messages that are sent
    as pulls. */
    int messageType;
    
    /**this variable to hold the subtype of the message*/
    int messageSubType;
    
    /**  check for unique value */ 
    boolean uniqueCheck = false;
    
    /** check for internal message */
    boolean internalMessage = false;

    private String frontendUserName;
    
	private String serverId;

	String clientMetaVersion=null;
	
	/*Server Company namespace*/
	private String companynamespace;
	
	private String instanceId;
	
	private boolean repost;
	
	private String extConvID = null;
	
	private String clientAppVersion;
	private String clientFrmVersion;
    private String clientVersionTime;
    
    private String IDLFunction;
    
    private String tag1;
    private String tag2;
   
    private boolean forAdminProcessing;
    
    private boolean enableCallFlow = true;

   
    /**
	 * @return the internalMessage
	 */
	public boolean isInternalMessage() {
		return internalMessage;
	}

	/**
	 * @param internalMessage the internalMessage to set
	 */
	public void setInternalMessage(boolean internalMessage) {
		this.internalMessage = internalMessage;
	}

	/**
	 * @return the companynamespace for Server
	 */
	public String getCompanynamespace() {
		return companynamespace;
	}

	/**
	 * @param companynamespace the Server company namespace
	 */
	public void setCompanynamespace(String companynamespace) {
		this.companynamespace = companynamespace;
	}

	/**
	 * @return the uniqueCheck
	 */
	public boolean isUniqueCheck() {
		return uniqueCheck;
	}

	/**
	 * @param uniqueCheck the uniqueCheck to set
	 */
	public void setUniqueCheck(boolean uniqueCheck) {
		this.uniqueCheck = uniqueCheck;
	}

	/**
	 * @return the iubPrincipal
	 */
	public IubPrincipal getIubPrincipal() {
		return iubPrincipal;
	}

	/**
	 * @param iubPrincipal the iubPrincipal to set
	 */
	public void setIubPrincipal(IubPrincipal iubPrincipal) {
		this.iubPrincipal = iubPrincipal;
	}
	
    public IbXmlMessage() {

    }

    public IbXmlMessage(Function function, String coversationId,
			Object objectData, IubPrincipal iubPrincipal) {
		super();
		this.objectData = objectData;
		this.conversationId = coversationId;
		this.function = function;
		this.iubPrincipal=iubPrincipal;
	}
    
    public IbXmlMessage(Function function, String coversationId,
			String data) {
    	this(function, coversationId, data,null);
	}
    
    public IbXmlMessage(Function function, String coversationId,
			String data, IubPrincipal iubPrincipal) {
		super();
		this.conversationId = coversationId;
		this.function = function;
		this.data = data;
		this.iubPrincipal=iubPrincipal;
	}
    
    public IbXmlMessage(Function function, String coversationId,
			String data, IubPrincipal iubPrincipal, FrontendAdapter fa) {
		super();
		this.conversationId = coversationId;
		this.function = function;
		this.data = data;
		this.iubPrincipal=iubPrincipal;
		this.frontendAdapter=fa;
	}

	public IbXmlMessage(String companyalias,String companynamespace,String inputType, Function function,
                        String conversationId, String data, IubPrincipal iubPrincipal,
                        FrontendAdapter frontendAdapter) {
        super();
        this.companyalias = companyalias;
        this.inputType = inputType;
        this.conversationId = conversationId;
        this.function = function;
        this.data = data;
        this.iubPrincipal = iubPrincipal;
        this.frontendAdapter = frontendAdapter;
        this.companynamespace=companynamespace;
    }



    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
    
    public Object getObjectData() {
		return objectData;
	}

	public void setObjectData(Object objectData) {
		this.objectData = objectData;
	}
    
    

    public Function getFunction() {
        return function;
    }

    public void setFunction(Function function) {
        this.function = function;
    }

    public Object clone() {
        IbXmlMessage msg = new IbXmlMessage(companyalias, companynamespace, inputType, function, conversationId, data,
                                            iubPrincipal, frontendAdapter);
        msg.setMessageType(messageType);
        msg.setAppId(appId);
        msg.setRequestType(requestType);
        msg.setInstanceId(instanceId);
        msg.setTag1(tag1);
        msg.setTag2(tag2);
        msg.setObjectData(objectData);
        msg.setMessageSubType(messageSubType);
        msg.setJmsCorrelationId(jmsCorrelationId);
        msg.setUniqueCheck(uniqueCheck);
        msg.setInternalMessage(internalMessage);
        msg.setFrontendUserName(frontendUserName);
        msg.setServerId(serverId);
        msg.setClientMetaVersion(clientMetaVersion);
        msg.setRepost(repost);
        msg.setExtConvID(extConvID);
        msg.setClientAppVersion(clientAppVersion);
        msg.setClientFrmVersion(clientFrmVersion);
        msg.setClientVersionTime(clientVersionTime);
        msg.setIDLFunction(IDLFunction);
        msg.setForAdminProcessing(forAdminProcessing);
        msg.setEnableCallFlow(enableCallFlow);
        return msg;
    }

    public FrontendAdapter getFrontendAdapter() {
        return frontendAdapter;
    }

    public void setFrontendAdapter(FrontendAdapter frontendAdapter) {
        if (this.frontendAdapter == null)
            this.frontendAdapter = frontendAdapter;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }
    
	/**
	 * @return the messageType
	 */
	public int getMessageType() {
		return messageType;
	}

	/**
	 * @param messageType the messageType to set
	 */
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	
	public int getMessageSubType()
	{
		return this.messageSubType;
	}
	
	public void setMessageSubType(int messageSubType)
	{
		this.messageSubType=messageSubType;
		
	}

	public String getJmsCorrelationId() {
		return jmsCorrelationId;
	}

	public void setJmsCorrelationId(String jmsCorrelationId) {
		this.jmsCorrelationId = jmsCorrelationId;
	}

	/**
	 * returns application id
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * sets the application id
	 * @param appId
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getCompanyalias() {
		return companyalias;
	}

	public void setCompanyalias(String companyalias) {
		this.companyalias = companyalias;
	}

	public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
    
    public String getInstanceId() {
        return instanceId;
    }
    
    public boolean isRepost() {
        return repost;
    }

    public void setRepost(boolean repost) {
        this.repost = repost;
    }

	/**
	 * @param frontendUserName the frontendUserName to set
	 */
	public void setFrontendUserName(String frontendUserName) {
		this.frontendUserName = frontendUserName;
	}

	/**
	 * @return the frontendUserName
	 */
	public String getFrontendUserName() {
		return frontendUserName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerId() {
		return serverId;
	}

    /**
     * Returns the client-meta version.
     */
    public String getClientMetaVersion() {
		return clientMetaVersion;
	}

	/**
	 * Sets the client-meta version.
	 * @param clientMetaVersion
	 */
	public void setClientMetaVersion(String clientMetaVersion) {
		this.clientMetaVersion = clientMetaVersion;
	}

	/**
	 * @return the extConvID
	 */
	public String getExtConvID() {
		return extConvID;
	}

	/**
	 * @param extConvID the extConvID to set
	 */
	public void setExtConvID(String extConvID) {
		this.extConvID = extConvID;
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
     * @return the clientFrmVersion
     */
    public String getClientFrmVersion() {
        return clientFrmVersion;
    }

    /**
     * @param clientFrmVersion the clientFrmVersion to set
     */
    public void setClientFrmVersion(String clientFrmVersion) {
        this.clientFrmVersion = clientFrmVersion;
    }

    public String getClientVersionTime() {
        return clientVersionTime;
    }

    public void setClientVersionTime(String clientVersionTime) {
        this.clientVersionTime = clientVersionTime;
    }

    public String getIDLFunction() {
        return IDLFunction;
    }

    public void setIDLFunction(String iDLFunction) {
        IDLFunction = iDLFunction;
    }

    /**
     * @return the tag1
     */
    public String getTag1() {
        return tag1;
    }

    /**
     * @param tag1 the tag1 to set
     */
    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    /**
     * @return the tag2
     */
    public String getTag2() {
        return tag2;
    }

    /**
     * @param tag2 the tag2 to set
     */
    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }
  
    public boolean isForAdminProcessing() {
		return forAdminProcessing;
	}

	public void setForAdminProcessing(boolean forAdminProcessing) {
		this.forAdminProcessing = forAdminProcessing;
	}

    public boolean isEnableCallFlow() {
        return enableCallFlow;
    }

    public void setEnableCallFlow(boolean enableCallFlow) {
        this.enableCallFlow = enableCallFlow;
    }

}
