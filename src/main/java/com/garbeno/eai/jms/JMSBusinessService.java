/*
 * Exposes JMS point-to-point and publish/subscribe operations as a business service driven by
 * property sets. doInvokeMethod pulls JNDI environment values and a retry limit out of the inputs.
 * It then calls doInvokeMethodWithExceptions and retries after errors in the connection-setup
 * category. That method opens or reuses a cached connection and a transacted session, and runs the
 * operation through SiebelJNDISecurityContext.runAs with JMSSecure* actions that receive this
 * instance and the properties. It maps any received message into the outputs and commits and
 * closes the session, unless the caller defers that to a later Commit or Rollback call. The
 * connection, session, JNDI context and reply-to queue are instance state carried from one call to
 * the next.
 */
package com.garbeno.eai.jms;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessService;
import com.garbeno.eai.SiebelBusinessServiceException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Random;
import java.util.Set;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.InvalidClientIDException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;

/**
 * <p>The <code>JMSBusinessService</code> is a simple JMS (Java Message Service) business service.
 * Send, Receive, SendReceive and CloseConnection methods
 * are supported for the external JMS providers which support
 * <b>Point To Point Messaging Domain</b>. Publish, Subscribe and CloseConnection methods are supported for
 * external JMS providers which supports <b>Publish and Subscribe Messaging Domain</b>.
 */
public class JMSBusinessService extends SiebelBusinessService implements ExceptionListener {

    /**
     * Total milliseconds spent in doInvokeMethod over this instance's life; the finally block
     * there adds each call's elapsed time, failed calls and retry waits included, and logs the
     * sum.
     */
    private long time;
	/**
	 * Set when a successful call ends with CommitTransaction false, so createQueueSession and
	 * createTopicSession reuse the open session instead of closing it; commitSession and
	 * rollbackSession clear it again.
	 */
	private boolean sessionIntentionallyLeftOpen;
	/**
	 * Cached between calls; createConnection reuses it while the factory name and credentials
	 * match the cached ones, and closeConnection sets it back to null on every path.
	 */
	private Connection connection;
	/**
	 * Only one session exists at a time, queue or topic; getQueueSession and getTopicSession cast
	 * it, so its kind must match the operation being run.
	 */
	private Session session;
	/**
	 * Built lazily by getJNDIContext from environment and jndiDecryptionEnv; closeJNDI drops it so
	 * that the next lookup builds a context from the current call's settings.
	 */
	private SiebelJNDIContext jndiContext;
    /**
     * Rebuilt at the start of every doInvokeMethod call with the encryption seed and check flag,
     * and passed to each new SiebelJNDIContext.
     */
    private Hashtable jndiDecryptionEnv = null;
    
    //Connection caching is turned on by default
    private boolean connectionCached      = true;
    /**
     * While this is false, closeJNDI closes and discards the JNDI context on each failure path
     * that calls it.
     */
    private boolean jndiContextCached     = false;
    
	/**
	 * Factory name and credentials the current connection was created with; createConnection
	 * compares the next call's values with these, treating null as a value of its own, and
	 * reconnects on any difference.
	 */
	private String cachedFactoryName;
	private String cachedConnectionUsername;
	private String cachedConnectionPassword;
	/**
	 * Reply-to queue taken from the last received message; send uses it in place of SendQueue.
	 * close clears it, so it reaches a later Send only while the Receive's session was left open.
	 */
	private Queue replyToQueue;
    // JNDI environment table if passed in the input property set
    private Hashtable environment = null;
    
    // The following constants correspond to names of properties passed to
    // JMSBusinessService to be used as environment variables for creating
    // the JNDI initial context.
    private static final String CONTEXT_FACTORY = "CONTEXTFACTORY";
    /**
     * Input property names whose values become JNDI environment entries; doInvokeMethod removes
     * them from the inputs and stores them under the matching javax.naming.Context keys.
     */
    private static final String PROVIDER_URL = "PROVIDER_URL";
    private static final String SECURITY_PRINCIPAL = "SECURITY_PRINCIPAL";
    private static final String SECURITY_CREDENTIALS = "SECURITY_CREDENTIALS";
    /**
     * Optional input giving the connection retry limit; doInvokeMethod clamps it to the range 2 to
     * 15 and uses 2 when it is not an integer.
     */
    private static final String CONNECTION_EXCEPTION_RETRIES = "ConnectionExceptionRetries";
    
    /**
     * Static, so it is shared by all instances; setMaxCon sets it from the jms.max.msg.per.con JVM
     * property within 1 to 100, otherwise it stays 1 and distributed receivers drop their
     * connection after each receive.
     */
    private static int maxMessagesPerCon = 1;
    /**
     * Receives counted on the current connection for distributed receivers; abortConnection resets
     * it to 0 once it reaches maxMessagesPerCon.
     */
    private int msgsPerConnection = 0; 
    private int msgLogLevel = 5;
    /**
     * Both are set from each call's properties; together they decide whether the receive timeout
     * is checked and whether connections are recycled by message count.
     */
    private boolean isReceiver = false;
    private boolean isDistributed = false;
    /**
     * Timeout in milliseconds at or above which verifyReceiveTimeout logs a performance warning;
     * the value is still accepted.
     */
    private static final long MAX_RECEIVE_TIMEOUT = 30000L;
    /**
     * Upper bound accepted by setMaxCon for jms.max.msg.per.con.
     */
    private static final int MAX_LIMIT_MESSAGES_PER_CONNECTION = 100;
    
    private String loggerFileName = null ;

    /**
     * The number of times retry will occur for connection errors.
     */
    private int maxRetries  = 15;

    /**
     * JVM argument name and value checked to select the container mode.
     */
    private static final String mode = "Mode";
    /**
     * When the System property Mode equals this value, check methods go to JMSDebugger.check64
     * with the JNDI environment; otherwise they go to JMSDebugger.check.
     */
    private static final String modeValue = "Container";
    
    /**
     * JVM argument name for setting up the JMS logging level.
     */
    private static final String JMSLogLevel = "JMSLogLevel";
    
    /**
     * Creates a new instance of <code>JMSBusinessService</code> to send to and receive
     * messages from a JMS<it>Provider</it>.  This does not establish a connection
     */
    public JMSBusinessService( )
    {
        // The jms.log System property names the log file; null is passed on as is.
        loggerFileName = System.getProperty("jms.log");  
        // Without a non-blank JMSLogLevel property only the log file is configured; with one, its
        // trimmed value must parse as an integer, otherwise NumberFormatException leaves the
        // constructor.
        if(System.getProperty(JMSLogLevel) == null || System.getProperty(JMSLogLevel).trim().isEmpty())
         {
               // The nested instance is not kept; what lasts from it is the static logger setup
               // and maxMessagesPerCon set by its constructor, while this instance only holds
               // loggerFileName.
               new JMSBusinessService(System.getProperty("jms.log"));
         } else 
        {
             String jmsLogLevel = System.getProperty(JMSLogLevel);
             jmsLogLevel = jmsLogLevel.trim();
             // For example JMSLogLevel " 3 " is trimmed to "3" and sets log level 3.
             int logLevel = Integer.parseInt(jmsLogLevel);
             
             new JMSBusinessService(loggerFileName, logLevel);
        }
      
    }
    /**
     * <p>Creates a new instance of <code>JMSBusinessService</code> to send to and receive
     * messages from a JMS<it>Provider</it> with logFile and Logging Level given.  This does not establish a connection.</p>
     * @param logFile <code>String</code> the file where to direct all log messages to.  If the file exists, it is appended.
     * @param logLevel <code>int</code> indicating the level of logging verbosity desired.
     * @see com.garbeno.eai.jms.SiebelJMSLogger
     */
    public JMSBusinessService( String logFile , int logLevel ) {
    	
        loggerFileName  = logFile;
        // The logger is configured through static calls, so these settings apply to all logging;
        // doInvokeMethod sets the log file again on each call.
        SiebelJMSLogger.setLogFile( loggerFileName );
        SiebelJMSLogger.setLogLevel( logLevel );
        //Get the value for Max messages
        setMaxCon();
    }
    
