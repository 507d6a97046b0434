/*
 * Declares one request handler that takes an object and a request string, returns a string, and
 * may throw ProcessException.
 */
package com.garbeno.integration;

/**
 * Generic process Request.
 */
public interface ProcessRequest
{

	public String processRequest(Object obj, String requestString) throws ProcessException;
}
