/*
 * Adds to the request type the FTP transfer modes and commands.
 */
package com.cynodex.ump.agent;

public interface IFTPRequest extends IUMPRequest {

	public enum FTPMode { ASCII, BINARY }

	public enum FTPCommand { LIST, GET, PUT, MKDIR }
}
