/*
 * Holds rows that share one table metadata in a synchronized Vector, and every accessor reads or
 * changes that Vector directly.
 */
package com.cynodex.jdbc.proxy;

import com.cynodex.jdbc.meta.TableMeta;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

@SuppressWarnings("serial")
public class ResultSet implements Serializable {

	private static final long serialVersionUID = 4226472229002776147L;
	
	protected Vector<Row> value = new Vector<Row>();
	protected TableMeta tableMeta ;
	
	public ResultSet(TableMeta meta){
		this.tableMeta = meta;	
	}
	
	public TableMeta getMetaData(){
		return this.tableMeta;
	}
	
	public int getNumRecords(){
		return value.size();
	}

	public Enumeration<Row> getRows(){
		return value.elements();
	}
	
	/**
	 * Returns the backing Vector itself, so a caller that edits this list also changes the result
	 * set.
	 */
	public List<Row> getRecordsList(){
		return this.value;
	}
	
	public void addRow(Row row){
		value.add(row);
	}
	
	/**
	 * Later rows shift down one index, and an index outside 0 to size-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void deleteRow(int index)
	{
		value.removeElementAt(index);
	}
	
	public void deleteAllRecords()
	{
		value.removeAllElements();
	}
}
