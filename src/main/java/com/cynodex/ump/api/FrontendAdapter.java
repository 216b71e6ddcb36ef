package com.cynodex.ump.api;

import java.io.Serializable;
import java.util.Properties;

/**
 * 
 * Abstracts the implementation used to push a message (that is specific to a
 * function module) to a user. The frontend adapter interface defines methods
 * that need to be implemented by any implementer of the fa (frontend adaptor
 * interface).
 * 
 */
public interface FrontendAdapter extends Serializable {

    /**
     * Pushes the xml file passed to the device.
     * 
     * @param body
     *            the xml file to be pushed.
     * @return true/false
     * @throws FaException
     */
    public boolean pushMessage(IbXmlMessage body) throws FaException;

   

    /**
     * Sets the frontend dependent properties.
     * 
     * @param props
     *            frontend dependent properties.
     */
    public void setProperties(Properties props);
    
    
    /**
     * Returns the frontend dependent properties.
     * 
     * @return frontend dependent properties.
     */
    public Properties getProperties();

   
}
