package com.garbeno.integration.jca.util;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.spi.SiebelConnectionRequestInfo;
import com.garbeno.integration.util.SiebelTrace;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

/**
 * This class hosts various common utility methods required by the rest of the JCA Adapter.
 * 
 */

public class CommonUtilities
{  
    
    /**
	* This is an utility function that checks whether the username in the 
	* PasswordCredentials is same as the one supplied. It throws back a
	* <code><b>SecurityException</b></code> if both the username do not match.
	* 
	* @param connRequest PasswordCredential that identifies a security principal 
	* 			         which is used to create a connection to the EIS
	* @param user The Username that is to be compared with the one in PasswordCredential
	* @exception javax.resource.spi.SecurityException
	*/ 
    
 	public static void checkCredential(PasswordCredential connRequest, String user)
		throws javax.resource.spi.SecurityException
	{
		// A null credential is accepted only when no user name is expected, so null with null
		// passes silently.
		if(connRequest == null)
		{
			if(user != null)
			{ 
				throw new javax.resource.spi.SecurityException(
				CSSMsgMgr.get(8716399));
			}
		}
		else if(!connRequest.getUserName().equals(user))
		{
			SiebelTrace.getInstance().trace(null, 2, 
				"CommonUtilities", 
				"Throwing SecurityException: Username different from " +
				"that in PasswordCredential");
			throw new javax.resource.spi.SecurityException(
				CSSMsgMgr.get(8716399));
		}
	}

 	/**
 	 * Any failure, including a ClassCastException for a foreign ConnectionRequestInfo or a null
 	 * argument, is rethrown as a plain Exception and the cause is dropped.
 	 */
 	public static String getConnectString(ConnectionRequestInfo crInfo)
 		throws Exception
	{
  		try
  		{
   			return((SiebelConnectionRequestInfo)crInfo).getConnectString();
  		}
  		catch(Exception e)
  		{
   			throw new Exception("Could not extract connection string from" +
    				" ConnectionRequestInfo");
  		}
	}
 	
 	/**
 	 * Same contract as getConnectString: the cast must succeed or a generic Exception is thrown
 	 * without the cause.
 	 */
 	public static String getLanguage(ConnectionRequestInfo crInfo) 
		throws Exception
	{
  		try
  		{
   			return((SiebelConnectionRequestInfo)crInfo).getLanguage();
  		}
  		catch(Exception e)
  		{
   			throw new Exception("Could not extract the language " + 
   				"from ConnectionRequestInfo");
  		}
	}

	/**
	 * This is an utility function to get the PasswordCredential instance either 
	 * from a given <code><b>Subject</b></code> instance or from a given 
	 * <code><b>ConnectionRequestInfo</b></code> object. If a valid Subject 
	 * instance is known, the method looks through the private credentials stored
	 * in the Subject object, and returns the last one of the type 
	 * <code><b>PasswordCredential</b></code>. If both <code><b>Subject</b></code>
	 * and <code><b>ConnectionRequestInfo</b></code> objects are supplied, then
	 * the PasswordCredentials extracted from the Subject object is given precedence
	 * 
	 * @param mcf <code><b>ManagedConnectionFactory</b></code> object typically used
	 * while requesting the creation of a managed connection to the EIS
	 * @param subject Subject instance corresponding to the user application
	 * requesting a connection to the EIS
	 * @param crInfo <code><b>ConnectionRequestInfo</b></code> object containing 
	 * Siebel specific properties
	 *
	 * @return the PasswordCredential instances associated with the given Subject or
	 * ConnectionRequestInfo 
	 */
	public static PasswordCredential getPasswordCredential(
			ManagedConnectionFactory mcf,
			Subject subject,
			ConnectionRequestInfo crInfo) throws ResourceException {
		// Stays null when neither source yields a credential, so callers must handle a null
		// return.
		PasswordCredential pc = null;
		// A non-null Subject wins outright; crInfo is then ignored even if the Subject holds no
		// PasswordCredential.
		if(subject == null)
		{
			if(crInfo != null)
			{
				// Throws ClassCastException for any other ConnectionRequestInfo type, which
				// escapes as an unchecked exception.
				SiebelConnectionRequestInfo sInfo = 
					(SiebelConnectionRequestInfo) crInfo;

				// Both values are required; a user name without a password gives no credential
				// rather than an empty password.
				if(sInfo.getUserName() != null &&
					sInfo.getPassword() != null)
				{
					pc = new PasswordCredential(
							sInfo.getUserName(),
							sInfo.getPassword().toCharArray());

					// Ties the credential to the factory that asked for it, so it is only matched
					// for that factory's connections.
					pc.setManagedConnectionFactory(mcf);
				}
			}
		}
		else
		{
			// Choose the last PasswordCredential instance we find in the 
			// list of credentials

			Set creds = subject.getPrivateCredentials(PasswordCredential.class);
			Iterator iter = creds.iterator();
			// Iteration order of the private credential set decides which entry is "last", so with
			// several PasswordCredentials the choice depends on the set's ordering.
			while(iter.hasNext())
			{
				pc = (PasswordCredential) iter.next();
			}
		}

		return pc;
	}

  	/**
  	 * Same wrapping as the other accessors: cast failure or null becomes a generic Exception.
  	 */
  	public static String getSessionId(ConnectionRequestInfo crInfo) 
		throws Exception
	{
  		try
  		{
   			return((SiebelConnectionRequestInfo)crInfo).getSessionId();
  		}	
  		catch (Exception e)
  		{
   			throw new Exception("Could not extract the session id from ConnectionRequestInfo");
  		}
	}
   
    /**
     * <code><b>getSubject()</b></code> is a function that accepts 
     * <code><b>SiebelConnectionRequestInfo</b></code> object and returns 
     * <code><b>Subject</b></code> instance containing the PasswordCredential
     * that is derived from the user name and password that is contained in 
     * the SiebelConnectionRequestInfo object.<br>
     * 
     * @param cri - SiebelConnectionRequestInfo object
     * @return - a Subject instance containing the
	 * PasswordCredential that is derived from 
     * the <code><b>SiebelConnectionRequestInfo</b></code> object. 
     */
    
    public static Subject getSubject(SiebelConnectionRequestInfo cri)
	{
		// Throws NullPointerException if the password is null, unlike getPasswordCredential, which
		// skips that case.
		Set pCred = new HashSet();
		PasswordCredential pC = new PasswordCredential(cri.getUserName(), 
		cri.getPassword().toCharArray());
		pCred.add(pC);
		// The true flag makes the Subject read-only, so callers cannot add or remove credentials
		// from it afterwards.
		return new Subject(true, new HashSet(), new HashSet(), pCred);
	} 
	
    /**
     * Stores the value into the request info in place; the cast must succeed or a generic
     * Exception is thrown.
     */
    public static void setConnectString(
    	ConnectionRequestInfo cri, String srvrName) throws Exception
	{
  		try
  		{
   			((SiebelConnectionRequestInfo)cri).setConnectString(srvrName);
  		}
  		catch(Exception e)
  		{
   			throw new Exception("Could not set the connect string in the ConnectionRequestInfo");
  		}
	}

 	/**
 	 * Mutates the caller's request info in place, with the same cast rule as setConnectString.
 	 */
 	public static void setSessionId(ConnectionRequestInfo cri, String sessionId) 
		throws Exception
	{
  		try
  		{
   			((SiebelConnectionRequestInfo)cri).setSessionId(sessionId);
  		}
  		catch(Exception e)
  		{
   			throw new Exception("Could not set the session id in the ConnectionRequestInfo");
  		}
 	}

}
