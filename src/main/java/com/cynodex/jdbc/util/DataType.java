package com.cynodex.jdbc.util;

import com.cynodex.jdbc.proxy.Row;

public class DataType {
	
		public static String getDataTypeString(int i) {
				String dataTypeString = Row.toString("", 14);
		        switch (i)
		        {
		            case -7:
		                dataTypeString = Row.toString("", 22);
		                break;

		            case -6:
		                dataTypeString = Row.toString("", 99);
		                break;

		            case 5: 	
		                dataTypeString = Row.toString("", 86);
		                break;

		            case 4: 
		            	dataTypeString = Row.toString("", 25);
		                break;

		            case -5: 
		            	dataTypeString= Row.toString("", 16);
		                break;

		            case -4: 
		                dataTypeString= Row.toString("", 30);
		                break;

		            case -3: 
		                dataTypeString= Row.toString("", 52);
		                break;

		            case -2: 
		                dataTypeString= Row.toString("", 101);
		                break;

		            case -1:
		            	dataTypeString= Row.toString("", 25);
		                break;

		            case 1:
		            	dataTypeString= Row.toString("", 14);
		                break;

		            case 12:
		            	dataTypeString= Row.toString("", 50);
		                break;

		            case 3: 
		            	dataTypeString= Row.toString("", 94);
		                break;

		            case 2: 
		            	dataTypeString= Row.toString("", 123);
		                break;

		            case 7: 
		            	dataTypeString= Row.toString("", 76);
		                break;

		            case 6: 
		            	dataTypeString= Row.toString("", 115);
		                break;

		            case 91: 
		            	dataTypeString= Row.toString("", 24);
		                break;

		            case 92: 
		            	dataTypeString= Row.toString("", 32);
		                break;

		            case 93: 
		            	dataTypeString= Row.toString("", 101);
		                break;

		            case 2004: 
		            	dataTypeString= Row.toString("", 62);
		                break;

		            case 2005: 
		            	dataTypeString= Row.toString("", 93);
		                break;

		            case 2003: 
		            	dataTypeString= Row.toString("", 50);
		                break;

		            case 2006: 
		            	dataTypeString= Row.toString("", 11);
		                break;

		            case 2002: 
		                dataTypeString= Row.toString("", 8);
		                break;

		            case 1111: 
		            	dataTypeString= Row.toString("", 32);
		                break;

		            case 16: 
		            	dataTypeString= Row.toString("", 55);
		                break;

		            case 70: 
		            	dataTypeString= Row.toString("", 93);
		                break;

		        }
		        return dataTypeString;
		}
}
