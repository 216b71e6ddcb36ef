/*
 * FTP result offering a content stream plus arrays of files and directories.
 */
package com.cynodex.ump.agent;

import java.io.InputStream;

public interface IFTPResponse extends IUMPResponse {
	
	public InputStream getInputStream();
	
	public IFTPFile[] getFiles();
	
	public IFTPFile[] getDirectories();
	
}
