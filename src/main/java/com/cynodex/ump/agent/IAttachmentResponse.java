/*
 * Attachment response whose content stream and success flag are set by the producer and read back
 * by callers.
 */
package com.cynodex.ump.agent;

import java.io.InputStream;

public interface IAttachmentResponse extends IUMPResponse {
	public void setResponseStream(InputStream is);
	public InputStream getResponseStream();
	public void setSuccess(boolean success);

}
