package com.cynodex.ump.agent;

public interface IFTPRequest extends IUMPRequest {

	public enum FTPMode { ASCII }

	public enum FTPCommand { }
}
