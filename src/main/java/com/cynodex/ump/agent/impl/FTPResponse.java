/*
 * Carries the outcome of an FTP request: a success flag, a list of info messages, arrays
 * describing files and directories, and the path of a local temp file whose content getInputStream
 * exposes. getType always reports FTP, and finalize deletes the temp file when the object is
 * collected.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.ump.agent.IFTPFile;
import com.cynodex.ump.agent.IFTPResponse;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

public class FTPResponse implements IFTPResponse {
	
	private static final long serialVersionUID = 1L;

	boolean	success = false;
	Vector<InfoMessage>	infoMessages = new Vector<InfoMessage>();

	/**
	 * Path read by getInputStream on every call and deleted by finalize.
	 */
	protected String tempFile;
	

	/**
	 * Both arrays stay null until set and are kept as given.
	 */
	protected IFTPFile[] files;
	protected IFTPFile[] directories;

	@Override
	protected void finalize() throws Throwable {
		if(tempFile != null) {
			new File(tempFile).delete();
		}
	}

	public RequestType getType() {
		return RequestType.FTP;
	}

	public boolean isSuccess() {
		return success;
	}

	public List<InfoMessage> getInfoMessages() {
		return infoMessages;
	}

	/**
	 * Opens a fresh stream on every call, so each caller must close its own. Any failure,
	 * including a null name (new File throws) or a missing file, is swallowed, and null is
	 * returned.
	 */
	public InputStream getInputStream() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(tempFile));
		}catch(Exception e) {
		}
		return fis;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void addInfoMessage(InfoMessage message) {
		infoMessages.add(message);
	}

	public void clearInfoMessages() {
		infoMessages.clear();	
	}
	
	public void setTempFileName(String tempFile) {
		this.tempFile = tempFile;
	}
	
	public IFTPFile[] getFiles() {
		return files;
	}
	
	public IFTPFile[] getDirectories() {
		return directories;
	}
	
	public void setFiles(IFTPFile[] files) {
		this.files = files;
	}

	public void setDirectories(IFTPFile[] directories) {
		this.directories = directories;
	}





}
