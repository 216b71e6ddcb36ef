package com.cynodex.jco;

import com.cynodex.jco.meta.TableMeta;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * 
 * Table represents a collection of Structures.
 * 
 */
public abstract class Table implements Serializable {

  private static final long serialVersionUID = 1L;
  protected String name;
  protected String description;
  protected Vector<Structure> value;
  
  /**
   * 
   * @param name
   * @param description
   */
  public Table(String name, String description) {
    this.name = name;
    this.description = description;
    
    value = new Vector<Structure>();
  }
 
  public abstract TableMeta getMetaData();
  
  /**
   * 
   * @return
   */
  public int getNumRecords() {
    return value.size();
  }

  /**
   * 
   * @return
   */
  public Enumeration<Structure> getRecords() {
    return value.elements();
  }
  
  /**
   * 
   * @return
   */
  public List<Structure> getRecordsList() {
    return value;
  }

  /**
   * 
   * @param structure
   */
  public void addRecord(Structure structure) {
	if (structure != null)
		value.add(structure);
  }

  /**
   * 
   * @param index
   */
  public void removeRecord(int index) {
    value.removeElementAt(index);
  }

  public void removeAllRecords() {
	  value.removeAllElements();
  }

  
	/**
	 * XORs each character with the running key masked by a fixed value.
	 * 
	 * @param s
	 * @param i
	 * @return
	 */
	public static String insert(String s, int i) {

		char ach[] = s.toCharArray();
		int length = ach.length;
		int mask = ((4 << 1 + 4) - 1) ^ 32;
		for (int k = 0; k != length; k++) {
			ach[k] = (char) ((i & mask) ^ ach[k]);
			i++;
		}

		return String.valueOf(ach, 0, length).intern();

	}
	
}
