/*
 * Acts as a JCA resource adapter that forwards business-service calls and, when JMS names are
 * configured and resolve, receives queue messages for message endpoints. invoke() builds a fresh
 * session manager per call from the connection factory, user properties and session settings
 * stored by the setters, adds session-level properties to the input set, and keeps the session
 * token left afterwards. start() schedules a session-manager work item and, only if the queue
 * connection factory and both queues resolve through JNDI, a receiver work item;
 * endpointActivation() and endpointDeactivation() then register consumers with that receiver, and
 * stop() closes connections and halts polling. The queue setters must run before start() for the
 * receiver to be scheduled, and lookUp() serves connection factories from a static JNDI cache that
 * expires after m_cacheDuration.
 */
package com.garbeno.integration.adapter;

import com.garbeno.common.util.FileManager;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelExceptionConstants;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.integration.jca.cci.SiebelConnectionFactory;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.spi.SiebelActivationSpec;
import com.garbeno.integration.jca.spi.endpoint.SiebelEndpointConsumer;
import com.garbeno.integration.sessmgr.SiebelJCASessionManager;
import com.garbeno.integration.sessmgr.SiebelJCASessionManagerWork;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.util.SiebelUserProperties;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.ConnectionFactory;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkManager;
import javax.resource.spi.work.WorkRejectedException;
import javax.transaction.xa.XAResource;

