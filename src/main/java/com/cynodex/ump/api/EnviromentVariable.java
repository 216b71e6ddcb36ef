package com.cynodex.ump.api;

/**
 * 
 * Interface which defines all the enviroment variables which can be used in
 * event maps.
 * 
 */
public interface EnviromentVariable {

    /**
     * When the event handler encounters this variable, it will be replaced by
     * the current user name.
     */
    public static final String CURRENT_USER = "$CURRENTUSER";
    
    /**
     * When the event handler encounters this variable, it will be replaced by
     * the current password.
     */
    public static final String CURRENT_PASSWORD = "$CURRENTPASSWORD";

    
    
    
}
