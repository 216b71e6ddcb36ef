/*
 * Wraps a JDBC Connection to read catalog metadata into Table and StoredProcedure lists, and to
 * run row-level insert, update, delete, select and lock operations, stored procedure calls and
 * native SQL. Subclasses supply the database type and all SQL text through the abstract build
 * methods. This class binds parameters, executes the SQL and maps results back into Row objects by
 * matching result column names against the row's TableMeta. Between startBatch and endBatch,
 * insert, update and delete only queue SQL strings in batchQueries instead of executing them.
 * startTransaction turns auto-commit off, and commit or rollback turn it back on.
 */
package com.cynodex.jdbc.util;

import com.cynodex.jdbc.meta.ColumnMeta;
import com.cynodex.jdbc.meta.ParameterMeta;
import com.cynodex.jdbc.meta.ProcedureMeta;
import com.cynodex.jdbc.meta.TableMeta;
import com.cynodex.jdbc.proxy.GenericRow;
import com.cynodex.jdbc.proxy.NativeSQL;
import com.cynodex.jdbc.proxy.Procedure;
import com.cynodex.jdbc.proxy.Row;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class JDBCConnection {

	/**
	 * Used by select and lock to load the row proxy class named in the TableMeta; when null,
	 * Class.forName is used instead.
	 */
	protected ClassLoader classLoader;
	
	/**
	 * Every database call goes through this connection. getTables and getStoredProcedures return
	 * empty lists when it is null; the other methods use it without a null check, so it must be
	 * set first.
	 */
	protected Connection jdbcConnection;
	
	/**
	 * When true, insert, update and delete append SQL strings to batchQueries instead of
	 * executing; startBatch sets it and endBatch clears it.
	 */
	boolean batchMode = false;
	
	/**
	 * Batch queries 
	 */
	ArrayList<String> batchQueries;
	
	
	/**
	 * Read by getStoredProcedures to apply per-database parameter adjustments and by executeNative
	 * to tag the metadata it builds for result sets.
	 */
	public abstract JDBCConstants.Database getDBType();

	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}
	
	/**
	 * Returns the underlying JDBC connection.
	 * @return
	 */
	public Connection getConnection() {
		return jdbcConnection;
	}

	/**
	 * Method returns all catalogs from the database
	 * @return
	 * @throws SQLException
	 */
	public List<String> getCatalogs() throws SQLException {
		// Column 1 of the catalogs metadata result is the catalog name; names come back in driver
		// order, and the list is empty when the driver reports none.
		List<String> catalogs = new ArrayList<String>();
		ResultSet rs  = jdbcConnection.getMetaData().getCatalogs();
		while(rs.next()) {
			catalogs.add(rs.getString(1));
		}
		rs.close();
		return catalogs;
	}

	public List<String> getSchemas() throws SQLException {
		// Column 1 of the schemas metadata result is the schema name (TABLE_SCHEM).
		List<String> schemas = new ArrayList<String>();
		ResultSet rs  = jdbcConnection.getMetaData().getSchemas();
		while(rs.next()) {
			schemas.add(rs.getString(1));
		}
		rs.close();
		return schemas;
	}

	public List<Table> getTables(String catalog, String schemaPattern, String tableNamePattern) {
		// Built in two passes: first the table list, then per table its columns, primary keys and
		// imported keys. Any exception is printed and the tables gathered so far are returned, so
		// callers get a partial or empty list rather than an exception.
		List<Table> tables = new ArrayList<>();
		
		try {
			if(jdbcConnection!=null) {
				// A null pattern is replaced by an empty string, so the driver always receives a
				// non-null pattern.
				if(tableNamePattern==null || tableNamePattern.length()==0) tableNamePattern = "";
				// The type filter passes three strings from Row.toString; tables whose type is not
				// among them are not listed.
				ResultSet rs = jdbcConnection.getMetaData().getTables(catalog, schemaPattern, tableNamePattern, new String[]{Row.toString("", 121), Row.toString("", 41), Row.toString("", 121)});
			
				while(rs.next()) {
					// Column 4 is TABLE_TYPE. Driver type text is normalised to a name
					// Table.Type.valueOf accepts; text matching neither branch is passed on
					// unchanged, and if valueOf rejects it the IllegalArgumentException ends the
					// whole method through the outer catch.
					String type = rs.getString(4);

					if(type.contains(Row.toString("", 77)) || type.contains(Row.toString("", 80))) {
						type = Row.toString("", 61);
					} else if(type.contains(Row.toString("", 47))) {
						type = Row.toString("", 8);
					} 
					
					Table table = new Table(Table.Type.valueOf(type));
					// Columns 3 and 5 are TABLE_NAME and REMARKS.
					table.setName(rs.getString(3));
					table.setDescription(rs.getString(5));
					tables.add(table);
				}
				
				rs.close();
				
				// Runs only after the table result set is closed. It issues three metadata queries
				// per table, so the cost grows linearly with the number of tables.
				for (Table table : tables) {
					ResultSet rscol = jdbcConnection.getMetaData().getColumns(catalog, schemaPattern, table.getName(), "");
					
					while(rscol.next()) {
						Column column = new Column();
						// getColumns indices per JDBC: 5 DATA_TYPE, 13 COLUMN_DEF, 12 REMARKS, 17
						// ORDINAL_POSITION, 4 COLUMN_NAME, 18 IS_NULLABLE, 7 COLUMN_SIZE, 6
						// TYPE_NAME.
						column.setDataType(rscol.getInt(5));
						column.setDefaultValue(rscol.getObject(13));
						column.setDescription(rscol.getString(12));
						column.setIndex(rscol.getInt(17));
						column.setName(rscol.getString(4));
						column.setNullable(rscol.getString(18).equalsIgnoreCase(Row.toString("", 109)));
						column.setSize(rscol.getInt(7));
						column.setUdtType(rscol.getString(6));
						
						table.addColumn(column);
					}
					
					rscol.close();
					
					// Column 4 is the key's COLUMN_NAME; key columns not found among the columns
					// just added are skipped.
					ResultSet rspk = jdbcConnection.getMetaData().getPrimaryKeys(catalog, schemaPattern, table.getName());
			        while(rspk.next()) {
			        	Column column = table.getColumn(rspk.getString(4));
			        	if(column!=null) {
			        		column.setKey(true);
			        	}
			        }
			        rspk.close();
			        
					// Imported-key rows are grouped by the referenced table name (column 3). For
					// example, two rows pointing at table A with column pairs x/y and z/w become
					// one TableRelation holding two ColumnRelations. Column 7 is the referencing
					// table, 4 the referenced column and 8 the referencing column.
					ResultSet rsfk = jdbcConnection.getMetaData().getImportedKeys(catalog, schemaPattern, table.getName());
					// Recreated per table, so grouping never crosses tables.
					Hashtable<String, TableRelation> hashFks = new Hashtable<>();
					TableRelation tableRelation = null;
					while(rsfk.next()) {
						if(!hashFks.containsKey(rsfk.getString(3))) {
							tableRelation = new TableRelation(rsfk.getString(3), rsfk.getString(7));
							hashFks.put(rsfk.getString(3), tableRelation);
							table.addRelation(tableRelation);
						} else {
							tableRelation = hashFks.get(rsfk.getString(3));
						}
						tableRelation.addColumnRelation(new ColumnRelation(rsfk.getString(4), rsfk.getString(8)));
					}
					rsfk.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tables;
	}

	/**
	 * Returns schema of Stored Procedure retrieved from the database 
	 * @return
	 */
	public List<StoredProcedure> getStoredProcedures(String catalog, String schemaPattern, String procedureNamePattern) {
		// Like getTables, any exception is printed and the procedures gathered so far are
		// returned.
		List<StoredProcedure> procedures = new ArrayList<>();
		
		try{
			if(jdbcConnection!=null) {
				if(procedureNamePattern==null || procedureNamePattern.length()==0) procedureNamePattern = "";
				ResultSet rs = jdbcConnection.getMetaData().getProcedures(catalog, schemaPattern, procedureNamePattern);
				
				while(rs.next()) {
					// Columns 1 to 3 are PROCEDURE_CAT, PROCEDURE_SCHEM and PROCEDURE_NAME.
					String cat = rs.getString(1);
					String schema = rs.getString(2);
					String name = rs.getString(3).split("")[0];
					// REMARKS is not read, so every procedure gets an empty description.
					String description = "";
					
					// PROCEDURE_TYPE is column 8 per JDBC. If reading it throws, column 7 is
					// tried, and if both fail the type stays 0.
					short procedureType = 0;
					try {
						procedureType = rs.getShort(8);
					} catch (Exception e) {
						try {
							procedureType = rs.getShort(7);
						} catch (Exception ignored) {}
					}
					
					StoredProcedure prc = new StoredProcedure(cat, schema, name, procedureType, description);
					
					// Parameter columns per JDBC: 4 COLUMN_NAME, 5 COLUMN_TYPE, 6 DATA_TYPE, 7
					// TYPE_NAME, 9 LENGTH, 12 NULLABLE, 13 REMARKS.
					ResultSet params = jdbcConnection.getMetaData().getProcedureColumns(cat, schema, name, "");
					while(params.next()) {
						int type = params.getInt(5);
						String pname = params.getString(4);
						String pdescription = params.getString(13);
						int dataType = params.getInt(6);
						String udtType = params.getString(7);
						int length = params.getInt(9);
						int nullable = params.getInt(12);
						
						// For mssql, in-out parameters are recorded as out-only, so execute
						// registers them as outputs without binding an input value. A type name
						// matching a Row.toString value is recorded as Types.SQLXML, which makes
						// execute read it back through SQLXML.getString.
						switch(getDBType()) {
							case mssql:
								if(type==DatabaseMetaData.procedureColumnInOut) {
									type = DatabaseMetaData.procedureColumnOut;
								}
								if(udtType.equalsIgnoreCase(Row.toString("", 47))) {
									dataType = Types.SQLXML;
								}
								break;
								
							default:
								break;
						}
						
						// Parameters are kept in the order the driver reports them.
						prc.addParameter(new Parameter(pname, pdescription, dataType, udtType, type, length, nullable));
					}
					params.close();
					procedures.add(prc);
				}
				rs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return procedures;
	}

	public void startTransaction() throws SQLException{
		// Auto-commit stays off until commit or rollback. The READ_COMMITTED isolation level is
		// not reset afterwards.
		jdbcConnection.setAutoCommit(false);
		jdbcConnection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
	}
	
	public void commit() throws SQLException {
		// After committing, auto-commit is restored so later calls run outside a transaction.
		// getAutoCommit reports false on error, in which case the reset is still attempted.
		jdbcConnection.commit();

		if(getAutoCommit()==false)
			jdbcConnection.setAutoCommit(true);
	}

	public void rollback() throws SQLException {
		// Same auto-commit restore as commit, after undoing the transaction.
		jdbcConnection.rollback();

		if(getAutoCommit()==false)
			jdbcConnection.setAutoCommit(true);
	}

	public boolean getAutoCommit() {
		// Any exception, for example on a closed connection, is swallowed and reported as false.
		boolean autocommit = false;
		try {
			autocommit = jdbcConnection.getAutoCommit();
		} catch (Exception e) {
		}
		return autocommit;
	}
	
	public boolean insert(Row row) throws SQLException {
		// Returns false when the driver reports no affected rows. In batch mode it returns true
		// because nothing runs yet; the batch uses buildInsertQuery's literal SQL, while immediate
		// mode uses placeholders bound by setParameterValues with update false.
		boolean ret = true;

		if(batchMode) {
			batchQueries.add(buildInsertQuery(row));
		} else {
			String query = buildPreparedStatementInsert(row);
			try (PreparedStatement pstmt = jdbcConnection.prepareStatement(query)) {
			
			setParameterValues(pstmt, row, false);
			pstmt.execute();
			
			if (pstmt.getUpdateCount()<=0) 
				ret = false;
		}
		}
		
		return ret;
	}
	
	public boolean update(Row row) throws SQLException {
		// Like insert, but setParameterValues runs with update true, binding only columns that
		// hold values, followed by key values for the trailing placeholders.
		boolean ret = true;

		if(batchMode) {
			batchQueries.add(buildUpdateQuery(row));
		} else {
			// A fixed suffix from Row.toString is appended to the subclass's placeholder text
			// before preparing.
			String query = buildPreparedStatementUpdate(row) + Row.toString("", 79);
			try (PreparedStatement pstmt = jdbcConnection.prepareStatement(query)) {

			setParameterValues(pstmt, row, true);
			pstmt.execute();
			
			if (pstmt.getUpdateCount()<=0) 
				ret = false;
		}
		}

		return ret;
	}
	
	public boolean delete(Row row) throws SQLException {
		boolean ret = true;

		// Delete uses literal SQL in both modes, with no bound parameters.
		String query  = buildDeleteQuery(row);

		if(batchMode) {
			batchQueries.add(query);
		} else {
			try (Statement stmt = jdbcConnection.createStatement()) {
			stmt.execute(query);
			if (stmt.getUpdateCount()<=0) 
				ret = false;
		}
		}

		return ret;
	}

	public List<Row> select(Row r, List<String> elements, ConditionClause conditions, int range, int offset) throws SQLException, InstantiationException, IllegalAccessException, ClassNotFoundException {
		// The query comes from the subclass with lockRow false. Each result row becomes a new Row
		// of the same kind as r: a GenericRow sharing r's meta, or an instance of the proxy class.
		String query = buildSelectQuery(r, elements, conditions, false, range, offset);
		
		List<Row> rows = new ArrayList<Row>();
		try (Statement stmt = jdbcConnection.createStatement();
				ResultSet rs = stmt.executeQuery(query)) {
		while (rs.next()) {
			TableMeta meta = r.getMetaData();
			List<ColumnMeta> cols = meta.getColumns();
			
			InputStream in = null;
			int current = -1;
			
			java.io.ByteArrayOutputStream stream = null;

			Row resultRow = null;
		
			if(r instanceof GenericRow) {
				resultRow = new GenericRow(meta);
			} else {
				if(classLoader == null) 
					resultRow = (Row) Class.forName(meta.getProxyClass()).newInstance();
				else
					resultRow = (Row) classLoader.loadClass(meta.getProxyClass()).newInstance();
			}
			
			for (int d = 0; d<cols.size(); d++) {
				ColumnMeta columnMeta = cols.get(d);
				
				// Each meta column is compared by case-insensitive name with every result column.
				// With 10 of each, that is 100 comparisons per row; result columns absent from the
				// meta are ignored.
				ResultSetMetaData md = rs.getMetaData();
				int cc = md.getColumnCount();
				for(int i = 1; i<=cc; i++) {
					if(md.getColumnName(i).equalsIgnoreCase(columnMeta.getColumnName())) {
						switch (columnMeta.getDataType()) {
							case Types.ARRAY:
							case Types.DATALINK:
							case Types.DISTINCT:
							case Types.JAVA_OBJECT:
							case Types.OTHER:
							case Types.REF:
							// These types are left unset on the result row.
							case Types.STRUCT:
								break;
								
							case Types.LONGNVARCHAR:
							case Types.NCHAR:
							case Types.NVARCHAR:
							case Types.SMALLINT:
							case Types.BOOLEAN:
							case Types.BIT:
							case Types.TINYINT:
							case Types.INTEGER:
							case Types.BIGINT:
							case Types.FLOAT:
							case Types.REAL:
							case Types.DOUBLE:
							case Types.NUMERIC:
							case Types.DECIMAL:
							case Types.CHAR:
							case Types.VARCHAR:
							case Types.LONGVARCHAR:
							case Types.DATE:
							case Types.TIME:
							case Types.TIMESTAMP:
								// Stored exactly as the driver's getObject returns it.
								resultRow.setValue(columnMeta.getIndex(), rs.getObject(i));
								break;

							case Types.BINARY:
							case Types.BLOB:
							case Types.LONGVARBINARY:
							case Types.VARBINARY:
								// Binary data is copied through getBlob in 10240-byte chunks into
								// a byte array. Any exception, including a null Blob for an SQL
								// NULL, leaves the value unset.
								try {
									in = rs.getBlob(i).getBinaryStream();
									current = -1;  

									byte buffer[] = new byte[10240];
									stream = new java.io.ByteArrayOutputStream();
								    while ((current = in.read(buffer)) != -1)
								    	stream.write(buffer, 0, current);
								    
								    resultRow.setValue(columnMeta.getIndex(), stream.toByteArray());
								} catch (Exception e) {
								}
								break;

							case Types.CLOB:
								// The whole text is read with getSubString and stored as bytes in
								// the platform default charset, which setParameterValues reverses
								// with new String. For example, 25000 bytes are copied in chunks
								// of 10240, 10240 and 4520.
								try {
									Clob clob = rs.getClob(i);
									in = new java.io.ByteArrayInputStream(clob.getSubString(1, (int) clob.length()).getBytes());
									current  = -1;  

									byte buffer[] = new byte[10240];
									stream = new java.io.ByteArrayOutputStream();
								    while ((current = in.read(buffer)) != -1)
								    	stream.write(buffer, 0, current);
								    
								    resultRow.setValue(columnMeta.getIndex(), stream.toByteArray());
								} catch (Exception e) {
								}
								break;
						}
					}
				}
			}
			// Added even when no result column matched, leaving all values unset.
			rows.add(resultRow);
		}
		}
		return rows;
	}
	
	public List<Row> lock(Row r, ConditionClause conditions) throws SQLException, InstantiationException, IllegalAccessException, ClassNotFoundException {
		// Same mapping as select, but with lockRow true, no element list and range and offset both
		// -1. Any change to the mapping in select must be repeated here.
		String query = buildSelectQuery(r, null, conditions, true, -1, -1);
		
		List<Row> rows = new ArrayList<Row>();
		try (Statement stmt = jdbcConnection.createStatement();
				ResultSet rs = stmt.executeQuery(query)) {
		while (rs.next()) {
			TableMeta meta = r.getMetaData();
			List<ColumnMeta> cols = meta.getColumns();
			
			InputStream in = null;
			int current = -1;
			
			java.io.ByteArrayOutputStream stream = null;

			Row resultRow = null;
		
			if(r instanceof GenericRow) {
				resultRow = new GenericRow(meta);
			} else {
				if(classLoader == null) 
					resultRow = (Row) Class.forName(meta.getProxyClass()).newInstance();
				else
					resultRow = (Row) classLoader.loadClass(meta.getProxyClass()).newInstance();
			}
			
			for (int d = 0; d<cols.size(); d++) {
				ColumnMeta columnMeta = cols.get(d);
				
				ResultSetMetaData md = rs.getMetaData();
				int cc = md.getColumnCount();
				for(int i = 1; i<=cc; i++) {
					if(md.getColumnName(i).equalsIgnoreCase(columnMeta.getColumnName())) {
						switch (columnMeta.getDataType()) {
							case Types.ARRAY:
							case Types.DATALINK:
							case Types.DISTINCT:
							case Types.JAVA_OBJECT:
							case Types.OTHER:
							case Types.REF:
							case Types.STRUCT:
								break;
								
							case Types.LONGNVARCHAR:
							case Types.NCHAR:
							case Types.NVARCHAR:
							case Types.SMALLINT:
							case Types.BOOLEAN:
							case Types.BIT:
							case Types.TINYINT:
							case Types.INTEGER:
							case Types.BIGINT:
							case Types.FLOAT:
							case Types.REAL:
							case Types.DOUBLE:
							case Types.NUMERIC:
							case Types.DECIMAL:
							case Types.CHAR:
							case Types.VARCHAR:
							case Types.LONGVARCHAR:
							case Types.DATE:
							case Types.TIME:
							case Types.TIMESTAMP:
								resultRow.setValue(columnMeta.getIndex(), rs.getObject(i));
								break;

							case Types.BINARY:
							case Types.BLOB:
							case Types.LONGVARBINARY:
							case Types.VARBINARY:
								try {
									in = rs.getBlob(i).getBinaryStream();
									current = -1;  

									byte buffer[] = new byte[10240];
									stream = new java.io.ByteArrayOutputStream();
								    while ((current = in.read(buffer)) != -1)
								    	stream.write(buffer, 0, current);
								    
								    resultRow.setValue(columnMeta.getIndex(), stream.toByteArray());
								} catch (Exception e) {
								}
								break;

							case Types.CLOB:
								try {
									Clob clob = rs.getClob(i);
									in = new java.io.ByteArrayInputStream(clob.getSubString(1, (int) clob.length()).getBytes());
									current  = -1;  

									byte buffer[] = new byte[10240];
									stream = new java.io.ByteArrayOutputStream();
								    while ((current = in.read(buffer)) != -1)
								    	stream.write(buffer, 0, current);
								    
								    resultRow.setValue(columnMeta.getIndex(), stream.toByteArray());
								} catch (Exception e) {
								}
								break;
						}
					}
				}
			}
			rows.add(resultRow);
		}
		}
		return rows;
	}
	
	
	
	/**
	 * Executes stored procedure and sets the values in the @{link Procedure} object
	 */
	public boolean execute(Procedure procedure) throws SQLException{
		boolean ret = true;
		// Parameters are bound by position i+1 in ProcedureMeta order, so the call text from
		// buildStoredProcedureCall must list placeholders in that order.
		String call = buildStoredProcedureCall(procedure);
		
		ProcedureMeta meta = procedure.getMetaData();
		List<ParameterMeta> parameters = meta.getParameters();
		ParameterMeta parameter;
		
		try (CallableStatement stmt = jdbcConnection.prepareCall(call)) {
		
		for(int i=0; i<parameters.size(); i++) {
			parameter = parameters.get(i);
			
			// In and InOut parameters get a value, and Unknown, Out, InOut, Result and Return are
			// registered as outputs. For example, [In a, Out b, Return c] gives setObject(1),
			// registerOutParameter(2) and registerOutParameter(3).
			switch (parameter.getParameterType()) {
				case DatabaseMetaData.procedureColumnIn:
				case DatabaseMetaData.procedureColumnInOut:
					stmt.setObject(i+1, procedure.getValue(parameter.getParameterName()));
				break;
			}
			
			switch (parameter.getParameterType()) {
				case DatabaseMetaData.procedureColumnUnknown:
				case DatabaseMetaData.procedureColumnOut:
				case DatabaseMetaData.procedureColumnInOut:
					stmt.registerOutParameter(i+1, parameter.getDataType());
					break;
				
				case DatabaseMetaData.procedureColumnResult:
				case DatabaseMetaData.procedureColumnReturn:
					stmt.registerOutParameter(i+1, parameter.getDataType());
					break;

				default:
					break;
			}
		}
	
	
		// All result sets are consumed before output parameters are read, the order JDBC advises
		// for callable statements.
		stmt.execute();
		
		ResultSet rs = null;
		// Stops when getResultSet returns null or getMoreResults returns false, so an update count
		// between result sets ends the loop.
		do {
			rs = stmt.getResultSet();
			
			if(rs==null)
				break;
			
	        ResultSetMetaData md = rs.getMetaData();
	        // The metadata for each result set is built from ResultSetMetaData with empty names.
	        // Column indexes are 1-based, matching the setValue(i, ...) calls below.
	        TableMeta tableMeta = new TableMeta(meta.getDbType(), meta.getCatalog(), meta.getSchema(), "", "", "", "");
	        ColumnMeta colMeta;
	        Row r;
	        
	        for(int i=1; i<=md.getColumnCount(); i++) {
	        	colMeta = new ColumnMeta(meta.getDbType(), i, md.getColumnName(i), md.getColumnLabel(i), md.getColumnType(i), md.getColumnTypeName(i), md.getColumnDisplaySize(i), false, false, "");
	        	tableMeta.addColumn(colMeta);
	        }
	        
	        List<Row> rows = new ArrayList<Row>();
	        while(rs.next()) {
	        		r = new GenericRow(tableMeta);
	        		for(int i=1; i<=md.getColumnCount(); i++)
		        		r.setValue(i, rs.getObject(i));
	        		rows.add(r);
	        }
	        // Every result set is appended in order, including empty ones.
	        procedure.addResultSet(rows);
		} while(stmt.getMoreResults());
		
		// Only Out, InOut, Result and Return are read back; Unknown is registered but never read.
		// A null SQLXML becomes an empty string.
		for(int i=0; i<parameters.size(); i++) {
			parameter = parameters.get(i);
			
			switch (parameter.getParameterType()) {
				case DatabaseMetaData.procedureColumnOut:
				case DatabaseMetaData.procedureColumnInOut:
					switch (parameter.getDataType()) {
						case Types.SQLXML: 
							SQLXML o = (SQLXML) stmt.getObject(i+1);
							if(o!=null) {
								procedure.setValue(parameter.getParameterName(), o.getString());
							} else {
								procedure.setValue(parameter.getParameterName(), "");
							}
							break;
						default:
							procedure.setValue(parameter.getParameterName(), stmt.getObject(i+1));
					}
					break;

				case DatabaseMetaData.procedureColumnResult:
				case DatabaseMetaData.procedureColumnReturn:
					procedure.setValue(parameter.getParameterName(), stmt.getObject(i+1));
					break;

				default:
					break;
			}
		}
		}
		
		// Always true when reached; failures surface as SQLException.
		return ret;
	}

	/**
	 * Executes nativeSQL and sets the values in the @{link NativeSQL} object
	 */
	public boolean executeNative(NativeSQL nativeSQL) throws SQLException{
		boolean ret = true;
		// Runs the text as one statement. A first result that is a result set is collected like in
		// execute; otherwise the result says whether an update count exists, so an update touching
		// 0 rows still returns true.
		String query = nativeSQL.getNativeSQL();
		try (Statement stmt = jdbcConnection.createStatement()) {

		boolean isResultSet = stmt.execute(query);
		
		if(isResultSet) {
			ResultSet rs = null;
			do {
				rs = stmt.getResultSet();
				
				if(rs==null)
					break;
				
		        ResultSetMetaData md = rs.getMetaData();
		        // The catalog comes from the live connection, and schema and table names are left
		        // empty.
		        TableMeta tableMeta = new TableMeta(getDBType(), getConnection().getCatalog(), "", "", "", "", "");
		        ColumnMeta colMeta;
		        Row r;
		        
		        for(int i=1; i<=md.getColumnCount(); i++) {
		        	colMeta = new ColumnMeta(getDBType(), i, md.getColumnName(i), md.getColumnLabel(i), md.getColumnType(i), md.getColumnTypeName(i), md.getColumnDisplaySize(i), false, false, "");
		        	tableMeta.addColumn(colMeta);
		        }
		        
		        List<Row> rows = new ArrayList<Row>();
		        while(rs.next()) {
		        		r = new GenericRow(tableMeta);
		        		for(int i=1; i<=md.getColumnCount(); i++)
			        		r.setValue(i, rs.getObject(i));
		        		rows.add(r);
		        }
		        nativeSQL.addResultSet(rows);
			} while(stmt.getMoreResults());
			
		} else {
			if(stmt.getUpdateCount()!=-1)
				ret = true;
			else
				ret = false;
		}
		}
		
		return ret;
	}
	
	/**
	 * Batch mode: inserts, updates and deletes are collected as queries and executed together in endBatch.
	 * Selects, procedures etc. are not collected and are executed immediately.
	 */
	
	public void startBatch() {
		// The list is created on first use and cleared, so queries queued by an earlier batch that
		// never reached endBatch are discarded.
		if(batchQueries==null)
			batchQueries = new ArrayList<String>();
		
		batchQueries.clear();
		
		batchMode = true;
	}
	
	/**
	 * batchMode is cleared before executing, so later calls run immediately even if executeBatch
	 * throws. All queued strings go to one plain Statement batch; the list is cleared only by the
	 * next startBatch. Returns true when no exception is thrown.
	 */
	public boolean endBatch() throws SQLException {
		batchMode = false;
		boolean ret = true;
		
		try (Statement stmt = jdbcConnection.createStatement()) {
		for(int i =0; i<batchQueries.size(); i++) {
			stmt.addBatch(batchQueries.get(i));
		}
		stmt.executeBatch();
		}
		
		return ret;
	}
	
	/**
	 * Method to cleanup database resources
	 */
	public void cleanUp() throws SQLException {
		// Closing the connection ends this object's usefulness; later calls use the closed
		// connection.
		if(jdbcConnection!=null) jdbcConnection.close();
	}

	
	//----------------------------------Methods to be implemented---------------------------------------------
	
	protected abstract String buildInsertQuery(Row r);
	/**
	 * Must return literal SQL, because batch mode queues it without parameters.
	 */
	protected abstract String buildUpdateQuery(Row r);
	protected abstract String buildDeleteQuery(Row r);
	/**
	 * lock passes lockRow true with range and offset -1; select passes its caller's range and
	 * offset.
	 */
	protected abstract String buildSelectQuery(Row r, List<String> elements, ConditionClause conditions, boolean lockRow, int range, int offset);
	
	/**
	 * Placeholders must follow getColumns order, because setParameterValues binds values
	 * positionally from 1.
	 */
	protected abstract String buildPreparedStatementInsert(Row r);
	/**
	 * Value placeholders for columns holding values come first, then one per key column, matching
	 * the key counter in setParameterValues.
	 */
	protected abstract String buildPreparedStatementUpdate(Row r);
	
	protected abstract String buildStoredProcedureCall(Procedure procedure);
	
	//-----------------------------------Utility Methods---------------------------------------------

	private final void setParameterValues(PreparedStatement pstmt, Row row, boolean update) {
		// index numbers the value positions. key starts one past the count of columns holding
		// values, so key bindings fill the trailing positions. For example, 3 columns with 2
		// holding values, one of them a key, bind values at 1 and 2 and the key at 3.
		int index = 1;
		int key = 1;
		
		try {
			List<ColumnMeta> cols = row.getMetaData().getColumns();
			
			// determine number of columns required for update.
			for(int d = 0; d<cols.size(); d++)
				if(row.hasValue(cols.get(d).getIndex())) key++;
			
			for(int d = 0; d<cols.size(); d++) {
				ColumnMeta c = cols.get(d);
	
				Object obj = row.getValue(c.getIndex());
				
				// Update skips columns without values; insert binds every column, using setNull
				// for nulls.
				if(update && !row.hasValue(c.getIndex())) continue;
				
				// Nulls are bound with the column's SQL type, and for an update key the null is
				// bound again in its key position.
				if(obj==null) {
					pstmt.setNull(index++, c.getDataType());

					if(update && c.isKey()) {
						pstmt.setNull(key++, c.getDataType());
					}
					
					continue;
				}
				
				
				// The casts expect the Java type matching the SQL type, such as Short for SMALLINT
				// or Integer for INTEGER. A mismatch throws ClassCastException, which the
				// SQLException catch does not handle, so it reaches the caller.
				switch (c.getDataType()) {
					case Types.ARRAY:
					case Types.DATALINK:
					case Types.DISTINCT:
					case Types.JAVA_OBJECT:
					case Types.OTHER:
					case Types.REF:
					case Types.STRUCT:
						// These types are neither bound nor counted, so their placeholders must be
						// absent.
						break;
						
					case Types.LONGNVARCHAR:
					case Types.NCHAR:
					case Types.NVARCHAR:
						pstmt.setString(index++, (String) obj);
						
						if(update && c.isKey()) {
							pstmt.setString(key++, (String) obj);
						}
						break;
	
					case Types.LONGVARCHAR:
					case Types.CHAR:
					case Types.VARCHAR:
						pstmt.setString(index++, (String) obj);
						
						if(update && c.isKey()) {
							pstmt.setString(key++, (String) obj);
						}
						break;
	
					case Types.BIT:
					case Types.BOOLEAN:
						pstmt.setBoolean(index++, (Boolean) obj);
						
						if(update && c.isKey()) {
							pstmt.setBoolean(key++, (Boolean) obj);
						}
						break;
	
					case Types.TINYINT:
					case Types.SMALLINT:
						pstmt.setShort(index++, (Short) obj);
						
						if(update && c.isKey()) {
							pstmt.setShort(key++, (Short) obj);
						}
						break;
	
					case Types.INTEGER:
						pstmt.setInt(index++, obj==null?0:(Integer) obj);
						
						if(update && c.isKey()) {
							pstmt.setInt(key++, (Integer) obj);
						}
						break;
	
					case Types.BIGINT:
						pstmt.setLong(index++, obj==null?0:(Long) obj);
						
						if(update && c.isKey()) {
							pstmt.setLong(key++, (Long) obj);
						}
						break;
	
					case Types.FLOAT:
					case Types.REAL:
						pstmt.setFloat(index++, (Float) obj);
						
						if(update && c.isKey()) {
							pstmt.setFloat(key++, (Float) obj);
						}
						break;
	
					case Types.DOUBLE:
					pstmt.setDouble(index++, (Double) obj);
						
						if(update && c.isKey()) {
							pstmt.setDouble(key++, (Double) obj);
						}
						break;
	
					case Types.DECIMAL:
					case Types.NUMERIC:
						pstmt.setBigDecimal(index++, (BigDecimal) obj);
						
						if(update && c.isKey()) {
							pstmt.setBigDecimal(key++, (BigDecimal) obj);
						}
						break;
	
					case Types.BINARY:
					case Types.BLOB:
					case Types.LONGVARBINARY:
					case Types.VARBINARY:
						// The Blob is created on the connection and filled from a byte array.
						Blob blob = jdbcConnection.createBlob();
						if(obj!=null) {
							blob.setBytes(1, (byte[]) obj);
						}
						pstmt.setBlob(index++, blob);
						
						if(update && c.isKey()) {
							pstmt.setBlob(key++, blob);
						}
						break;

					case Types.CLOB:
						// Bytes are decoded with the platform default charset, matching select's
						// getBytes.
						Clob clob = jdbcConnection.createClob();
						if(obj!=null) {
							clob.setString(1, new String((byte[]) obj));
						}
						pstmt.setClob(index++, clob);
						
						if(update && c.isKey()) {
							pstmt.setClob(key++, clob);
						}
						break;
						
					case Types.DATE:
						pstmt.setDate(index++, (java.sql.Date) obj);
						
						if(update && c.isKey()) {
							pstmt.setDate(key++, (java.sql.Date) obj);
						}
						break;
	
					case Types.TIME:
						pstmt.setTime(index++, (java.sql.Time) obj);
						
						if(update && c.isKey()) {
							pstmt.setTime(key++, (java.sql.Time) obj);
						}
						break;
	
					case Types.TIMESTAMP:
						pstmt.setTimestamp(index++, (java.sql.Timestamp) obj);
						
						if(update && c.isKey()) {
							pstmt.setTimestamp(key++, (java.sql.Timestamp) obj);
						}
						break;
				default:
					break;
				}
	
				
			}
		} catch (SQLException e) {
			// SQLExceptions are printed and swallowed, so insert and update still go on to execute
			// with whatever was bound.
			e.printStackTrace();
		}
	}
}
