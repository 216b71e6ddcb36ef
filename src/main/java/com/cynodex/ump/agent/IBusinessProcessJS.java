/*
 * Facade given to a scripted business process. It reads the input string and writes the output,
 * and sets message expiry, device notification, error flag and tags. It also reaches the logger,
 * principal, service, attachment service, settings stores and application context. Request
 * metadata includes the client reference ID, repost state and client and server meta-XML versions.
 */
package com.cynodex.ump.agent;

import com.cynodex.ump.agent.context.IApplication;
import com.cynodex.ump.api.IIubPrincipal;
import com.cynodex.ump.attachment.IAttachmentService;

public interface IBusinessProcessJS {

	public String getServerType();
	
	public String getInput();

	public void setOutput(String output);
	
	public void setMessageExpiry(int days);

	public void setDeviceNotificationMessage(String message);

	public void flagMessageAsError();

	public ILogger	getLogger();
	
	public IIubPrincipal	getPrincipal();

	public IUMPService getService();		
	
	public IAttachmentService getAttachmentService();
	
	public IApplicationSetting getApplicationSetting();
	
	public IUserSetting getUserSetting();
	
	public String getUniqueClientReferenceID();
	
	public boolean isMessageReposted();

	public String getClientMetaXMLVersion();
	
	public String getServerMetaXMLVersion();

	public IApplication getApplicationContext();

	public String getApplicationWorkDirectory();

	public void setMessageTags(String message,String tags);

}
