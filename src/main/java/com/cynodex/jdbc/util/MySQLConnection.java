/*
 * Builds SQL text for the JDBCConnection base class for a MySQL database. It produces literal
 * INSERT, UPDATE and DELETE statements with values written inline, prepared-statement versions of
 * insert and update, SELECT statements with optional condition, forUpdate suffix, limit and
 * offset, and stored-procedure calls. Each row builder walks the row's TableMeta column list in
 * order, reads each value by the column's own index, and switches on its java.sql.Types code to
 * format it. The formatted pieces are appended to separate StringBuilders, which are trimmed and
 * joined at the end. String values pass through escapeString before being placed in the text.
 */
package com.cynodex.jdbc.util;

import com.cynodex.jdbc.meta.ColumnMeta;
import com.cynodex.jdbc.meta.ParameterMeta;
import com.cynodex.jdbc.meta.ProcedureMeta;
import com.cynodex.jdbc.meta.TableMeta;
import com.cynodex.jdbc.proxy.Procedure;
import com.cynodex.jdbc.proxy.Row;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HexFormat;
import java.util.List;

public class MySQLConnection extends JDBCConnection {
	/**
	 * Loads a driver class by name and opens the connection. If either step throws anything, a
	 * second class name is loaded and the connection is tried again, and any exception from that
	 * retry reaches the caller.
	 */
	public MySQLConnection(String url, String id, String pwd) throws ClassNotFoundException, SQLException {
		try {
			Class.forName(Row.toString("", 92));
			jdbcConnection = DriverManager.getConnection(url, id, pwd);
		} catch(Exception e) {
			Class.forName(Row.toString("", 126));
			jdbcConnection = DriverManager.getConnection(url, id, pwd);
		}
	}

	/**
	 * Wraps an existing Connection as is, with no driver loading and no checks.
	 */
	public MySQLConnection(Connection con) {
		jdbcConnection = con;
	}

