package com.garbeno.integration.sessmgr;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.StreamingException;
import com.garbeno.extra.MangleString;
import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.jca.client.SiebelConnectionSpec;
import com.garbeno.integration.jca.client.SiebelInteractionSpec;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.sessmgr.streamhandler.StreamConstants;
import com.garbeno.integration.sessmgr.streamhandler.StreamHandler;
import com.garbeno.integration.sessmgr.streamhandler.StreamObject;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.util.SiebelUserProperties;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.Interaction;

/**
 * Runs one business service request for an adapter under a session type:
 * <ul>
 * <li>None: the connection is taken from the factory and handed back after the call; no token.</li>
 * <li>Stateless: as None, and a session token carrying the credentials is returned, so that later
 * requests can name the token instead of a user name and password.</li>
 * <li>Stateful: the connection (and with it the server session) is kept, keyed by the session
 * token returned, and the next request that names that token runs on it.</li>
 * </ul>
 * A token is a property set encoded as a session token string; it holds the user name, the
 * mangled password, the session type, when it was first issued and when it was last used.
 */
public class SiebelJCASessionManager {
  public static final String SESSION_NONE = "None";
  public static final String SESSION_STATELESS = "Stateless";
  public static final String SESSION_STATEFUL = "Stateful";

  private static final String TOKEN_USER = "UserName";
  private static final String TOKEN_PASSWORD = "Password";
  private static final String TOKEN_TYPE = "SessionType";
  private static final String TOKEN_CREATED = "Created";
  private static final String TOKEN_LAST_USED = "LastUsed";

  /**
   * Resource adapter credentials, used when neither the session nor the adapter gives any.
   */
  public static String RA_USER = null;
  public static String RA_PWD = null;
  public static int MAX_ANON_USERS = 10;

  private static boolean m_SAI = false;
  private static boolean m_Secured = false;
  private static boolean m_b2bMode = false;
  private static boolean m_closeOnAppError = false;
  private static boolean m_bUseOnlyLatestToken = false;
  /**
   * Token lifetime since it was first issued, and the idle time allowed between two uses, in
   * milliseconds; zero or less means no limit.
   */
  private static long m_sessionTokenMaxAge = 2880L * 60 * 1000;
  private static long m_sessionTokenTimeout = 15L * 60 * 1000;

  /**
   * Stateful connections by session token, shared with the sweep work. m_lock guards the map and
   * m_pingConnectionHandle, the connection the sweeper is pinging; m_connObject is signalled when
   * a ping ends.
   */
  protected static Hashtable m_Connections = new Hashtable();
  protected static final ReentrantLock m_lock = new ReentrantLock();
  protected static final Condition m_connObject = m_lock.newCondition();
  protected static Connection m_pingConnectionHandle = null;
  /**
   * Idle time in milliseconds after which the sweeper pings a kept connection.
   */
  protected static long m_thresholdTime = 0L;
  /**
   * Latest token issued for each Stateful session chain, by user name.
   */
  private static Hashtable m_latestTokens = new Hashtable();

  private ConnectionFactory m_connectionFactory = null;
  private SiebelUserProperties m_userProperties = null;
  private String m_serviceName = null;
  private String m_sessionType = null;
  private String m_sessionUserName = null;
  private String m_sessionPassword = null;
  private String m_sessionToken = null;
  private boolean m_RESTRequest = false;
  private String m_xsdUri = null;

  public SiebelJCASessionManager() {
  }

  public SiebelJCASessionManager(ConnectionFactory connectionFactory,
      SiebelUserProperties userProperties, String serviceName) {
    m_connectionFactory = connectionFactory;
    m_userProperties = userProperties;
    m_serviceName = serviceName;
  }

  public static void setSAI(boolean sai) {
    m_SAI = sai;
  }

  public static void setSecured(boolean secured) {
    m_Secured = secured;
  }

  public static void setB2BMode(boolean b2bMode) {
    m_b2bMode = b2bMode;
  }

  public static void setCloseOnAppError(boolean closeOnAppError) {
    m_closeOnAppError = closeOnAppError;
  }

  public static void setBUseOnlyLatestToken(boolean useOnlyLatestToken) {
    m_bUseOnlyLatestToken = useOnlyLatestToken;
  }

  public static void setSessionTokenMaxAge(long maxAge) {
    m_sessionTokenMaxAge = maxAge;
  }

  public static void setSessionTokenTimeout(long timeout) {
    m_sessionTokenTimeout = timeout;
  }

  public static void setThresholdTime(long thresholdTime) {
    m_thresholdTime = thresholdTime;
  }

  public void setSessionType(String sessionType) {
    m_sessionType = sessionType;
  }

  public void setSessionUserName(String userName) {
    m_sessionUserName = userName;
  }

  public void setSessionPassword(String password) {
    m_sessionPassword = password;
  }

  public void setSessionToken(String token) {
    m_sessionToken = token;
  }

  public String getSessionToken() {
    return m_sessionToken;
  }

  public void setRESTRequest(boolean restRequest) {
    m_RESTRequest = restRequest;
  }

