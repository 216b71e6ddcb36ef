/*
 * JDBC result with one getter per kind of operation: procedure output, query rows, native SQL
 * output, lock rows and table metadata.
 */
package com.cynodex.ump.agent;

import com.cynodex.jdbc.meta.TableMeta;
import com.cynodex.jdbc.proxy.NativeSQL;
import com.cynodex.jdbc.proxy.Procedure;
import com.cynodex.jdbc.proxy.Row;

import java.util.List;

public interface IJDBCResponse extends IUMPResponse {
	public Procedure getProcedureOutput();
	public List<Row> getQueryOutput();
	public NativeSQL getNativeSQLOutput();
	public List<Row> getLockOutput();
	public TableMeta getTableMeta();
}