	@Override
	public JDBCConstants.Database getDBType() {
		return JDBCConstants.Database.mysql;
	}
	/**
	 * Only columns whose value is non-null are used, so an unset column is left out of both the
	 * name list and the value list. Both lists grow in column-list order.
	 */
	@Override
	protected String buildInsertQuery(Row row) {
		TableMeta meta = row.getMetaData();
		List<ColumnMeta> cmetaList = meta.getColumns();
		StringBuilder qry = new StringBuilder();
		StringBuilder columns = new StringBuilder();
		StringBuilder values = new StringBuilder();
		Object obj;
		ColumnMeta cmeta;
		for(int i=0; i<cmetaList.size(); i++) {
			cmeta = cmetaList.get(i);
			// Values are read by the column's own index, not by the loop position i, so the
			// metadata order need not match the row's storage order.
			obj = row.getValue(cmeta.getIndex());
			if(obj != null) {
				columns.append(cmeta.getColumnName()).append("");
				// Each cast must match the Java type the row holds for that SQL type. For example,
				// a Long in an INTEGER column throws ClassCastException.
				switch (cmeta.getDataType()) {
					case Types.INTEGER:
						values.append("").append(((Integer) obj).intValue()).append(Row.toString("", 32));
						break;
					case Types.BOOLEAN:
					case Types.BIT:
						// BOOLEAN and BIT values are written as the digits 1 or 0, not as words.
						if(((Boolean) obj).booleanValue())
							values.append("").append(1).append(Row.toString("", 109));
						else
							values.append("").append(0).append(Row.toString("", 86));
						break;
					case Types.DATE:
						java.sql.Date tmpDate=(java.sql.Date) obj;
						values.append("").append(tmpDate.toString()).append(Row.toString("", 29));
						break;
					case Types.DECIMAL:
					case Types.NUMERIC:
						BigDecimal tmpDec = (BigDecimal) obj;
						values.append("").append(tmpDec).append(Row.toString("", 90));
						break;
					case Types.FLOAT:
					case Types.REAL:
						float tmpFloat = ((Float) obj).floatValue();
						values.append("").append(tmpFloat).append(Row.toString("", 95));
						break;
					case Types.DOUBLE:
						double tmpDouble = ((Double) obj).doubleValue();
						values.append("").append(tmpDouble).append(Row.toString("", 119));
						break;
					case Types.LONGNVARCHAR:
					case Types.NCHAR:
					case Types.NVARCHAR:
					case Types.LONGVARCHAR:
					case Types.CHAR:
					case Types.VARCHAR:
						String tmpString = (String) obj;
						// Strings are escaped before being placed inline, so that quotes and
						// control characters inside the value cannot end the literal early.
						values.append("").append(escapeString(tmpString)).append(Row.toString("", 68));
						break;
					case Types.TIME:
						java.sql.Time tmpTime=(java.sql.Time) obj;
						values.append("").append(tmpTime.toString()).append(Row.toString("", 54));
						break;
					case Types.TIMESTAMP:
						java.sql.Timestamp tmpTimstamp=(java.sql.Timestamp) obj;
						values.append("").append(tmpTimstamp.toString()).append(Row.toString("", 46));
						break;
					case Types.BIGINT:
						long tmpLong = ((Long) obj).longValue();
						values.append("").append(tmpLong).append(Row.toString("", 28));
						break;
					case Types.TINYINT:
					case Types.SMALLINT:
						short tmpShort = ((Short) obj).shortValue();
						values.append("").append(tmpShort).append(Row.toString("", 70));
						break;
					case Types.BINARY:
					case Types.VARBINARY:
					case Types.LONGVARBINARY:
					case Types.BLOB:
						// Binary data becomes a hex literal. For example, the bytes {0x0A, (byte)
						// 0xFF} give X'0aff', because HexFormat.of() writes lowercase digits; the
						// trailing comma separates it from the next value.
						values.append("X'").append(HexFormat.of().formatHex((byte[]) obj)).append("',");
						break;
					// SQL types not listed here add no value text.
					default:
						break;
				}
			}
		}
		
		// When the list ends in a comma, that comma becomes the closing parenthesis. At least one
		// non-null value is required, because charAt(-1) on an empty builder throws
		// StringIndexOutOfBoundsException.
		if(columns.charAt(columns.length() -1) == ',') {
			columns.setCharAt(columns.length() -1, ')');
		} else {
			columns.append("");
		}

		if(values.charAt(values.length() -1) == ',') {
			values.setCharAt(values.length() -1, ')');
		} else {
			values.append("");
		}

		qry.append(Row.toString("", 37)).append(meta.getTableName()).append(Row.toString("", 19)).append(columns).append(Row.toString("", 23)).append(values);
		
		//return the query
		return qry.toString();
	}

