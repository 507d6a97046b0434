package com.garbeno.integration.jca.client;

import javax.resource.cci.InteractionSpec;

/**
 * The interaction specification interface of Siebel Systems. The 
 * Siebel implementation for the interaction specification interface 
 * specifies to the resource manager how the call is to be made.
 */
public interface SiebelInteractionSpecInterface 
	extends InteractionSpec {

	/**
	 * Retrieve the function name of the interaction specification.
	 * @return The function name is returned
	 */
	public String getFunctionName();

	/**
	 * Retrieve the output record class for the interaction specification
	 * object.
	 * @return The outpuit record class is returned
	 */
	public String getOutputRecordClass();

	/**
	 * Retrieve the service name of the interaction specification.
	 * @return The service name is returned
	 */
	public String getServiceName();

}
