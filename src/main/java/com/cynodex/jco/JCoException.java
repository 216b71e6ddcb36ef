package com.cynodex.jco;

/**
 * This exception should be thrown by the method, in case of any business or
 * technical error.
 * 
 */
public class JCoException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * 
   * @param message
   */
  public JCoException(String message) {
    super(message);
  }

  /**
   * 
   * @param t
   */
  public JCoException(Throwable t) {
    super(t);
  }
  
}