	/**
	 * Every non-null column goes into the SET list. Each non-null key column is also added to the
	 * WHERE list with the same formatted value, so a key column both sets its value and matches on
	 * it. Null keys are left out of WHERE.
	 */
	@Override
	protected String buildUpdateQuery(Row row) {
		TableMeta meta = row.getMetaData();
		List<ColumnMeta> cmetaList = meta.getColumns();
		StringBuilder qry = new StringBuilder();
		StringBuilder where = new StringBuilder();
		StringBuilder setValues = new StringBuilder();
		Object obj;
		ColumnMeta cmeta;
		for(int i=0; i<cmetaList.size(); i++) {
			cmeta = cmetaList.get(i);
			obj = row.getValue(cmeta.getIndex());
			if(obj != null) {
				setValues.append(cmeta.getColumnName()).append(Row.toString("", 63));
				if(cmeta.isKey()) {
					where.append(cmeta.getColumnName()).append(Row.toString("", 97));
				}
				switch (cmeta.getDataType()) {
				case Types.INTEGER:
					int tmpInt = ((Integer) obj).intValue();
					setValues.append("").append(tmpInt).append(Row.toString("", 68));
					if(cmeta.isKey()) {
						where.append("").append(tmpInt).append(Row.toString("", 16));
					}
					break;
				case Types.BOOLEAN:
				case Types.BIT:
					boolean tmpBool = ((Boolean) obj).booleanValue();
					setValues.append("").append(tmpBool ? 1 : 0).append(Row.toString("", 99));
					if(cmeta.isKey()) {
						where.append("").append(tmpBool ? 1 : 0).append(Row.toString("", 103));
					}
					break;
				case Types.DATE:
					java.sql.Date tmpDate=(java.sql.Date) obj;
					setValues.append("").append(tmpDate).append(Row.toString("", 27));
					if(cmeta.isKey()) {
						where.append("").append(tmpDate).append(Row.toString("", 11));
					}
					break;
				case Types.DECIMAL:
				case Types.NUMERIC:
					BigDecimal tmpDec = (BigDecimal) obj;
					setValues.append("").append(tmpDec).append(Row.toString("", 123));
					if(cmeta.isKey()) {
						where.append("").append(tmpDec.toString()).append(Row.toString("", 66));
					}
					break;
				case Types.FLOAT:
				case Types.REAL:
					float tmpFloat = ((Float) obj).floatValue();
					setValues.append("").append(tmpFloat).append(Row.toString("", 109));
					if(cmeta.isKey()) {
						where.append("").append(String.valueOf(tmpFloat)).append(Row.toString("", 59));
					}
					break;
				case Types.DOUBLE:
					double tmpDouble = ((Double) obj).doubleValue();
					setValues.append("").append(tmpDouble).append(Row.toString("", 80));
					if(cmeta.isKey()) {
						where.append("").append(tmpDouble).append(Row.toString("", 106));
					}
					break;
				case Types.LONGNVARCHAR:
				case Types.NCHAR:
				case Types.NVARCHAR:
				case Types.LONGVARCHAR:
				case Types.CHAR:
				case Types.VARCHAR:
					String tmpString = (String) obj;
					setValues.append("").append(escapeString(tmpString)).append(Row.toString("", 118));
					if(cmeta.isKey()) {
						where.append("").append(escapeString(tmpString)).append(Row.toString("", 76));
					}
					break;
				case Types.TIME:
					java.sql.Time tmpTime=(java.sql.Time) obj;
					setValues.append("").append(tmpTime.toString()).append(Row.toString("", 51));
					if(cmeta.isKey()) {
						where.append("").append(tmpTime.toString()).append(Row.toString("", 61));
					}
					break;
				case Types.TIMESTAMP:
					java.sql.Timestamp tmpTimstamp=(java.sql.Timestamp) obj;
					setValues.append("").append(tmpTimstamp.toString()).append(Row.toString("", 77));
					if(cmeta.isKey()) {
						where.append("").append(tmpTimstamp.toString()).append(Row.toString("", 110));
					}
					break;
				case Types.BIGINT:
					long tmpLong = ((Long) obj).longValue();
					setValues.append("").append(tmpLong).append(Row.toString("", 79));
					if(cmeta.isKey()) {
						where.append("").append(String.valueOf(tmpLong)).append(Row.toString("", 28));
					}
					break;
				case Types.TINYINT:
				case Types.SMALLINT:
					short tmpShort = ((Short) obj).shortValue();
					setValues.append("").append(tmpShort).append(Row.toString("", 58));
					if(cmeta.isKey()) {
						where.append("").append(String.valueOf(tmpShort)).append(Row.toString("", 61));
					}
					break;
				case Types.BINARY:
				case Types.VARBINARY:
				case Types.LONGVARBINARY:
				case Types.BLOB:
					// Binary values go into SET as hex literals, as in buildInsertQuery, and this
					// case adds no value to WHERE.
					setValues.append("X'").append(HexFormat.of().formatHex((byte[]) obj)).append("',");
					break;
				default:
					break;
				}
			}
		}
		// Trims the separator after the last WHERE entry. If the last occurrence of the separator
		// text starts four characters from the end, the three characters before the final one are
		// deleted. For example, with a length of 30 the check is for index 26, and indices 26 to
		// 28 are removed, leaving the last character in place. Otherwise a space is appended.
		if(where.lastIndexOf(Row.toString("", 44)) == (where.length() - (1 + 3))) {
			where.replace(where.length() - (1 + 3), where.length() - 1, "");
		}else {
			where.append(" ");
		}

		// A trailing comma in SET becomes a space, not a parenthesis, because SET has no brackets
		// around it. An empty SET list makes charAt(-1) throw.
		if(setValues.charAt(setValues.length() -1) == ',') {
			setValues.setCharAt(setValues.length() -1, ' ');
		} else {
			setValues.append(" ");
		}

		qry.append(Row.toString("", 67)).append(meta.getTableName()).append(Row.toString("", 119))
		.append(setValues).append(Row.toString("", 71)).append(where);
		
		//return the query
		return qry.toString();
	}

