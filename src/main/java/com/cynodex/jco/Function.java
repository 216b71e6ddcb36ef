package com.cynodex.jco;

import com.cynodex.jco.meta.FunctionDescriptor;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * 
 * Base class for function proxies; holds parameter values by index.
 * 
 */
public abstract class Function implements Serializable {

  private static final long serialVersionUID = 1L;
  protected Hashtable<Integer, Object> values;
  protected String function;

  public Function(String function) {
	super();
    this.values = new Hashtable<Integer, Object>();
    this.function = function;
  }
  
  /**
   * 
   * @return
   */
  public abstract FunctionDescriptor getFunctionDescriptor();

  /**
   * 
   * @return
   */
  public String getFunction() {
  	return function;
  }

  /**
   * 
   * @param index
   * @return
   */
  public Object getValue(int index) {
    return values.get(index);
  }
 
  /**
   * 
   * @param index
   * @param value
   */
  public void setValue(int index, Object value) {
	if (value != null)
		values.put(index, value);
  }
  
}
