package com.cynodex.ump.api.pojo;

import com.cynodex.ump.api.AboutIub;
import com.cynodex.ump.attachment.AttachmentDirection;
import com.cynodex.ump.attachment.AttachmentState;
import com.cynodex.ump.utility.DateToLong;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Attachment
 *
 */
public class Attachment implements Serializable {
    protected String uid; 
    protected String companyPkuid; 
    private Collection<Attachment> attachments;
    
	protected String externalRef; 
    
    protected String cacheLocation; 
    
    protected String mimeType;
    
    protected String externalURL;
    
    protected String sourceType;
    
    protected String sourcePath;
    
    protected boolean cached;
    
    protected boolean fileDirty;
    
    protected Long fileTimestamp;
    
    protected String fileChecksum;
    
    protected Long lastAccessedTime;
    
    protected Integer fileDownloadCount = new Integer(0);
    
    protected boolean useSdc; 
    
	protected String description;
	
	protected String fileName;
	
	protected boolean extURLRequiresAuth; 
	
	protected boolean autoDownload;
	
	protected String tag1;
	
	protected String tag2;
	
	protected String tag3;
	
	protected String tag4;
	
	protected String tag5;
	
	protected boolean rowSelect;
	
	protected AttachmentDirection direction;
	
	protected AttachmentState state;
	
	private String appName;
	
    protected String message;
    
    protected String delMsgId; 
    
    protected Long delTimestamp; 
    
    protected boolean encrypted;


	private static final long serialVersionUID = 1L;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isExtURLRequiresAuth() {
		return extURLRequiresAuth;
	}

	public void setExtURLRequiresAuth(boolean extURLRequiresAuth) {
		this.extURLRequiresAuth = extURLRequiresAuth;
	}

	public boolean isAutoDownload() {
		return autoDownload;
	}

	public void setAutoDownload(boolean autoDownload) {
		this.autoDownload = autoDownload;
	}
	
	public String getTag1() {
		return tag1;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	public String getTag3() {
		return tag3;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	public String getTag4() {
		return tag4;
	}

	public void setTag4(String tag4) {
		this.tag4 = tag4;
	}

	public String getTag5() {
		return tag5;
	}

	public void setTag5(String tag5) {
		this.tag5 = tag5;
	}

	/**
     * Returns the uid property
     * @return Returns the uid property
     */
    public String getUid() {
        return this.uid;
    }

    /**
     * Sets the uid property
     * @param uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }     
    
    /**
	 * Returns the companyPkuid property
	 * @return Returns the companyPkuid property
	 */
	public String getCompanyPkuid() {
		return this.companyPkuid;
	}

	/**
	 * Sets the companyPkuid property
	 * @param companyPkuid
	 */
	public void setCompanyPkuid(String companyPkuid) {
		this.companyPkuid = companyPkuid;
	}   
	
    /**
     * Returns the externalRef property
     * @return Returns the externalRef property
     */
    public String getExternalRef() {
        return this.externalRef;
    }

    /**
     * Sets the externalRef property
     * @param externalRef
     */
    public void setExternalRef(String externalRef) {
        this.externalRef = externalRef;
    }     
    
    /**
     * Returns the cacheLocation property
     * @return Returns the cacheLocation property
     */
    public String getCacheLocation() {
        return this.cacheLocation;
    }

    
    /**
     * Sets the cacheLocation property
     * @param cacheLocation
     */
    public void setCacheLocation(String cacheLocation) {
        this.cacheLocation = cacheLocation;
    }     
    
    /**
     * Returns the mimeType property
     * @return Returns the mimeType property
     */
    public String getMimeType() {
        return this.mimeType;
    }

    /**
     * Sets the mimeType property
     * @param mimeType
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }     

    
    /**
     * Returns the externalURL property
     * @return Returns the externalURL property
     */
    public String getExternalURL() {
        return this.externalURL;
    }

    /**
     * Sets the externalURL property
     * @param externalURL
     */
    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }     

    /**
     * Returns the cached property
     * @return Returns the cached property
     */
    public boolean isCached() {
        return this.cached;
    }

    /**
     * Sets the cached property
     * @param cached
     */
    public void setCached(boolean cached) {
        this.cached = cached;
    }     

    public boolean isFileDirty() {
        return this.fileDirty;
    }


    public void setFileDirty(boolean fileDirty) {
        this.fileDirty = fileDirty;
    }     

    /**
     * Returns the fileTimestamp property
     * @return Returns the fileTimestamp property
     */
    public Long getFileTimestamp() {
        return this.fileTimestamp;
    }

    /**
     * Sets the fileTimestamp property
     * @param fileTimestamp
     */
    public void setFileTimestamp(Long fileTimestamp) {
        this.fileTimestamp = fileTimestamp;
    }     

    public String getFileChecksum() {
        return this.fileChecksum;
    }

    public void setFileChecksum(String fileChecksum) {
        this.fileChecksum = fileChecksum;
    }     
    
    public Long getLastAccessedTime() {
        return this.lastAccessedTime;
    }

    public void setLastAccessedTime(Long lastAccessedTime) {
        this.lastAccessedTime = lastAccessedTime;
    }     
    
    public Integer getFileDownloadCount() {
        return this.fileDownloadCount;
    }

    public void setFileDownloadCount(Integer fileDownloadCount) {
        this.fileDownloadCount = fileDownloadCount;
    }     

    public boolean isUseSdc() {
        return this.useSdc;
    }

    public void setUseSdc(boolean useSdc) {
        this.useSdc = useSdc;
    }     

    public String getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }     
    
