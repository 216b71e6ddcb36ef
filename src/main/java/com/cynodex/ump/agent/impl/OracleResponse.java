/*
 * Holds the outcome of an Oracle PL/SQL call: a success flag, the procedure object passed to the
 * setter, and a list of info messages. Setters store values as given and the getters return those
 * same references. getInfoMessages hands out the live Vector, so callers see later additions and
 * clears.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.jdbc.proxy.PLSQLProcedure;
import com.cynodex.lib.utility.InfoMessage;
import com.cynodex.ump.agent.IBusinessProcess;
import com.cynodex.ump.agent.IOraclePLSQLResponse;

import java.util.List;
import java.util.Vector;

public class OracleResponse implements IOraclePLSQLResponse {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts false, so a response that no one marks successful reads as a failure.
	 */
	boolean success = false;
	Vector<InfoMessage> infoMessages = new Vector<InfoMessage>();
	
	private PLSQLProcedure plSqlProcedure;

	@Override
	public IBusinessProcess.RequestType getType() {
		return IBusinessProcess.RequestType.OraclePLSQL;
	}

	@Override
	public boolean isSuccess() {
		return success;
	}
	
	public void setSuccess(boolean status) {
		this.success = status;
	}

	@Override
	public PLSQLProcedure getPLSqlProcedure() {
		return this.plSqlProcedure;
	}
	
	public void setPLSqlProcedure(PLSQLProcedure plSqlProcedure) {
		this.plSqlProcedure = plSqlProcedure;
	}

	@Override
	public List<InfoMessage> getInfoMessages() {
		return infoMessages;
	}
	
	public void addInfoMessage(InfoMessage infoMessage) {
		infoMessages.add(infoMessage);
	}
	
	public void clearInfoMessages() {
		infoMessages.clear();
	}

}
