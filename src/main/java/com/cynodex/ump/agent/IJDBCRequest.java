package com.cynodex.ump.agent;

public interface IJDBCRequest extends IUMPRequest {

	public enum Mode { Query }

	public enum Operation { Insert }
}