public class SiebelJCAAdapterBase
implements ResourceAdapter
{
  /**
   * Factory handed to every session manager built in invoke(); set by a constructor or
   * setConnectionFactory(), and overwritten by lookUp(), which also nulls it when the cache
   * expires.
   */
  protected ConnectionFactory m_connectionFactory = null;
  /**
   * Only assigned and used in stop(); invoke() uses a local manager instead.
   */
  private SiebelJCASessionManager m_sessMgr = null;
  /**
   * Connection settings; created empty by getProperties() when a setter runs before any
   * constructor supplied them, and replaced whole by setUserProperties().
   */
  protected SiebelUserProperties m_properties = null;
  protected String m_siebelServiceName = null;
  /**
   * The factory cache is static, so every adapter instance shares it. lookUp() also locks on the
   * class, so only one adapter reaches this map at a time.
   */
  private static HashMap m_cachedFactories = new HashMap();
  /**
   * Time of the last cache reset in lookUp(), shared by all instances; 0 means the clock has not
   * started yet.
   */
  private static long m_lastCachedTime = 0L;
  private String m_sessUserName = null;
  private String m_sessPassword = null;
  /**
   * Updated from the session manager in invoke()'s finally block, so the next invoke() on this
   * instance passes on the token left by the previous one, even when that call failed.
   */
  private String m_sessToken = null;
  private String m_sessionType = null;
  /**
   * Optional session settings; each non-null one is copied into every invoke() input set under the
   * JCA* property names below, and null ones are left out.
   */
  private String m_currency = null;
  private String m_locale = null;
  private String m_timezone = null;
  private String m_language = null;
  private String m_xsdUri = null;
  /**
   * Static and public, so a value set anywhere applies to every instance;
   * getResourceReferenceName() returns it.
   */
  public static String m_resourceReferenceName = null;
  /**
   * Cache lifetime in milliseconds: 15 * 60 * 1000 = 900000, i.e. 15 minutes; lookUp() never
   * expires the cache when this is 0 or negative.
   */
  public static long m_cacheDuration = 15L * 60 * 1000;

  /**
   * Attachment size bounds in bytes: 1 * 1024 * 1024 = 1048576 here and 20 * 1024 * 1024 =
   * 20971520 below.
   */
  public static final long ATTACHMENT_MEMORY_MIN_THRESHOLD = 1L * 1024 * 1024;
  public static final long ATTACHMENT_MEMORY_MAX_THRESHOLD = 20L * 1024 * 1024;
  /**
   * Integer arithmetic: 2157 * 3 = 6471, and 6471 / 4 truncates to 1617; exposed through
   * getChunkSize().
   */
  private static final int CHUNK_SIZE = 2157 * 3 / 4;

  /**
   * When true, invoke() adds HasAttachment=true to the inputs; set through hasAttachment() and not
   * reset by invoke(), so it applies to every later call too.
   */
  private boolean  m_bHasAttachment = false;

  /**
   * Set by generated code when an attachment is large enough to be streamed.
   */
  private static boolean m_streamStatus = false;
  
  /**
   * Passed to each session manager built by invoke() through isRESTRequest().
   */
  private boolean m_RESTRequest = false;
  
  /**
   * Both are read once when the class loads, from the weblogic.home and file.separator system
   * properties.
   */
  private static String 	m_weblogicHome = System.getProperty("weblogic.home");
  private static String 	persistentFileName = System.getProperty("weblogic.home") + System.getProperty("file.separator") + "sessiontokens.txt";
  
  
  /**
   * Property names under which invoke() passes the session settings and the attachment flag to the
   * session manager.
   */
  private static final String	JCA_SESSION_LOCALE		= "JCALocale";
  private static final String	JCA_SESSION_CURRENCY	= "JCACurrency";
  private static final String	JCA_SESSION_TIMEZONE	= "JCATimeZone";
  private static final String	JCA_SESSION_LANGUAGE	= "JCALanguage";
  private static final String	HAS_ATTACHMENT			= "HasAttachment";

  /**
   * Kept from start(); transient so it is not serialized with the adapter.
   */
  private transient BootstrapContext m_bootCtx = null;
  /**
   * Receiver work scheduled by start() only when the JMS names resolve; stays null otherwise,
   * which stop() and endpointDeactivation() check for.
   */
  private Work m_receiverWork;
  private Work m_sessMgrWork;
  /**
   * JNDI names of the queue connection factory and the two queues; isOutboundResourceAdapter()
   * requires all three to be set and resolvable.
   */
  private String m_queueConFactory = null;
  private String m_receiveQueue = null;
  private String m_sendQueue = null;
  private String m_jcaReceiverLogFile = null;
  private String m_jcaSenderLogFile = null;

  public SiebelJCAAdapterBase()
  {
    m_receiverWork = null;
    m_sessMgrWork = null;
  }

  /**
   * Field initializers have already run, so m_connectionFactory is null here and the given factory
   * is always stored.
   */
  public SiebelJCAAdapterBase(SiebelConnectionFactory newFactory)
  {
    m_receiverWork = null;
    m_sessMgrWork = null;
    if (m_connectionFactory == null)
    {
      m_connectionFactory = newFactory;
    }
  }

  public SiebelJCAAdapterBase(String connectString)
  {
    m_receiverWork = null;
    m_sessMgrWork = null;
    // Later property setters change this object in place through getProperties().
    m_properties = new SiebelUserProperties(connectString);
  }

  public SiebelJCAAdapterBase(String connectString, String userName, String password)
  {
    m_receiverWork = null;
    m_sessMgrWork = null;
    m_properties = new SiebelUserProperties(connectString, userName, password);
  }

  public SiebelJCAAdapterBase(String connectString, String userName, String password, String dataSource)
  {
    m_receiverWork = null;
    m_sessMgrWork = null;
    m_properties = new SiebelUserProperties(connectString, userName, password, dataSource);
  }

  public String getConnectString()
  {
    return getProperties().getConnectString();
  }

  public boolean getEncrypted()
  {
    return getProperties().getEncrypted();
  }

  public String getLanguage()
  {
    return getProperties().getLanguage();
  }

  public String getPassword()
  {
    return getProperties().getPassword();
  }

  public String getSiebelServiceName()
  {
    return m_siebelServiceName;
  }

  public String getUserName()
  {
    return getProperties().getUserName();
  }

  public static int getChunkSize()
  {
    return CHUNK_SIZE;
  }

  public void initialize()
  {

  }

  /**
   * Runs one business-service method through a per-call session manager and returns its result
   * record, which is itself a property set.
   */
  public SiebelPropertySet invoke(String method, SiebelPropertySet inputs)
  throws SiebelException
  {
    SiebelPropertySetRecord resultsRecord = null;
    SiebelJCASessionManager sessMgr = null;
    try
    {
      // Each call builds its own session manager, so concurrent invoke() calls on one instance do
      // not share it.
      sessMgr = new SiebelJCASessionManager(m_connectionFactory, m_properties, m_siebelServiceName);

      // Session credentials, type, token, REST flag and XSD URI come from this adapter's setters;
      // null values are passed through unchanged, and initSessionManager() runs only after all of
      // them are set.
      sessMgr.setSessionType(m_sessionType);
      sessMgr.setSessionUserName(m_sessUserName);
      sessMgr.setSessionPassword(m_sessPassword);
      sessMgr.setSessionToken(m_sessToken);
      sessMgr.setRESTRequest(isRESTRequest());
      sessMgr.setXsdUri(m_xsdUri);
      sessMgr.initSessionManager();

      // The caller's inputs are changed in place, so its property set keeps these extra entries
      // after the call.
      if (m_bHasAttachment)
      {
          inputs.setProperty(HAS_ATTACHMENT, "true");         
      }
      
      // For example, with only setSessionLocale("en_US") called, the inputs gain just
      // JCALocale=en_US and no language, currency or timezone entries.
      if (m_language != null)
      {
    	  inputs.setProperty(JCA_SESSION_LANGUAGE, m_language);
      }

      if (m_currency != null)
      {
    	  inputs.setProperty(JCA_SESSION_CURRENCY, m_currency);
      }

      if (m_locale != null)
      {
    	  inputs.setProperty(JCA_SESSION_LOCALE, m_locale);
      }

      if (m_timezone != null)
      {
    	  inputs.setProperty(JCA_SESSION_TIMEZONE, m_timezone);
      }
      
      // The cast expects a SiebelPropertySetRecord; any other result type raises
      // ClassCastException, which the catch below turns into a SiebelException like every other
      // failure.
      resultsRecord = (SiebelPropertySetRecord)sessMgr.handleRequest(method, inputs);        

      return resultsRecord;
    } catch(Exception ex) {

         // Every failure, including one during session setup, becomes one SiebelException with a
         // fixed message; the original text goes into the detail message and the full stack trace
         // to the trace log at level 1.
         SiebelException e = new SiebelException(SiebelExceptionConstants.SERVICE_ADAPTER_EXCEPTION,
                                           SiebelExceptionConstants.SA_METHOD_FAIL, "Method invocation failed. See log file for more details.");
         e.setDetailMessage(ex.toString());

        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        String exceptionAsString = sw.toString();

       SiebelTrace.getInstance().trace(null, 1, "SiebelJCAAdapterBase.invoke()",
                                      exceptionAsString);

       throw e;
    } finally {
        // Runs on success and failure alike, so the adapter keeps whatever token the session
        // manager holds after the call, possibly null.
        if (sessMgr != null)
          this.setSessionToken(sessMgr.getSessionToken());
    }
  }

  public void setConnectionFactory(SiebelConnectionFactory connFactory)
  {
    m_connectionFactory = connFactory;
  }

  public void setConnectString(String connString)
  {
    getProperties().setConnectString(connString);
  }


  /**
   * Lazily creates empty user properties so the delegating getters and setters work before any
   * connect string is given.
   */
  private SiebelUserProperties getProperties()
  {
    if (m_properties == null)
    {
      m_properties = new SiebelUserProperties();
    }
    return m_properties;
  }

  public void setEncrypt(boolean encrypt)
  {
    getProperties().setEncrypt(encrypt);
  }

  public void setLanguage(String language)
  {
    getProperties().setLanguage(language);
  }

  public void setPassword(String password)
  {
    getProperties().setPassword(password);
  }

  public void setSiebelServiceName(String serviceName)
  {
    m_siebelServiceName = serviceName;
  }

  /**
   * Replaces the whole properties object, discarding values set earlier through
   * setConnectString(), setUserName() and the other delegating setters.
   */
  public void setUserProperties(String parameters)
  {
    m_properties = new SiebelUserProperties(parameters);
  }

  public void setUserName(String userName)
  {
    getProperties().setUserName(userName);
  }

  /**
   * Also copies the name into static fields of both work classes, so the last adapter to call this
   * sets it for all receiver and sender work.
   */
  public void setQueueConnectionFactory(String conFactory)
  {
    m_queueConFactory = conFactory;

    SiebelJCAAdapterReceiverWork.setConFactory(this.m_queueConFactory);
    SiebelJCAAdapterSenderWork.setConFactory(this.m_queueConFactory);
  }

  /**
   * Copied into the receiver's static field; endpointActivation() also sends its empty message to
   * this queue.
   */
  public void setReceiveQueue(String receiveQueue)
  {
    m_receiveQueue = receiveQueue;

    SiebelJCAAdapterReceiverWork.setReceiveQueue(this.m_receiveQueue);
  }

  /**
   * Copied into the sender work's static field; isOutboundResourceAdapter() also looks this name
   * up.
   */
  public void setSendQueue(String sendQueue)
  {
    m_sendQueue = sendQueue;

    SiebelJCAAdapterSenderWork.setSendQueue(this.m_sendQueue);
  }

  /**
   * Receiver log file, shared statically with all receiver work.
   */
  public void setJCAReceiverLog(String logFile)
  {
    m_jcaReceiverLogFile = logFile;

    SiebelJCAAdapterReceiverWork.setLogFile(this.m_jcaReceiverLogFile);
  }

  public void setJCASenderLog(String logFile)
  {
    m_jcaSenderLogFile = logFile;

    SiebelJCAAdapterSenderWork.setLogFile(this.m_jcaSenderLogFile);
  }
  
  public void setSessionLanguage(String language)
  {
    m_language = language;
  }
  
  public String getSessionLangauge()
  {
  	return m_language;
  }

  public void setSessionCurrency(String currency)
  {
    m_currency = currency;
  }
  
  public String getSessionCurrency()
  {
  	return m_currency;
  }

  public void setSessionLocale(String locale)
  {
    m_locale = locale;
  }
  
  public String getSessionLocale()
  {
  	 return m_locale;
  }

  public void setTimeZone(String timezone)
  {
	this.m_timezone = timezone;
  }
  
  public String getTimeZone()
  {
  	return m_timezone;
  }
  
  public void setSessionUserName(String userName)
  {
      this.m_sessUserName = userName;
  }
  
  public void setSessionPassword(String password)
  {
      this.m_sessPassword = password;
  }
  
  public void setSessionToken(String token)
  {
  	  this.m_sessToken = token;
  }
  
  public void setSessionType(String type)
  {
  	  this.m_sessionType = type;
  }

  public String getResourceReferenceName()
  {
    return m_resourceReferenceName;
  }

  public String getSessionToken()
  {
	  return m_sessToken;
  }
  
  /**
   * Static, so one call changes the flag for every adapter instance.
   */
  public static void setStreamStatus(boolean p_streamStatus)
  {
    m_streamStatus = p_streamStatus;
  }

  public void hasAttachment(boolean p_hasAttachment)
  {
	m_bHasAttachment = p_hasAttachment;
  }
  

  /**
   * Keeps the bootstrap context and schedules background work; the JCA container calls this before
   * the adapter is used.
   */
  public void start(BootstrapContext ctx)
  throws ResourceAdapterInternalException
  {
    SiebelTrace trace;
    try
    {
      trace = SiebelTrace.getInstance();
      trace.trace(null, 3, "SiebelJCAAdapterBase.start", "Starting Siebel Resource Adapter...");

      m_bootCtx = ctx;

      WorkManager workMgr = m_bootCtx.getWorkManager();

      SiebelTrace.getInstance().trace(null, 3, "SiebelJCAAdapterBase.start", "Scheduling sweep thread...");
      // Submit the Work to the work manager
      m_sessMgrWork = new SiebelJCASessionManagerWork();
      ((SiebelJCASessionManagerWork)m_sessMgrWork).setDoWork(true);
      // scheduleWork returns without waiting for the work to finish and reports a refusal as
      // WorkRejectedException.
      workMgr.scheduleWork(m_sessMgrWork);

      // Repeats the JNDI checks; if any name is unset or fails lookup, no receiver is scheduled
      // and m_receiverWork stays null.
      if (isOutboundResourceAdapter()) //check if outbound resource adapter
      {
        SiebelTrace.getInstance().trace(null, 3, "SiebelJCAAdapterBase.start", "Scheduling Receiver thread...");

        // The receiver gets the work manager so it can schedule separate sender work for each
        // message it receives.
        m_receiverWork = new SiebelJCAAdapterReceiverWork(workMgr);
        workMgr.scheduleWork(m_receiverWork);
      }
    } catch (WorkRejectedException ex1) {
       // Both a rejected schedule and any other failure end start() with
       // ResourceAdapterInternalException carrying only the message text.
       SiebelTrace.getInstance().trace(null, 0, "SiebelJCAAdapterBase.start", "Unable to schedule the Work : " +
    		   ex1.getMessage());
       throw new ResourceAdapterInternalException(ex1.getMessage());
    } catch (Exception ex1)
    {
       SiebelTrace.getInstance().trace(null, 0, "SiebelJCAAdapterBase.start", "Unable to start the Resource Adapter : " +
    		   ex1.getMessage());
       throw new ResourceAdapterInternalException(ex1.getMessage());
     }
  }

  /**
   * Tears down in a fixed order: close session connections, stop the receiver, then delete the
   * temporary attachment directory; exceptions are only traced and not rethrown.
   */
  public void stop()
  {
    SiebelTrace trace;
    try
    {
      trace = SiebelTrace.getInstance();
      trace.trace(null, 3, "SiebelJCAAdapterBase.stop", "Stopping Siebel Resource Adapter...");

      m_sessMgr = new SiebelJCASessionManager();

      if(m_sessMgr !=  null)
      {
        trace.trace(null, 3, "SiebelJCAAdapterBase.stop", "Closing all open connections (if any)...");
        m_sessMgr.closeAllConnections();
      }

      // The JNDI lookups run again here. If they now succeed but failed during start(),
      // m_receiverWork is null and stopping the polling is skipped.
      if (isOutboundResourceAdapter() && m_receiverWork != null) //check if outbound resource adapter
      {
        ((SiebelJCAAdapterReceiverWork)m_receiverWork).stopPolling();
      }
      
      // Deletes the temporary attachment directory tree; skipped if an earlier step threw.
      FileManager.recursiveDelete(FileManager.getSiebelTmpAttDir());       
    } catch (Exception ex) {
      trace = SiebelTrace.getInstance();
      trace.trace(null, 1, "SiebelJCAAdapterBase.stop", "Error occurred while stopping Resource Adapter : " +
    		  ex.getMessage());
    }
    return;
  }

  /**
   * Registers the endpoint with the receiver, then sends an empty ObjectMessage to the receive
   * queue so the endpoint finishes re-initialization. If that send fails, activation fails and
   * the consumer is removed again.
   */
  public void endpointActivation(MessageEndpointFactory consumer, ActivationSpec activationSpec)
  throws ResourceException
  {
    try
    {
      // When no receiver is configured, activation does nothing and returns normally.
      if (isOutboundResourceAdapter()) //check if outbound resource adapter
      {
        // The cast requires a SiebelActivationSpec; another spec type raises ClassCastException,
        // which the outer catch reports as ResourceException.
        SiebelEndpointConsumer siebelConsumer = new SiebelEndpointConsumer(consumer, (SiebelActivationSpec)activationSpec);
        
        ((SiebelJCAAdapterReceiverWork)m_receiverWork).addEndpointConsumer(consumer, siebelConsumer);

        // send an empty message to the receive queue to complete
        // re-initialization of the endpoint
        SiebelPropertySet inputMsg = new SiebelPropertySet();
        SiebelPropertySet outputMsg = new SiebelPropertySet();
        JMSBusinessService jmsService = new JMSBusinessService();

        // The message uses the send path but is addressed to the receive queue, so the receiver
        // loop picks it up.
        inputMsg.setProperty("ConnectionFactory", m_queueConFactory);
        inputMsg.setProperty("SendQueue", m_receiveQueue);
        inputMsg.setProperty("JMSType", "ObjectMessage");
        inputMsg.setProperty("JMSConnector", "true");

        try
        {
          jmsService.doInvokeMethod("Send",inputMsg, outputMsg);
          SiebelTrace.getInstance().trace(null, 3,
        		  "SiebelJCAAdapterReceiverWork.consumeMessages ",
                      "Sent empty message to Queue "+ m_receiveQueue +" to complete re-initialization of endpoint");
       }
        catch( Exception e )
       {
         SiebelTrace.getInstance().trace(null, 1,
        		 "SiebelJCAAdapterReceiverWork.consumeMessages ",
                     "Error occurred while trying to send empty message to Queue "+ m_receiveQueue + " to complete re-initialization of endpoint");
          ((SiebelJCAAdapterReceiverWork)m_receiverWork).removeEndpointConsumer(consumer);
          // This ResourceException is caught by the outer catch and wrapped again with the same
          // message, so the failure is traced twice.
          throw new ResourceException(e.getMessage());
       }


      }
    } catch (Exception ex) {
      SiebelTrace.getInstance().trace(null, 1, "SiebelJCAAdapterBase.endpointActivation",
    		  "Error occurred while activating Endpoint : " + ex.getMessage());
      throw new ResourceException(ex.getMessage());
    }
  }

  /**
   * Does nothing when no receiver runs; removing an endpoint that was never registered leaves the
   * table unchanged, since Hashtable.remove ignores missing keys.
   */
  public void endpointDeactivation(MessageEndpointFactory consumer, ActivationSpec activationSpec)
  {
     if (isOutboundResourceAdapter() && m_receiverWork != null) //check if outbound resource adapter
     {
       ((SiebelJCAAdapterReceiverWork)m_receiverWork).removeEndpointConsumer(consumer);
     }
  }

  /**
   * Checks that all three JMS names are set and that the connection factory, receive queue and
   * send queue each resolve in JNDI, in that order; the first failure is traced at level 1 and
   * returns false. The lookups run again on every call, so the answer can change between start()
   * and later calls.
   */
  private boolean isOutboundResourceAdapter()
  {
    InitialContext ic = null;
    boolean isOutBound = false;
    String  connectFactory;
    String  receiveQueue;
    String  sendQueue;

    connectFactory = m_queueConFactory;
    receiveQueue = m_receiveQueue;
    sendQueue = m_sendQueue;

    if(connectFactory == null || receiveQueue == null || sendQueue == null )
      return false;

    try
    {
      ic = new InitialContext();

      ic.lookup(connectFactory);
      SiebelTrace.getInstance().trace(null, 3,
    		  "SiebelJCAAdapterBase.isOutboundResourceAdapter",
                  "Looked up connection factory : " + connectFactory);

    } catch (Exception ex1) {
      SiebelTrace.getInstance().trace(null, 1,
    		  "SiebelJCAAdapterBase.isOutboundResourceAdapter",
                  "Error occurred while looking up connection factory "
                  + connectFactory + ": " + ex1.getMessage());
      return false;
    }

    try
    {
      ic.lookup(receiveQueue);
      SiebelTrace.getInstance().trace(null, 3,
    		  "SiebelJCAAdapterBase.isOutboundResourceAdapter",
                             "Looked up receive queue : " + receiveQueue);
    } catch (Exception ex1) {

      SiebelTrace.getInstance().trace(null, 1,
    		  "SiebelJCAAdapterBase.isOutboundResourceAdapter",
                  "Error occurred while looking up receive queue "
                   + receiveQueue + ": " + ex1.getMessage());
      return false;
    }

    try
    {
      ic.lookup(sendQueue);
      SiebelTrace.getInstance().trace(null, 3,
    		  "SiebelJCAAdapterBase.isOutboundResourceAdapter",
                       "Looked up send queue : " + sendQueue);
      isOutBound = true;

    } catch (Exception ex1) {

      SiebelTrace.getInstance().trace(null, 1,
    		  "SiebelJCAAdapterBase.isOutboundResourceAdapter",
                  "Error occurred while looking up send queue " + sendQueue
                  + " : " + ex1.getMessage());
      return false;
    }

    return isOutBound;
  }

  /**
   * Inbound endpoints get no XA resources; every call throws NotSupportedException.
   */
  public XAResource[] getXAResources(ActivationSpec[] specs) throws ResourceException
  {
      throw new NotSupportedException();
  }

  /**
   * Only called from lookUp(), under its class lock; returns the cached factory for the name or
   * looks it up through a new InitialContext and caches it, and stores the result in this
   * instance's m_connectionFactory, which invoke() then uses.
   */
  private ConnectionFactory getConnectionFactory(String jndiName) throws NamingException
  {
       m_connectionFactory = (ConnectionFactory)m_cachedFactories.get(jndiName);

       if (m_connectionFactory == null)
       {
           SiebelTrace.getInstance().trace(null, 3, "SiebelJCAAdapterBase.getConnectionFactory()", "Looking up JNDI Object");
           InitialContext ic = new InitialContext();

           m_connectionFactory = (ConnectionFactory)ic.lookup(jndiName);

           m_cachedFactories.put(jndiName, m_connectionFactory);
       }

       return m_connectionFactory;
  }

  /**
   * Resolves a connection factory through a time-limited cache shared by all instances. With the
   * default 900000 ms: the first call finds m_lastCachedTime 0, so now - 0 exceeds the limit, the
   * cache is cleared and the clock set; a call 5 minutes later (300000 ms) reuses the cache; one
   * 16 minutes later (960000 ms) clears it and looks the name up again.
   */
  public synchronized ConnectionFactory lookUp(String jndiName) throws NamingException
  {
    // The class lock is needed because the cache and timestamp are static; the method's own lock
    // only covers this instance.
    synchronized (SiebelJCAAdapterBase.class)
    {
       boolean cleared = false;
       if (m_cacheDuration > 0)
       {
           long currentTime = System.currentTimeMillis();

           if (((currentTime - m_lastCachedTime) > m_cacheDuration))
           {
               m_cachedFactories.clear();
               m_connectionFactory = null;

               m_lastCachedTime = currentTime;
               cleared = true;
           }
       }

       m_connectionFactory = getConnectionFactory(jndiName);

       if (cleared == false)
       {
           SiebelTrace.getInstance().trace(null, 3, "SiebelJCAAdapterBase.getConnectionFactory()", "Using cached JNDI Object");

           // Reached at 0 only when m_cacheDuration is 0 or negative, because with a positive
           // duration the first call already resets the clock; this starts the clock for the
           // no-expiry case.
           if (m_lastCachedTime == 0)
           {
               m_lastCachedTime = System.currentTimeMillis();
           }
       }
       return m_connectionFactory;
    }
  }

  /**
   * Delegates to the user properties, creating them first if needed.
   */
  public void setCloseOnAppErr(String closeOnApplErr)
  {
    getProperties().SetCloseOnAppErr(closeOnApplErr);
  }

  public void setRESTRequest(boolean p_restFlag)
  {
    	m_RESTRequest = p_restFlag;
  }
  
  public boolean isRESTRequest()
  {
    	return m_RESTRequest;
  }    

  /**
   * Passed to every session manager built by invoke().
   */
  public void setXsdUri(String p_xsdUri)
  {
    	m_xsdUri = p_xsdUri;
  }
  
  public String getXsdUri()
  {
    	return m_xsdUri;
  }
  
}
