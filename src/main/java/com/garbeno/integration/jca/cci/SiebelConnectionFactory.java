package com.garbeno.integration.jca.cci;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.client.SiebelConnectionSpec;
import com.garbeno.integration.jca.spi.SiebelConnectionRequestInfo;
import com.garbeno.integration.util.SiebelTrace;

import java.io.PrintWriter;
import java.io.Serializable;

import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/*************************************************************
 * Siebel JCA Connection Factory implementation class
 *************************************************************/
public abstract class SiebelConnectionFactory
	implements ConnectionFactory, Serializable, Referenceable
{
	protected Reference						m_reference				= null;
	protected ConnectionManager				m_connectionManager		= null;
	protected ManagedConnectionFactory		m_managedConnectionFactory = null;
	protected int							m_timeout				= 0;
   private transient PrintWriter 	m_logWriter			= null;
	
	private static final String MODULE_NAME = "SiebelConnectionFactory";

	/**
	 * Creates a Siebel connection factory instance using the given
	 * <code>ManagedConnectionFactory</code>.  The connection manager
	 * is obtained from <code>getConnectionManager()</code>.
	 */	
	public SiebelConnectionFactory(ManagedConnectionFactory mcf)
	{
		if(mcf != null)
		{
			m_managedConnectionFactory	= mcf;
			// getConnectionManager() is abstract and is called here from the constructor, so a
			// subclass implementation runs before the subclass fields are set.
			m_connectionManager			= getConnectionManager();
			trace(5, "new (MCF="+mcf.toString()+")");
		}
		else
		{
			trace(1, "Error: ManagedConnectionFactory can not be null.");
			throw new IllegalArgumentException(CSSMsgMgr.get(8716398));
		}
	}

	/**
	 * Creates a Siebel connection factory instance using the given
	 * managed connection factory and the connection manager.
	 * @param  pmcf The managed connection factory.
	 * @param  cm   The connection manager.  A non-managed connection
	 *              scenario may pass in <code>null</code> for the
	 *              connection manager.
	 * @see    javax.resource.spi.ManagedConnectionFactory
	 * @see	   javax.resource.spi.ConnectionManager
	 */		
	public SiebelConnectionFactory(ManagedConnectionFactory pmcf, 
								   ConnectionManager cm)
	{
		if(pmcf != null)
		{
			m_managedConnectionFactory = pmcf;
			// A null manager falls back to the subclass default, so getConnection always has a
			// manager to allocate through, as long as that default is not null.
			if(cm != null)
			{
				m_connectionManager = cm;
				trace(5, "new (MCF="+pmcf.toString()+", CM="+cm.toString()+")");
			}
			else
			{
				m_connectionManager = getConnectionManager();
				trace(5, "new (MCF="+pmcf.toString()+", null)");
			}
		}
		else
		{
			trace(1, "ManagedConnectionFactory cannot be null.");
			throw new IllegalArgumentException(CSSMsgMgr.get(8716398));
		}
	}
	
	/**
	 * Return a connection.  This method has no arguments because
	 * the properties defaulted at the resource deployment time
	 * will be used in creating the necessary Siebel session.
	 * @return The <code>javax.resource.cci.Connection</code>
	 *         instance.
	 * @throws ResourceException Thrown if errors occur acquiring the connection.
	 */
	public Connection getConnection() throws ResourceException
	{
		trace(5, "getConnection() (no ConnectionSpec argument)");
		// A null request info means the managed connection factory uses its deployment-time
		// defaults.
		Connection cx = 
			(Connection) m_connectionManager.allocateConnection(
								m_managedConnectionFactory, null);
		trace(5, "Got connection "+cx);
		return cx;
	}
	
	/**
	 * Return a connection using connection-specific parameters.
	 * @param  spec The <code>SiebelConnectionSpec</code>.
	 * @return The <code>javax.resource.cci.Connection</code>
	 *         instance.
	 * @throws ResourceException Thrown if errors occur acquiring the connection.
	 * @see    com.garbeno.integration.jca.client.SiebelConnectionSpec
	 */
	public Connection getConnection(ConnectionSpec spec)
		throws ResourceException
	{
		// The null test is redundant, since instanceof is false for null. Either case throws
		// IllegalArgumentException, not ResourceException.
		if((spec != null) && (spec instanceof SiebelConnectionSpec ))
		{
			SiebelConnectionSpec siebConSpec = (SiebelConnectionSpec)spec;
			trace(5, "getConnection(ConnectionSpec="+siebConSpec+")");
			
			// The session id from the spec is passed along with the credentials, so a request can
			// name an existing Siebel session.
			SiebelConnectionRequestInfo	sreqinfo =
				new SiebelConnectionRequestInfo(siebConSpec.getSessionId(),
												siebConSpec.getUserName(), 
												siebConSpec.getPassword(),
												siebConSpec.getConnectString(),
												siebConSpec.getLanguage());
												
			Connection cx = 
				(Connection) m_connectionManager.allocateConnection(
									m_managedConnectionFactory, sreqinfo);
			trace(5, "Got connection "+cx);
			return cx;
		}
		else
		{
			trace(1, "ConnectionSpec must be of type SiebelConnectionSpec and non-null: "+spec);
			throw new IllegalArgumentException(CSSMsgMgr.get(8716395));
		}
	}
	
	/**
	 * Get the connection manager.
	 * @return The connection manager.
	 */
	public abstract ConnectionManager getConnectionManager();
	
	/**
	 * Return the meta data for this resource adapter.
	 * To the <code>javax.resource.cci.ResourceAdapterMetaData</code>.
	 * @see javax.resource.cci.ResourceAdapterMetaData
	 */
	public abstract ResourceAdapterMetaData
		getMetaData() throws ResourceException;
					
	/**
	 * Return the record factory object.
	 * Since Siebel does not have its own record factory object,
	 * this method returns null.
	 * @return <code>null</code> (Siebel does not have its own RecordFactory).
	 */
	public RecordFactory getRecordFactory()
		throws ResourceException
	{
		// Callers must build records directly instead of through a factory.
		return null;
	}

	/**
	 * Return the reference to the connection factory object.
	 * @return The reference to the connection factory object.
	 */
	public Reference getReference()
  	{
   	trace(5, "Getting a reference to the connection factory");
    	return m_reference;
  	}
	
	/**
	 * Return the log level.
	 * @return The log level.
	 */
	public int getLogLevel()
	{
		return SiebelTrace.getInstance().getLogLevel();
	}
	
	/**
	 * Sets the logging level for this connection factory.
	 * @param logLevel The level to use for logging
	 */
	public void setLogLevel(int logLevel)
	{
	   SiebelTrace.getInstance().setLogLevel(logLevel);
	}

   /**
	 * Sets the logging level for this connection factory.
	 * @param logLevel The level to use for logging.
	 */
	public void setLogLevel(String logLevel)
	{
	   SiebelTrace.getInstance().setLogLevel(logLevel);
	}

  	/**
   * Set the reference to the connection factory.
   */
  	public void setReference(Reference reference)
  	{
    	trace(5, "Setting a reference to the connection factory");
    	m_reference = reference;
  	}

  	/**
   * Get the log writer of the connection factory.
   */
  	public PrintWriter getLogWriter( ) throws ResourceException
  	{
  	   return m_logWriter;
  	}
  	
  	/**
   * Set the log writer of the connection factory.
   */
  	public void setLogWriter(PrintWriter out) throws ResourceException
  	{
  	   m_logWriter = out;
  	}

  	/**
   * Get the timeout value
   */
  	public int getTimeout( ) throws ResourceException
  	{
  	   return m_timeout;
  	}

  	/**
   * Set the timeout value
   */
  	public void setTimeout(int timeout) throws ResourceException
  	{
  	   m_timeout = timeout;
  	}

   /**
    * private method used to trace SiebelConnectionFactory messages
    */
   private void trace(int level, String message) 
   {
      SiebelTrace trace = SiebelTrace.getInstance();
      trace.trace(m_logWriter, level, MODULE_NAME+"("+this.hashCode()+")", message);
   }
}