  public void setXsdUri(String xsdUri) {
    m_xsdUri = xsdUri;
  }

  /**
   * A missing session type means None.
   */
  public void initSessionManager() {
    if (m_sessionType == null || m_sessionType.trim().length() == 0) {
      m_sessionType = SESSION_NONE;
    }
    trace(3, "Session type " + m_sessionType + " for service " + m_serviceName);
  }

  /**
   * Invokes method on the service with the inputs and returns the outputs. The session token of
   * the request is checked first; the token for the next request is left in getSessionToken().
   */
  public SiebelPropertySetRecord handleRequest(String method, SiebelPropertySet inputs)
      throws ResourceException, StreamingException {
    boolean stateful = SESSION_STATEFUL.equalsIgnoreCase(m_sessionType);
    boolean stateless = SESSION_STATELESS.equalsIgnoreCase(m_sessionType);
    if (!stateful && !stateless && !SESSION_NONE.equalsIgnoreCase(m_sessionType)) {
      throw new ResourceException("Invalid session type: " + m_sessionType);
    }

    String userName = m_sessionUserName;
    String password = m_sessionPassword;
    long created = System.currentTimeMillis();
    Connection connection = null;
    String token = (stateful || stateless) ? m_sessionToken : null;

    if (token != null) {
      SiebelPropertySet tokenSet = decodeToken(token);
      userName = tokenSet.getProperty(TOKEN_USER);
      password = new MangleString().decrypt(tokenSet.getProperty(TOKEN_PASSWORD));
      created = Long.parseLong(tokenSet.getProperty(TOKEN_CREATED));
      if (stateful) {
        connection = takeConnection(token);
        if (connection == null && m_bUseOnlyLatestToken
            && !token.equals(m_latestTokens.get(userName))) {
          throw new ResourceException("Session token is not the latest issued; log in again");
        }
      }
    }
    if (userName == null && m_userProperties != null) {
      userName = m_userProperties.getUserName();
      password = m_userProperties.getPassword();
    }
    if (userName == null) {
      userName = RA_USER;
      password = RA_PWD;
    }

    Interaction interaction = null;
    boolean keep = false;
    try {
      if (connection == null) {
        connection = getConnection(userName, password);
      }
      interaction = connection.createInteraction();
      SiebelPropertySetRecord output = execute(interaction, method, inputs);

      if (stateful || stateless) {
        // The token carries the credentials the connection was opened with.
        SiebelConnectionHandle handle = (SiebelConnectionHandle) connection;
        String newToken = encodeToken(handle.getUserName(), handle.getPassword(), created);
        if (stateful) {
          keepConnection(newToken, connection);
          m_latestTokens.put(handle.getUserName(), newToken);
          keep = true;
        }
        m_sessionToken = newToken;
      } else {
        m_sessionToken = null;
      }
      return output;
    } catch (ResourceException | StreamingException | RuntimeException ex) {
      // A kept connection that is still usable stays with the token the caller holds.
      if (stateful && token != null && connection != null
          && ((SiebelConnectionHandle) connection).isValid()
          && ((SiebelConnectionHandle) connection).getManagedConnection() != null) {
        keepConnection(token, connection);
        keep = true;
      }
      throw ex;
    } finally {
      close(interaction, keep ? null : connection);
    }
  }

  /**
   * Closes every kept Stateful connection.
   */
  public void closeAllConnections() {
    m_lock.lock();
    try {
      for (Enumeration e = m_Connections.keys(); e.hasMoreElements();) {
        close(null, (Connection) m_Connections.remove(e.nextElement()));
      }
      m_latestTokens.clear();
    } finally {
      m_lock.unlock();
    }
  }

  /**
   * Closes the interaction and hands the connection back; either may be null. Failures are only
   * traced.
   */
  public void close(Interaction interaction, Connection connection) {
    try {
      if (interaction != null) {
        interaction.close();
      }
    } catch (ResourceException ex) {
      trace(1, "Error closing interaction: " + ex.getMessage());
    }
    try {
      if (connection != null) {
        connection.close();
      }
    } catch (Exception ex) {
      trace(1, "Error closing connection: " + ex.getMessage());
    }
  }

  private Connection getConnection(String userName, String password) throws ResourceException {
    String connectString = (m_userProperties != null) ? m_userProperties.getConnectString() : null;
    if (userName == null && connectString == null) {
      return m_connectionFactory.getConnection();
    }
    String language = (m_userProperties != null) ? m_userProperties.getLanguage() : null;
    return m_connectionFactory.getConnection(new SiebelConnectionSpec(null, userName, password,
        connectString, (language != null) ? language : "enu"));
  }

  /**
   * Keeps a Stateful connection in the map under its token.
   */
  private void keepConnection(String token, Connection connection) {
    m_lock.lock();
    try {
      m_Connections.put(token, connection);
    } finally {
      m_lock.unlock();
    }
  }