    /**
     * <p>Creates a new instance of <code>JMSBusinessService</code> to send to and receive
     * messages from a JMS<it>Provider</it> with logFile name given. This does not establish a connection</p>
     * @param logFile <code>String</code> the file where to direct all log messages to.  If the file exists, it is appended.
     */
    public JMSBusinessService( String logFile ) {
		
        // Only the file is set; the logger keeps whatever level it already has.
        loggerFileName = logFile;      
        SiebelJMSLogger.setLogFile( loggerFileName );
        //Get the value for Max messages
        setMaxCon();
    }
    
    
    /**
     * This is a method to set the maximum number of messages/Connection
     * in variable maxMessagesPerCon and also provide the default 
     * if it is not set.
     * It is called from the JMSBusinessService constructor
     *   
     */
    private void setMaxCon()
    {
        try
        {
            // For example "5" sets 5, "0" or "101" throw the range exception caught below, and
            // "abc" fails parsing; in each failing case the current value is kept and logged.
            String maxMsg = System.getProperty( "jms.max.msg.per.con");
            if (maxMsg != null) {
                    int max = Integer.parseInt(maxMsg);
                    // Values are accepted only from 1 to MAX_LIMIT_MESSAGES_PER_CONNECTION
                    // inclusive.
                    if ((max > 0) && (max <= MAX_LIMIT_MESSAGES_PER_CONNECTION)) {
                            maxMessagesPerCon = max;
                            SiebelJMSLogger.log( 4,null,"Messages per connection : " + maxMessagesPerCon);
                    } 
                    else
                                    throw new SiebelJMSException(
                                                    "INVALID_ARGUMENT",
                                                    "value of 'jms.max.msg.per.con' should range from 1 to " + MAX_LIMIT_MESSAGES_PER_CONNECTION);
            }
            
            else
                SiebelJMSLogger.log( 2,null,"JVM option 'jms.max.msg.per.con' is not specified. Using default value : " + maxMessagesPerCon);
        }
        catch( NumberFormatException e )
        {
            SiebelJMSLogger.log( 1,null,"JVM option for 'jms.max.msg.per.con' is an invalid integer. Using default value : " + maxMessagesPerCon);
        }
        catch ( SiebelJMSException e )
        {
            // The range check above ends up here; the exception only carries its message to the
            // log.
            SiebelJMSLogger.log( 1,null, "Using default value for Maximum messages per connections : "+e.getErrorMessage() );
        }
        
        
    }
    
    /**
     * Provides the support for the methods: "Send", "Receive", "SendReceive",
     * "Subscribe", "Publish", "Commit", "Rollback" and "CloseConnection".
     * @param methodName <code>String</code>
     * @param inputs <code>SiebelPropertySet</code>
     * @param outputs <code>SiebelPropertySet</code>
     * @exception SiebelBusinessServiceException wraps any exception that might occur.
     */
    @Override
    public void doInvokeMethod(String methodName, SiebelPropertySet inputs, SiebelPropertySet outputs)
            throws SiebelBusinessServiceException {
            
            long start;
            // Start time for the cumulative total added in the finally block.
            start = System.currentTimeMillis();

            // Set again on every call because the logger is static and another instance may have
            // pointed it at a different file.
            SiebelJMSLogger.setLogFile( loggerFileName );
            SiebelJMSLogger.log(5, (String)null, "Invoking method " + methodName);

            // Note: The following code makes sure that we can load the resources from
            // a jar during initialization of the resource bundle.

            final ClassLoader origClassLoader = Thread.currentThread().getContextClassLoader();
            // Only when the thread has no context class loader is it given this class's loader, so
            // resource bundles inside this jar can be found; the loader is not restored
            // afterwards.
            if(origClassLoader == null) 
            {
                    final ClassLoader classLoader = JMSBusinessService.class.getClassLoader();
                    Thread.currentThread().setContextClassLoader(classLoader);
            }

            try
            {
            try
            {
                    // Rebuilt from scratch on each call, so values from an earlier call do not
                    // carry over unless passed again.
                    environment = new Hashtable();
                    
                    // The following properties must be removed from the input property set
                    // since they are supplied to be used as environment variables for creating
                    // the JNDI initial context.  It is better to remove them here once and
                    // for all in case there are several subsequent calls to doInvokeMethodWithExceptions.
                    String temp = inputs.getProperty(CONTEXT_FACTORY);
                    if (null != temp)
                    {
                            inputs.removeProperty(CONTEXT_FACTORY);
                            environment.put(Context.INITIAL_CONTEXT_FACTORY, temp);
                    }
                    
                    temp = inputs.getProperty(PROVIDER_URL);
                    if (null != temp)
                    {
                            inputs.removeProperty(PROVIDER_URL);
                            environment.put(Context.PROVIDER_URL, temp);
                    }
                    
                    temp = inputs.getProperty(SECURITY_PRINCIPAL);
                    if (null != temp)
                    {
                            inputs.removeProperty(SECURITY_PRINCIPAL);
                            environment.put(Context.SECURITY_PRINCIPAL, temp);
                    }
                    
                    temp = inputs.getProperty(SECURITY_CREDENTIALS);
                    if (null != temp)
                    {
                            inputs.removeProperty(SECURITY_CREDENTIALS);
                            environment.put(Context.SECURITY_CREDENTIALS, temp);
                    }
                    
                    // An empty table becomes null, so SiebelJNDIContext receives null rather than
                    // an empty environment.
                    if(environment.size() == 0)
                    {
                            environment = null;
                    }
                    
                    jndiDecryptionEnv = new Hashtable();
                    SiebelJMSProperties util = new SiebelJMSProperties(inputs);
                    // A fixed default is stored when no seed is given, so JNDIEncryptionSeed is
                    // always present in the table.
                    String seed = "noseed"; // Won't matter if it's not used.
                    if(util.jndiEncryptionSeed() != null)
                    {
                            seed = util.jndiEncryptionSeed();
                    }
                    jndiDecryptionEnv.put("JNDIEncryptionSeed" , seed );
                    
                    String enableCheck = "true"; // Check is enabled by default.
                    // Only an explicit "false", in any letter case, turns the check off; null or
                    // any other value keeps "true".
                    if(util.jndiEncryptionCheck() != null && util.jndiEncryptionCheck().equalsIgnoreCase("false"))
                    {
                            enableCheck = "false";
                    }
                    jndiDecryptionEnv.put("JNDIEncryptionCheck" , enableCheck );

                    // Get the max connection retries allowed from the input argument.
                    String retryCount = inputs.getProperty(CONNECTION_EXCEPTION_RETRIES);
                    if( retryCount != null)
                    {
                            try
                            {
                                    inputs.removeProperty(CONNECTION_EXCEPTION_RETRIES);
                                    // For example "20" becomes 15, "1" or "-3" become 2, and "x"
                                    // falls into the catch below and also becomes 2.
                                    maxRetries = Integer.parseInt(retryCount);
                                    if(maxRetries > 15) 
                                    {
                                            SiebelJMSLogger.log(5, (String)null, "Retry limit set to maximum of 15 tries.");
                                            maxRetries = 15; // Avoid too many tries
                                    }       	
                                    if(maxRetries < 2) 
                                    {
                                            SiebelJMSLogger.log(5, (String)null, "Retry limit set to minimum of 2 tries.");
                                            maxRetries = 2; // At least two tries.
                                    }         							
                            }
                            catch( NumberFormatException e)
                            {
                                    SiebelJMSLogger.log(5, (String)null, "Defaulting the retry limit to minimum of 2 retries.");
                                    maxRetries = 2; // Default to 2 retries if the value is not a valid integer.
                            }
                    }
                    
                    // The counter is raised before each attempt, so attempt n runs with counter
                    // n+1, and a connection error is rethrown once the counter exceeds maxRetries;
                    // with the default 15 the loop makes 15 attempts, counter 2 to 16.
                    int counter = 1;
                    while (true)
                    {
                            try
                            {
                                    counter++;
                                    doInvokeMethodWithExceptions(methodName, inputs, outputs);
                                    break;
                            }
                            catch( SiebelJMSException e)
                            {
                                    // Non-connection errors leave after one attempt; the
                                    // connection and, unless cached, the JNDI context are closed
                                    // first so the next call starts fresh.
                                    if( !isConnectionError(e.getErrorSubtype()) || counter > maxRetries )
                                    {
                                            try
                                            {
                                                    closeConnection(); // Tries to close the JMSSession and Connection to reset.
                                            }
                                            catch( SiebelJMSException e2) {} // Ignore failures.
                                            
                                            closeJNDI();
                                            throw e; // rethrow since not a connection error or out of retries.
                                    }
                                    else
                                    {
                                            // A Connection exception -> try to reset any open Connection and try again.
                                            SiebelJMSLogger.log(1, (String)null, "Exception during " + methodName + ":" + SiebelJMSLogger.newline + e.getStackTraceString());
                                            SiebelJMSLogger.log(3, (String)null, "Waiting for 2 seconds before retrying.");
                                            // An InterruptedException from this sleep is not a
                                            // SiebelJMSException, so it skips further retries and
                                            // reaches the Throwable handler as JMS_EXCEPTION.
                                            Thread.sleep(2000); // Wait for 2 seconds before trying again.
                                            SiebelJMSLogger.log(3, (String)null, "Retry " + (counter-1) + ": Attempting " + methodName + " again with new Connection");

                                            try
                                            {
                                                    // Closing here makes createConnection build a new
                                                    // connection on the next attempt instead of reusing
                                                    // the one that failed.
                                                    closeConnection(); // Tries to close the JMSSession and Connection to reset.
                                            }
                                            catch( SiebelJMSException e2) {} // Ignore failures.
                                            
                                            if( counter > maxRetries )
                                            {
                                                    break; // Tried enough times - last one was not successful so do not retry anymore.
                                            }
                                    }
                            }
                    }
            }
            catch( SiebelJMSException e )
            {
                    // Close the Connection info if this is a non-connection error,
                    // otherwise retry one last time with a new Connection.
                    if( !isConnectionError(e.getErrorSubtype()) )
                    {
                            try
                            {
                                    closeConnection(); // Tries to close the JMSSession and Connection to reset.
                            }
                            catch( SiebelJMSException e2) {} // Ignore failures.		

                            closeJNDI();
                            throw e; // Rethrow the Error
                    }
                    else
                    {
                            // A connection error reaching this point means the loop used all its
                            // retries, and one more attempt follows, so with maxRetries 2 a
                            // lasting connection error is tried three times. closeJNDI already ran
                            // in the loop, so this attempt looks up the factory on a new context
                            // when the context is not cached.
                            SiebelJMSLogger.log(1, (String)null, "Exception during " + methodName + ":" + SiebelJMSLogger.newline + e.getStackTraceString());
                            SiebelJMSLogger.log(3, (String)null, "Waiting for 2 seconds before retrying.");
                            Thread.sleep(2000); // Wait for 2 seconds before trying again.
                            SiebelJMSLogger.log(3, (String)null, "Last retry: Attempting " + methodName + " again with new Connection");

                            try
                            {
                                    closeConnection(); // Tries to close the JMSSession and Connection to reset.
                            }
                            catch( SiebelJMSException e2) {} // Ignore failures.		

                            // Actually retry one last time.
                            doInvokeMethodWithExceptions(methodName, inputs, outputs);
                    }
            }
            }
            catch( SiebelJMSException e )
            {
                    // Any SiebelJMSException, including one from the final retry, is logged and
                    // passed to the caller as a SiebelBusinessServiceException with the same code
                    // and message; the StackTrace output holds the details.
                    String details = e.getStackTraceString();
                    outputs.setProperty("StackTrace", details);
                    SiebelJMSLogger.log(1, "Error invoking " + methodName, e);
                    SiebelJMSLogger.log(1, (String)null, "Threw SiebelBusinessServiceException with " + SiebelJMSLogger.newline + 
                                                            "ErrorCode = " + e.getErrorCode() + SiebelJMSLogger.newline + 
                                                            "ErrorMessage = " + e.getErrorMessage() + SiebelJMSLogger.newline +
                                                            "StackTrace = " + details);

                    throw new SiebelBusinessServiceException(e.getErrorCode(), e.getErrorMessage());
            }
            catch( Throwable t )
            {
                    // Anything else, such as a RuntimeException or an interrupted sleep, is
                    // reported as JMS_EXCEPTION with the throwable's stack trace in the StackTrace
                    // output.
                    StringWriter writer = new StringWriter();
                    t.printStackTrace(new PrintWriter(writer, true));
                    outputs.setProperty("StackTrace", new String(writer.getBuffer()));

                    throw new SiebelBusinessServiceException("JMS_EXCEPTION", "An unexpected error occurred (see StackTrace): " + t.getMessage() );
            }
            finally
            {
                    long elapsed;
                    // Runs on success and on failure, so the total also counts failed calls and
                    // the 2-second retry waits.
                    elapsed = System.currentTimeMillis() - start;
                    time += elapsed;
                    SiebelJMSLogger.log(4, (String)null, "Cumulative time = " + time);
            }
    }

            
    @Override
    public void finalize() throws SiebelJMSException
    {
        // Under JMS rules closing the connection also closes its sessions; a failure to close
        // propagates out of finalize.
        SiebelJMSLogger.log(5, (String)null, "finalize is called");
        closeConnection(); // note: as soon as exception is thrown, it terminates finalize
    }
    
