/*
 * Abstract serializable list of rows backed by an unsynchronized ArrayList; subclasses are
 * expected to fill tableMeta.
 */
package com.cynodex.jdbc.proxy;

import com.cynodex.jdbc.meta.TableMeta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("serial")
public abstract class Table implements Serializable {
	
	private static final long serialVersionUID = 4226472229036476147L;

	protected ArrayList<Row> value = new ArrayList<Row>();
	protected TableMeta tableMeta;
	
	public Table(){}
	
	public TableMeta getMetaData(){
		return tableMeta;
	}
	
	public int getNumRecords(){
		return value.size();
	}

	public Iterator<Row> getRows(){
		return value.iterator();
	}
	
	public void addRow(Row row){
		value.add(row);
	}
	
	/**
	 * Later rows shift down one index, and an index out of range throws IndexOutOfBoundsException.
	 */
	public void deleteRow(int index)
	{
		value.remove(index);
	}
	
	public void deleteAllRecords()
	{
		value.clear();
	}
	
}
