/*
 * Unchecked exception for bad argument data; a message argument is required.
 */
package com.garbeno.om.sisnapi;

public class ArgException extends java.lang.RuntimeException
{
  private ArgException() { }

  public ArgException(String msg)
  {
    super(msg);
  }
}
