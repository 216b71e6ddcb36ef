package com.cynodex.odata.meta;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

/**
 * Base class for Entity and ComplexType. 
 * This class has two methods that return the Field descriptions 
 * (Name, Type, nullable, and Description, etc..) for all properties of the Entity or the ComplexType
 *
 */
public abstract class Structure implements Serializable {
    private static final long serialVersionUID = 1L;
    protected Hashtable<String, Object>   values = new Hashtable<String, Object>();

    /**
     * Returns the value of the property having the name passed to this method. 
     * Custom properties can also be set into this class
     * 
     * @param name
     */
    public Object getValue(String name) {
        return values.get(name);
    }
    
    /**
     * Set a custom property to this class
     * 
     * @param name the name of the property
     * @param value the value of the property
     */
    public void setValue(String name, Object value) {
        if(name == null || value == null)
            return;
        values.put(name, value);
    }
    
    /**
     * Returns a list of meta information for fields in the entity. <br>
     * The meta information must be supplied at runtime (like a Dictionary).
     */
    public abstract List<Field> getProperties();
    
    /**
     * Returns the Field based on the
     * supplied column name of the Entity. 
     * 
     * @param name Name of the attribute to be returned 
     * @return Field meta information that contains the description of the 
     * attribute like its type and description.
     */
    public abstract Field getProperty(String name);	
}
