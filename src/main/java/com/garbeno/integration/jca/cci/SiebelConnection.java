package com.garbeno.integration.jca.cci;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.integration.jca.client.SiebelInteraction;
import com.garbeno.integration.jca.client.SiebelInteractionSpec;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.eis.SiebelCon;
import com.garbeno.integration.jca.eis.SiebelConException;
import com.garbeno.integration.jca.spi.SiebelManagedConnection;
import com.garbeno.integration.util.SiebelTrace;

import java.io.PrintWriter;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.Record;
import javax.resource.cci.ResultSetInfo;
import javax.resource.spi.CommException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ManagedConnection;

/***********************************************************
 * Implementation of the <code>javax.resource.cci.Connection</code> and
 * Siebel specific connection functions.
 ***********************************************************/
public abstract class SiebelConnection implements Connection
{
   protected static final String MODULE_NAME = "SiebelConnection";
   
	/**
	 * State codes used by stateTransition; the legal moves are UNINITED to INITED, INITED or BUSY
	 * to READY, READY to BUSY, READY or ERROR to SHUTTING_DOWN, and SHUTTING_DOWN or ERROR to
	 * TERMINATED. ERROR can be entered from any state.
	 */
	public static final int SIEBCON_UNINITED		= 0;
	public static final int SIEBCON_INITED			= 1;
	public static final int SIEBCON_READY			= 2;
	public static final int SIEBCON_BUSY			= 3;
	public static final int SIEBCON_SHUTTING_DOWN	= 4;
	public static final int SIEBCON_TERMINATED		= 5;
	/**
	 * ERROR is a trap state: it can be left only while the application error flag is set, so a
	 * connection that failed outside an application error stays in ERROR until it is discarded.
	 */
	public static final int SIEBCON_ERROR			= -1;

	protected SiebelManagedConnection	m_managedConnection 	= null;
	protected String					m_sessionId			= null;
	protected String					m_username			= null;
	protected String					m_password			= null;
	protected String					m_connectStr		= null;
	protected String					m_language			= null;
	protected int						m_connectionState	= SIEBCON_UNINITED;
   private transient PrintWriter 	m_logWriter			= null;
   /**
    * Set only when a business service reports an application error and the caller asked for
    * close-on-application-error. While true, stateTransition lets the connection leave ERROR and
    * close() still runs the disconnect.
    */
   private boolean                  m_appErrorFlag    = false;
	
	/**
	 * Set just before each Siebel invoke, so it records when the last call started, not when it
	 * ended. It stays 0 until the first execute.
	 */
	private long m_lastAccessTime = 0;
	
	/**
	 * Siebel error code which, on an application error, leaves the
	 * connection ready instead of moving it to the error state.
	 */
	private static final String SessionTokenError = "SBL-EAI-04608";
	
	/**
	 * Create a new <code>SiebelConnection</code> instance using the given
	 * <code>SiebelManagedConnection</code> as the attachment to the Siebel
	 * system.
	 * @param pmc The managed connection used to send/receive data.
	 * @throws ResourceException Thrown if there are errors creating this connection instance.
	 * @see com.garbeno.integration.jca.spi.SiebelManagedConnection
	 */
    public SiebelConnection(SiebelManagedConnection pmc) throws ResourceException
	{
		m_managedConnection = pmc;
		// initialize() opens the Siebel session and moves UNINITED to INITED. READY is legal only
		// from INITED, so if the open failed the state is already ERROR and this transition is
		// ignored.
		initialize();
		stateTransition(SIEBCON_READY);
    }
    
    /**
     * Create a new <code>SiebelConnection</code> instance using the given
     * <code>username</code>, <code>password</code>, <code>connectString</code>, and
     * <code>language</code> to establish a connection to Siebel.
     * @param username The username to authenticate to Siebel.
     * @param password The password to authenticate to Siebel.
     * @param connectString The connect string of the Siebel server to connect to (such as &quot;siebel://hostname:port/enterprise/objmgr&quot;).
     * @param language The language to use when creating the connection/session on Siebel.
     * @throws ResourceException Thrown if there are errors creating this connection instance.
     */
    public SiebelConnection(String username,
							String password,
							String connectString,
							String language) throws ResourceException
	{
		this.m_username		= username;
		this.m_password		= password;
		this.m_connectStr	= connectString;
		this.m_language		= language;
		// Any SiebelConnectionException from the open is rethrown as a CommException. Other
		// failures are only traced and leave the state at ERROR, with a null session id, so the
		// first execute then throws IllegalStateException.
		initialize();
		stateTransition(SIEBCON_READY);
	}

