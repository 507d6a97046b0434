/*
 * Runs a caller's action after authenticating a user against JNDI, by opening an InitialContext
 * with that user's principal and credentials and then closing it. A static initializer first opens
 * and closes a context with empty principal, credentials and protocol entries, and logs warnings
 * if that fails. While the static ssl_enable flag is false, each runAs call looks for
 * jndi.properties on the classpath and compares its provider URL with WEBLOGIC_SSL_URL. Once the
 * flag is true, this class never clears it, so later calls skip the file read. Errors are wrapped
 * in SiebelJMSException, with a code naming the step that failed.
 */
package com.garbeno.eai.jms;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This class could run an action block in secure context. Below is a usage sample:
 * <code>
 *		public class SecurityDemo
 *		{
 *		    public static void main(String args[])
 *		    {
 *		        try {
 *		            SiebelJNDISecurityContext.runAs("name", "password", 
 *		                                            new PrivilegedExceptionAction () {
 *		                public Object run() throws SiebelJMSException 
 *		                {
 *		                	// send/receive data safely
 *		                	return null;
 *		                }
 *		            });
 *		        } catch(SiebelJMSException jmsException) {
 *		            // handle jmsException
 *		        }
 *		    }
 *		}
 * </code>
 */
public class SiebelJNDISecurityContext
{
    /**
     * The provider URL read from jndi.properties is trimmed and compared with this value, ignoring
     * case, and a match switches on the ssl protocol. It is public and not final, so other code
     * can change the URL that is compared.
     */
    public static String WEBLOGIC_SSL_URL = "t3s://localhost:7002";
    
    /**
     * Shared by all callers and threads. Within this class it is reassigned only while false, so
     * once a check returns true it stays true.
     */
    public static boolean ssl_enable;
    
