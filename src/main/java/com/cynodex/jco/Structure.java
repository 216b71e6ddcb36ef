/*
 * Base for structure proxies, keeping field values in a Hashtable keyed by field index while
 * subclasses supply the metadata. Because setValue drops null, an unset field reads back as null,
 * and getFields enumerates stored values in Hashtable order rather than index order.
 */
package com.cynodex.jco;

import com.cynodex.jco.meta.StructureMeta;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * Base class for structure proxies; holds field values by index.
 * 
 */
public abstract class Structure implements Serializable {

  private static final long serialVersionUID = 1L;
  protected String name;
  protected String description;
  protected Hashtable<Integer, Object> value;
  
  
  public  Structure(String name, String description) {
    this.name = name;
    this.description = description;
    
    value = new Hashtable<Integer, Object>();
  }

  public abstract StructureMeta getMetaData();
 
  /**
   * 
   * @param index
   * @return
   */
  public Object getValue(int index) {
    return value.get(index);
  }


  public Enumeration<Object> getFields() {
	return value.elements();
  }

  /**
   * 
   * @param index
   * @param objValue
   */
  public void setValue(int index, Object objValue) {
	// Null is ignored, so a stored value cannot be cleared through this method.
	if (objValue != null)
		value.put(index, objValue);
  }
 
  
}