    /** 
     * Checks whether the given Siebel JMS error subtype is related to a
     * connection issue, in which case the connection can be discarded and
     * the call retried.
     */
    public boolean isConnectionError(String errorSubtype) 
    {
        // Only the listed setup subtypes count as connection errors, after which doInvokeMethod
        // discards the connection and retries; any other subtype fails at once. A null subtype
        // throws NullPointerException at the first equals call.
        boolean result = true;
        SiebelJMSLogger.log(4, (String)null, "Checking if exception is a connection exception");

        if(errorSubtype.equals("CREATING_SESSION") ||
           errorSubtype.equals("LOOKING_UP_CONNECTION_FACTORY") ||
           errorSubtype.equals("LOOKING_UP_QUEUE") ||
           errorSubtype.equals("LOOKING_UP_TOPIC") ||
           errorSubtype.equals("CREATING_CONNECTION") ||
           errorSubtype.equals("CREATING_PUBLISHER") ||
           errorSubtype.equals("CREATING_RECEIVER") ||
           errorSubtype.equals("CREATING_SENDER") ||
           errorSubtype.equals("CREATING_SESSION") ||
           errorSubtype.equals("OBTAINING_CONNECTION") ||
           errorSubtype.equals("OBTAINING_QUEUE_SESSION") ||
           errorSubtype.equals("OBTAINING_TOPIC_SESSION") ||
           errorSubtype.equals("STARTING_CONNECTION"))
        {
            SiebelJMSLogger.log(4, (String)null, errorSubtype + " : is a Connection related exception");
            result = true;
        }
        else
        {
            SiebelJMSLogger.log(4, (String)null, errorSubtype + " : is not a Connection related exception");
            result = false;
        }

        return( result );
    }
    
    
    /**
     * Called when this business service is destroyed.  The connection is closed.
     */
    @Override
    public void destroy()
    {
            // Failures while closing are logged rather than thrown, so destroy itself always
            // returns normally.
            SiebelJMSLogger.log(5, (String)null, "destroy is called");
            try
            {			
                    closeConnection();
            }
            catch( SiebelJMSException e )
            {
                    String details = e.getStackTraceString();
                    SiebelJMSLogger.log(1, (String)null, "Closing connection threw exception with " + SiebelJMSLogger.newline + 
                                                            "ErrorCode = " + e.getErrorCode() + SiebelJMSLogger.newline + 
                                                            "ErrorMessage = " + e.getErrorMessage() + SiebelJMSLogger.newline +
                                                            "StackTrace = " + details);
            }
    }

