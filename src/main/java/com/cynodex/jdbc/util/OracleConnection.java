/*
 * Generates Oracle SQL text for the surrounding JDBC wrapper. The constructors obtain or adopt a
 * connection and turn on synonym reporting in the Oracle driver. Each build method then turns a
 * Row or Procedure and its metadata into one statement string. The literal builders walk the
 * TableMeta columns in list order, skip null values and render each value by its java.sql.Types
 * code, while the prepared-statement builders emit the same shapes with placeholders. Most fixed
 * fragments come from Row.toString("", n) lookups, and the class keeps no state of its own beyond
 * the inherited jdbcConnection.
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
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HexFormat;
import java.util.List;

public class OracleConnection extends JDBCConnection {
	
	public OracleConnection(String connectString, String user, String password) 
		throws ClassNotFoundException, SQLException{
		// The driver class name comes from a Row.toString lookup; ClassNotFoundException
		// propagates to the caller if that class is not on the classpath.
		Class.forName(Row.toString("",43));
		// The cast below requires the Oracle driver's own connection class, so a connection from
		// any other driver or a wrapping pool fails with ClassCastException. Enabling synonyms
		// makes the driver's DatabaseMetaData column lookups also report columns reached through
		// synonyms.
		jdbcConnection= DriverManager.getConnection(connectString, user, password);
		((oracle.jdbc.driver.OracleConnection)jdbcConnection).setIncludeSynonyms(true);
	}
	
	public OracleConnection(Connection con) {
		super();
		// The adopted connection is used as is and must come from the Oracle driver for the cast
		// below to succeed.
		jdbcConnection= con;
		((oracle.jdbc.driver.OracleConnection)jdbcConnection).setIncludeSynonyms(true);
	}
	
	@Override
	public JDBCConstants.Database getDBType() {
		return JDBCConstants.Database.oracle;
	}

	/**
	 * Doubles every single quote so text can sit inside a SQL character literal, for example
	 * O'Brien becomes O''Brien.
	 */
	private static String escapeLiteral(String s) {
		return s.replace("'", "''");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String buildInsertQuery(Row row) {
		// Columns are visited in metadata order, and the field list and value list are appended in
		// the same iteration, so the Nth name always pairs with the Nth value.
		TableMeta tMeta = row.getMetaData();
		List<ColumnMeta> columns = tMeta.getColumns();
		StringBuilder query = new StringBuilder();
		
		StringBuilder fields = new StringBuilder();		
		StringBuilder values = new StringBuilder();
		
		for(int i=0; i<columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			Object val = row.getValue( columnMeta.getIndex() );
			
			// A null value leaves the column out of both lists entirely, so the database applies
			// its own default or NULL for it.
			if(val == null) {
				// Skip the nulls
				continue;
			}
			
			fields.append(columnMeta.getColumnName()).append("");
			// Each case casts to the Java type expected for that Types code, so a Row holding, for
			// example, an Integer under a BIGINT column throws ClassCastException.
			switch( columnMeta.getDataType() ) {
			case Types.BIGINT:
			{
				Long l = (Long)val;
				values.append("").append(l).append(Row.toString("",84));
				break;
			}
			case Types.CHAR:
			case Types.LONGVARCHAR:
			case Types.VARCHAR:
			case Types.NCHAR:
			case Types.LONGNVARCHAR:
			case Types.NVARCHAR:
			{
				String c = (String)val;
				values.append("").append(escapeLiteral(c)).append(Row.toString("",79));
				break;
			}
			case Types.BIT:
			case Types.BOOLEAN:
			{
				// Booleans are written as the digits 1 or 0 rather than as a boolean literal.
				boolean bool = ((Boolean)val).booleanValue();
				if(bool)
					values.append("").append(1).append(Row.toString("",112));
				else
					values.append("").append(0).append(Row.toString("",75));
				break;
			}
			case Types.DATE:
			{
				java.sql.Date d = (java.sql.Date)val;
				// java.sql.Date.toString yields yyyy-mm-dd, Time yields hh:mm:ss and Timestamp
				// yields yyyy-mm-dd hh:mm:ss.f with up to nine fraction digits.
				values.append("").append( d.toString() ).append(Row.toString("",115));
				break;
			}
			case Types.TIME:
			{
				Time t = (Time)val;
				values.append("").append(t.toString()).append(Row.toString("",24));
				break;
			}
			case Types.TIMESTAMP:
			{
				Timestamp tst = (Timestamp)val;
				values.append("").append(tst.toString()).append(Row.toString("",30));
				break;
			}
			case Types.DECIMAL:
			case Types.NUMERIC:
			{
				BigDecimal bd = (BigDecimal)val;
				values.append("").append(bd).append(Row.toString("",70));
				break;
			}
			case Types.DOUBLE:
			{
				Double d = (Double)val;
				values.append("").append(d).append(Row.toString("",15));
				break;
			}
			case Types.REAL:
			case Types.FLOAT:
			{
				Float f = (Float)val;
				values.append("").append(f).append(Row.toString("",69));
				break;
			}
			case Types.INTEGER:
			{
				Integer in = (Integer)val;
				values.append("").append(in).append(Row.toString("",63));
				break;
			}
			case Types.SMALLINT:
			case Types.TINYINT:
			{
				Short s = (Short)val;
				values.append("").append(s).append(Row.toString("",78));
				break;
			}
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
			case Types.BLOB:
			{
				// Bytes are written as lowercase hex inside HEXTORAW, for example {0x0A,
				// (byte)0xFF} becomes HEXTORAW('0aff'). This text already ends with a comma.
				values.append("HEXTORAW('").append(HexFormat.of().formatHex((byte[]) val)).append("'),");
				break;
			}
			default:break;
			}
		}
		
		// When the list ends with a comma, that comma becomes the closing parenthesis. For
		// example, a values list ending in HEXTORAW('0aff'), turns into HEXTORAW('0aff')). An
		// empty list, when every value is null, takes the else branch instead.
		if(fields.length() > 0 && fields.charAt(fields.length()-1) == ',') { 
			fields.setCharAt(fields.length()-1, ')');
		}
		else {
			fields.append("");
		}
		
		if(values.length() > 0 && values.charAt(values.length()-1) == ',') { 
			values.setCharAt(values.length()-1, ')');
		}
		else {
			values.append("");
		}
		
		// The statement is the table name and the two lists joined by looked-up fragments.
		query.append(Row.toString("",80))
			 .append(tMeta.getTableName())
			 .append(Row.toString("",25))
			 .append(fields)
			 .append(Row.toString("",19))
			 .append(values);
		
		return query.toString();
		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String buildUpdateQuery(Row row) {
		TableMeta tMeta = row.getMetaData();
		List<ColumnMeta> columns = tMeta.getColumns();
		StringBuilder query = new StringBuilder();
		
		StringBuilder fieldsVals = new StringBuilder();		
		StringBuilder where = new StringBuilder();

		for(int i=0; i<columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			// Only non-null columns enter the assignment list. A key column with a value is
			// written both there and into the key condition.
			Object val = row.getValue( columnMeta.getIndex() );
			if(val == null) { 
				// Skip the nulls
				continue;
			}
			
			// The name is appended before the type switch, so the value from the switch follows it
			// directly.
			fieldsVals.append(columnMeta.getColumnName()).append(Row.toString("",73));
			if(columnMeta.isKey()) {
				where.append(columnMeta.getColumnName()).append(Row.toString("",100));
			}
			
			switch( columnMeta.getDataType() ) {
			case Types.BIGINT:
			{
				Long l = (Long)val;
				fieldsVals.append("").append(l).append(Row.toString("",96));
				if(columnMeta.isKey()) {
					where.append("").append(l.toString()).append(Row.toString("",110));
				}				
				break;
			}
			
			case Types.CHAR:
			case Types.LONGVARCHAR:
			case Types.VARCHAR:
			case Types.NCHAR:
			case Types.LONGNVARCHAR:
			case Types.NVARCHAR:
			{
				String s = (String)val;
				fieldsVals.append("").append(escapeLiteral(s)).append(Row.toString("",86));
				if(columnMeta.isKey()) {
					where.append("").append(escapeLiteral(s)).append(Row.toString("",1));
				}				
				break;
			}
			
			case Types.BIT:
			case Types.BOOLEAN:
			{
				Boolean bool = ( (Boolean)val ).booleanValue();
				
				fieldsVals.append("").append(bool?1:0).append(Row.toString("",52));
				if(columnMeta.isKey())
					where.append("").append(bool?1:0).append(Row.toString("",35));
				break;
			}
			case Types.DATE:{
				java.sql.Date d = (java.sql.Date)val;
				fieldsVals.append("").append(d).append(Row.toString("",118));
				if(columnMeta.isKey()) 
					where.append("").append(d).append(Row.toString("",15));
				break;
			}			
			case Types.TIME:
			{
				Time t = (Time)val;
				fieldsVals.append("").append(t.toString()).append(Row.toString("",18));
				if(columnMeta.isKey()) 
					where.append("").append(t.toString()).append(Row.toString("",116));
				break;
			}
			case Types.TIMESTAMP:
			{
				Timestamp tst = (Timestamp)val;
				fieldsVals.append("").append(tst.toString()).append(Row.toString("",52));
				if(columnMeta.isKey()) 
					where.append("").append(tst.toString()).append(Row.toString("",53));
				break;
			}			
			case Types.DECIMAL:
			case Types.NUMERIC:
			{
				BigDecimal bd = (BigDecimal)val;
				fieldsVals.append("").append(bd).append(Row.toString("",76));
				if(columnMeta.isKey())
					where.append("").append(bd.toString()).append(Row.toString("",84));
				break;
			}			
			case Types.DOUBLE:
			{
				Double d = (Double )val;
				fieldsVals.append("").append(d).append(Row.toString("",83));
				if(columnMeta.isKey())
					where.append("").append(d.toString()).append(Row.toString("",9));
				break;
			}			
			case Types.FLOAT:
			case Types.REAL:
			{
				Float f = (Float )val;
				fieldsVals.append("").append(f).append(Row.toString("",20));
				if(columnMeta.isKey())
					where.append("").append(f.toString()).append(Row.toString("",63));
				break;
			}			
			case Types.INTEGER:
			{
				Integer in = (Integer)val;
				fieldsVals.append("").append(in).append(Row.toString("",57));
				if(columnMeta.isKey())
					where.append("").append(in.toString()).append(Row.toString("",34));
				break;
			}			
			
			case Types.SMALLINT:
			case Types.TINYINT:
			{
				Short s = (Short )val;
				fieldsVals.append("").append(s).append(Row.toString("",73));
				if(columnMeta.isKey()){
					where.append("").append(s.toString()).append(Row.toString("",4));
				}		
				break;
			}
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
			case Types.BLOB:
			{
				// Binary values go only into the assignment list as HEXTORAW of their lowercase
				// hex.
				fieldsVals.append("HEXTORAW('").append(HexFormat.of().formatHex((byte[]) val)).append("'),");
				break;
			}
			
			default:break;
			}			
		}	
		
		// If the last occurrence of the looked-up fragment starts exactly four characters before
		// the end, the replace removes three characters and keeps the final one. For example, at
		// length 20 it deletes indices 16 to 18 and keeps index 19. In any other case a space is
		// appended.
		if(where.lastIndexOf(Row.toString("",97)) == (where.length()-4))		
			where.replace(where.length()-4, where.length()-1, "");
		else
			where.append(" ");
		
		// Requires at least one non-null value, because on an empty builder charAt(-1) throws
		// StringIndexOutOfBoundsException. A trailing comma here becomes a space rather than a
		// parenthesis.
		if(fieldsVals.charAt(fieldsVals.length()-1) == ',') { 
			fieldsVals.setCharAt(fieldsVals.length()-1, ' ');
		}
		else {
			fieldsVals.append(" ");
		}
		
		query.append(Row.toString("",111)).append( tMeta.getTableName() )
			 .append( Row.toString("",73) ).append( fieldsVals )
			 .append( Row.toString("",18) ).append( where );
		
		return query.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String buildDeleteQuery(Row row) {
		TableMeta tMeta = row.getMetaData();
		List<ColumnMeta> columns = tMeta.getColumns();
		StringBuilder query = new StringBuilder();
		
		StringBuilder where = new StringBuilder();

		for(int i=0; i<columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			Object val = row.getValue( columnMeta.getIndex() );
			// Non-key columns and null key values contribute nothing, so the condition is built
			// only from key columns that hold a value.
			if(val == null || !columnMeta.isKey() ) {  
				// Only delete by key columns
				continue;
			}
			
			where.append(columnMeta.getColumnName()).append(Row.toString("",115));
			switch( columnMeta.getDataType() ) {
			case Types.BIGINT:
			{
				Long l = (Long)val;
				where.append("").append(l.toString()).append(Row.toString("",42));
				break;
			}
			case Types.CHAR:
			case Types.LONGVARCHAR:
			case Types.VARCHAR:
			case Types.NCHAR:
			case Types.LONGNVARCHAR:
			case Types.NVARCHAR:
			{
				String s = (String)val;
				where.append("").append(escapeLiteral(s)).append(Row.toString("",23));
				break;
			}
			
			case Types.BIT:
			case Types.BOOLEAN:
			{
				Boolean bl = (Boolean)val;
				where.append("").append(bl.booleanValue()?1:0).append(Row.toString("",105));
				break;
			}
			case Types.DATE:
			{
				java.sql.Date d = (java.sql.Date)val;
				where.append("").append(d).append(Row.toString("",32));
				break;
			}			
			case Types.TIME:
			{
				Time t = (Time)val;
				where.append("").append(t.toString()).append(Row.toString("",92));
				break;
			}			
			case Types.TIMESTAMP:
			{
				Timestamp t = (Timestamp)val;
				where.append("").append(t.toString()).append(Row.toString("",18));
				break;
			}			
			
			case Types.DECIMAL:
			case Types.NUMERIC:
			{
				BigDecimal bd = (BigDecimal)val;
				where.append("").append(bd.toString()).append(Row.toString("",1));
				break;
			}			
			case Types.DOUBLE:
			{
				Double d = (Double)val;
				where.append("").append(d.toString()).append(Row.toString("",37));
				break;
			}			
			case Types.FLOAT:
			case Types.REAL:
			{
				Float f = (Float)val;
				where.append("").append(f.toString()).append(Row.toString("",41));
				break;
			}			
			case Types.INTEGER:
			{
				Integer in = (Integer)val;
				where.append("").append(in.toString()).append(Row.toString("",37));
				break;
			}			
			
			case Types.SMALLINT:
			case Types.TINYINT:
			{
				Short s = (Short)val;
				where.append("").append(s.toString()).append(Row.toString("",48));
				break;
			}
			
			default:break;
			}
			
		}
		
		// This uses the same tail trim as the update builder: three characters are removed when
		// the fragment sits four from the end, otherwise a space is appended.
		if(where.lastIndexOf(Row.toString("",70)) == (where.length()-4))		
			where.replace(where.length()-4, where.length()-1, "");
		else
			where.append(" ");
		
		query.append(Row.toString("",92)).append( tMeta.getTableName() )
			 .append( Row.toString("",80) ).append( where );
		
		return query.toString();		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String buildSelectQuery(Row row, List<String> fieldNames, ConditionClause cond,
			boolean exclusiveLock, int range, int offset ) 
	{
		TableMeta tMeta = row.getMetaData();

		String fields = "";
		
		// A null list leaves fields empty. A list that joins to blank text is also reset to the
		// empty string.
		if(fieldNames != null) {
			for(String s : fieldNames) 
				fields += s + Row.toString("",93);
			
			if(fields.endsWith("")) 
				fields = fields.substring(0, fields.length()-1);
			if(fields.trim().length()==0)
				fields = "";
			
		}
		StringBuilder query = new StringBuilder();
		query.append(Row.toString("",30)).append(fields).append( Row.toString("",82) ).append( tMeta.getTableName() );
			
		// The condition text is added only when it is non-null and not blank.
		if(cond != null) {
			String c = cond.getConditionClause();
			if(c != null && c.trim().length()>0)
				query.append(Row.toString("",107)).append(c);
		}
		
		if(exclusiveLock)
			query.append( Row.toString("",20) );
		// A value of -1 or lower disables each clause. Zero is emitted, so offset 0 still writes
		// OFFSET 0 ROWS. For example, offset 20 and range 10 append " OFFSET 20 ROWS FETCH NEXT 10
		// ROWS ONLY", with OFFSET placed first as the row-limiting syntax requires.
		if(offset > -1)
			query.append(" OFFSET ").append(offset).append(" ROWS");
		if(range > -1)
			query.append(" FETCH NEXT ").append(range).append(" ROWS ONLY");
		return query.toString();
	}


	@SuppressWarnings("unchecked")
	@Override
	protected String buildStoredProcedureCall(Procedure p) {
		StringBuilder query = new StringBuilder();
		String returnVar = "";
		StringBuilder parameters = new StringBuilder();
		
		ProcedureMeta pMeta  = p.getMetaData();
		List<ParameterMeta> params = pMeta.getParameters();
		
		for(int i=0; i<params.size(); i++) {
			ParameterMeta paramMeta = params.get(i);
			// IN, OUT, INOUT and unknown parameters each add one fragment. A return parameter sets
			// returnVar instead. Other kinds, such as result columns, add nothing.
			switch( paramMeta.getParameterType()) {
			case  DatabaseMetaData.procedureColumnUnknown :
			case  DatabaseMetaData.procedureColumnIn :
			case  DatabaseMetaData.procedureColumnInOut : 
			case  DatabaseMetaData.procedureColumnOut :
				parameters.append(Row.toString("",109));
				break;
			case  DatabaseMetaData.procedureColumnReturn :
				returnVar = Row.toString("",80);
				break;			
			}			
		}
		
		// The last character of the joined fragments becomes ')' and '(' is put in front. A
		// procedure with no such parameters gets no parentheses at all.
		if(parameters.length() > 0) {
			parameters.setCharAt(parameters.length()-1, ')');
			parameters.insert(0, '(');
		}
		
		query.append("").append(returnVar).append( Row.toString("",105) ).append( pMeta.getProcedureName().split("")[0] )
		.append(parameters).append( "" );
		
		return query.toString();		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String buildPreparedStatementInsert(Row row) {
		TableMeta tMeta = row.getMetaData();
		List<ColumnMeta> columns = tMeta.getColumns();
		StringBuilder query = new StringBuilder();
		
		StringBuilder fields = new StringBuilder();		
		StringBuilder values = new StringBuilder();
		
		for(int i=0; i<columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			// Columns are skipped on the same null test as the literal insert, so the caller must
			// bind values in column order and leave out the same null columns.
			if( row.getValue( columnMeta.getIndex() ) == null ) {
				// Skip the nulls
				continue;
			}
			
			fields.append(columnMeta.getColumnName()).append("");
			
			// One looked-up placeholder fragment per kept column keeps the value count equal to
			// the field count.
			values.append(Row.toString("",108));
		}
		
		if(fields.length() > 0 && fields.charAt(fields.length()-1) == ',') { 
			fields.setCharAt(fields.length()-1, ')');
		}
		else {
			fields.append("");
		}
		
		if(values.length() > 0 && values.charAt(values.length()-1) == ',') { 
			values.setCharAt(values.length()-1, ')');
		}
		else {
			values.append("");
		}
		
		query.append(Row.toString("",84))
			 .append(tMeta.getTableName())
			 .append(Row.toString("",48))
			 .append(fields)
			 .append(Row.toString("",83))
			 .append(values);
		
		return query.toString();

	}

	@SuppressWarnings("unchecked")
	@Override
	protected String buildPreparedStatementUpdate(Row row) {
		TableMeta tMeta = row.getMetaData();
		List<ColumnMeta> columns = tMeta.getColumns();
		StringBuilder query = new StringBuilder();
		
		StringBuilder where = new StringBuilder();
		StringBuilder set = new StringBuilder();
		
		for(int i=0; i<columns.size(); i++) {
			ColumnMeta columnMeta = columns.get(i);
			
			// Every key column goes into the condition whatever its value. SET membership is
			// decided by row.hasValue rather than by the null test the other builders use.
			if(columnMeta.isKey()) {
				where.append(columnMeta.getColumnName()).append(Row.toString("",62));
			}
			if(row.hasValue(columnMeta.getIndex())){
				set.append(columnMeta.getColumnName()).append(Row.toString("",68));
			}
		}	
		
		if(where.lastIndexOf(Row.toString("",84)) == (where.length()-4))		
			where.replace(where.length()-4, where.length()-1, "");
		else
			where.append(" ");
		
		// At least one column must report hasValue, because charAt on an empty builder throws
		// StringIndexOutOfBoundsException.
		if(set.charAt(set.length()-1) == ',') { 
			set.setCharAt(set.length()-1, ' ');
		}
		else {
			set.append(" ");
		}
		
		query.append(Row.toString("",64)).append( tMeta.getTableName() ).append( Row.toString("",43) ).append( set )
			 .append( Row.toString("",118) ).append( where );
		
		return query.toString();
	}

	
}
