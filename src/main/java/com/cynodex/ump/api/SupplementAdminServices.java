package com.cynodex.ump.api;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Properties;

public interface SupplementAdminServices extends Serializable {

    public void setProperties(Properties props);

    public Properties getProperties();

    /**
     * This implementation should look for all existing users.
     * 
     * @return a collection of users
     * @throws NumberFormatException
     * @throws IOException
     */
    public Collection getAllUsers() throws NumberFormatException, IOException;

    /**
     * This implementation should look for existing users matching the given
     * key.
     * 
     * @param keyToLookfor
     * @return a collection of users
     * @throws IOException
     */
    public Collection getUsers(String keyToLookfor) throws IOException;

    /**
     * List of all attributes the implementation could support.
     * 
     * @throws IOException
     */
    public String[] getListOfUserAttributes() throws IOException;

}
