/*
 * String keys and values for an attachment exchange: a status set, action names sent under the
 * ACTION parameter, header keys for attachment metadata, device status words and two response
 * header names. Classes that implement the interface inherit the names unqualified.
 */
package com.cynodex.lib.utility;

public interface AttachmentConstants {
	
	// Common
	public static final String GUID = "GUID";
	/**
	 * QUEUED, COMPLETED and FAILED are the attachment status values; each value equals its
	 * constant name.
	 */
	public static final String STATUS_QUEUED = "QUEUED";
	public static final String STATUS_COMPLETED = "COMPLETED";
	public static final String STATUS_FAILED = "FAILED";
	
	// Request Parameters
	public static final String PARAM_ACTION = "ACTION";
	
	// Actions
	public static final String ACTION_REGISTER_UPLOAD = "REGISTER_UPLOAD";
	public static final String ACTION_UPLOAD_ATTACHMENT = "UPLOAD_ATTACHMENT";
	public static final String ACTION_GET_STATUS = "GET_STATUS";
	public static final String ACTION_QUEUE_DOWNLOAD = "QUEUE_DOWNLOAD";
	public static final String ACTION_DOWNLOAD_ATTACHMENT = "DOWNLOAD_ATTACHMENT";	
	public static final String ACTION_UPLOAD_LOG = "UPLOAD_LOG";
	public static final String ACTION_UPLOAD_DATA = "UPLOAD_DATA";
	
	// Constants to be used as keys in HTTP Header
	public static final String URL = "URL";
	public static final String EXTERNAL_REFERENCE = "EXTERNAL_REFERENCE";
	public static final String MIME_TYPE = "MIME_TYPE";
	public static final String APP_NAME = "APP_NAME";
	public static final String CHECKSUM = "CHECKSUM";
	/**
	 * The value is FILE, not FILE_PATH, so a lookup by the name's text would miss.
	 */
	public static final String FILE_PATH = "FILE";
	public static final String FILE_NAME = "FILE_NAME";
	/**
	 * The header value carries a _CLASS suffix that the constant name lacks.
	 */
	public static final String ATTACHMENT_PROCESSOR = "ATTACHMENT_PROCESSOR_CLASS";
	
	public static final String DEVICE_STATUS_WAIT = "WAIT";
	/**
	 * The value ends in a space, so an exact string match needs that space too.
	 */
	public static final String DEVICE_STATUS_ERROR = "ERROR ";
	public static final String DEVICE_STATUS_SUCCESS = "SUCCESS";
	
	//HTTP Response Headers From server
	public static final String X_ATTACHMENT_STATUS = "X_ATTACHMENT_STATUS";
	public static final String X_ATTACHMENT_GUID = "X_ATTACHMENT_GUID";

}