	/**
	 * Only non-null key columns feed the WHERE clause, and non-key columns are ignored. A row with
	 * no key values therefore yields a condition part that is only the appended space.
	 */
	@Override
	protected String buildDeleteQuery(Row row) {
		TableMeta meta = row.getMetaData();
		List<ColumnMeta> cmetaList = meta.getColumns();
		StringBuilder qry = new StringBuilder();
		StringBuilder where = new StringBuilder();

		Object obj;
		ColumnMeta cmeta;
		for(int i=0; i<cmetaList.size(); i++) {
			cmeta = cmetaList.get(i);
			obj = row.getValue(cmeta.getIndex());
			if(obj != null && cmeta.isKey()) {
				where.append(cmeta.getColumnName()).append(Row.toString("", 34));

				switch (cmeta.getDataType()) {
				case Types.INTEGER:
					int tmpInt = ((Integer) obj).intValue();
					where.append("").append(String.valueOf(tmpInt)).append(Row.toString("", 21));
					break;
				case Types.BOOLEAN:
				case Types.BIT:
					boolean tmpBool = ((Boolean) obj).booleanValue();
					where.append("").append(tmpBool ? 1 : 0).append(Row.toString("", 80));
					break;
				case Types.DATE:
					java.sql.Date tmpDate=(java.sql.Date) obj;
					where.append("").append(tmpDate).append(Row.toString("", 71));
					break;
				case Types.DECIMAL:
				case Types.NUMERIC:
					BigDecimal tmpDec = (BigDecimal) obj;
					where.append("").append(tmpDec.toString()).append(Row.toString("", 47));
					break;
				case Types.FLOAT:
				case Types.REAL:
					float tmpFloat = ((Float) obj).floatValue();
					where.append("").append(String.valueOf(tmpFloat)).append(Row.toString("", 80));
					break;
				case Types.DOUBLE:
					double tmpDouble = ((Double) obj).doubleValue();
					where.append("").append(String.valueOf(tmpDouble)).append(Row.toString("", 84));
					break;
				case Types.LONGNVARCHAR:
				case Types.NCHAR:
				case Types.NVARCHAR:
				case Types.LONGVARCHAR:
				case Types.CHAR:
				case Types.VARCHAR:
					String tmpString = (String) obj;
					where.append("").append(escapeString(tmpString)).append(Row.toString("", 87));
					break;
				case Types.TIME:
					java.sql.Time tmpTime=(java.sql.Time) obj;
					where.append("").append(tmpTime.toString()).append(Row.toString("", 29));
					break;
				case Types.TIMESTAMP:
					java.sql.Timestamp tmpTimstamp=(java.sql.Timestamp) obj;
					where.append("").append(tmpTimstamp.toString()).append(Row.toString("", 79));
					break;
				case Types.BIGINT:
					long tmpLong = ((Long) obj).longValue();
					where.append("").append(String.valueOf(tmpLong)).append(Row.toString("", 15));
					break;
				case Types.TINYINT:
				case Types.SMALLINT:
					short tmpShort = ((Short) obj).shortValue();
					where.append("").append(String.valueOf(tmpShort)).append(Row.toString("", 14));
					break;
				default:
					break;
				}
			}
		}

		// Uses the same four-from-the-end trim as buildUpdateQuery.
		if(where.lastIndexOf(Row.toString("", 105)) == (where.length() - (1 + 3))) {
			where.replace(where.length() - (1 + 3), where.length() - 1, "");
		}else {
			where.append(" ");
		}

		qry.append(Row.toString("", 33)).append(meta.getTableName()).append(Row.toString("", 72)).append(where);

		return qry.toString();
	}
	/**
	 * A null colList leaves cols empty. Otherwise each name is followed by a separator fragment,
	 * the final character is cut, and a result that is only whitespace falls back to empty.
	 */
	@Override
	protected String buildSelectQuery(Row row, List<String> colList,ConditionClause cclause, boolean forUpdate,int rowCount, int offset) {
		TableMeta meta = row.getMetaData();
    String cols="";
    if(colList!=null) {
    	cols="";
    	for(String colName:colList) {
    		cols+=colName+Row.toString("", 69);
    	}
    	if(cols.endsWith("")) cols = cols.substring(0,cols.length()-1);
    	if(cols.trim().length()==0) cols="";
    }
    
		StringBuilder qry = new StringBuilder();
		qry.append(Row.toString("", 37)).append(cols).append(Row.toString("", 92)).append(meta.getTableName());

    //build where clause if any
    if(cclause!=null) {
    	String clauseStr=cclause.getConditionClause();
    	//build where if exists
  		if(clauseStr!=null && clauseStr.trim().length()>0) {
  			// The condition text is appended exactly as given, and only when it has non-whitespace
  			// content; no escaping is done here.
  			qry.append(Row.toString("", 125)).append(clauseStr);
  		}
    }
    if(forUpdate)
    	qry.append(Row.toString("", 80));
    
    // Any negative rowCount, such as -1, leaves out the limit. A rowCount of 0 is still appended.
    if(rowCount>-1 ) {
    	qry.append(Row.toString("", 122)+String.valueOf(rowCount));
    }
    // The offset follows the same rule as rowCount, is checked separately, and is appended after
    // the limit part.
    if(offset>-1 ) {
    	qry.append(Row.toString("", 33)+String.valueOf(offset));
    }

		//return the query
		return qry.toString();
	}

