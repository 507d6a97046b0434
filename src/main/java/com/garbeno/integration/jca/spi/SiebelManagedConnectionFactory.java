package com.garbeno.integration.jca.spi;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.sessmgr.SiebelJCASessionManager;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.util.SiebelUserProperties;

import java.io.PrintWriter;
import java.io.Serializable;
import java.rmi.server.UID;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ValidatingManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

/**
 * Abstract superclass for all Siebel ManagedConnectionFactory instances.
 * This superclass defines those public APIs which must be implemented
 * by all subclasses. The subclasses are those which implement
 * javax.resource.spi.ManagedConnectionFactory.
 */
public abstract class SiebelManagedConnectionFactory implements
        ManagedConnectionFactory, Serializable,
        ValidatingManagedConnectionFactory {

    /**
     * Creates a SiebelManagedConnectionFactory with default null attribute values
     */
    public SiebelManagedConnectionFactory() {
        // Message text must be loaded before any CSSMsgMgr.get() lookup; failures are ignored, so
        // later message lookups may return nothing useful.
        m_properties = new SiebelUserProperties();
        try {
            String l = m_properties.getLanguage();
            if(l==null){
                // A factory with no configured language loads messages for "enu".
                l="enu";
            }
            CSSMsgMgr.loadMessages(l);
        }
        catch (Exception e) {}
    }

    /**
     * Creates a SiebelManagedConnectionFactory with the specified attribute values.
     * @param user Contains the Siebel user name used during connect.
     * @param password Contains the password associated with the Siebel user name.
     * @param connectString Contains the Siebel database connect string used during connect.
     */
    public SiebelManagedConnectionFactory(String user, String password, String connectString) {
        m_properties = new SiebelUserProperties();
        this.setUserName(user);
        this.setPassword(password);
        this.setConnectString(connectString);
        try {
            // This constructor always loads "enu" messages, whatever language is later set.
            CSSMsgMgr.loadMessages("enu");
        }
        catch (Exception e) {}
    }

    /**
     * Creates a SiebelManagedConnectionFactory with the specified attribute values.
     * @param user Contains the Siebel user name used during connect.
     * @param password Contains the password associated with the Siebel user name.
     * @param connectString Contains the Siebel database connect string used during connect.
     * @param language Contains the Siebel language used during connect.
  */
    public SiebelManagedConnectionFactory(String user, String password, String connectString, String language) {
        m_properties = new SiebelUserProperties();
        this.setUserName(user);
        this.setPassword(password);
        this.setConnectString(connectString);
        this.setLanguage(language);
        try {
            // A null language is stored as null in the properties, even though "enu" is used for
            // the messages.
            if(language==null) language="enu";
            CSSMsgMgr.loadMessages(language);
        }
        catch (Exception e) {}
    }

    private transient PrintWriter m_logWriter = null;
    protected SiebelUserProperties m_properties = null;

    // For determining equality of two MCFs
    protected String m_id = null;

    // In B2B mode the fixed B2B user name and password are returned
    protected boolean m_b2bMode = false;
    protected String m_b2bUser = "";
    protected String m_b2bPassword = "";
    protected boolean m_SAI = false;
    protected boolean m_Secured = false;

    /**
     * Creates a connection factory instance. Returns a reference to the newly created
     * SiebelJCAConnectionFactory, an abstract class which implements the
     * javax.resource.cci.ConnectionFactory.
     * @return SiebelJCAConnectionFactory
     * @throws ResourceException
     * @see javax.resource.cci.ConnectionFactory
     */
    public abstract Object createConnectionFactory()  throws ResourceException;

    /**
     * Creates a connection factory instance. Returns a reference to the newly created
     * SiebelJCAConnectionFactory, an abstract class which implements the
     * javax.resource.cci.ConnectionFactory.
     * @param cm Contains the ConnectionManager associated with the new connection factory instance.
     * @return SiebelJCAConnectionFactory
     * @throws ResourceException
     * @see javax.resource.cci.ConnectionFactory
     */
    public abstract Object createConnectionFactory(ConnectionManager cm) throws ResourceException;

    /**
     * Creates the managed connection based on the subject and connection request info.
     * @param subjct Contains the Subject associated with this managed connection.
     * @param connectionRequestInfo Contains the connection request info.
     * @return ManagedConnection
     * @throws ResourceException
     * @see javax.resource.spi.ManagedConnection
     */
    public abstract ManagedConnection createManagedConnection(Subject subjct, ConnectionRequestInfo connectionRequestInfo) throws ResourceException;

    /**
     * Returns true if the two managed connection factory instances are equal.
     * @return TRUE if the two managed connection factory instances are equal.
     */
    public boolean equals(Object arg0) {
        if(this==arg0) return true;

        if(arg0 instanceof SiebelManagedConnectionFactory){
          SiebelManagedConnectionFactory mcf=(SiebelManagedConnectionFactory)arg0;

          // Equality rests only on m_id, which hashCode() assigns lazily. Two distinct factories
          // with null ids are never equal, and a factory is only equal to itself until hashCode()
          // has run.
          if(m_id != null && m_id.equals(mcf.m_id))
              return true;
        }

        return false;
    }

    public String getConnectString() {return m_properties.getConnectString(); }
    /**
     * Returns the encrypted flag of the user properties.
     */
    public boolean getEncrypted() { return m_properties.getEncrypted(); }

    public String getLanguage() { return m_properties.getLanguage(); }
    /**
     * Returns the log level of the user properties.
     * @return The log level of the user properties.
     * @see com.garbeno.integration.util.SiebelTrace
     */
    public int getLogLevel() { return m_properties.getLogLevel(); }

    /**
     * Returns true if security adapter mode is TRUE.
     */
    public boolean getSAI() { return m_SAI; }

    /**
     * Returns true if communication is secured.
     */
    public boolean getSecured() { return m_Secured; }

    public String getPassword() {
        // In B2B mode the fixed credentials override whatever is stored in m_properties.
        if (m_b2bMode)
            return m_b2bPassword;
        else
            return m_properties.getPassword();
    }
    public String getUserName() {
        if (m_b2bMode)
            return m_b2bUser;
        else
            return m_properties.getUserName();
    }

    /**
     * Returns the log writer of this managed connection factory.
     * @return The PrintWriter used for logging.
     * @throws ResourceException
     */
    public java.io.PrintWriter getLogWriter()
    throws ResourceException{
        return m_logWriter;
    }

    /**
     * Returns the hash code of this managed connection factory instance.
     * @return Hash of the UID of the ManagedConnectionFactory instance.
     */
    public int hashCode() {
        // The id is created once and then kept, so the hash stays stable across calls. Because the
        // field is not transient, the id is carried through serialization.
        if(m_id==null) m_id=new UID().toString();
        return m_id.hashCode();
    }

    /**
     * Get the matching managed connection based on the specified set of managed connections, the subject and connection request info.
     * @param set Contains the set of configured ManagedConnections.
     * @param subjct Contains the Subject of the request.
     * @param cri SiebelJCAConnectionRequestInfo.
     * @return ManagedConnection
     * @throws ResourceException
     * @see javax.resource.spi.ManagedConnection
     */
    public ManagedConnection matchManagedConnections(Set set, Subject subjct, ConnectionRequestInfo cri)
    throws ResourceException {
        SiebelTrace.getInstance().pushStack( "MCF.match" );
        ManagedConnection conn = null;
        try {
        trace( 3, "matchManagedConnections(" +
                  set.size() + " connections; " +
                  "CRI=" + cri + "; " +
                  "Subject=" + subjct);

        SiebelConnectionRequestInfo scri = null;
        if ( cri instanceof SiebelConnectionRequestInfo )
        {
            scri = (SiebelConnectionRequestInfo)cri;
        }

        // User name precedence, lowest to highest: factory default, request info, then the
        // Subject's matching PasswordCredential.
        String userName = getUserName();

        if ( scri != null )
        {
            userName = scri.getUserName();
        }

        if ( subjct != null )
        {
            PasswordCredential pc = getMatchingCredentials(subjct);
            if ( pc != null )
                userName = pc.getUserName();
        }

        // First try and match on session Id
        if ( scri != null )
        {
            String sessionId = scri.getSessionId();
            // A session id match is tried first; if it fails or is absent, matching falls back to
            // connect string, language and user.
            if ( sessionId != null )
            {
                conn = matchOnSessionId( set, sessionId, userName );
            }
        }

        // If no match then try to match on connect criteria
        if ( conn == null )
        {
            String connectString = getConnectString();
            String language = getLanguage();

            if ( scri != null )
            {
                // With a SiebelConnectionRequestInfo, its connect string and language replace the
                // factory values even when they are null.
                connectString = scri.getConnectString();
                language = scri.getLanguage();
            }

            conn = matchOnConnCriteria( set, userName, connectString, language );
        }

        } finally {
        SiebelTrace.getInstance().popStack();
        }

        return( conn );
    }

    // Match by connection criteria (connect string, username and language)
    private ManagedConnection matchOnConnCriteria( Set set,
                                                   String userName,
                                                   String connectString,
                                                   String language )
        throws ResourceException
    {
        Iterator iter = set.iterator();
        SiebelManagedConnection smc = null;

        while ( iter.hasNext() ) {
            Object obj = iter.next();
            if ( ( obj instanceof SiebelManagedConnection ) == false )
                continue;
            smc = (SiebelManagedConnection)obj;
            SiebelManagedConnectionFactory smcf = null;
            try
            {
                // Destroyed connections throw here and are skipped, so they are never handed out
                // again.
                smcf = (SiebelManagedConnectionFactory)smc.getManagedConnectionFactory();
            }
            catch ( javax.resource.spi.IllegalStateException ex )
            {
                continue;
            }

                // Candidates whose connect string, language or user name is null cause a
                // NullPointerException here. The factory check restricts matches to connections
                // created by an equal factory.
                if ( smc.getConnectString().equals( connectString ) &&
                     smc.getLanguage().equals( language ) &&
                     smc.getUserName().equals( userName ) &&
                     smcf.equals( this ) )
                {
                    trace( 3,
                           "Matched connection by attributes, with username=" +
                           smc.getUserName());

                    return smc;
                }
        }

        trace( 3, "No connection had matching connection parameters." );
        return( null );
    }

    // Match by session id
    private ManagedConnection matchOnSessionId( Set set,
                                                String sessionId,
                                                String userName )
    {
        Iterator iter = set.iterator();
        SiebelManagedConnection smc = null;

        // Go through all managed connections one at a time and
        // try to find a match
        while ( iter.hasNext() ) {
            Object obj = iter.next();
            if ( ( obj instanceof SiebelManagedConnection ) == false )
                continue;
            smc = (SiebelManagedConnection)obj;
            SiebelManagedConnectionFactory smcf = null;
            try
            {
                smcf = (SiebelManagedConnectionFactory)smc.getManagedConnectionFactory();
            }
            catch ( javax.resource.spi.IllegalStateException ex )
            {
                continue;
            }

                // A null session id on a candidate throws NullPointerException; the requested
                // sessionId is known to be non-null.
                if ( smc.getSessionId().equals( sessionId ) &&
                     smc.getUserName().equals( userName ) &&
                     smcf.equals( this ))
                {
                    trace( 3, "Matched connection by sessionId." );
                    return smc;
                }
        }

        trace( 5, "No connection had a matching sessionId" );
        return( null );
    }

    /**
     * Sets the Siebel connect string specified.
     * @param cs Contains the Siebel database connect string specified.
     */
    public void setConnectString(String cs) { m_properties.setConnectString(cs); }

    /**
     * Sets the Siebel user name specified.
     * @param un Contains the Siebel user name specified.
     */
    public void setUserName(String un) { m_properties.setUserName(un);
                                         // Also written to a static field of the session manager,
                                         // so the last factory to set a user name wins for every
                                         // factory in the class loader.
                                         SiebelJCASessionManager.RA_USER = un ; }

    /**
     * Sets the Security Adapter Integration flag.
     */
    public void setSAI(String sai) {
        m_properties.setSAI(sai);
        // Any text other than "true", ignoring case, including null, yields false.
        m_SAI = new Boolean(sai).booleanValue();
        SiebelJCASessionManager.setSAI( m_SAI );
    }
    /**
     * Sets the secured flag.
     * @param secured Contains the Secured specified.
     */
    public void setSecured(String secured){
       m_properties.setSecured(secured);
       m_Secured=new Boolean(secured).booleanValue();
       SiebelJCASessionManager.setSecured(m_Secured);
        }

    /**
     * Sets the log level of the SiebelTrace instance.
     * @param ll The trace level specified.
     */
    public void setLogLevel(int ll) {
        try {
            SiebelTrace.getInstance().setLogLevel(ll);
            trace(5, "setLogLevel(" + ll + ")");
        } catch (Exception e) {
            trace(1, "Invalid log level specified : " + ll);
        }
    }

    /**
     * Sets the trace level specified.
     * @param name Contains the trace level specified.
     */
    public void setLogLevel(String name) {
        try {
            trace(5,"setLogLevel("+name+")");
            // This variant logs a failure to standard output, drops the trace level to 1 and then
            // rethrows as IllegalArgumentException; the int variant only traces instead.
            SiebelTrace.getInstance().setLogLevel(name);
        }
        catch (Exception e) {
            System.out.println("Invalid log level specified : " + name);
            SiebelTrace.getInstance().setLogLevel(1);
            throw new IllegalArgumentException("logLevel");
        }
    }

    /**
     * Sets the Siebel language specified.
     * @param lang Contains the Siebel language specified.
     */
    public void setLanguage(String lang) { m_properties.setLanguage(lang); }

    /**
     * Sets the Siebel password specified.
     * @param pwd Contains the Siebel password specified.
     */
    public void setPassword(String pwd) { m_properties.setPassword(pwd);
                            // Like the user name, the password is copied into a static field
                            // shared by all factories.
                            SiebelJCASessionManager.RA_PWD = pwd ; }

    /**
     * Sets the log writer of this managed connection factory.
     * @param out Contains the log writer specified.
     * @see java.io.PrintWriter
     * @throws ResourceException.
     */
    public void setLogWriter(java.io.PrintWriter out)
    throws ResourceException{
        m_logWriter = out;
    }

    /**
     * Trace information produced by this module under the module name of the subclass.
     * @param level Contains the Trace level specified.
     * @param s Contains the Trace message.
     */
    protected void trace(int level, String s) {
      try {
        // getLogWriter() never throws here; the catch exists only to satisfy its declared
        // exception.
        SiebelTrace.getInstance().trace(getLogWriter(), level, getMODULE_NAME(), s);
      } catch (ResourceException e2) {}
    }

    /**
     * Returns the module name used in trace entries.
     * @return MODULE_NAME.
     */
    public abstract String getMODULE_NAME();

    /**
     * Get the PasswordCredential associated with the managed connection factory.
     * @param subjct Contains the Subject holding the private credentials.
     * @return The PasswordCredential associated with the ManagedConnectionFactory
     */
    protected PasswordCredential getMatchingCredentials( Subject subjct )
    {
        // A missing Subject yields null, not an exception.
        if ( subjct == null )
            return( null );

        Set s = subjct.getPrivateCredentials( PasswordCredential.class );
        Iterator iter = s.iterator();

        while ( iter.hasNext() )
        {
            PasswordCredential pc = (PasswordCredential)iter.next();
            ManagedConnectionFactory mcf = pc.getManagedConnectionFactory();
            // Only the credential tied to a factory equal to this one is chosen; because equals()
            // compares m_id, the credential must reference this very factory or one sharing its
            // id.
            if ( equals( mcf ) )
            {
                return( pc );
            }
        }

        trace( 3, "Subject has no PasswordCredential for this ManagedConnectionFactory" );

        return( null );
    }
}
