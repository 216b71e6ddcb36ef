/*
 * Holds the metadata of one attachment behind the IAttachment accessors, plus internal fields that
 * the interface does not expose. Most accessors read or write one protected field directly.
 * getSource and setSource keep the source as enum text and convert it on each call. getState,
 * setState, getMessage and setMessage do not store or return state fields in the way the other
 * accessors do.
 */
package com.cynodex.lib.utility;

import com.cynodex.ump.api.pojo.Attachment;
import com.cynodex.ump.attachment.AttachmentSource;
import com.cynodex.ump.attachment.AttachmentState;
import com.cynodex.ump.attachment.IAttachment;

import java.util.Collection;

public class AttachmentInternal implements IAttachment {

	protected String uid;

	@Override
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * AttachmentSource.valueOf throws NullPointerException when sourceType is null and
	 * IllegalArgumentException when the text names no constant. The catch turns both cases into a
	 * null result.
	 */
	@Override
	public AttachmentSource getSource() {
		AttachmentSource ret = null;
		try {
			ret = AttachmentSource.valueOf(sourceType);
		} catch(Exception e) {
		}
		return ret;
	}

	@Override
	public void setSource(AttachmentSource source) {
		this.sourceType = source == null ? AttachmentSource.Others.toString() : source.toString();
	}

	@Override
	public String getSourcePath() {
		return sourcePath;
	}

	@Override
	public void setSourcePath(String path) {
		this.sourcePath = path;
	}

	@Override
	public String getExternalURL() {
		return externalURL;
	}

	@Override
	public void setExternalURL(String externalURL) {
		this.externalURL = externalURL;
	}

	@Override
	public String getExternalReference() {
		return externalRef;
	}

	@Override
	public void setExternalReference(String externalReference) {
		this.externalRef = externalReference;
	}

	@Override
	public String getMimeType() {
		return mimeType;
	}

	@Override
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;			
	}

	/**
	 * The modified time lives in fileTimestamp; this boxed Long is null until setModified is
	 * called.
	 */
	@Override
	public Long getModified() {
		return fileTimestamp;
	}

	@Override
	public void setModified(Long modifiedTimeStamp) {
		this.fileTimestamp = modifiedTimeStamp;
	}

	@Override
	public Long getLastAccessed() {
		return lastAccessedTime;
	}

	public void setLastAccessed(Long lastAccessedTime) {
		this.lastAccessedTime = lastAccessedTime;
	}

	@Override
	public String getChecksum() {
		return fileChecksum;
	}

	public void setChecksum(String checksum) {
		this.fileChecksum = checksum;
	}

	@Override
	public boolean isDirty() {
		return fileDirty;
	}

	public void setDirty(boolean fileDirty) {
		this.fileDirty = fileDirty;
	}

	/**
	 * isCache and setCache share the noCache field with no inversion, so the value read back is
	 * exactly the one passed in.
	 */
	@Override
	public boolean isCache() {
		return noCache;
	}

	public void setCache(boolean noCache) {
		this.noCache = noCache;
	}

	/**
	 * Like isCache, this pair stores and returns noAutoAge unchanged.
	 */
	@Override
	public boolean isAutoAge() {
		return noAutoAge;
	}

	public void setAutoAge(boolean noAutoAge) {
		this.noAutoAge = noAutoAge;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public boolean getExtURLRequiresAuth() {
		return extURLRequiresAuth;
	}

	@Override
	public void setExtURLRequiresAuth(boolean value) {
		this.extURLRequiresAuth = value;
	}

	@Override
	public boolean isAutoDownload() {
		return autoDownload;
	}

	@Override
	public void setAutoDownload(boolean autoDownload) {
		this.autoDownload = autoDownload;
	}

	@Override
	public String getTag1() {
		return tag1;
	}

	@Override
	public void setTag1(String tag1) {
		this.tag1 = tag1;	
	}

	@Override
	public String getTag2() {
		return tag2;
	}

	@Override
	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	@Override
	public String getTag3() {
		return tag3;
	}

	@Override
	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	@Override
	public String getTag4() {
		return tag4;
	}

	@Override
	public void setTag4(String tag4) {
		this.tag4 = tag4;
	}

	@Override
	public String getTag5() {
		return tag5;
	}

	@Override
	public void setTag5(String tag5) {
		this.tag5 = tag5;
	}

	@Override
	public AttachmentState getState() {
		return status;
	}

	public void setState(AttachmentState status) {
	}

	@Override
	public String getMessage() {
		return null;
	}

	public void setMessage(String message) {
	}

	/**
	 * The no-argument form delegates to setDirty(boolean), so fileDirty becomes true and stays
	 * true until setDirty(false) is called.
	 */
	@Override
	public void setDirty() {
		setDirty(true);
	}

	/**
	 * Backing fields for the accessors above. sourceType holds an AttachmentSource name as text,
	 * which is why getSource has to parse it.
	 */
	protected String sourceType;
	protected String sourcePath;
	protected String externalURL;
	protected String externalRef;
	protected String mimeType;
	protected Long fileTimestamp;
	protected boolean fileDirty;
	protected boolean noAutoAge;
	protected boolean noCache;
	protected String fileChecksum;
	protected Long lastAccessedTime;
	protected String description;
	protected String fileName;
	protected boolean extURLRequiresAuth;
	protected boolean autoDownload;
	/**
	 * encrypted is read and written only through isEncrypted and setEncrypted, which are not
	 * interface overrides.
	 */
	protected boolean encrypted;

	protected String tag1;
	protected String tag2;
	protected String tag3;
	protected String tag4;
	protected String tag5;

	// Internals not exposed to the Application developer
	protected String cacheLocation;
	protected String beLink;
	protected AttachmentState status;
	/**
	 * Starts at 0 rather than null, so the count can be used in arithmetic without a null check.
	 */
	protected Integer fileDownloadCount = 0;
	private Collection<Attachment> attachments;
	private String appName;
	protected String direction;
	protected boolean rowSelect;
	protected boolean useSdc;
	protected boolean fileuploaded;

	/**
	 * Plain accessor for encrypted; it is outside IAttachment, so callers need the
	 * AttachmentInternal type to reach it.
	 */
	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean isAttachmentEncrypted){
		this.encrypted = isAttachmentEncrypted;
	}
}