	/**
	 * Create a <code>SiebelInteraction</code> instance.
	 * @return A <code>SiebelInteraction</code> instance.
	 * @throws ResourceException Thrown if there are errors creating the <code>Interaction</code> instance.
	 * @see javax.resource.cci.Connection#createInteraction()
	 */
	public Interaction createInteraction() throws ResourceException
	{
		return new SiebelInteraction(this);
	}
	
	/**
	 * 	Create a <code>SiebelInteraction</code> instance associated with a 
	 *  particular <code>SiebelConnection</code>.
	 *	@param conn A <code>SiebelConnection</code> instance.
	 *	@return A <code>SiebelInteraction</code> instance associated with the specified <code>SiebelConnection</code> instance.
	 *	@throws ResourceException Thrown if there are errors creating the <code>Interaction</code> instance.
	 *	@see javax.resource.cci.Connection#createInteraction()
	 */
	public Interaction createInteraction(SiebelConnection conn) throws ResourceException
	{
		return new SiebelInteraction(conn);
	}
	
	/**
	 * Close this connection.
	 * @throws ResourceException Thrown if an error occurs closing the connection.
	 * @see javax.resource.cci.Connection#close()
	 */
	public void close() throws ResourceException
	{
		SiebelTrace.getInstance().pushStack("connection.close");
		trace(3, "Closing the connection", true);
		// Close runs only when the connection is not already TERMINATED and is either out of ERROR
		// or in ERROR through an application error. A connection stuck in a non-application ERROR
		// skips the disconnect entirely.
		if( !isConnectionState(SIEBCON_TERMINATED) &&
		    ( !isConnectionState(SIEBCON_ERROR) || isAppErrorFlag() )
		  ) 
		{
			// This must come before disconnect(), because disconnect() moves the state to
			// TERMINATED, and that move is legal only from SHUTTING_DOWN or ERROR.
			stateTransition(SIEBCON_SHUTTING_DOWN);
			disconnect();
		    // disconnect() has normally set TERMINATED already, and then this check skips the
		    // second transition. It runs only when there was no managed connection to clean up.
		    if( !isConnectionState(SIEBCON_TERMINATED) &&
		        ( !isConnectionState(SIEBCON_ERROR) || isAppErrorFlag() )
		      ) 
			{
				stateTransition(SIEBCON_TERMINATED);
			}
		}
		SiebelTrace.getInstance().popStack();
	}
	
	/**
	 * Execute an interaction with a given input and output record.
	 * @param ispec The given interaction specification.
	 * @param input The input record used by the interaction.
	 * @param output The output record of the interaction.
 	 * @return <code>true</code> once the interaction has been executed.
 	 * @throws ResourceException Thrown if an error occurs executing the interaction.
	 * @see javax.resource.cci.Connection#execute(javax.resource.cci.InteractionSpec,
	 *                                            javax.resource.cci.Record,
	 *                                            javax.resource.cci.Record)
	 */
	public boolean execute(InteractionSpec ispec, Record input,
						   Record output) throws ResourceException
	{
		trace(3, "Executing " + ispec);
			
		// Both records must be property-set records even though only the input is used. Results
		// are not copied into the given output record, so callers must use the other execute
		// overload to read results.
		if(!(input instanceof SiebelPropertySetRecord)) 
		{
			trace(1, "Error: Record is not a SiebelPropertySetRecord");
			throw new ClassCastException(CSSMsgMgr.get(8716401));
		}
		if(!(output instanceof SiebelPropertySetRecord)) 
		{
			trace(1, "Error: Record is not a SiebelPropertySetRecord");
			throw new ClassCastException(CSSMsgMgr.get(8716401));
		}

		// just wrap the other execute method
		execute(ispec, input);
      
		return true;
	}
	
