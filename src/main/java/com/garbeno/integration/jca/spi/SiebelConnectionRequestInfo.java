package com.garbeno.integration.jca.spi;

import javax.resource.spi.ConnectionRequestInfo;

/**
 * Data passed to our specific classes to request connections from the base
 * Siebel JCA classes.
 * 
 */
public class SiebelConnectionRequestInfo
  implements ConnectionRequestInfo
{
  /**
   * Constructor - no arg.
   */
  public SiebelConnectionRequestInfo()
  {
  }

  /**
   * Constructor - with args.
   * 
   * @param sessionID
   *            is the session Id to attempt to reuse.
   * @param connectString
   *            used for connecting to Siebel.
   * @param username
   *            for signing onto Siebel.
   * @param password
   *            for signing onto Siebel.
   * @param language
   *            specified for connecting to Siebel.
   */
  public SiebelConnectionRequestInfo(String sessionID, 
                                     String username, 
                                     String password, 
                                     String connectString, 
                                     String language)
  {
    m_sessionId = sessionID;
    m_connectStr = connectString;
    m_username = username;
    m_password = password;
    m_language = language;
  }

  /**
   * Get the connect string.
   * 
   * @return String the connect string.
   */
  public String getConnectString()
  {
    return m_connectStr;
  }

  /**
   * Get the language.
   * 
   * @return String is the current language.
   */
  public String getLanguage()
  {
    return m_language;
  }

  /**
   * Get the password.
   * 
   * @return String is the current password.
   */
  public String getPassword()
  {
    return m_password;
  }

  /**
   * Get the session id.
   * 
   * @return String is the session id.
   */
  public String getSessionId()
  {
    return m_sessionId;
  }

  /**
   * Get the user name.
   * 
   * @return String is the current user name.
   */
  public String getUserName()
  {
    return m_username;
  }

  /**
   * Set the connect string.
   * 
   * @param connectString
   *            is the new connect string.
   */
  public void setConnectString(String connectString)
  {
    m_connectStr = connectString;
  }

  /**
   * Set the language.
   * 
   * @param strLang
   *            is the new language.
   */
  public void setLanguage(String strLang)
  {
    m_language = strLang;
  }

  /**
   * Set the password.
   * 
   * @param password
   *            is the new password.
   */
  public void setPassword(String password)
  {
    m_password = password;
  }

  /**
   * Set the session id.
   * 
   * @param sessionId
   *            is the new session id.
   */
  public void setSessionId(String sessionId)
  {
    m_sessionId = sessionId;
  }

  /**
   * Set the user name.
   * 
   * @param userName
   *            is the new user name.
   */
  public void setUserName(String userName)
  {
    m_username = userName;
  }

  /**
   * Primary method for validating the equality of two instances.
   * 
   * @param obj
   *            is the object being compared.
   * @return boolean is true if session id, connect string and language are
   *         equal; otherwise false.
   */
  public boolean equals(Object obj)
  {
    boolean bEquals = false;

    // User name and password are left out of equality, so requests differing only in credentials
    // compare equal.
    if (obj != null && obj instanceof SiebelConnectionRequestInfo)
    {
      SiebelConnectionRequestInfo crRequestInfo = (SiebelConnectionRequestInfo) obj;

      bEquals = isEqual(m_sessionId, crRequestInfo.m_sessionId)
        && isEqual(m_connectStr, crRequestInfo.m_connectStr)
        && isEqual(m_language, crRequestInfo.m_language);
    }

    return bEquals;
  }

  /**
   * Implementation of the HashCode algorithm.
   * 
   * @return int the hash of session id, connect string and language.
   */
  public int hashCode()
  {
    // Uses the same three fields as equals; null fields become the text "null", so hashing never
    // throws.
    return ((""+m_sessionId) + m_connectStr + m_language).hashCode();
  }

  /**
   * Private method for comparing two objects.
   * 
   * @param first
   *            object to compare
   * @param second
   *            other object to compare.
   * @return boolean is true if the two object are equal; otherwise false.
   */
  private boolean isEqual(Object first, Object second)
  {
    return first == null ? second == null : first.equals(second);
  }

  /**
   * Readable representation of internal fields.
   * 
   * @return String suitable for debug traces.
   */
  public String toString()
  {
    // The password is left out so traces do not show it.
    return "SiebelConnectionRequestInfo: (" + m_sessionId + ", " + m_connectStr + ", "
      + m_username + ", " + m_language + ")";
  }

  private String m_sessionId = null;

  private String m_connectStr = null;

  private String m_username = null;

  private String m_password = null;

  private String m_language = null;
}
