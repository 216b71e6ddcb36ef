/*
 * Describes one JDBC request. The mode, which is Query unless set, names the kind of call. The
 * other fields hold what each kind needs: a row with an operation; query columns and a condition,
 * with optional limit and offset; a lock row and condition; a batch of operation-row pairs; a
 * stored procedure; native SQL; or a table name. Several setters share fields, so only the values
 * from the last call survive.
 */
package com.cynodex.ump.agent.impl;

import com.cynodex.jdbc.proxy.NativeSQL;
import com.cynodex.jdbc.proxy.Procedure;
import com.cynodex.jdbc.proxy.Row;
import com.cynodex.jdbc.util.ConditionClause;
import com.cynodex.ump.agent.IJDBCRequest;
import com.cynodex.ump.agent.IBusinessProcess.RequestType;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JDBCRequest implements IJDBCRequest {
	
	private static final long serialVersionUID = 1L;

	Mode requestType = Mode.Query;
	/**
	 * Insert until setRow supplies another operation; the query and lock setters leave it
	 * unchanged.
	 */
	Operation operation	= Operation.Insert;

	Row record;
	List<String> columns;
	List<Row> table;

	/**
	 * Grows by one BatchRecord for each addRowToBatch call and is never cleared here.
	 * getBatchRecords returns this live list.
	 */
	ArrayList<BatchRecord> batchRecords = new ArrayList<BatchRecord>();

	ConditionClause conditionClause;
	Procedure storedProcedure;
	NativeSQL nativeSQL;
	
	String tableName;
	
	/**
	 * Both stay -1 until the five-argument setQuery sets them. The three-argument overload leaves
	 * whatever values they already hold.
	 */
	int limit = -1;
	int offset = -1;

	Properties properties = new Properties();

	public RequestType getType() {
		return RequestType.JDBC;
	}

	public void setRequestType(Mode type) {
		requestType = type;
	}

	/**
	 * Replaces the same record field that setQuery and setLock write.
	 */
	public void setRow(Operation operation, Row record)  {
		this.record = record;
		this.operation = operation;
	}
	
	public void addRowToBatch(Operation operation, Row row) {
		batchRecords.add(new BatchRecord(operation, row));
	}

	public void setProcedure(Procedure command) {
		storedProcedure = command;
	}

	public void setQuery(Row record, List<String> columns,
			ConditionClause conditionClause) {
		this.record = record;
		this.columns = columns;
		this.conditionClause = conditionClause;
	}

	public void setQuery(Row record, List<String> columns,
			ConditionClause conditionClause, int limit , int offset) {
		this.record = record;
		this.columns = columns;
		this.conditionClause = conditionClause;
		this.limit = limit;
		this.offset = offset;
	}
	
	public Mode getRequestType() {
		return requestType; 
	}

	public Operation getOperation() {
		return operation;
	}

	public Row getRecord() {
		return record;
	}

	public List<Row> getRecords(){
		return table;
	} 

	public List<BatchRecord> getBatchRecords() {
		return batchRecords;
	}
	
	public Procedure getProcedure() {
		return storedProcedure;
	}

	public ConditionClause getConditionClause() {
		return conditionClause;
	}

	public List<String> getColumns() {
		return columns; 
	}

	public NativeSQL getNativeSQL() {
		return nativeSQL;
	}

	public void setNativeSQL(NativeSQL sql) {
		nativeSQL = sql;
	}

	/**
	 * Overwrites record and conditionClause, so a lock set after a query replaces that query's row
	 * and condition.
	 */
	public void setLock(Row record, ConditionClause conditionClause) {
		this.record = record;
		this.conditionClause = conditionClause;
		
	}
	
	public int getLimit() {
		return limit;
	}

	public int getOffset() {
		return offset;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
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