    /**
     * Returns the byte array that was received in the given <code>BytesMessage</code>.
     * @param bsm <code>BytesMessage</code> the message from which you want the byte array.
     * @return <code>byte[]</code> the byte array received.
     * @exception JMSException if something fails. 
     */
    public static byte[] getBytes( BytesMessage bsm ) throws JMSException {
        // Example: a 2500-byte body is read as 1024, 1024 and 452 bytes, then readBytes returns -1
        // and the 2500 collected bytes are returned.
        ByteArrayOutputStream aos = new ByteArrayOutputStream( );
        int bytesRead;
        byte[] inputBuffer = new byte[ 1024 ];

        // The message must be in read mode with its position at the start; setOutput calls reset
        // before calling this.
        while ((bytesRead = bsm.readBytes( inputBuffer )) != -1) {
            aos.write( inputBuffer, 0, bytesRead );
        }
        
        return aos.toByteArray( );
    }
    
    
    /**
     * Runs one operation named case-insensitively: it sets up the connection and session as
     * needed, performs the work under the configured credentials, fills the outputs, and on
     * success commits and closes the session unless CommitTransaction is false. On failure it
     * rolls back and closes before rethrowing, so a retry from doInvokeMethod does not inherit a
     * half-finished transaction.
     */
    public void doInvokeMethodWithExceptions( String methodName, SiebelPropertySet inputs, SiebelPropertySet outputs) 
    throws SiebelJMSException {

	// On a retry the same inputs are read again, minus the JNDI and retry properties that
	// doInvokeMethod already removed.
	SiebelJMSProperties util = new SiebelJMSProperties( inputs );
        util.log();
        
        // Kept in fields because setMessagesPerConnection and abortConnection read them later in
        // the same call.
        isReceiver = util.isReceiver();
        isDistributed = util.hasDistributedDestinations();
        SiebelJMSLogger.log( 4 , (String)null, "is a Receiver : " + isReceiver);
        SiebelJMSLogger.log( 4 , (String)null, "distributed destinations : " + isDistributed);
		
                // sessions are always transacted
                boolean useTransaction = true;

		// With a transacted session JMS ignores the acknowledge mode; messages are confirmed or
		// undone by commit and rollback.
		int acknowledgeMode = Session.AUTO_ACKNOWLEDGE;
		
        try {
            if ( methodName.equalsIgnoreCase ("Send")) {
                
                // Reuses the cached connection when factory and credentials match, then reuses a
                // session left open or creates a new one.
                createConnection( util ,"Queue");
                createQueueSession( useTransaction, acknowledgeMode );
                
                // runAs runs the JMSSecureSend action under the send credentials; its result is
                // the message ID returned as JMSMessageID.
                String messageID = (String)( SiebelJNDISecurityContext.runAs( 
                                                    util.sendUsername() ,
                                                    util.sendPassword(), 
                                                    new JMSSecureSend( this, util ) ));
                outputs.setProperty( "JMSMessageID" , messageID );
                outputs.setValue( "<Message sent>" ); //returns the Message ID and outputs as Value attribute
            } 
            else if (methodName.equalsIgnoreCase ("Receive")) {
                
                util.receiveTimeout();
                // no timeout conditions are not allowed for receivers of distributed destinations.
                if(isDistributed && isReceiver)
                	verifyReceiveTimeout(util.receiveTimeout());
                
                // Timeout checking for distributed receivers runs before any connection is made,
                // so a zero timeout fails without touching the provider.
                createConnection( util ,"Queue");
                createQueueSession( useTransaction, acknowledgeMode );
                
                // A null message means the receive timed out; setOutput then sets TimedOut to
                // "true" and returns without a body.
                Message message= (Message)( SiebelJNDISecurityContext.runAs(
                                                util.receiveUsername() , 
                                                util.receivePassword() , 
                                                new JMSSecureReceive( this, util, null )));

                // response can be null if receive timed out.
                setOutput( outputs, message ); 
                if(message != null) {
                	// if we were supplied with a ReplyTo Destination, keep it so we can
                	// use it later by default.  Note: only a queue is allowed.
                	SiebelJMSLogger.log( 4 , (String)null, "Received message");
                	try {
                		// Only a Queue reply-to is kept; a Topic or null leaves any earlier
                		// replyToQueue unchanged, and a failure reading the header is ignored.
                		Destination dest = message.getJMSReplyTo();
                		if(dest instanceof Queue) {
                			replyToQueue = (Queue)dest;
                		}
                	} catch (JMSException e) {
                	}
                } else {
                    SiebelJMSLogger.log( 4 , (String)null, "No message is received");
                }
                
                // For distributed receivers each receive is counted, and a timeout forces the
                // count to the limit so the connection is dropped when the session closes.
                String timeout = outputs.getProperty( "TimedOut" );
                if(isDistributed && isReceiver)
                	setMessagesPerConnection(timeout);
            } // sendReceive is the same as send except we then wait for the reply
                else if (methodName.equalsIgnoreCase ("SendReceive")) { 
                
                if(isDistributed && isReceiver)
                	verifyReceiveTimeout(util.receiveTimeout());
                
                createConnection( util ,"Queue");
                createQueueSession( useTransaction, acknowledgeMode );

                // ReceiveQueue is required before anything is sent, so a missing value fails the
                // call without sending a request.
                String recvQueueName = util.receiveQueue();
                if(recvQueueName == null || recvQueueName.equals("") )
                	throw new SiebelJMSException( "MISSING_PARAMETER", "ReceiveQueue" );
                // createMessage sets the JMSReplyTo header from util.replyTo() when it is not
                // null, looked up as a queue.
                util.replyTo(recvQueueName);

                // Example: with the JMS connector and no JMSCorrelationID input, an ID such as
                // "1804289383" is generated and stored in the property set, and the receive below
                // waits for that ID.
                String correlationID = util.correlationID();
                if(correlationID == null && util.isJMSConnector() ) {
							
                	// If the JMS Connector is used in SendReceive mode and no correlation ID is specified,
                	// a correlation ID is generated and used for the send and then for the receive.
									 correlationID = Integer.toString(
										new Random().nextInt(Integer.MAX_VALUE));
									 util.getPropertySet().setProperty( "JMSCorrelationID", correlationID);
								 }
				
				String messageID = (String)( SiebelJNDISecurityContext.runAs( 
							util.sendUsername() ,
															util.sendPassword(), 
							new JMSSecureSend( this, util ) ) );
				
				// Because the session is transacted, the request would not reach the queue until
				// commit, and a receive started before it would wait for a reply to a message no
				// one has seen.
				commitSession(); // commit so the request is delivered before waiting for the reply
				
				// wait for the response with the correlation ID returned
				if(correlationID == null) {
					// With no given or generated correlation ID, the reply is matched by the
					// request's message ID, so the replier must copy that ID into
					// JMSCorrelationID.
					correlationID = messageID; //setting the messageID as default CorrelationID
				}                
                // The receive selects only messages whose JMSCorrelationID equals this value;
                // other replies stay on the queue.
                setOutput( outputs, (Message)( SiebelJNDISecurityContext.runAs(
                                                util.receiveUsername() , 
                                                util.receivePassword() , 
                                                new JMSSecureReceive( this, util, correlationID )) ));
                
                String timeout = outputs.getProperty( "TimedOut" );
                if(isDistributed && isReceiver)
                	setMessagesPerConnection(timeout);
			} 
            else if (methodName.equalsIgnoreCase ("Publish")) {
				
				createConnection( util ,"Topic");
				createTopicSession( useTransaction, acknowledgeMode );
				
                // runAs runs the JMSSecurePublish action under the topic credentials; its result
                // is taken as the published message ID.
                String messageID = (String)( SiebelJNDISecurityContext.runAs(
                                                util.topicUsername() , 
                                                util.topicPassword() , 
                                                new JMSSecurePublish( this, util ) ));
				outputs.setProperty( "JMSMessageID", messageID );
				outputs.setValue( "<Message published>" );
            }
			else if (methodName.equalsIgnoreCase ("Subscribe")) {
				// SubscriberIdentifier serves both as the connection's client ID and as the
				// durable subscription name.
				String subscriberId = util.subscriberIdentifier();
				if(subscriberId == null || subscriberId.equals("") ) {
					throw new SiebelJMSException( "MISSING_PARAMETER","SubscriberIdentifier" );
				}

        // Closing first gives setConnectionClientID a newly created connection, since JMS only
        // accepts a client ID before the connection is used for anything else.
        synchronized(this) 
        {
					closeConnection ();
				}
				
				createConnection( util ,"Topic");
				setConnectionClientID( subscriberId );
				createTopicSession ( useTransaction, acknowledgeMode );
                
                // The result is the received message, or null when the receive timed out.
                setOutput( outputs, (Message)( SiebelJNDISecurityContext.runAs(
                                                util.topicUsername() , 
                                                util.topicPassword() , 
                                                new JMSSecureDurableSubscribe( this, util )) ));
            }
			else if (methodName.equalsIgnoreCase ("Commit")) {
				// Commit and Rollback act on a session left open by an earlier call with
				// CommitTransaction false; with no session they change nothing but still report
				// success and run close.
				commitSession();
				outputs.setValue( "<Session committed>" );
				close( );
			}
			else if (methodName.equalsIgnoreCase ("Rollback")) {
				rollbackSession();
				outputs.setValue( "<Session rolled back>" );
				close( );
			}
			else if (methodName.equalsIgnoreCase ("CloseConnection")) {

				// Only the connection is closed here; the session field is not touched.
				if (connection != null)
					closeConnection();
				outputs.setValue( "<Connection closed>" );
            }
            else if(methodName.startsWith("check") || methodName.startsWith("Check")) {
            	// The JVM property Mode picks the debugger variant; only check64 receives the JNDI
            	// environment.
            	if(modeValue.equals(System.getProperty(mode)))
            	{
            		JMSDebugger.check64(methodName, inputs, outputs, environment );
            	} 
            	else 
            	{
            		JMSDebugger.check(methodName, inputs, outputs );
            	}
            	
            }
            else {
				// Any other name fails with INVALID_METHOD; method names are matched ignoring
				// case, but check methods must start with "check" or "Check".
				throw new SiebelJMSException( "INVALID_METHOD", methodName );
            }
        } catch (SiebelJMSException e) {
        	// Cleanup order is roll back, close the session (and the connection when uncached or
        	// recycled), then close JNDI; if cleanup itself fails, the original exception is still
        	// the one thrown.
        	try {
	            rollbackSession();
	            close();
                closeJNDI();
	            SiebelJMSLogger.log( 1, (String)null, methodName + " failed." );
        	} catch (SiebelJMSException ex) {
        		throw e;
        	}
            // re-throw the exception
            throw e;
        } catch (Throwable t) {
            // Non-JMS failures get the same cleanup, with its errors swallowed, and are rethrown
            // wrapped as JMS_EXCEPTION with the throwable's message.
            try {
                rollbackSession();
                close();
                closeJNDI();
    	        SiebelJMSLogger.log( 1 , (String)null, methodName + " failed." );
            } catch (Exception e) {}

            // All other exceptions
            StringWriter writer = new StringWriter();
            t.printStackTrace(new PrintWriter(writer, true));
            
            throw new SiebelJMSException("JMS_EXCEPTION", "An unexpected error occurred (see StackTrace): " + t.getMessage() );
        }

        // Reached only on success. After Commit or Rollback the session is already null, so this
        // is skipped; otherwise CommitTransaction false keeps the session, its uncommitted work
        // and the flag for the next call.
        if (session != null) {
        	boolean innerCommit = util.commitTransaction();
                if (innerCommit) {
                        commitSession ();
                        close( );
                }
                else {
                    // keep the session open until a later Commit or Rollback call
                    sessionIntentionallyLeftOpen = true;
                    SiebelJMSLogger.log( 4 , (String)null, "JMS session intentionally left open.");
                }
            }

            SiebelJMSLogger.log( 5, (String)null, methodName + " successfully executed." );
    }
    
    
     /**
      * JMS treats a receive timeout of 0 as waiting forever, which is refused for distributed
      * receivers; for example 45000 ms logs a warning and 20000 ms passes silently.
      */
     private void verifyReceiveTimeout(long receiveTimeout) 
        throws SiebelJMSException {
    	if(receiveTimeout == 0)
    		throw new SiebelJMSException("INVALID_ARGUMENT", "ReceiveTimeout can not be Zero for a Receiver with Distributed Destinations");

    	if(receiveTimeout >= MAX_RECEIVE_TIMEOUT)
    	SiebelJMSLogger.log( 2 , (String)null, "ReceiveTimeout of " + receiveTimeout + " is large for a Receiver. This may impact over-all performance");
    }
    
    
    /**
     * Example with maxMessagesPerCon 3: two successful receives raise the count to 1 and 2, and a
     * timeout sets it straight to 3 so abortConnection drops the connection at close.
     */
    private void setMessagesPerConnection(String timeout) 
    {
    	msgsPerConnection++;
    	if(timeout.equalsIgnoreCase("true"))
    		msgsPerConnection = maxMessagesPerCon;    	
    }
    