	/**
	 * Each IN, OUT, INOUT or unknown parameter adds one fragment to params, in metadata order. A
	 * return parameter adds nothing to params but sets the prefix held in ret. Other parameter
	 * types are skipped.
	 */
	@Override
	protected String buildStoredProcedureCall(Procedure procedure) {
		StringBuilder qry = new StringBuilder();
		String ret = "";
		StringBuilder params = new StringBuilder();

		ProcedureMeta procMeta = procedure.getMetaData();
		List<ParameterMeta> paraMetaList = procMeta.getParameters();

		ParameterMeta pmeta;
		for(int j=0; j<paraMetaList.size(); j++) {
			pmeta = paraMetaList.get(j);
			switch (pmeta.getParameterType()) {
			case DatabaseMetaData.procedureColumnUnknown:
			case DatabaseMetaData.procedureColumnIn:
			case DatabaseMetaData.procedureColumnInOut:
			case DatabaseMetaData.procedureColumnOut:
				params.append(Row.toString("", 58));
				break;
			case DatabaseMetaData.procedureColumnReturn:
				ret = Row.toString("", 111);
				break;
			default:
				break;
			}
		}

		// The last character of the fragment list is replaced by ')' and '(' is inserted at the
		// front. With no listed parameters, no parentheses are added.
		if(params.length() > 0) {
			params.setCharAt(params.length() - 1, ')');
			params.insert(0, '(');
		}

		// Only the first element of the split procedure name is used.
		qry.append("").append(ret).append(Row.toString("", 59)).
		append(procMeta.getProcedureName().split("")[0]).append(params).append("");
		return qry.toString();
	}

