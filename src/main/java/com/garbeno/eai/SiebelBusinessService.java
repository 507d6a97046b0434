package com.garbeno.eai;

import com.garbeno.data.SiebelPropertySet;

/**
 * Base of the business services written in Java: the caller makes the service with its
 * no-argument constructor, calls doInvokeMethod for each method invocation and destroy
 * when the service is released.
 */
public abstract class SiebelBusinessService
{
	public SiebelBusinessService()
	{
	}

	/**
	 * Runs the named method, reading its arguments from input and writing its results to output.
	 */
	public abstract void doInvokeMethod(String methodName, SiebelPropertySet input, SiebelPropertySet output)
			throws SiebelBusinessServiceException;

	/**
	 * Called when the service is released; a service that holds resources overrides it.
	 */
	public void destroy()
	{
	}
}
