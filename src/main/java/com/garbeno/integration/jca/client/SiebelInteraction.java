package com.garbeno.integration.jca.client;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceWarning;

/**
 * The interaction class to  SIEBEL's resource manager. This is the SIEBEL 
 * implementation of the J2EE common client interface for resource adapter 1.0 
 * specification. 
 */
public class SiebelInteraction  implements Interaction {

	//
	// the connection used to execute interactions
	//
	protected SiebelConnection m_connection = null;
	
	/**
	 * Constructor of SiebelInteraction object.
	 */

	public SiebelInteraction(SiebelConnection connection)
		throws ResourceException {
		// A null connection is refused here. After close, both execute methods fail with the same
		// message, because close clears the field.
		if (connection == null) 
			throw new ResourceException(CSSMsgMgr.get (8716393));
		m_connection = connection;
	}

	/**
	 * clear the warnings of the object
	 */

	public void clearWarnings() 
		throws ResourceException {
	}

	/**
	 * close the object and release any resources not needed
	 */

	public void close() 
		throws ResourceException {
			// Only drops the reference. The connection itself is not closed here.
			m_connection = null;
	}

	/**
	 * gets the connection to the Resource Manager
	 * @return a Connection object
	 */

	public Connection getConnection() {
		return m_connection;
	}

	/**
	 * Executes a service operation
	 * @param ispec The interaction specification for the call
	 * @param input The input record
	 * @return The output record is returned
	 * @exception ResourceException is thrown if an error occurs.
	 */

	public Record execute(InteractionSpec  ispec, Record  input) 
		throws ResourceException {

		Record output = null;

		//
		// do some checking now
		//
		if (m_connection == null) 
			throw new ResourceException(CSSMsgMgr.get (8716393));

		// call the underlying connection
		try {
			// ResourceExceptions propagate as they are. Anything else becomes a ResourceException
			// carrying its message, with the original linked as the cause.
			return m_connection.execute(ispec, input);
		} catch (ResourceException e) {
			throw e;
		} catch (Exception   e) {
			ResourceException e2 =
				new ResourceException(e.getMessage());
			e2.setLinkedException(e);
			throw e2;
		}
	}

	/**
	 * Executes a service operation
	 * @param ispec The interaction specification for the call
	 * @param input The input record
	 * @param output The output record is retrieved.
	 * @return The result of the underlying connection's execute call. The output record is updated.
	 * @exception ResourceException is thrown if an error occurs.
	 */

	public boolean execute(
		InteractionSpec  ispec, 
		Record  input, 
		Record  output) 
		throws ResourceException {

			//
			// do some checking now
			//
			if (m_connection == null) {
				throw new ResourceException(CSSMsgMgr.get (8716393));
			}

			// call the underlying connection
			try {

				return m_connection.execute(ispec, input, output);

			} catch (ResourceException e) {
				throw e;
			} catch (Exception e) {
				ResourceException e2 =
					new ResourceException(e.getMessage());
				e2.setLinkedException(e);
				throw e2;
			}
	}

	/**
	 * get the warnings of the object
	 * @return ResourceWarning object is returned.
	 */

	public ResourceWarning getWarnings() 
		throws ResourceException {
			// Warnings are never collected, so this always returns null and clearWarnings has
			// nothing to clear.
			return null;
	}
}