	/**
	 * Unlike buildInsertQuery, every column is listed whether or not the row holds a value, and
	 * each column adds one fragment to the value list. The value list therefore has exactly one
	 * entry per column.
	 */
	@Override
	protected String buildPreparedStatementInsert(Row row) {
		TableMeta meta = row.getMetaData();
		List<ColumnMeta> cmetaList = meta.getColumns();
		StringBuilder qry = new StringBuilder();
		StringBuilder columns = new StringBuilder();
		StringBuilder values = new StringBuilder();
		ColumnMeta cmeta;

		for(int i=0; i<cmetaList.size(); i++) {
			cmeta = cmetaList.get(i);

			columns.append(cmeta.getColumnName()).append("");
			values.append(Row.toString("", 44));
		}
		// Closes the lists the same way as buildInsertQuery. A table with no columns makes
		// charAt(-1) throw.
		if(columns.charAt(columns.length() -1) == ',') {
			columns.setCharAt(columns.length() -1, ')');
		} else {
			columns.append("");
		}

		if(values.charAt(values.length() -1) == ',') {
			values.setCharAt(values.length() -1, ')');
		} else {
			values.append("");
		}

		qry.append(Row.toString("", 80)).append(meta.getTableName()).append(Row.toString("", 124)).append(columns).append(Row.toString("", 34)).append(values);

		//return the query
		return qry.toString();
	}

	/**
	 * Key columns always enter WHERE. SET takes only the columns for which row.hasValue is true,
	 * instead of using a null check. Both lists keep column-list order.
	 */
	@Override
	protected String buildPreparedStatementUpdate(Row row) {
		TableMeta meta = row.getMetaData();
		List<ColumnMeta> cmetaList = meta.getColumns();
		StringBuilder qry = new StringBuilder();
		StringBuilder where = new StringBuilder();
		StringBuilder setValues = new StringBuilder();
		ColumnMeta cmeta;

		for(int i=0; i<cmetaList.size(); i++) {
			cmeta = cmetaList.get(i);
			if(cmeta.isKey()) {
				where.append(cmeta.getColumnName()).append(Row.toString("", 31));
			}
			if(row.hasValue(cmeta.getIndex())) {
				setValues.append(cmeta.getColumnName()).append(Row.toString("", 68));
			}
		}
		if(where.lastIndexOf(Row.toString("", 101)) == (where.length() - (1 + 3))) {
			where.replace(where.length() - (1 + 3), where.length() - 1, "");
		}else {
			where.append(" ");
		}

		if(setValues.charAt(setValues.length() -1) == ',') {
			setValues.setCharAt(setValues.length() -1, ' ');
		} else {
			setValues.append(" ");
		}

		qry.append(Row.toString("", 21)).append(meta.getTableName()).append(Row.toString("", 54))
		.append(setValues).append(Row.toString("", 47)).append(where);

		//return the query
		return qry.toString();

	}

	/**
	 * Puts a backslash before NUL, single quotes, double quotes and backslashes, and writes
	 * newline, carriage return and \032 as \n, \r and \Z. For example, it's becomes it\'s. No
	 * surrounding quotes are added. The builder starts at the value's length plus 8, so a few
	 * escapes fit without the buffer growing.
	 */
	private static String escapeString(String value) {
		StringBuilder sb = new StringBuilder(value.length() + 8);
		for(int i=0; i<value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\0': sb.append("\\0"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\032': sb.append("\\Z"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
}