  /**
   * Takes the kept connection of a token out of the map, waiting while the sweeper pings it.
   */
  private Connection takeConnection(String token) {
    m_lock.lock();
    try {
      Connection connection = (Connection) m_Connections.get(token);
      while (connection != null && connection == m_pingConnectionHandle) {
        m_connObject.awaitUninterruptibly();
        connection = (Connection) m_Connections.get(token);
      }
      if (connection != null) {
        m_Connections.remove(token);
      }
      return connection;
    } finally {
      m_lock.unlock();
    }
  }

  /**
   * Executes the method; a streamed attachment goes out in chunks and a streamed reply is read
   * back in chunks through the stream handler.
   */
  private SiebelPropertySetRecord execute(Interaction interaction, String method,
      SiebelPropertySet inputs) throws ResourceException, StreamingException {
    SiebelInteractionSpec spec = new SiebelInteractionSpec(m_serviceName, method,
        m_closeOnAppError || (m_userProperties != null && Boolean.valueOf(
            m_userProperties.getProperty(SiebelUserProperties.CLOSE_ON_APP_ERR, false)).booleanValue()));
    StreamHandler handler = new StreamHandler();
    SiebelPropertySetRecord output;

    if ("true".equals(inputs.getProperty(StreamConstants.IS_STREAMED_ATTACHMENT))) {
      StreamObject sendObject = new StreamObject();
      output = call(interaction, spec, handler.sendRequest(inputs, sendObject));
      // Each ACK asks for the next chunk, until the last one has been sent.
      while (ACK.equals(output.getProperty(StreamConstants.STREAM_REQ_TYPE))) {
        output = call(interaction, spec, handler.handleRequest(output, sendObject));
      }
    } else {
      output = call(interaction, spec, inputs);
    }

    StreamObject receiveObject = new StreamObject();
    SiebelPropertySet reply = handler.handleRequest(output, receiveObject);
    // A streamed reply is acknowledged chunk by chunk until the last chunk decodes it.
    while (reply != null && reply != output
        && ACK.equals(reply.getProperty(StreamConstants.STREAM_REQ_TYPE))) {
      output = call(interaction, spec, reply);
      reply = handler.handleRequest(output, receiveObject);
    }
    if (reply == null) {
      throw new ResourceException("Invalid streamed reply from " + m_serviceName + "." + method);
    }
    return (reply instanceof SiebelPropertySetRecord) ? (SiebelPropertySetRecord) reply
        : toRecord(reply);
  }

  /**
   * The request type value of an ACK (RequestType ordinal 1).
   */
  private static final String ACK = "1";

  private SiebelPropertySetRecord call(Interaction interaction, SiebelInteractionSpec spec,
      SiebelPropertySet input) throws ResourceException {
    SiebelPropertySetRecord record = (input instanceof SiebelPropertySetRecord)
        ? (SiebelPropertySetRecord) input : toRecord(input);
    return (SiebelPropertySetRecord) interaction.execute(spec, record);
  }

  private static SiebelPropertySetRecord toRecord(SiebelPropertySet set) throws ResourceException {
    try {
      return new SiebelPropertySetRecord(set);
    } catch (Exception ex) {
      ResourceException rex = new ResourceException(ex.getMessage());
      rex.setLinkedException(ex);
      throw rex;
    }
  }

  private String encodeToken(String userName, String password, long created) {
    SiebelPropertySet tokenSet = new SiebelPropertySet();
    tokenSet.setProperty(TOKEN_USER, userName);
    tokenSet.setProperty(TOKEN_PASSWORD, new MangleString().crypt(password));
    tokenSet.setProperty(TOKEN_TYPE, m_sessionType);
    tokenSet.setProperty(TOKEN_CREATED, String.valueOf(created));
    tokenSet.setProperty(TOKEN_LAST_USED, String.valueOf(System.currentTimeMillis()));
    return tokenSet.encodeSessionTokenAsString();
  }

  /**
   * Decodes a token and checks its age and idle time; a token kept for a Stateful session that
   * has timed out has its connection closed.
   */
  private SiebelPropertySet decodeToken(String token) throws ResourceException {
    SiebelPropertySet tokenSet = new SiebelPropertySet();
    if (!tokenSet.decodeSessionTokenFromString(token) || tokenSet.getProperty(TOKEN_USER) == null
        || tokenSet.getProperty(TOKEN_PASSWORD) == null || tokenSet.getProperty(TOKEN_CREATED) == null
        || tokenSet.getProperty(TOKEN_LAST_USED) == null) {
      throw new ResourceException("Invalid session token");
    }
    long now = System.currentTimeMillis();
    long created = Long.parseLong(tokenSet.getProperty(TOKEN_CREATED));
    long lastUsed = Long.parseLong(tokenSet.getProperty(TOKEN_LAST_USED));
    if ((m_sessionTokenMaxAge > 0 && now - created > m_sessionTokenMaxAge)
        || (m_sessionTokenTimeout > 0 && now - lastUsed > m_sessionTokenTimeout)) {
      close(null, takeConnection(token));
      throw new ResourceException("Session token has expired; log in again");
    }
    return tokenSet;
  }

  private static void trace(int level, String message) {
    SiebelTrace.getInstance().trace(null, level, "SiebelJCASessionManager", message);
  }
}
