/*
 * Pairs one JDBC operation with the row it applies to, as the entries that
 * JDBCRequest.addRowToBatch collects.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.jdbc.proxy.Row;
import com.cynodex.ump.agent.IJDBCRequest;

import java.io.Serializable;

public class BatchRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public IJDBCRequest.Operation operation;
	public Row row;
	
	/**
	 * Leaves both public fields null, so they must be assigned directly afterwards.
	 */
	public BatchRecord() {
		
	}
	public BatchRecord(IJDBCRequest.Operation operation, Row row) {
		this.operation = operation;
		this.row = row;
	}
}
