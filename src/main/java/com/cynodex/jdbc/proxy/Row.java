/*
 * Abstract row that keeps column values in a Hashtable keyed by position and records null columns
 * in a second table, because Hashtable cannot hold null values.
 */
package com.cynodex.jdbc.proxy;

import com.cynodex.jdbc.meta.TableMeta;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

@SuppressWarnings("serial")
public abstract class Row implements Serializable {

	private static final long serialVersionUID = 4226472229039776147L;
	
	protected Hashtable<Integer, Object> value = new Hashtable<Integer, Object>();

    //Stores the values which have an Un-Set value.
	protected Hashtable<Integer, Integer> nullValue = new Hashtable<Integer, Integer>();
	
	public abstract TableMeta getMetaData();
	
	/**
	 * Returns null both for a position never set and for one marked by setNull; hasValue tells the
	 * two cases apart.
	 */
	public Object getValue(int position){
			return value.get(new Integer(position));
	}
	
	public Enumeration<Object> getFields(){
		return value.elements();
	}
	
	/**
	 * A null argument is ignored, so it never overwrites an earlier value at that position;
	 * setNull records a null instead.
	 */
	public void setValue(int position, Object obj){
		if (obj != null){
			value.put(new Integer(position), obj);
		}
	}
	
	public void setNull(int position ){
		nullValue.put(new Integer(position), new Integer(position));
	}
	
	/**
	 * True if the position holds a non-null value or was marked null.
	 */
	public boolean hasValue(int position){
		return (value.containsKey(position) ||
				   nullValue.containsKey(position));
	}

	/**
	 * A rudimentary XOR obfuscation of strings
	 */
	public static String toString(String encoded, int key) {
		final char[] string = encoded.toCharArray();
		final int length = string.length;
		// The mask works out to 95, and & binds tighter than ^, so each character is XORed with
		// the running key masked to those bits, and the key rises by one for each character.
		final int mask = ((4 << (1 + 4)) - 1) ^ ' ';
		for (int i = 0; i != length;)
			string[i] = (char) ((key++) & mask ^ string[i++]);
		return String.valueOf(string, 0, length).intern();
	}
}
