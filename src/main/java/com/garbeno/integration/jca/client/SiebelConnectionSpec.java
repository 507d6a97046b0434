package com.garbeno.integration.jca.client;

import com.garbeno.integration.util.SiebelTrace;

import javax.resource.cci.ConnectionSpec;

/** The connection specification class for Siebel.  The client uses this
* to provide information about which connection it needs when calling
* getConnection() methods on a ConnectionFactory. 
*/
public class SiebelConnectionSpec  implements ConnectionSpec{

    /**
     * Constructor of the class
     */
    public SiebelConnectionSpec() {
    }

		/**
		 * Constructor of the class. Null arguments leave the fields unset.
		 */
		public SiebelConnectionSpec(
			String sessionId,
			String username,
			String password,
			String connectStr,
			String language) {
			
				// A null argument is skipped, so that field keeps its initial null. The setters,
				// by contrast, store null exactly as given.
				if (sessionId != null)
				{
					m_sessionId = sessionId;
				}
				if (connectStr != null)
				{
					m_connectStr = connectStr;
				}
				if (username != null)
				{
					m_username = username;
				}
				if (password != null)
				{
					m_password = password;
				}
				if (language != null)
				{
					m_language = language;
				}
			}
	
    /**
	 * Retrieves the connect string which is to be used to login
	 * to the Siebel server.
	 *
	 * @return The connect string is returned
	 */

	public String getConnectString()  {
		return m_connectStr;
	}
	/**
	 * Retrieves the language that was passed on this connection.
	 * @return The language is returned.
	 */

	public String getLanguage()  {
		return m_language;
	}
	/**
	 * Retrieves the log level that was set for the Siebel Trace 
	 * class
	 * @return The log level is returned
	 */
	public int getLogLevel() {
		// The log level is not kept in this spec. Both getLogLevel and setLogLevel go to the
		// SiebelTrace singleton, so setting it here changes the level for every SiebelTrace user.
		return SiebelTrace.getInstance().getLogLevel();
	}
	/**
	 * Retrieves the password that is to be used to login to the
	 * Siebel server
	 *
	 * @return The password for the Siebel object
	 */

	public String  getPassword() {
		return m_password;
	}
	/**
	 * Retrieves the session id.
	 *
	 * @return The session ID string is returned.
	 */

	public String  getSessionId() {
		return m_sessionId;
	}
	/**
	 * Retrieves the user name that is to be used to login to the
	 * Siebel server
	 *
	 * @return The Username for the Siebel object is returned
	 */

	public String  getUserName() {
		return m_username;
	}
	/**
	 * Set the object's connect string.  This string is used
	 * to login to the Siebel Server
	 *
	 * @param connectString The connect string.
	 */

	public void setConnectString(String  connectString) {
		m_connectStr = connectString;
	}
	/**
	 * Set the language that should be used for the connection
	 *
	 * @param language The three letter language string.
	 */

	public void setLanguage(String  language) {
		m_language = language;
	}
	/**
	 * Sets the log level as in the SiebelTrace class
	 * @param logLevel The new log level.
	 */
	public void setLogLevel(int logLevel) {
		SiebelTrace.getInstance().setLogLevel(logLevel);
	}
	/**
	 * Set the password that should be used for the connection
	 *
	 * @param password The password for the connection.
	 */

	public void setPassword(String  password) {
		m_password = password;
	}

    /**
     * Sets the session id for the connection
     */

    public void setSessionId(String  sessionId) {
        m_sessionId = sessionId;
    }

    /**
     * Set the username that should be used for the connection
     *
     * @param userName The username for the connection.
     */

    public void setUserName(String  userName) {
	    m_username = userName;
    } 
    /**
     * Displays the connection spec in string format.
     * @return The connection spec is returned in a description string
     */
    public String toString()
    {
    	// The password is left out of the string. Unset fields print as "null".
    	return ("SiebelConnectionSpec: ("
    		+ m_sessionId + ", "
    		+ m_connectStr + ", "
    		+ m_username + ", "
    		+ m_language + ")"); 
    }   
	
	//////////////////////////////////////////////////////////////////////
	// private data
	//////////////////////////////////////////////////////////////////////
	private String m_sessionId = null;
	private String m_connectStr = null;	
	private String m_username = null;
 	private String m_password = null;
 	private String m_language = null;
}
