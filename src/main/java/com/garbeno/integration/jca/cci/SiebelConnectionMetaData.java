package com.garbeno.integration.jca.cci;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.client.SiebelInteraction;

import javax.resource.ResourceException;
import javax.resource.cci.ConnectionMetaData;

/**
 * This class is the Siebel Resource Adapter specific extension of
 * the <code>javax.resource.cci.ConnectionMetaData</code> class.
 */
public class SiebelConnectionMetaData implements ConnectionMetaData
{
	/**
	 * Exactly one of the connection and interaction is set. With the interaction, the connection
	 * is looked up on first use and then cached.
	 */
	public SiebelConnectionMetaData(SiebelInteraction interaction)
	{
		m_interaction = interaction;
	}
	
	public SiebelConnectionMetaData(SiebelConnection connection)
	{
		m_connection = connection;
	}
	
	/**
	 * Return the EIS product name (Siebel).
	 * @return The EIS product name (Siebel).
	 * @throws ResourceException Thrown if errors occur retrieving the product name.
	 */
	public String getEISProductName() throws ResourceException
	{
		return "Siebel eBusiness";
	}
	
	/**
	 * Return the EIS product version.
	 * @return The EIS product version.
	 * @throws ResourceException Thrown if errors occur retrieving the version.
	 */
	public String getEISProductVersion() throws ResourceException
	{
		return "7.5";
	}
	
	/**
	 * Return the EIS vendor name (Siebel Systems, Inc.).
	 * @return The EIS vendor name (Siebel Systems, Inc.).
	 * @throws ResourceException Thrown if errors occur retrieving the vendor name.
	 */
	public String getEISVendorName() throws ResourceException
	{
		return "Siebel Systems, Inc.";
	}
	
	/**
	 * Return the EIS user name associated with the instance of the connection.
	 * @return The EIS user name associated with the instance of the connection.
	 * @throws ResourceException Thrown if errors occur retrieving the user name.
	 */
	public String getUserName() throws ResourceException
	{
		try
      {
         // If both references are null, or the interaction's connection is not a SiebelConnection,
         // the exception is wrapped in a ResourceException.
         if(m_connection == null) m_connection = (SiebelConnection)m_interaction.getConnection();
		
         return m_connection.getUserName();
      }
      catch (Exception e)
      {
         ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
         re.setLinkedException(e);
         throw re;
      }
	}
	
	/**
	 * Return the connect string associated with the instance of the connection.
	 * @return The connect string instance of the connection.
	 * @throws ResourceException Thrown if errors occur retrieving the connect string.
	 */
	public String getConnectString() throws ResourceException
	{
		try
      {
         if(m_connection == null) m_connection = (SiebelConnection)m_interaction.getConnection();
		
         return m_connection.getConnectString();
		}
      catch (Exception e)
      {
         ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
         re.setLinkedException(e);
         throw re;
      }
	}
	
	/**
	 * Return the language used when creating the connection.
	 * @return The language used when creating the connection.
	 * @throws ResourceException Thrown if errors occur retrieving the language.
	 */
	public String getLanguage() throws ResourceException
	{
		try
      {
         if(m_connection == null) m_connection = (SiebelConnection)m_interaction.getConnection();
         
		   return m_connection.getLanguage();
      }
      catch (Exception e)
      {
         ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
         re.setLinkedException(e);
         throw re;
      }
	}
	
	/**
	 * Return the log level.
	 * @return The log level.
	 * @throws ResourceException Thrown if errors occur retrieving the log level.
	 */
	public int getLogLevel() throws ResourceException
	{
      try
      {
         if(m_connection == null) m_connection = (SiebelConnection)m_interaction.getConnection();
         
         // The log level comes from the shared trace instance, so it is the same for every
         // connection.
         return m_connection.getLogLevel();
      }
      catch (Exception e)
      {
         ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
         re.setLinkedException(e);
         throw re;
      }
	}
	
	/**
	 * Return the Siebel session identifier associated with this connection.
	 * @return The Siebel session identifier associated with this connection.
	 * @throws ResourceException Thrown if errors occur retrieving the session identifier.
	 */
	public String getSessionId() throws ResourceException
	{
		try
      {
         if(m_connection == null) m_connection = (SiebelConnection)m_interaction.getConnection();
         
         return m_connection.getSessionId();
      }
      catch (Exception e)
      {
         ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
         re.setLinkedException(e);
         throw re;
      }
	}
	
	SiebelConnection	m_connection	= null;
	SiebelInteraction	m_interaction	= null;
}
