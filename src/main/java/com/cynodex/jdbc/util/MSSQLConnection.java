/*
 * Turns a Row and its TableMeta into SQL Server statement text, and opens or wraps the JDBC
 * connection those statements run on. The literal builders for insert, update and delete walk the
 * table's columns in order, skip null values, and render each value by its java.sql.Types code
 * after casting it to the matching wrapper class. Key columns feed the WHERE text of update and
 * delete. The prepared-statement builders write one fixed Row.toString piece per column in place
 * of values. Each builder grows its parts in separate StringBuilders and trims a trailing
 * separator before joining them.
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
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HexFormat;
import java.util.List;

public class MSSQLConnection extends JDBCConnection {

	/**
	 * Loads the class named by Row.toString before asking DriverManager for a connection with the
	 * given URL and credentials; either failure propagates to the caller.
	 */
	public MSSQLConnection(String connectionString, String dbUser,
			String dbPassword) throws ClassNotFoundException, SQLException {
		Class.forName(Row.toString("", 102));
		jdbcConnection = DriverManager.getConnection(connectionString, dbUser, dbPassword);
	}

	/**
	 * Keeps the caller's Connection as is, without checking whether it is open.
	 */
	public MSSQLConnection(Connection jdbcConnection) {
		this.jdbcConnection = jdbcConnection;
	}

	@Override
	public JDBCConstants.Database getDBType() {
		return JDBCConstants.Database.mssql;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted literal, e.g. O'Brien becomes
	 * O''Brien.
	 */
	private static String escapeStringLiteral(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Renders an INSERT with literal values for every non-null column; a column whose value is
	 * null is left out of both the column list and the value list.
	 */
	@Override
	protected String buildInsertQuery(Row row) {
		TableMeta tableMeta = row.getMetaData();
		List<ColumnMeta> columns = tableMeta.getColumns();
		StringBuilder queryBuf = new StringBuilder();
		StringBuilder columnSet = new StringBuilder();
		StringBuilder valueSet = new StringBuilder();
		
		for ( int i = 0; i < columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			// Values are looked up by the column's own index, not by the loop position i.
			Object value = row.getValue(columnMeta.getIndex());
			if (value != null) {
				columnSet.append(columnMeta.getColumnName()+"")
					.append("");
				// Each branch casts to the wrapper class for the JDBC type, so a value of another
				// class throws ClassCastException, e.g. an Integer stored under a BIGINT column
				// fails the Long cast.
				switch (columnMeta.getDataType()) {
				
				// SMALLINT and TINYINT both expect a Short; FLOAT and REAL below both expect a
				// Float.
				case Types.SMALLINT:
				case Types.TINYINT:
					Short numShort = (Short)value;
					valueSet.append("")
						.append(numShort)
						.append(Row.toString("", 13));
					break;
				case Types.INTEGER:
					Integer numInt = (Integer)value;
					valueSet.append("")
						.append(numInt)
						.append(Row.toString("", 116));
					break;
				case Types.BIGINT:
					Long numLong = (Long)value;
					valueSet.append("")
						.append(numLong)
						.append(Row.toString("", 24));
					break;
				case Types.FLOAT:
				case Types.REAL:
					Float numFloat = (Float)value;
					valueSet.append("")
						.append(numFloat)
						.append(Row.toString("", 83));
					break;
				case Types.DOUBLE:
					Double numDouble = (Double)value;
					valueSet.append("")
						.append(numDouble)
						.append(Row.toString("", 111));
					break;
				case Types.NUMERIC:
				case Types.DECIMAL:
					BigDecimal numDecimal = (BigDecimal)value;
					valueSet.append("")
						.append(numDecimal)
						.append(Row.toString("", 3));
					break;
				// Date, Time and Timestamp values are written through their toString forms, the
				// JDBC escape layouts.
				case Types.DATE:
					java.sql.Date date = (java.sql.Date)value; // sqlDate
					valueSet.append("")
						.append(date.toString())
						.append(Row.toString("", 40));
					break;
				case Types.TIME:
					Time time = (Time)value;
					valueSet.append("")
						.append(time.toString())
						.append(Row.toString("", 104));
					break;
				case Types.TIMESTAMP:
					Timestamp tstamp = (Timestamp)value;
					valueSet.append("")
						.append(tstamp.toString())
						.append(Row.toString("", 81));
					break;
				case Types.BIT:
				case Types.BOOLEAN:
					Boolean bool = (Boolean)value;
					// Booleans are written as 1 or 0 rather than as true or false.
					if (bool) {
						valueSet.append("")
						.append(1)
						.append(Row.toString("", 99));
					} else {
						valueSet.append("")
						.append(0)
						.append(Row.toString("", 105));
					}
					break;
				case Types.CHAR:
				case Types.VARCHAR:
				case Types.LONGVARCHAR:
				case Types.NCHAR:
				case Types.NVARCHAR:
				case Types.LONGNVARCHAR:
					// Strings go through escapeStringLiteral so embedded single quotes are
					// doubled.
					String str = (String)value;
					valueSet.append("")
						.append(escapeStringLiteral(str))
						.append(Row.toString("", 112));
					break;
				case Types.BINARY:
				case Types.VARBINARY:
				case Types.LONGVARBINARY:
				case Types.BLOB:
					// Byte arrays become a 0x-prefixed hex literal followed by a comma, e.g. bytes
					// 0x0A and 0xFF give 0x0aff, since HexFormat.of() emits lowercase digits.
					valueSet.append("0x").append(HexFormat.of().formatHex((byte[]) value)).append(",");
					break;
				}
			}
		}
		// Needs at least one non-null value, since on an empty builder charAt(-1) throws
		// StringIndexOutOfBoundsException; a trailing comma is overwritten with the closing
		// parenthesis.
		if (columnSet.charAt(columnSet.length() - 1) == ',') {
			columnSet.setCharAt(columnSet.length() - 1, ')');
		} else {
			columnSet.append("");
		}
		if (valueSet.charAt(valueSet.length() - 1) == ',') {
			valueSet.setCharAt(valueSet.length() - 1, ')');
		} else {
			valueSet.append("");
		}
		queryBuf.append(Row.toString("", 10))
			.append(tableMeta.getTableName())
			.append(Row.toString("", 96))
			.append(columnSet)
			.append(Row.toString("", 99))
			.append(valueSet);	
		
		return queryBuf.toString();
	}

	/**
	 * Renders an UPDATE that sets every non-null column and matches on the non-null key columns; a
	 * key column is therefore also written into the SET list with its own value.
	 */
	@Override
	protected String buildUpdateQuery(Row row) {
		TableMeta tableMeta = row.getMetaData();
		List<ColumnMeta> columns = tableMeta.getColumns();
		StringBuilder queryBuf = new StringBuilder();
		StringBuilder whereCondition = new StringBuilder();
		StringBuilder setCondition = new StringBuilder();
		for (int i = 0; i < columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			Object value = row.getValue(columnMeta.getIndex());
			// A null value skips the column entirely, so a null key column drops out of the WHERE
			// text as well.
			if (value == null) {
				continue;
			}
			setCondition.append(columnMeta.getColumnName())
					.append(Row.toString("", 109));
			// The key column's name is written before the switch so that its value lands directly
			// after it in whereCondition.
			if (columnMeta.isKey()) {
				whereCondition.append(columnMeta.getColumnName()).append(Row.toString("", 23));
			}
			switch (columnMeta.getDataType()) {
			case Types.SMALLINT:
			case Types.TINYINT:
				Short numShort = (Short) value;
				setCondition.append("").append(numShort).append(Row.toString("", 115));
				if (columnMeta.isKey())
					whereCondition.append("").append(numShort.toString()).append(Row.toString("", 74));
				break;
			case Types.INTEGER:
				Integer numInt = (Integer) value;
				setCondition.append("").append(numInt).append(Row.toString("", 13));
				if (columnMeta.isKey())
					whereCondition.append("").append(numInt.toString()).append(Row.toString("", 97));
				break;
			case Types.BIGINT:
				Long numLong = (Long) value;
				setCondition.append("").append(numLong).append(Row.toString("", 51));
				if (columnMeta.isKey())
					whereCondition.append("").append(numLong.toString()).append(Row.toString("", 24));
				break;
			case Types.FLOAT:
			case Types.REAL:
				Float numFloat = (Float) value;
				setCondition.append("").append(numFloat).append(Row.toString("", 78));
				if (columnMeta.isKey())
					whereCondition.append("").append(numFloat.toString()).append(Row.toString("", 21));
				break;
			case Types.DOUBLE:
				Double numDouble = (Double) value;
				setCondition.append("").append(numDouble).append(Row.toString("", 103));
				if (columnMeta.isKey())
					whereCondition.append("").append(numDouble.toString()).append(Row.toString("", 56));
				break;
			case Types.NUMERIC:
			case Types.DECIMAL:
				BigDecimal numDecimal = (BigDecimal) value;
				setCondition.append("").append(numDecimal).append(Row.toString("", 11));
				if (columnMeta.isKey())
					whereCondition.append("").append(numDecimal.toString()).append(Row.toString("", 111));
				break;
			case Types.DATE:
				Date date = (Date) value; // sqlDate
				setCondition.append("").append(date).append(Row.toString("", 48));
				if (columnMeta.isKey())
					whereCondition.append("").append(date).append(Row.toString("", 75));
				break;
			case Types.TIME:
				Time time = (Time) value;
				setCondition.append("").append(time.toString()).append(Row.toString("", 23));
				if (columnMeta.isKey())
					whereCondition.append("").append(time.toString()).append(Row.toString("", 66));
				break;
			case Types.TIMESTAMP:
				Timestamp tstamp = (Timestamp) value;
				setCondition.append("")
						.append(tstamp.toString()).append(Row.toString("", 28));
				if (columnMeta.isKey())
					whereCondition.append("").append(tstamp.toString()).append(Row.toString("", 3));
				break;
			case Types.BIT:
			case Types.BOOLEAN:
				Boolean bool = (Boolean) value;
				setCondition.append("").append(bool ? 1 : 0).append(Row.toString("", 126));
				if (columnMeta.isKey())
					whereCondition.append("").append(bool ? 1 : 0).append(Row.toString("", 5));
				break;
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.NCHAR:
			case Types.NVARCHAR:
			case Types.LONGNVARCHAR:
				String str = (String) value;
				setCondition.append("").append(escapeStringLiteral(str)).append(Row.toString("", 19));
				if (columnMeta.isKey())
					whereCondition.append("").append(escapeStringLiteral(str)).append(Row.toString("", 122));
				break;
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
			case Types.BLOB:
				// Binary values are written only into the SET list.
				setCondition.append("0x").append(HexFormat.of().formatHex((byte[]) value)).append(",");
				break;
			}
		}
		// If the Row.toString separator last starts four characters from the end, the three
		// characters from there are cut and the final one is kept. For example, with a length of
		// 30 and a match at 26, characters 26 to 28 are removed and character 29 stays.
		if (whereCondition.lastIndexOf(Row.toString("", 68)) == (whereCondition
				.length() - 4)) {
			whereCondition.replace(whereCondition.length() - 4, 
					whereCondition.length() - 1, "");
		} else {
			whereCondition.append(" ");
		}
		// A trailing comma in the SET list becomes a space; on an empty list charAt(-1) throws, so
		// at least one non-null value is needed.
		if (setCondition.charAt(setCondition.length() - 1) == ',') {
			setCondition.setCharAt(setCondition.length() - 1, ' ');
		} else {
			setCondition.append(" ");
		}
		queryBuf.append(Row.toString("", 13))
			.append(tableMeta.getTableName())
			.append(Row.toString("", 45))
			.append(setCondition)
			.append(Row.toString("", 2))
			.append(whereCondition);
		return queryBuf.toString();
	}

	/**
	 * Renders a DELETE whose WHERE text uses only key columns with non-null values; non-key
	 * columns are ignored whatever they hold.
	 */
	@Override
	protected String buildDeleteQuery(Row row) {
		TableMeta tableMeta = row.getMetaData();
		List<ColumnMeta> columns = tableMeta.getColumns();
		StringBuilder queryBuf = new StringBuilder();
		StringBuilder whereCondition = new StringBuilder();
		for (int i = 0; i < columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			Object value = row.getValue(columnMeta.getIndex());
			if (value == null || !columnMeta.isKey()) {
				continue;
			}
			whereCondition.append(columnMeta.getColumnName())
					.append(Row.toString("", 3));
			
			// Key values follow the same rendering rules as the WHERE part of buildUpdateQuery:
			// booleans become 1 or 0, strings are escaped, and date and time values go through
			// toString.
			switch (columnMeta.getDataType()) {
			case Types.SMALLINT:
			case Types.TINYINT:
				Short numShort = (Short) value;
				whereCondition.append("")
						.append(numShort.toString()).append(Row.toString("", 16));
				break;
			case Types.INTEGER:
				Integer numInt = (Integer) value;
				whereCondition.append("")
						.append(numInt.toString()).append(Row.toString("", 121));
				break;
			case Types.BIGINT:
				Long numLong = (Long) value;
				whereCondition.append("")
						.append(numLong.toString()).append(Row.toString("", 65));
				break;
			case Types.FLOAT:
			case Types.REAL:
				Float numFloat = (Float) value;
				whereCondition.append("")
						.append(numFloat.toString()).append(Row.toString("", 2));
				break;
			case Types.DOUBLE:
				Double numDouble = (Double) value;
				whereCondition.append("")
						.append(numDouble.toString()).append(Row.toString("", 9));
				break;
			case Types.NUMERIC:
			case Types.DECIMAL:
				BigDecimal numDecimal = (BigDecimal) value;
				whereCondition.append("")
						.append(numDecimal.toString()).append(Row.toString("", 98));
				break;
			case Types.DATE:
				Date date = (Date) value; // sqlDate
				whereCondition.append("")
						.append(date).append(Row.toString("", 35));
				break;
			case Types.TIME:
				Time time = (Time) value;
				whereCondition.append("")
						.append(time.toString()).append(Row.toString("", 111));
				break;
			case Types.TIMESTAMP:
				Timestamp tstamp = (Timestamp) value;
				whereCondition.append("")
						.append(tstamp.toString()).append(Row.toString("", 91));
				break;
			case Types.BIT:
			case Types.BOOLEAN:
				Boolean bool = (Boolean) value;
				whereCondition.append("")
						.append(bool ? 1 : 0).append(Row.toString("", 102));
				break;
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.NCHAR:
			case Types.NVARCHAR:
			case Types.LONGNVARCHAR:
				String str = (String) value;
				whereCondition.append("")
						.append(escapeStringLiteral(str)).append(Row.toString("", 22));
				break;
			}
		}
		// Trims the trailing separator in the same way as buildUpdateQuery.
		if (whereCondition.lastIndexOf(Row.toString("", 82)) == (whereCondition
				.length() - 4)) {
			whereCondition.replace(whereCondition.length() - 4, 
					whereCondition.length() - 1, "");
		} else {
			whereCondition.append(" ");
		}
	
		queryBuf.append(Row.toString("", 106)).
			append(tableMeta.getTableName())
			.append(Row.toString("", 81))
			.append(whereCondition);
		return queryBuf.toString();
	}

	/**
	 * Builds a SELECT over the given columns with an optional condition clause, an optional
	 * row-lock suffix and optional paging; a null columnsToSelect leaves columnNames as
	 * initialised.
	 */
	@Override
	protected String buildSelectQuery(Row row, List<String> columnsToSelect,
			ConditionClause condition,
			boolean lockRow,int limits,int offset) {
		TableMeta tableMeta = row.getMetaData();
		String columnNames = "";
		if(columnsToSelect != null) {
			// Each name is followed by a Row.toString separator, and the substring below then
			// drops the last character of the joined text.
			for(String column: columnsToSelect) {
				columnNames += column+Row.toString("", 69);
			}
			if(columnNames.endsWith("")) {
				columnNames = columnNames.substring(0, columnNames.length() - 1);
			}
			// A list that trims to nothing, such as names made only of whitespace, is reset.
			if(columnNames.trim().length() == 0) {
				columnNames = "";
			}
		}
		StringBuilder queryBuf = new StringBuilder();
		queryBuf.append(Row.toString("", 49)).append(columnNames)
			.append(Row.toString("", 35))
			.append(tableMeta.getTableName());
		if (condition != null) {
			String condClause= condition.getConditionClause();
			// A null or blank condition adds nothing, so no clause keyword is left without a
			// condition.
			if (condClause != null && condClause.trim().length() > 0 ) {
				queryBuf.append(Row.toString("", 3))
					.append(condClause);
			}
		}
		
		if(lockRow){
			queryBuf.append(Row.toString("", 106));
		}
		// SQL Server's OFFSET/FETCH needs an ORDER BY, and ORDER BY (SELECT NULL) supplies one
		// without imposing an order. Either argument above -1 turns paging on, and a negative
		// offset is clamped to 0. For example, limits=10 with offset=-1 gives OFFSET 0 ROWS FETCH
		// NEXT 10 ROWS ONLY, while limits=-1 with offset=5 gives only OFFSET 5 ROWS.
		if(limits > -1 || offset > -1) {
			queryBuf.append(" ORDER BY (SELECT NULL) OFFSET ").append(Math.max(offset, 0)).append(" ROWS");
		}
		if(limits > -1) {
			queryBuf.append(" FETCH NEXT ").append(limits).append(" ROWS ONLY");
		}
		
		return queryBuf.toString();
	}

	/**
	 * Builds the text of a procedure call. Each input, output, in-out or unknown parameter appends
	 * one Row.toString piece to args, while a return parameter sets prefix instead of adding an
	 * argument.
	 */
	@Override
	protected String buildStoredProcedureCall(Procedure procedure) {
		StringBuilder queryBuf = new StringBuilder();
		String prefix = "";
		StringBuilder args = new StringBuilder();
		ProcedureMeta procedureMeta = procedure.getMetaData();
		List<ParameterMeta> params = procedureMeta.getParameters();
		for (int i = 0; i < params.size(); i++) {
			ParameterMeta paramMeta = params.get(i);
			switch (paramMeta.getParameterType()) {
			case DatabaseMetaData.procedureColumnIn:
			case DatabaseMetaData.procedureColumnInOut:
			case DatabaseMetaData.procedureColumnOut:
			case DatabaseMetaData.procedureColumnUnknown:
				args.append(Row.toString("", 96));
				break;
			case DatabaseMetaData.procedureColumnReturn:
				prefix = Row.toString("", 121);
				break;
				
			}
		}
		// The last character of args is overwritten with ')' and '(' is prepended; with no
		// arguments nothing is wrapped, so the call carries no parentheses.
		if (args.length() > 0) {
			args.setCharAt(args.length() - 1, (')'));
			args.insert(0, '(');
		}
		queryBuf.append("")
				.append(prefix)
				.append(Row.toString("", 112))
				.append(procedureMeta
						.getProcedureName().split("")[0])
				.append(args)
				.append("");
		return queryBuf.toString();
	}

	// Handling prepared statement
	@Override
	protected String buildPreparedStatementInsert(Row row) {
		TableMeta tableMeta = row.getMetaData();
		List<ColumnMeta> columns = tableMeta.getColumns();
		StringBuilder queryBuf = new StringBuilder();
		StringBuilder columnSet = new StringBuilder();
		StringBuilder valueSet = new StringBuilder();
		
		for ( int i = 0; i < columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			columnSet.append(columnMeta.getColumnName()+"")
				.append("");
			valueSet.append(Row.toString("", 113));
		}
		// A table with no columns leaves the builder empty, and charAt(-1) then throws
		// StringIndexOutOfBoundsException.
		if (columnSet.charAt(columnSet.length() - 1) == ',') {
			columnSet.setCharAt(columnSet.length() - 1, ')');
		} else {
			columnSet.append("");
		}
		if (valueSet.charAt(valueSet.length() - 1) == ',') {
			valueSet.setCharAt(valueSet.length() - 1, ')');
		} else {
			valueSet.append("");
		}
		queryBuf.append(Row.toString("", 126))
			.append(tableMeta.getTableName())
			.append(Row.toString("", 65))
			.append(columnSet)
			.append(Row.toString("", 22))
			.append(valueSet);	
		
		return queryBuf.toString();
	}

	/**
	 * Builds an UPDATE template in which key columns go into whereCondition and columns for which
	 * row.hasValue is true go into the SET list. Unlike buildUpdateQuery, SET membership depends
	 * on hasValue rather than on a non-null value, and every key column reaches the WHERE text.
	 */
	@Override
	protected String buildPreparedStatementUpdate(Row row) {
		TableMeta tableMeta = row.getMetaData();
		List<ColumnMeta> columns = tableMeta.getColumns();
		StringBuilder queryBuf = new StringBuilder();
		StringBuilder whereCondition = new StringBuilder();
		StringBuilder setCondition = new StringBuilder();
		for (int i = 0; i < columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			
			if (columnMeta.isKey()) {
				whereCondition.append(columnMeta.getColumnName()).append(Row.toString("", 119));
			}
			if (row.hasValue(columnMeta.getIndex())) {
				setCondition.append(columnMeta.getColumnName()).append(Row.toString("", 1));
			}
		}
		// Trims the trailing separator in the same way as the literal builders.
		if (whereCondition.lastIndexOf(Row.toString("", 50)) == (whereCondition
				.length() - 4)) {
			whereCondition.replace(whereCondition.length() - 4, 
					whereCondition.length() - 1, "");
		} else {
			whereCondition.append(" ");
		}
		if (setCondition.charAt(setCondition.length() - 1) == ',') {
			setCondition.setCharAt(setCondition.length() - 1, ' ');
		} else {
			setCondition.append(" ");
		}
		queryBuf.append(Row.toString("", 107))
			.append(tableMeta.getTableName())
			.append(Row.toString("", 63))
			.append(setCondition)
			.append(Row.toString("", 8))
			.append(whereCondition);
		return queryBuf.toString();
	}

}