	/**
	 * Must run on a connection that has not been used yet; Subscribe closes any cached connection
	 * before calling createConnection and then this method.
	 */
	private void setConnectionClientID( String subscriberId )
		throws SiebelJMSException {
		if(subscriberId == null || subscriberId.equals("") ) {
			throw new SiebelJMSException( "MISSING_PARAMETER" , "SubscriberIdentifier" );
		}
		
        try {
			getConnection().setClientID( subscriberId );
		} catch (InvalidClientIDException e) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e2) {}
			try {
				getConnection().setClientID( subscriberId );
			} catch (JMSException e2) {
					throw new SiebelJMSException( "SETTING_CONNECTION_CLIENT_ID", e2 );
			}
		} catch (JMSException e) {
				// Other failures close the connection so the next call makes a new one; an error
				// from that close is dropped in favour of the original.
				try {
					closeConnection();
				} catch (SiebelJMSException f) {
				// ignored; the original exception is thrown below
				}
				throw new SiebelJMSException( "SETTING_CONNECTION_CLIENT_ID", e );
		}
	}
    
	/**
	 * A session left open on purpose is kept; any other cached session is closed and replaced, so
	 * each call that did not defer its commit gets a new session.
	 */
	private void createTopicSession(boolean txn, int ackSetting) 
	throws SiebelJMSException {

		// don't re-create a session if one was intentionally left open;
		// otherwise close the existing cached session 
		if (session != null && !sessionIntentionallyLeftOpen)
			closeSession( );
		if (session == null) {
			try {
				TopicConnection cast = null;
				try {
					// A cached connection that does not implement TopicConnection fails this cast
					// and is reported as WRONG_CONNECTION_TYPE.
					cast = (TopicConnection)getConnection();
				} catch (ClassCastException e) {
					throw new SiebelJMSException ("WRONG_CONNECTION_TYPE");
				}
				session = cast.createTopicSession( txn , ackSetting );
				if (session == null)
					throw new SiebelJMSException( "OBTAINING_TOPIC_SESSION" );
			} catch (JMSException e) {
				throw new SiebelJMSException( "CREATING_SESSION" , e );
			}
		}
	}
	
	Message subscribe (SiebelJMSProperties util) 
	throws SiebelJMSException {

		// Topic is required; an empty or missing name fails before any lookup.
		String topicName = util.topic();
		if(topicName == null || topicName.equals("") ) {
			throw new SiebelJMSException( "MISSING_PARAMETER" , "Topic" );
		}
		
        boolean cacheEnabled  = true;
        // Caching is on unless DisableJNDIObjectCaching is "true", and EnableJNDIObjectCaching
        // "true" turns it back on, so the enable flag wins when both are set; the same rule recurs
        // for every JNDI lookup in this class.
        if(util.disableJNDIObjectCaching() != null && util.disableJNDIObjectCaching().equalsIgnoreCase("true"))
        {
            cacheEnabled = false;
        }
        
        if(util.enableJNDIObjectCaching() != null && util.enableJNDIObjectCaching().equalsIgnoreCase("true"))
        {
            cacheEnabled = true;
        }
		Topic consumer = getJNDIContext().getTopic( topicName, cacheEnabled );
		
		TopicSubscriber subscriber = null;
        try {
        	// A durable subscriber named by SubscriberIdentifier, together with the client ID,
        	// lets the provider keep messages for this subscription between calls while no
        	// subscriber is open.
        	subscriber = getTopicSession().createDurableSubscriber( consumer,
                                                                    util.subscriberIdentifier() );
        } catch (JMSException e) {
            throw new SiebelJMSException( "CREATING_DURABLE_SUBSCRIBER" , e );
        }
		// Consumers receive messages only after the connection is started; sending does not need
		// this.
		startConnection( );
		Message message = null;
		try {
			// receive returns null when the timeout passes without a message, and a timeout of 0
			// waits indefinitely.
			message = subscriber.receive( util.receiveTimeout() );

			String subId = util.subscriberIdentifier();
			if (message == null) {
				SiebelJMSLogger.log( 4 , topicName, subId + " timed out after " + util.receiveTimeout() + " ms" );
			} else {
				SiebelJMSLogger.log( 4 , topicName, subId + " Message subscribed: " + SiebelJMSLogger.newline +  message);
			}
		} catch (JMSException e) {
			throw new SiebelJMSException( "RECEIVING_MESSAGE" , e );
		}
		try {
			// Closing the subscriber ends this consumer only; the durable subscription itself
			// stays in place for later Subscribe calls.
			subscriber.close( );
		} catch (JMSException e) {
			throw new SiebelJMSException( "CLOSING_SUBSCRIBER" , e );
		}
		return message;
	}

	String publish (SiebelJMSProperties util) 
	throws SiebelJMSException {

		// Topic is required; publish looks it up through the JNDI context like subscribe does.
		String topicName = util.topic();
		if(topicName == null || topicName.equals("") ) {
			throw new SiebelJMSException( "MISSING_PARAMETER" , "Topic" );
		}
		
        boolean cacheEnabled  = true;
        if(util.disableJNDIObjectCaching() != null && util.disableJNDIObjectCaching().equalsIgnoreCase("true"))
        {
            cacheEnabled = false;
        }
        
        if(util.enableJNDIObjectCaching() != null && util.enableJNDIObjectCaching().equalsIgnoreCase("true"))
        {
            cacheEnabled = true;
        }
		Topic producer = getJNDIContext().getTopic( topicName, cacheEnabled);
		
		TopicPublisher publisher = null;
        try {
        	// A new publisher is made on every call and closed after use, so nothing is cached for
        	// the destination.
        	publisher = getTopicSession().createPublisher( producer );
        } catch (JMSException e) {
            throw new SiebelJMSException( "CREATING_PUBLISHER" , e );
        }
        Message message = createMessage( util );
		try {
			// Delivery mode, priority and expiration come from the properties and apply to this
			// publish only.
			publisher.publish( message, util.deliveryMode(), util.priority(), util.expiration() );
			SiebelJMSLogger.log( 4 , topicName, "Published a " + message.getClass() );
		} catch (JMSException e) {
			throw new SiebelJMSException( "PUBLISHING_MESSAGE" , e );
		}
		try {
			publisher.close( );
			publisher = null;
		} catch (JMSException e) {
			throw new SiebelJMSException( "CLOSING_PUBLISHER" , e );
		}
		try {
			// The provider assigns the message ID during publish, so it can only be read
			// afterwards.
			return message.getJMSMessageID( );
		} catch (JMSException e) {
			throw new SiebelJMSException( "READING_MESSAGE_ID" , e );
		}
	}

	/**
	 * With no session this does nothing; after a successful rollback a session left open is no
	 * longer treated as deferred.
	 */
	private void rollbackSession( ) 
	throws SiebelJMSException {
		// only roll back if there is a session
		if (session != null) {
			try {
                session.rollback();
                sessionIntentionallyLeftOpen = false; // session rolled back
                SiebelJMSLogger.log( 4 , (String)null, "JMS session rolled back." );
            } catch (JMSException e) {
	            throw new SiebelJMSException( "ROLLING_BACK_SESSION" , e );
            }
		}
	}
	
	/**
	 * Every call sets TimedOut, to "true" for a null message and "false" otherwise, and
	 * doInvokeMethodWithExceptions reads it to count distributed receives.
	 */
	private void setOutput (SiebelPropertySet outputs, Message message)
	throws SiebelJMSException  {

		if (message == null) {
			outputs.setProperty( "TimedOut", "true" );
			return;
		}
		outputs.setProperty( "TimedOut", "false" );
		SiebelJMSLogger.log( 4 , (String)null, "Received an instance of the " + message.getClass() );

		// message body
		if (message instanceof ObjectMessage) {
			// ObjectMessage is checked first; its content is spread into the outputs rather than
			// stored as a single value.
			processObjectMessage(outputs, message );
		} else if (message instanceof TextMessage) {
			try {
				outputs.setValue( ((TextMessage)message).getText() );
			} catch (JMSException e) {
				throw new SiebelJMSException( "READING_TEXT_MESSAGE" , e );
			}
		} else if (message instanceof BytesMessage) {
			try {
				BytesMessage myBMSG = (BytesMessage)message;
				// reset puts the message into read mode at the start of the body so getBytes reads
				// all of it.
				myBMSG.reset( ); // rewind before reading the body
				outputs.setByteValue( getBytes( myBMSG ));
			} catch (JMSException e) {
				throw new SiebelJMSException( "READING_BYTES_MESSAGE" , e );
			}
		} else {
			// Map and stream messages, for example, end here with UNSUPPORTED_MESSAGE_TYPE.
			throw new SiebelJMSException( "UNSUPPORTED_MESSAGE_TYPE" , message.getClass().toString() );
		}

        // JMS message header/fields
		try {
			// return received message details
			outputs.setProperty( "JMSMessageID", message.getJMSMessageID() );
			// Timestamp and redelivered flag are stored as strings, for example "1700000000000"
			// and "false".
			outputs.setProperty( "JMSTimestamp" ,  new Long( message.getJMSTimestamp() ).toString() );
			outputs.setProperty( "JMSRedelivered" , new Boolean( message.getJMSRedelivered() ).toString() );
			// Null headers become empty strings, so JMSType and JMSCorrelationID are always
			// present in the outputs.
			if( message.getJMSType() != null ) {
				outputs.setProperty( "JMSType", message.getJMSType() );
			} else {
				outputs.setProperty( "JMSType", "" );
			}
			if( message.getJMSCorrelationID() != null ) {
				outputs.setProperty( "JMSCorrelationID", message.getJMSCorrelationID() );
			} else {
				outputs.setProperty( "JMSCorrelationID" , "" );
			}
		} catch (JMSException e) {
			throw new SiebelJMSException( "READING_HEADERS" , e );
		}
		
		// Set custom properties - must prefix with SIEBEL_JMS:
		// E.g. <Property name="SIEBEL_JMS:SOMEINTEGER" type="jint" value="98765"/>
		try {
			// Names starting with "JMS" are skipped; others are copied as strings with a
			// SIEBEL_JMS: prefix, so an int property ORDERNO of 42 becomes SIEBEL_JMS:ORDERNO =
			// "42".
			Enumeration enumeration = message.getPropertyNames( );
			while (enumeration.hasMoreElements( )) {
				String key = (String)enumeration.nextElement( );
				if (!key.startsWith( "JMS" )) {			
					Object value = message.getObjectProperty( key );
					
					if(value != null) {
                        outputs.setProperty( "SIEBEL_JMS:" +
                                        key,
                                value.toString() );
                                
                    } else {
                        outputs.setProperty( "SIEBEL_JMS:" +
                                key,
                                "" );
                                
                        SiebelJMSLogger.log( 4 , (String)null, 
                                    "Custom property " +
                                    key + " has NULL value" );
                    }
				}
			}
		} catch (JMSException e) {
			// custom properties that cannot be read are skipped
		}
	} 

	/**
     * Reads an ObjectMessage holding a SiebelPropertySet and copies its
     * type, value, properties and children into the output property set.
     */
	private void processObjectMessage (   SiebelPropertySet outputs
										, Message           message ) 
	throws SiebelJMSException  {
		// Properties copied from the object's property set are set before the header fields, so
		// same-named entries such as JMSMessageID are overwritten by the values setOutput writes
		// afterwards.
		try{
			SiebelJMSLogger.log(4 , (String)null, "Setting ObjectMessage");
			ObjectMessage objMessage = (ObjectMessage)message;
			if (objMessage != null){
				// The object is cast to SiebelPropertySet; any other object type throws
				// ClassCastException, which this method does not catch.
				SiebelPropertySet psSet = (SiebelPropertySet)objMessage.getObject( );
				if (psSet != null) {
					SiebelJMSLogger.log(4 , (String)null, "Retrieved ObjectMessage");
					outputs.setType(psSet.getType());
					outputs.setValue(psSet.getValue());
					
					Enumeration enumeration = psSet.getPropertyNames();
					while(enumeration.hasMoreElements()){
						String name = (String)enumeration.nextElement();
						String val = psSet.getProperty(name);
						outputs.setProperty(name,val);
						}

					// Each child of the received set is added to the outputs in order.
					if (psSet.getChildCount() > 0){
						for (int i=0; i < psSet.getChildCount();i++){
							SiebelPropertySet child = psSet.getChild(i);
							outputs.addChild(child);
						}
					}
				}
				else{
					SiebelJMSLogger.log(2 , (String)null, "SiebelPropertySet could not be retrieved");
				}
			}
			else{
				SiebelJMSLogger.log(2 , (String)null, "ObjectMessage could not be retrieved");
			}
		}
		catch (JMSException jmse){
			SiebelJMSLogger.log(1 , (String)null, "Exception : " + jmse.getMessage() );
			throw new SiebelJMSException( "READING_OBJECT_MESSAGE" , jmse);
		}
	}
	/**
	 * Ends the current unit of work; must run after commit or rollback, since the closed session
	 * cannot be committed later.
	 */
	private void close( ) 
	throws SiebelJMSException {
		closeSession();
		// Clearing the reply-to queue here keeps a later Send from replying to a destination taken
		// from an earlier receive.
		setSession(null);
        // null the reply-to queue, otherwise following operations
        // may use the old (outdated) reply-to queue.
        replyToQueue = null;
		// The connection is closed when caching is off or when abortConnection says a distributed
		// receiver reached its message limit; otherwise it is kept for the next call.
		if (!connectionCached || abortConnection( ))
			closeConnection();
	}
    
    /**
     * Unless jndiContextCached is set, the context is closed and dropped, and getJNDIContext later
     * builds a new one from the current environment.
     */
    private void closeJNDI( ) throws SiebelJMSException {
        if(!jndiContextCached)
        {
            if(getJNDIContext() != null)
            {
                getJNDIContext().close();
                jndiContext = null;
            }
        }
    }

	/**
	 * Applies only to distributed receivers. Example with a limit of 3: counts 1 and 2 return
	 * false, and count 3 resets to 0 and returns true.
	 */
	private boolean abortConnection( )
	{
		if((maxMessagesPerCon > 0)&&(isDistributed && isReceiver))
		{
			if(msgsPerConnection >= maxMessagesPerCon)
			  msgsPerConnection = 0;
			else
			  return false;
			  
			  return true;
		}
		return false;
	}
	
	/**
	 * If close fails the field keeps the old session and CLOSING_SESSION is thrown.
	 */
	private void closeSession( ) 
	throws SiebelJMSException {
		if (session == null) {
			return;
		}
		
		try {
			session.close( );
            session = null;
            SiebelJMSLogger.log( 4 , (String)null, "JMS session closed.");
		} catch (JMSException e) {
			throw new SiebelJMSException( "CLOSING_SESSION" , e );
		}
	}

	/**
	 * stop runs first and close runs in finally even if stop fails. Every path leaves connection
	 * null; only IllegalStateException is swallowed, while other JMS errors are thrown as
	 * CLOSING_CONNECTION.
	 */
	private void closeConnection( ) 
	throws SiebelJMSException {
        // An IllegalStateException is not propagated;
        // the connection is simply thrown away.
		if (connection != null) {
            try {
                try {
                    connection.stop( );
                } finally {
                    connection.close( );
                }
                connection = null;
                SiebelJMSLogger.log( 4 , (String)null, "Connection is closed");                
            } catch (javax.jms.IllegalStateException e) {
                SiebelJMSLogger.log( 1 , (String)null, "fail to close connection due to exception:" + e.getMessage() +
                    "\nignore the exception and throw away the connection.");
                connection = null;
            } catch (JMSException e) {
                connection = null;
	            throw new SiebelJMSException( "CLOSING_CONNECTION" , e );
            }
		}
	}

	/**
	 * With no session this returns quietly; after a successful commit a session left open is no
	 * longer treated as deferred.
	 */
	private void commitSession( ) 
	throws SiebelJMSException {
		// only commit if there is a session
		if (session == null) {
			return;
		}
		try {
            session.commit( );
            sessionIntentionallyLeftOpen = false; // session committed
            SiebelJMSLogger.log( 4 , (String)null, "JMS session committed.");
		} catch (JMSException e) {
			throw new SiebelJMSException( "COMMITTING_SESSION" , e );
		}
	}
	
	/**
	 * Same reuse rule as createTopicSession, but the cast reads the connection field directly; a
	 * connection that does not implement QueueConnection gives WRONG_CONNECTION_TYPE.
	 */
	private void createQueueSession(boolean txn, int ackSetting) 
	throws SiebelJMSException {
		// don't re-create a session if one was intentionally left open;
		// otherwise close the existing cached session 
		if (session != null && !sessionIntentionallyLeftOpen)
			closeSession( );
		if (session == null) {
			try {
				QueueConnection cast = null;
				try {
					cast = (QueueConnection)connection;
				} catch (ClassCastException e) {
					throw new SiebelJMSException ("WRONG_CONNECTION_TYPE");
				}
				session = cast.createQueueSession( txn , ackSetting );
				if (session == null)
					throw new SiebelJMSException( "OBTAINING_QUEUE_SESSION" );
			} catch (JMSException e) {
				throw new SiebelJMSException( "CREATING_SESSION" , e );
			}
		}
	}

	Message receive (SiebelJMSProperties util, String correlationID) 
	throws SiebelJMSException {

		// ReceiveQueue is required; the queue object comes from the JNDI context, cached or not by
		// the flags below.
		String queueName = util.receiveQueue();
		if(queueName == null || queueName.equals("") ) {
			throw new SiebelJMSException( "MISSING_PARAMETER" , "ReceiveQueue" );
		}
		
        boolean cacheEnabled  = true;
        if(util.disableJNDIObjectCaching() != null && util.disableJNDIObjectCaching().equalsIgnoreCase("true"))
        {
            cacheEnabled = false;
        }
        
        if(util.enableJNDIObjectCaching() != null && util.enableJNDIObjectCaching().equalsIgnoreCase("true"))
        {
            cacheEnabled = true;
        }        
		Queue consumer = getJNDIContext().getQueue( queueName , cacheEnabled);
		
		QueueReceiver receiver = null;
        try {
        	// A correlation ID becomes a message selector; quotes are doubled, so ID O'Brien gives
        	// the selector JMSCorrelationID = 'O''Brien'.
        	if (correlationID != null) {
        		// quotes in the ID are doubled to keep the selector literal intact
        		receiver = getQueueSession().createReceiver( consumer, "JMSCorrelationID = '" + correlationID.replace("'", "''") + "'" );
        	} else {
        		receiver = getQueueSession().createReceiver( consumer );
        	}
        } catch (JMSException e) {
            throw new SiebelJMSException( "CREATING_RECEIVER" , e );
        }
		// Starting is needed before the receiver can get messages; starting an already started
		// connection is allowed by JMS.
		startConnection( );
		Message message = null;
		try {
			// Returns null after the timeout with no matching message, which the caller reports as
			// TimedOut.
			message = receiver.receive( util.receiveTimeout() );
			
			if (message == null) {
				SiebelJMSLogger.log( 4 , util.receiveQueue(), "Timed out after " + util.receiveTimeout() + " ms" );
			} else {
				SiebelJMSLogger.log( 4 , util.receiveQueue(), "Message received");
			}
		} catch (JMSException e) {
			throw new SiebelJMSException( "RECEIVING_MESSAGE" , e );
		}
		try {
			// The receiver is closed on each call; an error here is thrown even though a message
			// was already received.
			receiver.close( );
		} catch (JMSException e) {
			throw new SiebelJMSException( "CLOSING_RECEIVER" , e );
		}
		return message;
	}
	
	
	private void startConnection() 
	throws SiebelJMSException {
		try {
			getConnection().start();
		} catch (JMSException e) {
			throw new SiebelJMSException( "STARTING_CONNECTION" , e );
		}
	}
	
	/**
	 * Handles an asynchronous JMS error by closing the cached connection so the next call creates
	 * a new one; if closing fails the reference is dropped anyway.
	 */
	public void onException( JMSException e ) {

        SiebelJMSLogger.log( 1 , "onException called: " , e);

        try {
            closeConnection();
        } catch (SiebelJMSException f) {
            connection = null;
        } catch (NullPointerException npe) {
            // in case connection == null 
            SiebelJMSLogger.log( 1 , 
                    "NullPointerException during closeConnection() in response to onException: " , e);
        }
    }
	
	String send (SiebelJMSProperties util) 
	throws SiebelJMSException {

		// If a reply-to queue was kept from a previous receive operation,
		// send to this queue without looking it up.
		// If it is null then we will look up the queue as specified in the input args.
		Queue queue = replyToQueue;
		// A reply-to queue kept from an earlier Receive takes priority, and SendQueue is then
		// neither read nor required.
		if (queue == null) {
			// look up queue and use for this transaction 
			String queueName = util.sendQueue();
			if(queueName == null || queueName.equals("") ) {
				throw new SiebelJMSException( "MISSING_PARAMETER" , "SendQueue" );
			}
			
            boolean cacheEnabled  = true;
            if(util.disableJNDIObjectCaching() != null && util.disableJNDIObjectCaching().equalsIgnoreCase("true"))
            {
                cacheEnabled = false;
            }
            
            if(util.enableJNDIObjectCaching() != null && util.enableJNDIObjectCaching().equalsIgnoreCase("true"))
            {
                cacheEnabled = true;
            }
			
			queue = getJNDIContext().getQueue( queueName , cacheEnabled );
		}
		
        QueueSender sender = null;
        try {
        	// A new sender is created per message and closed after sending.
        	sender =  getQueueSession().createSender( queue );
        } catch (JMSException e) {
            throw new SiebelJMSException( "CREATING_SENDER" , e );
        }
        Message message = createMessage( util );
        try {
            sender.send( message , util.deliveryMode(), util.priority(), util.expiration() );
            // The log names SendQueue even when the message went to the reply-to queue.
            SiebelJMSLogger.log( 4 , util.sendQueue() , "Sent a " + message.getClass() );
        } catch (JMSException e) {
            throw new SiebelJMSException( "SENDING_MESSAGE" , e );
        }
        try {
            sender.close( );
            sender = null;
        } catch (JMSException e) {
            throw new SiebelJMSException( "CLOSING_SENDER" , e );
        }
        try {
            // The provider assigns the message ID during send, so it is read only afterwards.
            return message.getJMSMessageID( );
        } catch (JMSException e) {
            throw new SiebelJMSException( "READING_MESSAGE_ID" , e );
        }
    }
    
    /**
     * Creates a message of the JMS type given by the properties in order to send
     * or publish to a <it>JMS Provider</it>.  The body is the property set, the
     * text value, or the bytes of the value or of the referenced file.
     * @param util <code>SiebelJMSProperties</code> the properties of the message to create.
     * @return the created <code>Message</code>.
     * @exception SiebelJMSException on JMS errors and for illegal arguments.
     */
    private Message createMessage( SiebelJMSProperties util)
            throws SiebelJMSException 
    {
            Message rtnMsg = null;
            Message msg = null;

            // Type "ObjectMessage", in any letter case, sends the whole property set that util
            // holds as the object; otherwise a string value gives a TextMessage and anything else
            // a BytesMessage.
            if (util.jmsType().equalsIgnoreCase("ObjectMessage"))
            {
                    try {
                            msg = getSession().createObjectMessage(util.getPropertySet());
                            SiebelJMSLogger.log( 4 , (String)null, "Created ObjectMessage");       
                    } 
                    catch (JMSException e) 
                    {
                            throw new SiebelJMSException( "CREATING_OBJECT_MESSAGE" , e );	
                    }
            }
            else if (util.isStringValue()) 
            {
                    try {
                            msg = getSession().createTextMessage( util.getValue());
                            SiebelJMSLogger.log( 4 , (String)null, "Creating TextMessage " );
                    } catch (JMSException e) {
                            throw new SiebelJMSException( "CREATING_TEXT_MESSAGE" , e );			
                    }

            } else {
                    try {
                        msg = getSession().createBytesMessage();
                        byte[] fileContentBytes = null;

                        // A file reference sends the file's bytes; otherwise the byte value of the
                        // inputs is used.
                        if( util.isFileRef() )
                        {
                            SiebelJMSLogger.log( 4 , (String)null, "ReadingFile.." );
                            fileContentBytes = readFile(util);
                        }
                        else
                        {
                            fileContentBytes = util.getByteValue();
                        }
                        
                        // With no bytes the BytesMessage is sent with an empty body.
                        if( fileContentBytes != null )
                        {
                            ((BytesMessage)msg).writeBytes(fileContentBytes );
                        }
                        
                        SiebelJMSLogger.log( 4 , (String)null, "Creating BytesMessage" );
                    }
                    catch (JMSException e) 
                    {
                            throw new SiebelJMSException( "CREATING_BYTES_MESSAGE" , e );
                    }
            }       
            
        try {
                // JMSType is set to the configured type name for every kind of message, including
                // "ObjectMessage".
                msg.setJMSType( util.jmsType() );
            if(util.correlationID() != null)
            {
                msg.setJMSCorrelationID(util.correlationID());
            }
                if(util.replyTo() != null)			
                {
                    boolean cacheEnabled  = true;
                    if(util.disableJNDIObjectCaching() != null && util.disableJNDIObjectCaching().equalsIgnoreCase("true"))
                    {
                        cacheEnabled = false;
                    }
                    
                    if(util.enableJNDIObjectCaching() != null && util.enableJNDIObjectCaching().equalsIgnoreCase("true"))
                    {
                        cacheEnabled = true;
                    }                    
                    // The reply-to name is always looked up as a queue, following the same caching
                    // flags as other lookups.
                    msg.setJMSReplyTo(getJNDIContext().getQueue( util.replyTo() , cacheEnabled));			
                }
        } catch (JMSException e) {
                throw new SiebelJMSException( "SETTING_MESSAGE_HEADER" , e );
        }
                    
        // Each user property is set as a string property; the first failing key stops creation
        // with SETTING_MESSAGE_PROPERTIES.
        HashMap userProps = util.getMessageProperties();
            if(userProps.size() > 0)
            {
                    for (String key : (Set<String>) userProps.keySet()) 
                    {
                            String value = (String)userProps.get(key);			
                            try 
                            {
                                    msg.setStringProperty(key, (String)value);				
                            } catch (JMSException e) 
                            {
                                    throw new SiebelJMSException( "SETTING_MESSAGE_PROPERTIES" , e );				
                            }
                    }
            }
            
        rtnMsg = msg;
        return rtnMsg;
    }
    
     /**
     * Creates a connection from the configured connection factory, unless a cached
     * connection from the same factory and with the same credentials exists.
     * @param util <code>SiebelJMSProperties</code> the connection factory name and credentials.
     * @param destinationType <code>String</code> "Queue" or "Topic".
     * @exception SiebelJMSException thrown if the connection was not established successfully.
     */
   private void createConnection(SiebelJMSProperties util, String destinationType)
     throws SiebelJMSException {
        // These three values decide whether the cached connection can be reused and are stored as
        // the new cached values.
        String factoryName = util.connectionFactory();
        String connectionUsername =  util.connectionUsername();
        String connectionPassword = util.connectionPassword();
            
        ConnectionFactory factory;

        if(factoryName == null) {
            throw new SiebelJMSException( "MISSING_PARAMETER" , "ConnectionFactory" );
        }
        
        // Example: cached factory F with user "a", and a call with factory F and no user, gives a
        // mismatch, so the old connection is closed and a new one is made; identical values reuse
        // the cached connection untouched.
        if(getConnection() == null ||
           (!factoryName.equals(cachedFactoryName)) ||
           (((connectionUsername == null) && (cachedConnectionUsername != null)) ||
            ((connectionUsername != null) && (!connectionUsername.equals(cachedConnectionUsername)))) || 
           (((connectionPassword == null) && (cachedConnectionPassword != null)) ||
            ((connectionPassword != null) && (!connectionPassword.equals(cachedConnectionPassword)))) ) {
            if(getConnection() != null) {
                closeConnection();
                
                SiebelJMSLogger.log( 4 , (String)null, "Replacing connection from ConnectionFactory " + cachedFactoryName + " with one from " + factoryName + " or with differnt credential");
            }
            else
                SiebelJMSLogger.log( 4 , (String)null, "No cached connection found");

            boolean cacheEnabled  = true;
            if(util.disableJNDIObjectCaching() != null && util.disableJNDIObjectCaching().equalsIgnoreCase("true"))
            {
                cacheEnabled = false;
            }
            
            if(util.enableJNDIObjectCaching() != null && util.enableJNDIObjectCaching().equalsIgnoreCase("true"))
            {
                cacheEnabled = true;
            }
            
            // The factory is cast by destination type below; a factory of the wrong kind throws
            // ClassCastException, which is not caught in this method.
            factory = getJNDIContext().getFactory( factoryName, cacheEnabled );
            
            try {

                if ("Queue".equals(destinationType)){
                    // A missing or empty username creates the connection without credentials.
                    if (util.connectionUsername() != null && !util.connectionUsername().equals("")){
                        connection = ((QueueConnectionFactory)factory).createQueueConnection (util.connectionUsername(), util.connectionPassword());
                    }
                    else {
                        connection = ((QueueConnectionFactory)factory).createQueueConnection();
                    }
                }
                else if ("Topic".equals(destinationType)){
                    if (util.connectionUsername() != null && !util.connectionUsername().equals("")){
                        connection = ((TopicConnectionFactory)factory).createTopicConnection (util.connectionUsername(), util.connectionPassword());
                    }
                    else {
                        connection = ((TopicConnectionFactory)factory).createTopicConnection();
                    }                
                }
                
            } catch (JMSException e) {
                throw new SiebelJMSException( "CREATING_CONNECTION" , e );
            }

	        // Also reached when destinationType is neither "Queue" nor "Topic", since no
	        // connection is then created.
	        if(getConnection() == null) {
                throw new SiebelJMSException( "OBTAINING_CONNECTION" );
            }

            // cache
                cachedFactoryName = factoryName;
                // The connection is not started here; receive and subscribe start it before
                // consuming.
                cachedConnectionUsername = connectionUsername;
                cachedConnectionPassword = connectionPassword;
                if(util.connectionUsername() != null && !util.connectionUsername().equals("")) {
                    SiebelJMSLogger.log( 4 , (String)null, "New secure connection created");
                } else {
                    SiebelJMSLogger.log( 4 , (String)null, "New connection created");
                }
            }
    }

    /**
     * Reads the whole referenced file into memory for a BytesMessage body.
     */
    private byte[] readFile( SiebelJMSProperties util )
        throws SiebelJMSException
    {
        String fileref = util.getFileRef();
            try
            {
            final File fref = new File( fileref );
                final FileInputStream fistr = new FileInputStream( fref );
                final DataInputStream distr = new DataInputStream(fistr);
                
                // The array is sized from the file length cast to int; readFully must fill it, and
                // a file that turns out shorter throws EOFException, reported as READ_FILE_ERROR.
                byte [] fileBytes = new byte[(int)fref.length()];
                try {
                    distr.readFully(fileBytes );             
                } finally {
                    // Close the input streams.
                    fistr.close();
                    // Both streams are closed even when reading fails.
                    distr.close();
                }
        
            return fileBytes;
        }
            catch( FileNotFoundException e )
        {
            throw new SiebelJMSException( "READ_FILE_ERROR" , e );
        }
            catch( IOException e )
        {
            throw new SiebelJMSException( "READ_FILE_ERROR" , e );
        }
    }

	private SiebelJNDIContext getJNDIContext( ) 
	throws SiebelJMSException {
        // Created on first use with the environment of the current call; it stays until closeJNDI
        // drops it.
        if(null == jndiContext)
            jndiContext = new SiebelJNDIContext(environment, jndiDecryptionEnv);
		return jndiContext;
	}
	
	/**
	 * May return a queue or topic session, or null when none is open.
	 */
	public Session getSession() {
		return session;
	}
    /**
     * A null session is returned as null, since casting null does not fail; a topic session gives
     * WRONG_SESSION_TYPE.
     */
    public QueueSession getQueueSession() throws SiebelJMSException {
        QueueSession result;

        try {
            result = (QueueSession)this.session;
        }
        catch( ClassCastException ex ) {
            throw new SiebelJMSException( "WRONG_SESSION_TYPE" );
        }

        return result;
    }
	/**
	 * Mirror of getQueueSession: a null session is returned as null, and a queue session gives
	 * WRONG_SESSION_TYPE.
	 */
	public TopicSession getTopicSession() throws SiebelJMSException {
        TopicSession result;

        try {
            result = (TopicSession)this.session;
        }
        catch( ClassCastException ex ) {
            throw new SiebelJMSException( "WRONG_SESSION_TYPE" );
        }

        return result;
        
	}
	/**
	 * Replaces the reference without closing the previous session.
	 */
	public void setSession(Session session) {
		this.session = session;
	}
	/**
	 * Returns the cached connection, or null after any closeConnection.
	 */
	public Connection getConnection() {
		return connection;
	}
}
