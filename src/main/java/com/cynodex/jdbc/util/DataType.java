/*
 * Maps a java.sql.Types code to one display string for a column type. Each listed constant selects
 * its own string from Row.toString, and any other code keeps the default chosen before the switch.
 */
package com.cynodex.jdbc.util;

import com.cynodex.jdbc.proxy.Row;

import java.sql.Types;

public class DataType {
	
		/**
		 * Returns a string for any int, so it never fails on unknown codes. Several codes share a
		 * key: INTEGER and LONGVARCHAR share 25, BINARY and TIMESTAMP share 101, VARCHAR and ARRAY
		 * share 50, CLOB and DATALINK share 93, and TIME and OTHER share 32. The result therefore
		 * cannot always be mapped back to a single code.
		 */
		public static String getDataTypeString(int dataType) {
				// This is the result for codes the switch does not list, such as NCHAR or DOUBLE.
				// CHAR also uses key 14, so it gives the same string as an unlisted code.
				String dataTypeString = Row.toString("", 14);
		        // The switch has no default branch, so an unmatched code leaves the value set
		        // above. For example, Types.BIGINT (-5) selects key 16, while Types.DOUBLE (8)
		        // keeps key 14.
		        switch (dataType)
		        {
		            case Types.BIT:
		                dataTypeString = Row.toString("", 22);
		                break;

		            case Types.TINYINT:
		                dataTypeString = Row.toString("", 99);
		                break;

		            case Types.SMALLINT: 	
		                dataTypeString = Row.toString("", 86);
		                break;

		            case Types.INTEGER: 
		            	dataTypeString = Row.toString("", 25);
		                break;

		            case Types.BIGINT: 
		            	dataTypeString= Row.toString("", 16);
		                break;

		            case Types.LONGVARBINARY: 
		                dataTypeString= Row.toString("", 30);
		                break;

		            case Types.VARBINARY: 
		                dataTypeString= Row.toString("", 52);
		                break;

		            case Types.BINARY: 
		                dataTypeString= Row.toString("", 101);
		                break;

		            case Types.LONGVARCHAR:
		            	dataTypeString= Row.toString("", 25);
		                break;

		            case Types.CHAR:
		            	dataTypeString= Row.toString("", 14);
		                break;

		            case Types.VARCHAR:
		            	dataTypeString= Row.toString("", 50);
		                break;

		            case Types.DECIMAL: 
		            	dataTypeString= Row.toString("", 94);
		                break;

		            case Types.NUMERIC: 
		            	dataTypeString= Row.toString("", 123);
		                break;

		            case Types.REAL: 
		            	dataTypeString= Row.toString("", 76);
		                break;

		            case Types.FLOAT: 
		            	dataTypeString= Row.toString("", 115);
		                break;

		            case Types.DATE: 
		            	dataTypeString= Row.toString("", 24);
		                break;

		            case Types.TIME: 
		            	dataTypeString= Row.toString("", 32);
		                break;

		            case Types.TIMESTAMP: 
		            	dataTypeString= Row.toString("", 101);
		                break;

		            case Types.BLOB: 
		            	dataTypeString= Row.toString("", 62);
		                break;

		            case Types.CLOB: 
		            	dataTypeString= Row.toString("", 93);
		                break;

		            case Types.ARRAY: 
		            	dataTypeString= Row.toString("", 50);
		                break;

		            case Types.REF: 
		            	dataTypeString= Row.toString("", 11);
		                break;

		            case Types.STRUCT: 
		                dataTypeString= Row.toString("", 8);
		                break;

		            case Types.OTHER: 
		            	dataTypeString= Row.toString("", 32);
		                break;

		            case Types.BOOLEAN: 
		            	dataTypeString= Row.toString("", 55);
		                break;

		            case Types.DATALINK: 
		            	dataTypeString= Row.toString("", 93);
		                break;

		        }
		        return dataTypeString;
		}
}
