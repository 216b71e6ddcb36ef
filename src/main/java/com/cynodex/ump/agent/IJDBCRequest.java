/*
 * Names a JDBC request's modes and its row operations.
 */
package com.cynodex.ump.agent;

public interface IJDBCRequest extends IUMPRequest {

	public enum Mode { Query, Lock, Row, Batch, Procedure, NativeSQL }

	public enum Operation { Insert, Update, Delete }
}