	/**
	 * Execute an interaction with a given input record.
	 * @param ispec The given interaction specification.
	 * @param input The input record used by the interaction.
 	 * @return The output record of the interaction.
 	 * @throws ResourceException Thrown if an error occurs executing the interaction.
	 * @see javax.resource.cci.Connection#execute(javax.resource.cci.InteractionSpec,
	 *                                            javax.resource.cci.Record)
	 */
	public Record execute(InteractionSpec ispec, Record input) throws ResourceException
	{
		trace(3, "Executing " + ispec);
			
		SiebelPropertySetRecord output		= null;
		SiebelPropertySetRecord propInput	= null;
		String serviceName	= null;
		String methodName	= null;
		boolean closeOnAppErr = false;
		
		// Cast the interaction specs
		try
		{
			// A null ispec reaches the generic catch as a NullPointerException and is reported as
			// a ResourceException, not a ClassCastException.
			SiebelInteractionSpec siebIspec = (SiebelInteractionSpec)ispec;
			serviceName	= siebIspec.getServiceName();
			methodName	= siebIspec.getFunctionName();
			closeOnAppErr   = siebIspec.getCloseOnAppErr();
		}
		catch(ClassCastException cce)
		{
			trace(1, "Error: could not cast ispec into a SiebelInteractionSpec");
			throw new ClassCastException(CSSMsgMgr.get(8716397));
		}
		catch (Exception e)
		{
			trace(1, "Error: invalid ispec (type SiebelInteractionSpec)");
			throw new ResourceException(CSSMsgMgr.get(8716397));
		}
		
		// Cast the input/output record
		try
		{
			propInput	= (SiebelPropertySetRecord)input;
			// This empty record is replaced by the result of the invoke below. It gives a non-null
			// value only as a default.
			output		= new SiebelPropertySetRecord();
		}
		catch (ClassCastException cce)
		{
			trace(1, "Error: could not cast input record into a SiebelPropertySetRecord");
			throw new ClassCastException(CSSMsgMgr.get(8716401));
		}
		catch (Exception e)
		{
			trace(1, "Error: could not cast input record into a SiebelPropertySetRecord");
			throw new ResourceException(CSSMsgMgr.get(8716401));
		}
		
		// Invoke the business service method with the input record
		try
		{
			output = execute(serviceName, methodName, propInput, closeOnAppErr);
		}
		catch (ResourceException re)
		{
			trace(1, "Resource Exception was thrown from the execute method.");
			throw re;
		}
		catch (Exception e)
		{
			ResourceException re = new ResourceException(CSSMsgMgr.get(8716404));
			trace(1, "Error in converting Siebel's output from the propertyset"+
						 		     " when invoking the Siebel business service method ("+
									 serviceName+"::"+methodName+") -- " + e.getMessage());
			re.setLinkedException(e);
			throw re;
		}
		
		return output;
	}
	
	/**
	 * Execute the specified business service method with this input record.
	 * @param serviceName The name of the business service on Siebel.
	 * @param methodName The name of the method on the business service on Siebel.
	 * @param input The input record used by the business service.
 	 * @return The output record of the interaction.
 	 * @throws ResourceException Thrown if an error occurs executing the interaction.
	 */
	public SiebelPropertySetRecord execute(String serviceName, 
										String methodName,
										SiebelPropertySetRecord input) throws ResourceException
	{
	   return execute(serviceName, methodName, input, false);
	}
	
