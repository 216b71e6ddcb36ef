package com.cynodex.ump.api;

/**
 * This class will encapsulate the exceptions that the
 * <code>FrontendAdapter</code> will raise.
 * 
 */
public class FaException extends Exception {

    /**
     * Generated serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    public FaException(Exception e) {
        super(e);
    }
}
