/*
 * Carries the outcome of a JDBC request: a success flag, a list of info messages, and, depending
 * on the call, procedure output, a list of result rows, native SQL output or table metadata. Each
 * value is stored and returned as given, and getType always reports JDBC.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.jdbc.meta.TableMeta;
import com.cynodex.jdbc.proxy.NativeSQL;
import com.cynodex.jdbc.proxy.Procedure;
import com.cynodex.jdbc.proxy.Row;
import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.ump.agent.IJDBCResponse;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.util.List;
import java.util.Vector;

public class JDBCResponse implements IJDBCResponse {
	private static final long serialVersionUID = 1L;
	
	boolean			   success = false;
	
	/**
	 * getInfoMessages returns this Vector itself, so changes made through it affect this response.
	 */
	Vector<InfoMessage>	infoMessages = new Vector<InfoMessage>();
	
	Procedure		   storedProcedure;
	/**
	 * Shared by setQueryResult, getQueryOutput and getLockOutput. A lock result is read from the
	 * same field a query result is written to, so both getters return the same list.
	 */
	List<Row>		   resultSet;
	NativeSQL		   nativeSQL;
	TableMeta		   tableMeta;	
	
	public RequestType getType() {
		return RequestType.JDBC;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public List<InfoMessage> getInfoMessages() {
		return infoMessages;
	}

	public void addInfoMessage(InfoMessage message) {
		infoMessages.add(message);
	}

	public void clearInfoMessages() {
		this.infoMessages.clear();
	}

	public Procedure getProcedureOutput() {
		return storedProcedure;
	}

	public void setProcedure(Procedure storedProcedure) {
		this.storedProcedure = storedProcedure;
	}

	public List<Row> getQueryOutput() {
		return resultSet;
	}

	public void setQueryResult(List<Row> result) {
		this.resultSet = result;
	}

	public NativeSQL getNativeSQLOutput() {
		return nativeSQL;
	}

	public void setNativeSQL(NativeSQL nativeSQL) {
		this.nativeSQL = nativeSQL;
	}

	public List<Row> getLockOutput() {
		return resultSet;
	}

	public TableMeta getTableMeta()	{
		return tableMeta;
	}
	
	public void setTableMeta(TableMeta tableMeta) {
		this.tableMeta = tableMeta;
	}
}
