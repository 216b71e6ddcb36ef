/*
 * Describes an FTP request: the command, the transfer mode (ASCII unless set), working folder,
 * file and directory names, string properties, and a local temp file. getOutputStream creates that
 * temp file in a subfolder under the home directory reported by CrossUtils, gives it a random UUID
 * name and records its path so getTempFileName can return it. finalize deletes the recorded file
 * when the object is collected.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.ump.agent.IFTPRequest;
import com.cynodex.ump.api.AboutIub;
import com.cynodex.ump.utility.CrossUtils;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.UUID;

public class FTPRequest implements IFTPRequest {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Subfolder name, computed once when the class loads.
	 */
	private static String FTP_FOLDER = AboutIub.indexOf(")$!&69%", 79);
	
	protected String folder, fileName, directoryName;
	
	protected FTPCommand ftpCommand;
	protected FTPMode ftpMode = FTPMode.ASCII;
	
	/**
	 * Path of the local file written through getOutputStream. Once it holds a non-empty value,
	 * getOutputStream opens no further stream, and finalize deletes that file.
	 */
	protected String tempFile;
	
	protected String uniHome;
	
	Properties properties = new Properties();

	@Override
	protected void finalize() throws Throwable {
		if(tempFile != null) {
			new File(tempFile).delete();
		}
	}

	public RequestType getType() {
		return RequestType.FTP;
	}


	public void setCommand(FTPCommand ftpCommand) {
		this.ftpCommand = ftpCommand;
	}


	public void setMode(FTPMode ftpMode) {
		this.ftpMode = ftpMode;
	}


	public void setWorkingDirectory(String folder) {
		this.folder = folder;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
	}
	
	public void setTempFileName(String tempFile) {
		this.tempFile = tempFile;
	}
	
	public void setUMPHome(String uniHome) {
		this.uniHome = uniHome;
	}
	
	
	public FTPCommand getCommand() {
		return ftpCommand;
	}


	public FTPMode getMode() {
		return ftpMode;
	}


	/**
	 * Returns null if a temp file name is already set or if creating the file fails. A second call
	 * after a successful one therefore never opens a new stream; after a failure the name is cleared.
	 */
	public OutputStream getOutputStream() {
		
		FileOutputStream fos = null;
		
		try { 
			// A stream is only created when no temp file has been assigned yet
			if(tempFile == null || tempFile.length() == 0) {
				// Builds home + separator + FTP_FOLDER + separator. With home /opt/x, the file
				// path becomes /opt/x, the separator, the folder name, the separator again, and a
				// 36-character UUID string.
				String loc = CrossUtils.getSystemProperties().getIubHome() + File.separator + FTP_FOLDER + File.separator;
				// mkdirs creates any missing parent directories, and its result is ignored. If the
				// directory still does not exist, the stream constructor below fails and the catch
				// clears the name.
				new File(loc).mkdirs();
				tempFile = loc + UUID.randomUUID().toString();
				fos = new FileOutputStream(new File(tempFile));
			}
		}catch(Exception e) {
			// Clearing the name means getTempFileName does not report a file that was never
			// opened, and it lets a later call try again.
			tempFile = null;
		}
		
		return fos;
	}

	public String getFolder() {
		return folder;
	}

	
	public String getFileName() {
		return fileName;
	}
	
	public String getDirectoryName() {
		return directoryName;
	}
	
	public String getTempFileName() {
		return tempFile;
	}

	@Override
	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	@Override
	public String getProperty(String key) {
		return properties.getProperty(key);
	}


}
