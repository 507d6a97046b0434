package com.garbeno.integration.jca.client;

import java.io.Serializable;

/**
* The interaction specification for Siebel.  This specification
* implements com.garbeno.integration.jca.client.SiebelInteractionSpecInterface.
*/
public class SiebelInteractionSpec 
	implements SiebelInteractionSpecInterface, Serializable {

	/**
	 * Default constructor.
	 */
	public SiebelInteractionSpec() {}

	/**
	 * Constructor of the interaction specification.
	 * @param serviceName The service name to be invoked.
	 * @param functionName The method (function name) to be invoked.
	 */
	public SiebelInteractionSpec(
		String  serviceName, 
		String  functionName) {

		// m_closeonapperr keeps its default of false with this constructor.
		m_serviceName = serviceName;
		m_functionName = functionName;
	}

	/**
	 * Constructor of the interaction specification.
	 * @param serviceName The service name to be invoked.
	 * @param functionName The method (function name) to be invoked.
	 * @param closeonapperr Sets the closeOnAppErr property.
	 */
	public SiebelInteractionSpec(
		String  serviceName, 
		String  functionName,
		boolean closeonapperr) {
		m_serviceName = serviceName;
		m_functionName = functionName;
		m_closeonapperr = closeonapperr;
	}

	/**
	 * Retrieve the function name of the interaction specification.
	 * @return The function name is returned
	 */

	public String getFunctionName() {
		return m_functionName;
	}

	/**
	 * Retrieve the output record class for the interaction specification
	 * object.
	 * @return The outpuit record class is returned
	 */

	public String getOutputRecordClass() {
		return m_recordClass;
	}

	/**
	 * Retrieve the service name of the interaction specification.
	 * @return The service name is returned
	 */

	public String getServiceName() {
		return m_serviceName;
	}

	/**
	 * Retrieve the closeonapperr property of the interaction specification.
	 * @return The closeonapperr property is returned
	 */

	public boolean getCloseOnAppErr() {
		// No setter exists, so only the three-argument constructor can make this true.
		return m_closeonapperr;
	}

	/**
	 * Sets the function name to be used for this operation
	 * @param functionName
	 */

	public void setFunctionName(String  functionName) {
		m_functionName = functionName;
	}

	/**
	 * Set the class name of the output record to be returned
	 * @param recordClass The name of the record class is provided
	 */
	public void setOutputRecordClass(String  recordClass) {
		m_recordClass = recordClass;
	}

	/**
	 * Set the name of the service to be used for this object.
	 * @param serviceName The service name is provided
	 */
	public void setServiceName(String  serviceName) {
		m_serviceName = serviceName;
	}

	/**
	 * Defaults: closeOnAppErr is false, and the service and function names are null until set. The
	 * output record class is the fixed name below unless setOutputRecordClass replaces it.
	 */
	private boolean m_closeonapperr = false;
	private String m_functionName = null;
	private String m_serviceName = null;
	private String m_recordClass = "com.garbeno.client.SiebelPropertySetRecord";
}
