package com.garbeno.integration.jca.cci;

import javax.resource.cci.ResourceAdapterMetaData;

/**
 * This class is the Siebel Resource Adapter specific
 * extension of the <code>javax.resource.cci.ResourceAdapterMetaData</code>
 * class.
 */
public abstract class SiebelResourceAdapterMetaData
	implements ResourceAdapterMetaData
{
	/**
	 * Get the resource adapter version.
	 * @return The resource adapter version.
	 */
	public String getAdapterVersion()
	{
		return "7.5";
	}
	
	/**
	 * Get the resource adapter name.
	 * @return The resource adapter name.
	 */
	public String getAdapterName()
	{
		return "Siebel JCA Adapter";
	}
	
	/**
	 * Get the resource adapter's vendor name.
	 * @return The resource adapter's vendor name.
	 */
	public String getAdapterVendorName()
	{
		return "Siebel Systems, Inc.";
	}
	
	/**
	 * Get a short description for the resource adapter.
	 * @return A short description for the resource adapter.
	 */
	public String getAdapterShortDescription()
	{
		return "Siebel JCA Resource Adapter";
	}
	
	/**
	 * Get the specification version.
	 * @return The specification version.
	 */
	public String getSpecVersion()
	{
		return "1.0";
	}
	
	/**
	 * Get a list of interaction specifications supported by this
	 * resource adapter.
	 * @return A list of interaction specifications supported by this
	 *         resource adapter.
	 */
	public String[] getInteractionSpecsSupported()
	{
		// Fully qualified class name that must match the interaction spec type that
		// SiebelConnection.execute casts to.
		return new String[] {"com.garbeno.integration.jca.client.SiebelInteractionSpec"};
	}
	
	/**
	 * Return true if the the adapter executes all Siebel
	 * calls using both an input and output record.
	 * @return <code>true</code> if the adapter executes all Siebel
	 *	       calls using both an input and output record;
	 *		   otherwise <code>false</code>.
	 */
	public boolean supportsExecuteWithInputAndOutputRecord()
	{
		// Only the input-record form is declared supported, as the input-and-output form does not
		// fill the given output record.
		return false;
	}
	
	/**
	 * Return true if the adapter executes all Siebel
	 * calls using only an input record.
	 * @return <code>true</code> if the adapter executes all Siebel
	 *	       calls using only an input record;
	 *		   otherwise <code>false</code>.
	 */
	public boolean supportsExecuteWithInputRecordOnly()
	{
		return true;
	}

	/**
	 * Return a boolean indicating whether a connection implements
	 * the javax.resource.cci.LocalTransaction interface.
	 * @return <code>true</code> if connection implements
	 *	 	   the javax.resource.cci.LocalTransaction
	 *		   interface.
   */
	abstract public boolean supportsLocalTransactionDemarcation();
}