    public String getSourcePath() {
        return this.sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }     

    public String getCreatedTime(){
    	try {
    		return this.fileTimestamp!=null?DateToLong.convertToString(fileTimestamp):"";
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return "";
    }
    
    public String getLastTime(){
    	try {
    		return this.lastAccessedTime!=null?DateToLong.convertToString(lastAccessedTime):"";
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return "";
    }
    
    public ArrayList<String> getTags() {
    	ArrayList<String> tags = null;
    	try {
    		tags = new ArrayList<String>();
	    	if(tag1 != null &&  tag1.trim().length() != 0){
	    		tags.add(AboutIub.indexOf("@tq7)#:", 20) + tag1);
	    	}
	    	if(tag2 != null &&  tag2.trim().length() != 0){
	    		tags.add(AboutIub.indexOf("\r;<|od\u007f", 121) + tag2);
	    	}
	    	if(tag3 != null &&  tag3.trim().length() != 0){
	    		tags.add(AboutIub.indexOf("\u0018,)ockr", 108) + tag3);
	    	}
	    	if(tag4 != null &&  tag4.trim().length() != 0){
	    		tags.add(AboutIub.indexOf("@tq7,#:", 20) + tag4);
	    	}
	    	if(tag5 != null &&  tag5.trim().length() != 0){
	    		tags.add(AboutIub.indexOf("\u00026?yoa|", 118) + tag5);
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return tags;
    }
    
    public boolean isShowTag(){
    	return this.getTags() != null && this.getTags().size() > 0;
    }

    public boolean isRowSelect() {
		return rowSelect;
	}

	public void setRowSelect(boolean rowSelect) {
		this.rowSelect = rowSelect;
	}

	public void setAttachments(Collection<Attachment> attachments) {
		this.attachments = attachments;
	}

	public Collection<Attachment> getAttachments() {
		return attachments;
	}

	public AttachmentDirection getDirection() {
		return direction;
	}

	public void setDirection(AttachmentDirection direction) {
		this.direction = direction;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public AttachmentState getState() {
		return state;
	}

	public void setState(AttachmentState state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDelMsgId() {
		return delMsgId;
	}

	public void setDelMsgId(String delMsgId) {
		this.delMsgId = delMsgId;
	}

	public Long getDelTimestamp() {
		return delTimestamp;
	}

	public void setDelTimestamp(Long delTimestamp) {
		this.delTimestamp = delTimestamp;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
	
}
