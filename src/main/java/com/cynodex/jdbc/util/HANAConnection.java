/*
 * Builds the SQL text used against a HANA database over a JDBC connection, which is either opened
 * here through DriverManager or handed in. The insert, update and delete builders walk the row's
 * TableMeta columns, read each value by column index, and splice it in as a literal chosen by its
 * java.sql.Types code; only string values pass through escapeLiteral. The prepared-statement
 * builders walk the same columns but append a fixed fragment per column instead of values. The
 * select and procedure-call builders take their table or procedure from metadata and add optional
 * clauses. Every builder only returns a string and executes nothing.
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

public class HANAConnection extends JDBCConnection {

	/**
	 * Opens a new connection with the given URL and credentials. It throws ClassNotFoundException
	 * if the driver class cannot be loaded, and SQLException if DriverManager cannot connect.
	 */
	public HANAConnection(String connectionString, String user, String password) throws ClassNotFoundException, SQLException {
		// Loading the class by name lets the driver register itself with DriverManager before
		// getConnection runs.
		Class.forName(Row.toString("", 63));
		
		// Stores the connection in the field inherited from JDBCConnection, where the base class
		// can use it.
		jdbcConnection = DriverManager.getConnection(connectionString, user, password);
	}

	/**
	 * Wraps a connection opened elsewhere and does not load any driver class.
	 */
	public HANAConnection(Connection connection) {
		this.jdbcConnection = connection;
	}

	@Override
	public JDBCConstants.Database getDBType() {
		return JDBCConstants.Database.hana;
	}

	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal; for example,
	 * O'Neil becomes O''Neil. A null argument would throw NullPointerException, but the callers
	 * skip null values first.
	 */
	private static String escapeLiteral(String value) {
		return value.replace("'", "''");
	}

	/**
	 * The SQL is built from literal values rather than bind parameters. The Types code in
	 * ColumnMeta decides the cast, so the stored Java object must match it: for example, TINYINT
	 * and SMALLINT expect Short, and another type throws ClassCastException.
	 */
	protected String buildInsertQuery(Row row) {
		
		TableMeta tableMeta = row.getMetaData();
		
		List<ColumnMeta> columns = tableMeta.getColumns();

		StringBuilder query = new StringBuilder();
		
		StringBuilder columnNames = new StringBuilder();
		StringBuilder columnValues = new StringBuilder();
		
		for (int i=0; i<columns.size(); i++) {
			
			ColumnMeta columnMeta = columns.get(i);
			
			Object value = row.getValue(columnMeta.getIndex());
			
			// A column whose value is null is left out of both the name list and the value list,
			// so the statement names only non-null columns.
			if (value == null)
				continue;
			
			int dataType = columnMeta.getDataType();
			columnNames.append(columnMeta.getColumnName()).append("");
			
			// Codes not listed here, for example NCHAR variants of CLOB, still add their name
			// above but add no value.
			switch (dataType) {
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.NCHAR:
			case Types.NVARCHAR:
			case Types.LONGNVARCHAR:
				String strValue = (String) value;
				columnValues.append("").append(escapeLiteral(strValue)).append(Row.toString("", 112));
				break;

			case Types.BIT:
			case Types.BOOLEAN:
				// The Boolean is written as the number 1 or 0, each followed by its own fragment.
				if ((Boolean) value)
					columnValues.append("").append(1).append(Row.toString("", 125));
				else
					columnValues.append("").append(0).append(Row.toString("", 41));
				break;

			case Types.TINYINT:
			case Types.SMALLINT:
				Short shortValue = (Short) value;
				columnValues.append("").append(shortValue).append(Row.toString("", 109));
				break;

			case Types.BIGINT:
				Long longValue = (Long) value;
				columnValues.append("").append(longValue).append(Row.toString("", 112));
				break;

			case Types.DECIMAL:
			case Types.NUMERIC:
				BigDecimal bdValue = (BigDecimal) value;
				columnValues.append("").append(bdValue).append(Row.toString("", 66));
				break;

			case Types.INTEGER:
				Integer iValue = (Integer) value;
				columnValues.append("").append(iValue).append(Row.toString("", 17));
				break;

			case Types.REAL:
			case Types.FLOAT:
				Float flValue = (Float) value;
				columnValues.append("").append(flValue).append(Row.toString("", 4));
				break;
			case Types.DOUBLE:
				Double dValue = (Double) value;
				columnValues.append("").append(dValue).append(Row.toString("", 91));
				break;
			case Types.DATE:
				Date dtValue = (Date) value;
				// Date.toString gives yyyy-mm-dd, Time gives hh:mm:ss, and Timestamp adds
				// fractional seconds; these texts are inserted as they stand.
				columnValues.append("").append(dtValue.toString()).append(Row.toString("", 2));
				break;
			case Types.TIME:
				Time tValue = (Time) value;
				columnValues.append("").append(tValue.toString()).append(Row.toString("", 47));
				break;
			case Types.TIMESTAMP:
				Timestamp tsValue = (Timestamp) value;
				columnValues.append("").append(tsValue.toString()).append(Row.toString("", 7));
				break;
			case Types.BLOB:
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
				// Bytes are written as lowercase hex pairs inside X'…' followed by a comma; for
				// example, {0x0A, 0xFF} becomes X'0aff',.
				columnValues.append("X'").append(HexFormat.of().formatHex((byte[]) value)).append("',");
				break;

			default:
			// No operation
			}

		}
		
		// A trailing comma is turned into the closing character instead of being deleted. If every
		// value is null, the builder stays empty and charAt(-1) throws
		// StringIndexOutOfBoundsException.
		if (columnNames.charAt(columnNames.length()-1) == ',')
			columnNames.setCharAt(columnNames.length()-1, ')');
		else
			columnNames.append("");
		
		// The value list is trimmed the same way as the name list.
		if (columnValues.charAt(columnValues.length()-1) == ',')
			columnValues.setCharAt(columnValues.length()-1, ')');
		else
			columnValues.append("");
		
		// The table is written as schema, then a literal, then table name. The result is the
		// key-72 text, the table, the key-55 text, the names, the key-14 text and the values.
		query.append(Row.toString("", 72)).append(tableMeta.getSchema() + "" + tableMeta.getTableName()).append(Row.toString("", 55)).append(columnNames).append(Row.toString("", 14)).append(columnValues);
		
		return query.toString();
	}
	
	/**
	 * Every non-null column goes into the set list. A key column that has a value is also added to
	 * the condition list, with the same literal rules that buildInsertQuery uses.
	 */
	protected String buildUpdateQuery(Row row) {
		
		TableMeta tableMeta = row.getMetaData();
		
		List<ColumnMeta> columns = tableMeta.getColumns();

		StringBuilder query = new StringBuilder();
		
		StringBuilder primaryCondition = new StringBuilder();
		StringBuilder nonPkCondition = new StringBuilder();
		
		for (int i=0; i<columns.size(); i++) {
			
			ColumnMeta columnMeta = columns.get(i);
			
			Object value = row.getValue(columnMeta.getIndex());
			
			if (value == null)
				continue;
			
			int dataType = columnMeta.getDataType();
			// The name goes in before the switch, so a column with an unlisted type still appears
			// in the set list, but without a value.
			nonPkCondition.append(columnMeta.getColumnName()).append(Row.toString("", 87));
			
			// Only key columns with non-null values reach the condition, so a null key value is
			// left out of the condition.
			if (columnMeta.isKey())
				primaryCondition.append(columnMeta.getColumnName()).append(Row.toString("", 61));
			
			switch (dataType) {
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.NCHAR:
			case Types.NVARCHAR:
			case Types.LONGNVARCHAR:
				String strValue = (String) value;
				nonPkCondition.append("").append(escapeLiteral(strValue)).append(Row.toString("", 85));
				if (columnMeta.isKey())
					primaryCondition.append("").append(escapeLiteral(strValue)).append(Row.toString("", 102));
				break;

			case Types.BIT:
			case Types.BOOLEAN:
				Boolean bValue = (Boolean) value;
				nonPkCondition.append("").append(bValue ? 1 : 0).append(Row.toString("", 100));
				if (columnMeta.isKey())
					primaryCondition.append("").append(bValue ? 1 : 0).append(Row.toString("", 119));
				break;

			case Types.TINYINT:
			case Types.SMALLINT:
				Short shortValue = (Short) value;
				nonPkCondition.append("").append(shortValue).append(Row.toString("", 41));
				if (columnMeta.isKey())
					primaryCondition.append("").append(shortValue.toString()).append(Row.toString("", 44));
				break;

			case Types.BIGINT:
				Long longValue = (Long) value;
				nonPkCondition.append("").append(longValue).append(Row.toString("", 86));
				if (columnMeta.isKey())
					primaryCondition.append("").append(longValue.toString()).append(Row.toString("", 71));
				break;

			case Types.DECIMAL:
			case Types.NUMERIC:
				BigDecimal bdValue = (BigDecimal) value;
				nonPkCondition.append("").append(bdValue).append(Row.toString("", 80));
				if (columnMeta.isKey())
					primaryCondition.append("").append(bdValue.toString()).append(Row.toString("", 42));
				break;

			case Types.INTEGER:
				Integer iValue = (Integer) value;
				nonPkCondition.append("").append(iValue).append(Row.toString("", 68));
				if (columnMeta.isKey())
					primaryCondition.append("").append(iValue.toString()).append(Row.toString("", 5));
				break;

			case Types.REAL:
			case Types.FLOAT:
				Float flValue = (Float) value;
				nonPkCondition.append("").append(flValue).append(Row.toString("", 125));
				if (columnMeta.isKey())
					primaryCondition.append("").append(flValue.toString()).append(Row.toString("", 20));
				break;
			case Types.DOUBLE:
				Double dValue = (Double) value;
				nonPkCondition.append("").append(dValue).append(Row.toString("", 22));
				if (columnMeta.isKey())
					primaryCondition.append("").append(dValue.toString()).append(Row.toString("", 124));
				break;
			case Types.DATE:
				Date dtValue = (Date) value;
				nonPkCondition.append("").append(dtValue).append(Row.toString("", 13));
				if (columnMeta.isKey())
					primaryCondition.append("").append(dtValue).append(Row.toString("", 123));
				break;
			case Types.TIME:
				Time tValue = (Time) value;
				nonPkCondition.append("").append(tValue.toString()).append(Row.toString("", 47));
				if (columnMeta.isKey())
					primaryCondition.append("").append(tValue.toString()).append(Row.toString("", 57));
				break;
			case Types.TIMESTAMP:
				Timestamp tsValue = (Timestamp) value;
				nonPkCondition.append("").append(tsValue.toString()).append(Row.toString("", 125));
				if (columnMeta.isKey())
					primaryCondition.append("").append(tsValue.toString()).append(Row.toString("", 123));
				break;
			case Types.BLOB:
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
				// The binary case writes only to the set list, so a binary key column adds its
				// name to the condition but no value.
				nonPkCondition.append("X'").append(HexFormat.of().formatHex((byte[]) value)).append("',");
				break;

			default:
			// No operation
			}

		}
		
		// If the key-25 text starts four characters before the end, the three characters in front
		// of the last one are deleted. For example, with length 20 and a match at index 16,
		// characters 16 to 18 go and character 19 stays. Otherwise a space is appended.
		if (primaryCondition.lastIndexOf(Row.toString("", 25)) == primaryCondition.length() - 4) {
			primaryCondition.replace(primaryCondition.length() - 4, primaryCondition.length() - 1, "");
		}
		else {
			primaryCondition.append(" ");
		}
		
		// The trailing comma becomes a space. An empty set list, which happens when every value is
		// null, makes charAt(-1) throw.
		if (nonPkCondition.charAt(nonPkCondition.length()-1) == ',')
			nonPkCondition.setCharAt(nonPkCondition.length()-1, ' ');
		else
			nonPkCondition.append(" ");
		
		// The pieces are joined in this order: the key-15 text, the table, the key-104 text, the
		// set list, the key-126 text and the condition.
		query.append(Row.toString("", 15)).append(tableMeta.getSchema() + "" + tableMeta.getTableName()).append(Row.toString("", 104)).append(nonPkCondition).append(Row.toString("", 126)).append(primaryCondition);
		return query.toString();
	}
	
	/**
	 * Only key columns with non-null values shape the condition. Non-key columns are read but
	 * ignored.
	 */
	protected String buildDeleteQuery(Row row) {
		
		TableMeta tableMeta = row.getMetaData();
		
		List<ColumnMeta> columns = tableMeta.getColumns();

		StringBuilder query = new StringBuilder();
		
		StringBuilder primaryCondition = new StringBuilder();
		
		for (int i=0; i<columns.size(); i++) {
			
			ColumnMeta columnMeta = columns.get(i);
			
			Object value = row.getValue(columnMeta.getIndex());
			
			if (value == null)
				continue;
			
			int dataType = columnMeta.getDataType();

			// The column name and the key-74 text are added before the switch, so a key of a type
			// the switch does not list still adds them, only without a value.
			if (columnMeta.isKey()) {
				
				primaryCondition.append(columnMeta.getColumnName()).append(Row.toString("", 74));
				
				switch (dataType) {
				case Types.CHAR:
				case Types.VARCHAR:
				case Types.LONGVARCHAR:
				case Types.NCHAR:
				case Types.NVARCHAR:
				case Types.LONGNVARCHAR:
					String strValue = (String) value;
					primaryCondition.append("").append(escapeLiteral(strValue)).append(Row.toString("", 42));
					break;

				case Types.BIT:
				case Types.BOOLEAN:
					Boolean bValue = (Boolean) value;
					primaryCondition.append("").append(bValue ? 1 : 0).append(Row.toString("", 98));
					break;

				case Types.TINYINT:
				case Types.SMALLINT:
					Short shortValue = (Short) value;
					primaryCondition.append("").append(shortValue.toString()).append(Row.toString("", 81));
					break;

				case Types.BIGINT:
					Long longValue = (Long) value;
					primaryCondition.append("").append(longValue.toString()).append(Row.toString("", 30));
					break;

				case Types.DECIMAL:
				case Types.NUMERIC:
					BigDecimal bdValue = (BigDecimal) value;
					primaryCondition.append("").append(bdValue.toString()).append(Row.toString("", 17));
					break;

				case Types.INTEGER:
					Integer iValue = (Integer) value;
					primaryCondition.append("").append(iValue.toString()).append(Row.toString("", 84));
					break;

				case Types.REAL:
				case Types.FLOAT:
					Float flValue = (Float) value;
					primaryCondition.append("").append(flValue.toString()).append(Row.toString("", 14));
					break;
				case Types.DOUBLE:
					Double dValue = (Double) value;
					primaryCondition.append("").append(dValue.toString()).append(Row.toString("", 23));
					break;
				case Types.DATE:
					Date dtValue = (Date) value;
					primaryCondition.append("").append(dtValue).append(Row.toString("", 84));
					break;
				case Types.TIME:
					Time tValue = (Time) value;
					primaryCondition.append("").append(tValue.toString()).append(Row.toString("", 20));
					break;
				case Types.TIMESTAMP:
					Timestamp tsValue = (Timestamp) value;
					primaryCondition.append("").append(tsValue.toString()).append(Row.toString("", 68));
					break;
				// BLOB and BINARY keys, like VARBINARY and LONGVARBINARY through default, add no
				// value text.
				case Types.BLOB:
				case Types.BINARY:
					break;

				default:
				// No operation
				}

			}

		}
		
		// The suffix check uses key 50 but otherwise trims exactly as in buildUpdateQuery: three
		// characters before the last one are removed.
		if (primaryCondition.lastIndexOf(Row.toString("", 50)) == primaryCondition.length() - 4) {
			primaryCondition.replace(primaryCondition.length() - 4, primaryCondition.length() - 1, "");
		}
		else {
			primaryCondition.append(" ");
		}
		
		// The pieces are joined in this order: the key-111 text, the table, the key-80 text and
		// the condition.
		query.append(Row.toString("", 111)).append(tableMeta.getSchema() + "" + tableMeta.getTableName()).append(Row.toString("", 80)).append(primaryCondition);
		return query.toString();
	}

	/**
	 * row is used only for its table metadata; its values are not read.
	 */
	protected String buildSelectQuery(Row row, List<String> columnsList, ConditionClause conditionClause, boolean lockRow, int rowCount, int offset) {
		
		TableMeta tableMeta = row.getMetaData();
		
		String columns = "";
		
		// A null columnsList leaves the column text empty.
		if (columnsList != null) {
			
			for (String column : columnsList) {
				columns += column + Row.toString("", 114);
			}
			
			if (columns.endsWith(""))
				columns = columns.substring(0, columns.length() - 1);
			
			// A list that gives only whitespace is reduced to an empty column text.
			if (columns.trim().length() == 0)
				columns = "";
		}
		
		StringBuilder query = new StringBuilder();
		
		query.append(Row.toString("", 2)).append(columns).append(Row.toString("", 4)).append(tableMeta.getSchema() + "" + tableMeta.getTableName());

		// The condition text is added only when the clause is non-null and its text is non-blank.
		if (conditionClause != null) {
			String condition = conditionClause.getConditionClause();
			if (condition != null && condition.trim().length() > 0)
				query.append(Row.toString("", 20)).append(condition);
		}

		// When lockRow is set, the key-27 text is appended after any condition.
		if (lockRow)
			query.append(Row.toString("", 27));
		
		// Any value from 0 upward adds the clause, so rowCount 0 gives LIMIT 0. Only negative
		// values leave it out.
		if (rowCount > -1)
			query.append(" LIMIT ").append(rowCount);
		// Offset is checked on its own, so OFFSET can appear without LIMIT.
		if (offset > -1)
			query.append(" OFFSET ").append(offset);
		
		return query.toString();
	}
	
	/**
	 * Each non-return parameter adds one key-107 fragment. A procedureColumnReturn parameter sets
	 * returnVar, and if there are several, the last one counts.
	 */
	protected String buildStoredProcedureCall(Procedure proc) {

		StringBuilder query = new StringBuilder();
		String returnVar = "";
		StringBuilder paramCommaList = new StringBuilder();

		ProcedureMeta procedureMeta = proc.getMetaData();

		List<ParameterMeta> paramList = procedureMeta.getParameters();
		for (int i=0; i < paramList.size(); i++) {
			// Parameter types other than the five listed add nothing.
			switch (paramList.get(i).getParameterType()) {
			case DatabaseMetaData.procedureColumnIn:
			case DatabaseMetaData.procedureColumnInOut:
			case DatabaseMetaData.procedureColumnOut:
			case DatabaseMetaData.procedureColumnUnknown:
				paramCommaList.append(Row.toString("", 107));
				break;
			case DatabaseMetaData.procedureColumnReturn:
				// return value
				returnVar = Row.toString("", 84);
				break;
			}
		}
		
		// With at least one parameter, the list's last character becomes ')' and '(' is put in
		// front. With two parameters, for example, the two fragments are wrapped once. With no
		// parameters, nothing is wrapped.
		if (paramCommaList.length() > 0) {
			paramCommaList.setCharAt(paramCommaList.length() - 1, ')');
			paramCommaList.insert(0, '(');
		}

		// Only the first element of a split of the procedure name is used, after the optional
		// return fragment and the key-77 text.
		query.append("").append(returnVar).append(Row.toString("", 77)).append(procedureMeta.getProcedureName().split("")[0]).append(paramCommaList).append("");

		return query.toString();
	}
	
	/**
	 * Every column is listed whatever its value, with one key-117 fragment each, so the statement
	 * shape depends only on the metadata.
	 */
	protected String buildPreparedStatementInsert(Row row) {
		
		TableMeta tableMeta = row.getMetaData();
		
		List<ColumnMeta> columns = tableMeta.getColumns();

		StringBuilder query = new StringBuilder();
		
		StringBuilder columnNames = new StringBuilder();
		StringBuilder columnValues = new StringBuilder();
		
		for (int i=0; i<columns.size(); i++) {
			
			ColumnMeta columnMeta = columns.get(i);
			
			columnNames.append(columnMeta.getColumnName()).append("");
			columnValues.append(Row.toString("", 117));
		}
		
		// A table with no columns leaves both builders empty, and charAt(-1) then throws
		// StringIndexOutOfBoundsException.
		if (columnNames.charAt(columnNames.length()-1) == ',')
			columnNames.setCharAt(columnNames.length()-1, ')');
		else
			columnNames.append("");
		
		if (columnValues.charAt(columnValues.length()-1) == ',')
			columnValues.setCharAt(columnValues.length()-1, ')');
		else
			columnValues.append("");
		
		query.append(Row.toString("", 4)).append(tableMeta.getSchema() + "" + tableMeta.getTableName()).append(Row.toString("", 68)).append(columnNames).append(Row.toString("", 39)).append(columnValues);
		
		return query.toString();
	}
	
	/**
	 * Key columns form the condition and columns for which row.hasValue is true form the set list.
	 * A key column with a value therefore appears in both.
	 */
	protected String buildPreparedStatementUpdate(Row row) {
		TableMeta tableMeta = row.getMetaData();
		
		List<ColumnMeta> columns = tableMeta.getColumns();

		StringBuilder query = new StringBuilder();
		
		StringBuilder primaryCondition = new StringBuilder();
		StringBuilder nonPkCondition = new StringBuilder();
		
		for (int i=0; i<columns.size(); i++) {
			
			ColumnMeta columnMeta = columns.get(i);
			
			if (columnMeta.isKey())
				primaryCondition.append(columnMeta.getColumnName()).append(Row.toString("", 106));
			
			if (row.hasValue(columnMeta.getIndex()))
				nonPkCondition.append(columnMeta.getColumnName()).append(Row.toString("", 37));
			
		}
		
		// The condition is trimmed as in buildUpdateQuery, here checking for the key-112 text.
		if (primaryCondition.lastIndexOf(Row.toString("", 112)) == primaryCondition.length() - 4) {
			primaryCondition.replace(primaryCondition.length() - 4, primaryCondition.length() - 1, "");
		}
		else {
			primaryCondition.append(" ");
		}

		// The trailing comma becomes a space. If no column has a value, charAt(-1) throws.
		if (nonPkCondition.charAt(nonPkCondition.length()-1) == ',')
			nonPkCondition.setCharAt(nonPkCondition.length()-1, ' ');
		else
			nonPkCondition.append(" ");
		
		// The pieces are joined in this order: the key-121 text, the table, the key-23 text, the
		// set list, the key-70 text and the condition.
		query.append(Row.toString("", 121)).append(tableMeta.getSchema() + "" + tableMeta.getTableName()).append(Row.toString("", 23)).append(nonPkCondition).append(Row.toString("", 70)).append(primaryCondition);
		return query.toString();
	}

}