	/*
	 * Pre-loads an InitialContext and authenticates against the JNDI server
	 * to issue warnings when necessary.
	 */
    static
    {
    	Hashtable env = new Hashtable();
    	InitialContext initCtx = null;
    	env.put (Context.SECURITY_PRINCIPAL, "");
    	env.put (Context.SECURITY_CREDENTIALS, "");
        env.put("java.naming.security.protocol", "");
        ssl_enable = false;
    	try
    	{	    	    	
    		// parameterless authentication
    		SiebelJMSLogger.log(4, null, "Initializing JNDI authentication...");
    		// The context is opened only to test that one can be created, and is closed at once.
    		// Any Exception, including a failed login, is logged as a warning and swallowed, so
    		// such failures do not stop the class from loading.
    		initCtx = new InitialContext(env);
    		initCtx.close ();
    		initCtx = null;
    		SiebelJMSLogger.log(4, null, "JNDI authentication initialized");
		}
    	catch (Exception ex)
		{
    		SiebelJMSLogger.log(1, null, "WARNING: Fail to initialize JNDI authentication");
    		SiebelJMSLogger.log(1, null, 
    								"WARNING: Please check if jndi.properties file path is in classpath");
    		SiebelJMSLogger.log(1, null,
    								"WARNING: Please check java.naming.security.principal " + 
    								"parameter in jndi.properties file");
    		SiebelJMSLogger.log(1, null,
                    				"WARNING: Please check java.naming.security.credentials " + 
                    				"parameter in jndi.properties file");
		}
    }
    
    
    /**
     * Authenticates by user name and password, executes the action and closes this 
     * authentication.
     * 
     * NOTE: invoking this method without a user name runs the action directly,
     * without authenticating.
     * 
     * @param name user name
     * @param password the password to authenticate
     * @param action the action block to run
     * @return the object return by the action block
     * @throws SiebelJMSException when any error occurs during authentication or in the action
     */
    public static Object runAs(String name, String password, PrivilegedExceptionAction action) 
    																throws SiebelJMSException
    {
        SiebelJMSLogger.log(4, null, "SiebelJNDISecurityContext.runAs starts...");
    	Object obj = null;
        try
        {
            // A null or empty name skips authentication: the action runs with no context opened,
            // and a null action returns null. Checked exceptions from the action still fall to the
            // generic handler below.
            if (name == null || name.equals(""))
            {
                SiebelJMSLogger.log(2, null,
                		"Invoke SiebelJNDISecurityContext.runAs with null or empty username");
                if (action != null)
                {
                    SiebelJMSLogger.log(2, null, "Run action");
                    return action.run();
                }
                else
                {
                    SiebelJMSLogger.log(2, null, "Action is null");
                    return null;
                }
            }
            
        	SiebelJMSLogger.log(4, null, "Authenticating "+name+"/***");
        	Hashtable env = new Hashtable();
        	InitialContext initCtx = null;
        	env.put (Context.SECURITY_PRINCIPAL, name);
        	// A null password leaves the credentials entry out, because Hashtable rejects null
        	// values.
        	if (password != null) env.put (Context.SECURITY_CREDENTIALS, password);
            if (!ssl_enable) 
            { 
                ssl_enable = checkWebLogicSSLEnable(findJndiPropertyFileName());
            }
            if (ssl_enable) {
            	env.put("java.naming.security.protocol", "ssl");
            	SiebelJMSLogger.log(4, null, "SSL enabled connection");
            }
            
        	// Creating the context is the login step itself. A rejected login surfaces here as
        	// AuthenticationException and reaches the handler with configuration hints.
        	initCtx = new InitialContext(env);
        	try
        	{
        		SiebelJMSLogger.log(4, null, name + " is authenticated");
        		if (action != null) obj = action.run();
        	}
        	catch (Exception actionErr)
        	{
        		// Close errors are dropped so that the action's own exception, not a close
        		// failure, reaches the caller.
        		try { initCtx.close(); } catch (NamingException closeErr) { }
        		throw actionErr;
        	}
            // The context is closed on the normal path here. If the action throws, the context is
            // closed quietly before the exception is passed on.
            if (initCtx != null) initCtx.close();
            SiebelJMSLogger.log(4, null, "SiebelJNDISecurityContext.runAs returns normally...");
        }
        catch (AuthenticationException ex)
        {
            SiebelJMSLogger.log(1, null,
            					"ERROR: JNDI Authentication failed, please check your configurations");
    		SiebelJMSLogger.log(1, null,
					"ERROR: For Tibco EMS/IBM MQ, make sure SendUsername/ReceiveUsername/TopicUseranme is NOT set");
    		SiebelJMSLogger.log(1, null, 
					"ERROR: For BEA Weblogic, make sure Username/Password for Send/Receive/Topic are set appropriately");
    		
    		SiebelJMSLogger.log(1, null, "ERROR: Abort executing action");
    		throw new SiebelJMSException ( "LOGIN_USER", ex);
        }
        catch ( NamingException e )
        {
            // AuthenticationException is a subclass of NamingException, so its handler must come
            // first. Other naming failures get the same LOGIN_USER code, but without the hints.
            throw new SiebelJMSException ( "LOGIN_USER", e );
        }
        catch (Exception ex)
        {
        	// A SiebelJMSException thrown by the action passes through unchanged. Any other
        	// exception is wrapped with RUNNING_SECURE_ACTION.
        	if(ex instanceof SiebelJMSException) throw (SiebelJMSException)ex; 
        	throw new SiebelJMSException ( "RUNNING_SECURE_ACTION", ex );
        }
        
        return obj;
    }
    /**
     * Splits the classpath on the platform path separator and, for each existing directory, lists
     * files named exactly jndi.properties, returning the absolute path of the first one found.
     * Archive contents are never searched, since only directories are listed. Returns null if
     * nothing is found or the scan throws before a match.
     */
    private static String findJndiPropertyFileName()
    {
        final String filename = "jndi.properties";
        String cp = System.getProperty("java.class.path");
        StringTokenizer tokens = new StringTokenizer(cp, System.getProperty("path.separator"));
        String path = null;
        try {
            while (tokens.hasMoreTokens())
            {
                String item = tokens.nextToken();

                if (!item.endsWith(".jar") || !item.endsWith(".zip")) 
                {
                    File dir = new File(item);

                    if (dir.exists() && dir.isDirectory())
                    {
                        File[] list = dir.listFiles(
                                new FilenameFilter() { public boolean accept(File dir, String name) 
                            { if (name.equals(filename)) { return true; } else { return false; } } }
                        );

                        if (list.length > 0)
                        {
                            path = list[0].getAbsolutePath();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e)
        {
        	SiebelJMSLogger.log(1, null, "Error:findJndiProeprty Method");
        }
        
        return path;
    }
    
    /**
     * Loads the file as Java Properties and returns true only on a URL match. Any exception while
     * reading, including a null path, is logged and yields false. The local ssl_enable shadows the
     * static field, which only the caller sets, from the return value.
     */
    private static boolean checkWebLogicSSLEnable(String path)
    {
        boolean ssl_enable = false;
        
        Properties JndiProperty = new Properties();
        FileInputStream fin = null;
        
        try {
            fin = new FileInputStream(path);
            JndiProperty.load(fin);
            if (JndiProperty.getProperty ("java.naming.provider.url").trim().equalsIgnoreCase(WEBLOGIC_SSL_URL)) ssl_enable = true;
        }
        catch (Exception readerr) {
        	SiebelJMSLogger.log(1, null, "Error:JNdi File");
        }
        finally
        {
            try {
                fin.close();
            }catch(Exception e) {
            	SiebelJMSLogger.log(1, null, "Error"+e);
            } 
        }
        return ssl_enable;
    }

}