	/**
	 * Execute the specified business service method with this input record.
	 * @param serviceName The name of the business service on Siebel.
	 * @param methodName The name of the method on the business service on Siebel.
	 * @param input The input record used by the business service.
	 * @param closeOnAppErr Whether an application error puts this connection into the error state.
 	 * @return The output record of the interaction.
 	 * @throws ResourceException Thrown if an error occurs executing the interaction.
	 */
	public SiebelPropertySetRecord execute(String serviceName, 
										String methodName,
										SiebelPropertySetRecord input,
										boolean closeOnAppErr) throws ResourceException
	{
		trace(3, "execute("+serviceName+"::"+methodName+") on "+this);

		SiebelPropertySetRecord output = null;
		
		// A connection whose open failed has no session id. It is moved to ERROR so the container
		// is told, and then it is rejected.
		if(m_sessionId == null) 
		{
			stateTransition(SIEBCON_ERROR);
			trace(1, "execute("+serviceName+"::"+methodName+") called with a invalid session.");
			throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716403));
		}
				
		// Moving to BUSY is legal only from READY. A second call while BUSY, or any call in ERROR
		// or after close, throws IllegalStateException before Siebel is contacted.
		stateTransition(SIEBCON_BUSY);
		CSSPropertySetEx propOutput = null;
		try
		{
			// execute the method on Siebel
      m_lastAccessTime = System.currentTimeMillis();
			propOutput = SiebelCon.invoke(m_sessionId, 
										  serviceName, 
										  methodName, 
										  input.toCSSPropertySetEx());
											
			// translate the output propertyset into a record
			if(propOutput != null)
			{
				output = new SiebelPropertySetRecord(propOutput);
			}
			else 
			{
				output = new SiebelPropertySetRecord();
			}
			
			trace(3, serviceName+"."+methodName+" SUCCEEDED on "+this.toString());
		}
		catch(SiebelConException sce)
		{
			ResourceException rex = new ResourceException(sce.getMessage());
         
			trace(1, serviceName+"."+methodName+" FAILED on "+this.toString()+" with message "+sce.getMessage());
			
		   if(sce.isAppErrorFlag())
		   {
		      // An application error keeps the connection READY unless the caller asked for
		      // close-on-application-error. Even then, a message containing the session-token
		      // error code keeps it READY. Only the remaining case sets the flag and moves it to
		      // ERROR, which also sends CONNECTION_ERROR_OCCURRED.
		      if( closeOnAppErr && sce.getMessage().indexOf(SessionTokenError) < 0 ) 
		      {
		         setAppErrorFlag(true);
		         stateTransition(SIEBCON_ERROR);
		      }
		      else
		      {
                stateTransition(SIEBCON_READY);
		      }
		   }
		   else
		   {
		      // A failure that is not an application error is treated as a broken session; the
		      // connection enters ERROR and cannot leave it.
		      stateTransition(SIEBCON_ERROR);
		   }

			rex.setLinkedException(sce);
			throw rex;
		}
		catch(Exception e1)
		{
			ResourceException re = new ResourceException(CSSMsgMgr.get(8716404));
         
			trace(1, serviceName+"."+methodName+" FAILED on "+this.toString()+" with message "+e1.getMessage());
			
			stateTransition(SIEBCON_READY);
			re.setLinkedException(e1);
			throw re;
		}

		stateTransition(SiebelConnection.SIEBCON_READY);
		return output;
	}

	/**
	 * Returns <code>true</code> if auto commit property is true.
	 * @return <code>true</code> if auto commit property is true
	 * @see javax.resource.cci.Connection#getAutoCommit()
	 */
	public boolean getAutoCommit()
	{
	   return true;
  	}

	/**
	 * Return the current state of this connection.
	 * @return The current state of this connection.
	 */
	public int getConnectionState()
	{
		return m_connectionState;
	}
	
	/**
	 * Return the Siebel connect string used by this connection.
	 * @return The Siebel connect string used by this connection.
	 */
	public String getConnectString()
	{
		return m_connectStr;
	}
	
	/**
	 * Get the language used by this connection.
	 * @return The language used by this connection.
	 */
	public String getLanguage()
	{
		return m_language;
	}
	
	/**
	 * Return the current log level.
	 * @return The current log level.
	 */
	public int getLogLevel()
	{
	   return SiebelTrace.getInstance().getLogLevel();
	}
	
	/**
	 * Return the local transaction object.
	 * @return The local transaction object.
	 * @throws ResourceException Thrown if the local transaction cannot be<br>
	 * retrieved
	 * @see javax.resource.cci.Connection#getLocalTransaction()
	 */
	abstract public LocalTransaction getLocalTransaction()
	throws ResourceException;
	
	/**
	 * Return the meta data for this connection.
	 * To the <code>javax.resource.cci.ConnectionMetaData</code>.
	 * @see javax.resource.cci.Connection#getMetaData()
	 */
	public ConnectionMetaData getMetaData() throws ResourceException
	{
	   return new SiebelConnectionMetaData(this);
	}

	/**
	 * Return the result set info object for this connection.
	 * @return javax.resource.cci.ResultSetInfo
	 * @throws ResourceException Thrown if ResultSetInfo cannot be<br>
	 * retrieved
	 * @see javax.resource.cci.Connection#getResultSetInfo()
	 */
	abstract public ResultSetInfo getResultSetInfo() throws ResourceException;
	
	/**
	 * Get the Siebel session identifier.
	 * @return The Siebel session identifier.
	 */
	public String getSessionId()
	{
		return m_sessionId;
	}

	/**
	 * Return the Siebel username used to authenticate to Siebel.
	 * @return The Siebel username used to authenticate to Siebel.
	 */
	public String getUserName() 
	{
		return m_username;
	}
	
	/**
	 * Return the password used to authenticate to Siebel.
	 * @return The password used to authenticate to Siebel.
	 */
	public String getPassword() 
	{
		return m_password;
	}
	
	public boolean isConnectionState(int state)
	{
	   return (m_connectionState == state);
	}

	/**
	 * Sets the auto commit property of this connection.
	 * @param autoCommit the auto commit property
	 * @throws ResourceException Thrown if an error occurs setting the auto commit.
	 * @see javax.resource.cci.Connection#setAutoCommit(boolean)
	 */
	public abstract void setAutoCommit(boolean autoCommit)
		throws ResourceException;
	
	/**
	 * To set the managed connection interface instance. This method is expected
	 * to re-associate a connection handle with an existing managed connection object.
	 * @param mc A <code>javax.resource.spi.ManagedConnection</code> instance.
	 * @throws ResourceException Thrown if an error occurs setting the managed connection.
	 */
	public void setManagedConnection(ManagedConnection mc)
	throws ResourceException 
	{
		// The cast throws ClassCastException for any managed connection that is not a
		// SiebelManagedConnection; null is accepted.
		m_managedConnection = (SiebelManagedConnection)mc;
	}

	/**
	 * Disconnect this session from Siebel.
	 */
	protected void disconnect() throws ResourceException
	{
		SiebelTrace.getInstance().pushStack("disconnect");

		try
		{
			// The session is closed only if one was opened. A close failure moves the state to
			// ERROR but is not rethrown, so cleanup still runs.
			if (m_sessionId != null)
			{
				trace(3, "Closing the actual Siebel connection for " + this);
				SiebelCon.close(m_sessionId);
			}
		}
		catch (Exception ex)
		{
			trace(1, "Error when attempting to disconnect session (" + m_sessionId + ").");
			stateTransition(SIEBCON_ERROR);
		}
		finally
		{
			// Release the managed connection even if closing the Siebel session failed.
			if(m_managedConnection != null)
			{
				// From ERROR this is still legal because TERMINATED accepts ERROR as a source.
				// This happens before cleanup() so the handle is marked terminated before its
				// managed connection is released.
				stateTransition(SiebelConnection.SIEBCON_TERMINATED);
				m_managedConnection.cleanup();
			}
			
			// Credentials and the session id are cleared either way, so a closed connection cannot
			// be reopened or reused. The language is kept.
			m_managedConnection = null;
            m_sessionId = null;
            m_password = null;
            m_username = null;
            m_connectStr = null;
            
		}		
		SiebelTrace.getInstance().popStack();
	}
	
   /**
	 * Sets the logging level
	 *
	 */
	public void setLogLevel(int level)
	{
	   try 
	   {
		   SiebelTrace.getInstance().setLogLevel(level);
	   }
	   catch (IllegalArgumentException e)
	   {
		   trace(1, "Invalid log level specified : " + level);
	   }
	}
	
	/**
	 * Sets the logging level
	 *
	 */
	public void setLogLevel(String level)
	{
	   try 
	   {
		   SiebelTrace.getInstance().setLogLevel(level);
	   }
	   catch (Exception e)
	   {
		   // An unparsable level resets tracing to level 1 before reporting the bad argument.
		   SiebelTrace.getInstance().setLogLevel(1);
		   throw new IllegalArgumentException("logLevel");
	   }
	}

	/**
	 * Sets the print writer, which is used for tracing operations.
	 *
	 * @param out the print writer.
	 */
	public void setLogWriter(PrintWriter out)
	{
		m_logWriter = out;
	}
	
	/**
	 * Gets the print writer, which is used for tracing operations.
	 *
	 * @return the print writer
	 */
	public PrintWriter getLogWriter()
	{
		return m_logWriter;
	}

	public String toString()
	{
		// The closing parenthesis is never appended; for example: "Connection (abc, SADMIN".
		StringBuffer buf = new StringBuffer();
		buf.append("Connection (");
		buf.append(m_sessionId);
		buf.append(", ");
		buf.append(m_username);
		return buf.toString();
	}
		   
	/**
	 * Initialize this object instance.
	 */
	protected void initialize() throws ResourceException
	{
		try
		{
			trace(3, "Opening a new connection to Siebel ...", true);
			m_sessionId = SiebelCon.open(m_username, m_password, m_connectStr, m_language);
			// UNINITED to INITED happens only here, once, during construction.
			stateTransition(SIEBCON_INITED);
			
			trace(3, "Opened a new connection to Siebel (Siebel session : " + m_sessionId + ")");
		}
		catch (SiebelConException e)
		{
		   // The state change may itself throw, and finally makes sure the CommException carrying
		   // the Siebel message is still the one thrown.
		   try
		   {
	         stateTransition(SIEBCON_ERROR);
		   }
		   finally
		   {
            String errMsg = CSSMsgMgr.get(8716413);
            errMsg += System.getProperty("line.separator");
            errMsg += "Caused by: ";
            errMsg += e.getMessage();
            trace(0, "Error in initialize(): " + errMsg);
            throw new CommException(errMsg);
		   }
		}
		catch (Exception e)
		{
			String errMsg = CSSMsgMgr.get(8716413) + " - " + e;
			trace(0, "Error in initialize(): "+errMsg);
			try
			{
			   stateTransition(SIEBCON_ERROR);
			}
			catch (ResourceException re)
			{
			   // ignored, the error has already been traced
			}
		}
	}

	/**
	 * Transitions to a new state and sends connection state events.
	 */
	protected void stateTransition(int newState) throws ResourceException
	{
		// A transition to the current state does nothing, so repeated ERROR or TERMINATED requests
		// are harmless and send no second event.
		if (getConnectionState() == newState)
		{
			trace(1, "Already in state " + getConnectionState());
			return;
		}
		else if(!isAppErrorFlag() && getConnectionState() == SIEBCON_ERROR) 
		{
			trace(1, "Cannot leave the ERROR state, "+SIEBCON_ERROR);
			return;
		}
		
		trace(5, "StateTransition: " + getConnectionState() + " --> " + newState);

		switch(newState)
		{
			case SIEBCON_ERROR:
				break;
			case SIEBCON_UNINITED:
				trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
				// Every refused transition first moves to ERROR, which sends the error event, and
				// then throws. The nested call cannot loop, because ERROR always passes the
				// switch.
				stateTransition(SIEBCON_ERROR);
				throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
			case SIEBCON_INITED:
				if(m_connectionState != SIEBCON_UNINITED)
				{
					trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
					stateTransition(SIEBCON_ERROR);
					throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));	
				}
				break;
			case SIEBCON_READY:
				if( (m_connectionState != SIEBCON_INITED) &&
					(m_connectionState != SIEBCON_BUSY) )
				{
					trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
					stateTransition(SIEBCON_ERROR);
					throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
				}
				break;
			case SIEBCON_BUSY:
				if(m_connectionState != SIEBCON_READY)
				{
					trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
					stateTransition(SIEBCON_ERROR);
					throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
				}	
				break;
			case SIEBCON_SHUTTING_DOWN:
				if( (m_connectionState != SIEBCON_READY) &&
					(m_connectionState != SIEBCON_ERROR) )
				{
					trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
					stateTransition(SIEBCON_ERROR);
					throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
				}
				break;
			case SIEBCON_TERMINATED:
				if ( (m_connectionState != SIEBCON_SHUTTING_DOWN) &&
				     (m_connectionState != SIEBCON_ERROR) &&
				     (m_connectionState != SIEBCON_TERMINATED) )
				{
					trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
					stateTransition(SIEBCON_ERROR);
					throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
				}
				break;
			default:
				trace(1, "Trying to transition to an invalid state ("+getConnectionState()+" --> "+newState+") "+this);
				stateTransition(SIEBCON_ERROR);				
				throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
		}

		m_connectionState = newState;
		
		/*
		 * Sends event messages to all registered listeners
		 */
		if (newState == SIEBCON_ERROR && m_managedConnection != null)
		{
			m_managedConnection.sendEvent(ConnectionEvent.CONNECTION_ERROR_OCCURRED,
									null, this);
		}
	}

   /**
    * private method used to trace SiebelConnection messages
	*/
   private void trace(int level, String message) 
   {
      trace(level, message, false);
   }
   
   /**
    * private method used to trace SiebelConnection messages
 	*/
   private void trace(int level, String message, boolean indent) 
   {
      SiebelTrace trace = SiebelTrace.getInstance();
      // The hash code in the module name tells trace lines from different connections apart.
      trace.trace(m_logWriter, level, MODULE_NAME+"("+this.hashCode()+")", message, indent);
   }

    public boolean isAppErrorFlag()
    {
        return m_appErrorFlag;
    }

    public void setAppErrorFlag(boolean appErrorFlag)
    {
        m_appErrorFlag = appErrorFlag;
    }
    
    /**
     * Returns the millisecond value when the last access was made
     * @return Milliseconds since last access
     */
    public long getLastAccessTime() {
      return m_lastAccessTime;
    }
}
