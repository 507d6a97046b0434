package com.garbeno.eai.jms;

import com.garbeno.common.crypt.SiebelCipher;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Wraps a JNDI InitialContext and caches the objects looked up through it.
 */
public class SiebelJNDIContext 
{
    /**
     * Sum of the wall-clock milliseconds spent in typed lookups, including cache hits, logged
     * after each one. It is never reset.
     */
    private long     cumulativeTime;
    
    /**
     * Maps a JNDI name to the looked-up object. Access goes through synchronized blocks because
     * lookups may run on several threads.
     */
    private Hashtable cachedObjects = new Hashtable();
    
    private InitialContext context; 

    /**
     * The cache keeps at most this many entries. Each insert past the limit evicts one arbitrary
     * key, so a burst of new names stays close to 100 entries.
     */
    public static final int MAX_CACHE_SIZE = 100; 
    
    
    /**
     * Creates a new SiebelJNDIContext with the default environment.
     */
	public SiebelJNDIContext() throws SiebelJMSException
	{
        try
        {
            getContext(null, null);
        }
        catch ( NamingException e )
        {
            throw new SiebelJMSException ( "CREATING_JNDI_CONTEXT", e );
        }
	}
    
    
    /**
     * Creates a new SiebelJNDIContext with a specified environment.
     * 
     * @param   env environment of the context to create.
     */
    public SiebelJNDIContext ( Hashtable env ) throws SiebelJMSException
	{
        try
        {
            getContext(env, null);
        }
        catch ( NamingException e )
        {
            throw new SiebelJMSException ( "CREATING_JNDI_CONTEXT", e );
        }
	}
    
    
    /**
     * Creates a new SiebelJNDIContext with a specified environment.
     * 
     * @param   env         environment of the context to create.
     * @param   propertyh   settings used exclusively for decrypting the JNDI credentials
     */
    public SiebelJNDIContext ( Hashtable env , Hashtable propertyh) throws SiebelJMSException
	{
        try
        {
            getContext(env, propertyh);
        }
        catch ( NamingException e )
        {
            throw new SiebelJMSException ( "CREATING_JNDI_CONTEXT", e );
        }
	}
	
    
    /**
     * Gets the InitialContext, creating it on first use.
     * @param   env environment of the context to create.
     * @param   propertyh environment of the context exclusively for JMS decryption.
     * @return  the initial context
     * @throws  NamingException   signals an error.
     */
    public InitialContext getContext(Hashtable env, Hashtable propertyh) throws NamingException, SiebelJMSException
    {

        // The context is built only on the first call. Later calls ignore env and propertyh and
        // return the same instance, so getObject can pass nulls here.
        if (context == null) 
        {
            try 
            {
            	boolean encryptfnc = false;
            	String encryptionkey = null;
            	
                //Some parameters are required to decrypt the credentials from jndi.properties file
            	//These parameters will be extracted from the input parameter "propertyh"
            	if (propertyh != null)
            	{
            		SiebelJMSLogger.log(4, null, "Reading properties for jndi.properties credential decryption.");
            		
                	//Check whether the credentials from a jndi.properties file in JVM classpath should be decrypted
                	String encryptFlag = (String) propertyh.get("JNDIEncryptionCheck");
                	// Decryption happens only when the flag is exactly "true", in any case. A
                	// missing or other value leaves the credentials untouched.
                	if (encryptFlag != null && encryptFlag.equalsIgnoreCase("true")) encryptfnc = true;
                	
                	//If credentials were supposed to be decrypted, then which 'seed' should be used for this
                	String encryptKey = (String) propertyh.get("JNDIEncryptionSeed");
                	// An empty seed is treated as no seed, and with no seed nothing is decrypted
                	// even if the flag is set.
                	if(encryptKey != null && !encryptKey.equals("")) encryptionkey = encryptKey;
            	}
            	
            	//If no environment is specified.
            	//Just consider this as an exceptional scenario
                if ( env == null )
                {
                	SiebelJMSLogger.log(2, null, 
                			"Environment for creating JNDI context is null.");
                	
                	//The Hashtable will get populated with parameters from jndi.properties file
                	//This will be used for JNDI lookup for 'Queue Connection Factory' and 'Queue'
                	Hashtable newEnv = null;
                	
                	// Both the flag and a seed are needed before the classpath jndi.properties
                	// file is re-read and decrypted. Otherwise the default InitialContext reads
                	// the file as it is.
                	if(encryptfnc && (encryptionkey != null))
                	{
	                	try
	                	{
	                		//Get the environment parameters from jndi.properties file if they are encrypted.
		                	newEnv = getNewEnvFromJndiPropertiesFile(encryptionkey);
	                	} 
	                	catch (SiebelJMSException e)
	                	{
	                		throw e;
	                	}
                	}
                	
                	//If new 'Hashtable' is not null, then use the new 'Hashtable' to create 'InitialContext'
                	//Note that this happens when the JMS credentials in jndi.files have been encrypted
                    if(newEnv != null && (newEnv.size()>0))
                    {
                    	SiebelJMSLogger.log(4, null,
                    			"Manually creating JNDI context with new environment with " +
                    			"parameters from jndi.properties file.");
                    	context = new InitialContext(newEnv);
                    }
                    else
                    {
                    	//In this case, pure default JNDI lookup mechanism has been used
                    	//This is only possible because the JVM classpath contains an
                    	//unencrypted jndi.properties file with required parameters
                    	SiebelJMSLogger.log(4, null, 
                    			"Creating JNDI context with default environment.");
                        context = new InitialContext();
                    }
                }
                else
                {
                    //Decrypt the password credential in the supplied environment
                	if(encryptfnc && (encryptionkey != null))
                	{
                		try 
                		{
							// Replaces the encrypted SECURITY_CREDENTIALS value in the caller's
							// own table, so the caller's env holds the decrypted password
							// afterwards.
							env.put(Context.SECURITY_CREDENTIALS, 
									new SiebelCipher(encryptionkey).decrypt((String)env.get(Context.SECURITY_CREDENTIALS)));
						} 
                		catch (Exception e) {
                			// Any failure, including a missing credential entry, is reported as a
                			// bad seed and rethrown without the cause.
                			SiebelJMSLogger.log(1, null, 
                					"Invalid seed specified in the JMSSubsystem. Not able to decrypt the credentials " +
                	        		"specified in the jndi.properties file. Specify a valid seed for decrypting the " +
                	        		"credentials. If credentials are not encrypted at all, then set the " +
                	        		"JNDIEncryptCheck to false in the respective JMSSubsystem. " +
	            					"If JNDIEncryptCheck parameter is not found in the existing JMSSubsystem then recreate " +
	            					"the respective JMSSubsystem or contact Siebel administrator.");
                			throw new SiebelJMSException("CREATING_JNDI_CONTEXT", "An error occurred while decrypting " +
                					"credentials in jndi.properties file found in the JVM classpath." );
						}
                	}
                	
                	// this is for debugging of the jndi context construction
                	SiebelJMSLogger.log(4, null, 
                			"Creating JNDI context with the supplied environment.");
					   
                	String url = (String)env.get("java.naming.provider.url");
                	SiebelJMSLogger.log(4, null,"URL : " + url);
                	
                    context = new InitialContext(env);
                }
            } 
            catch(Error err)
            {
                throw new SiebelJMSException ("CREATING_JNDI_CONTEXT",err.toString());
            }
            
        }
        return context;
    }
    
    
    /**
     * Returns a queue connection factory.
     * 
     * @param   name        name of factory in JNDI.
     * @return  factory.
     * @throws  SiebelJMSException if no connection factory can be found with that name.
     */
    public ConnectionFactory getFactory ( String name, boolean cache ) throws SiebelJMSException
    {
        return (ConnectionFactory)getObject 
        				( name, ConnectionFactory.class, cache);
    }

    
    /**
     * Returns a queue.
     * 
     * @param   name    name of queue in JNDI.
     * @return  queue.
     * @throws  SiebelJMSException if no queue can be found with that name.
     */
    public Queue getQueue ( String name, boolean cache ) throws SiebelJMSException
    {
        return ( Queue ) getObject ( name, Queue.class, cache );
    }
    
    
    private Object getObject (String name, Class clazz, boolean cache)
    													throws SiebelJMSException
    {
        // The interval covers the cache check as well as any remote lookup.
        long start = System.currentTimeMillis ();
        Object obj;
        try 
        {
            obj = getObject (name, cache);
        }
        catch ( NamingException e )
        {
            throw new SiebelJMSException(exceptionName(clazz), e);
        }
        long stop = System.currentTimeMillis ();
        cumulativeTime += ( stop - start );
        SiebelJMSLogger.log(4, null, 
        					"Cumulative JNDI time: "+cumulativeTime);
        // A null result and an object of the wrong type are both reported under the lookup kind's
        // error name.
        if ( obj == null )
            throw new SiebelJMSException(exceptionName(clazz));
        else if ( ! clazz.isInstance(obj))
            throw new SiebelJMSException(exceptionName(clazz), "JNDI returned a "+
            							 obj.getClass().getName()+" for "+name);
        else 
            return obj;
    }


    /**
     * Maps each requested type to its error code. A class not listed here gives a null error name.
     */
    private static Hashtable exceptionNames = new Hashtable();
    static {
        exceptionNames.put ( Queue.class, "LOOKING_UP_QUEUE" );
        exceptionNames.put ( Topic.class, "LOOKING_UP_TOPIC" );
        exceptionNames.put 
        	( ConnectionFactory.class, "LOOKING_UP_CONNECTION_FACTORY" );
    }
    private static String exceptionName ( Class clazz )
    {
        return (String)exceptionNames.get ( clazz );
    }
    
    
    /**
     * Gets an object from JNDI.
     * 
     * @param   name    name of the object.
     * @return  resulting object.
     * @throws  NamingException signals an error.
     */
    public Object getObject (String name, boolean cache) throws NamingException,
    																SiebelJMSException
    {
        SiebelJMSLogger.log(4, null, "jndi object caching : " + cache);
        SiebelJMSLogger.log(4, null, "jndi alias : " + name);
    	// Cache reads and writes happen only when cache is true. Without it, every call does a
    	// fresh lookup and the result is not stored.
    	if (cache)
    	{
    		Object obj;
    		synchronized(cachedObjects)
    		{
    			obj = cachedObjects.get(name);
    		}
    		if (obj != null)
    		{
    			SiebelJMSLogger.log(4, null, 
    								"Using cached JNDI object stored under "+name);
    			return obj;
    		}
    	}
    	
    	SiebelJMSLogger.log(4, null, 
    			"JNDI Object "+name+" not present in cache");
    	// Uses the context already built, creating a default one if none exists yet.
    	Object obj = getContext(null, null).lookup(name);
    	SiebelJMSLogger.log(4, null, "Looked up "+name+
    						" with JNDI service");
    	if (cache && obj != null)
    	{
    		synchronized(cachedObjects)
    		{
    			cachedObjects.put(name , obj);
    		}
    		SiebelJMSLogger.log(4, null, "Added JNDI Object "
    								+name+" to cache");
    	}
    	// clean up the cache
    	if ( cachedObjects.size () > MAX_CACHE_SIZE ) {
    		synchronized ( cachedObjects ) {
    			if ( cachedObjects.size () > MAX_CACHE_SIZE ) {
    				Enumeration enu = cachedObjects.keys ();
    				if ( enu.hasMoreElements () ) {
    					Object key = enu.nextElement();
    					cachedObjects.remove ( key );
    					SiebelJMSLogger.log( 4, null, "Removed "+key.toString()+
    							" from cache" );
    				}
    			}
    		}
    	}
    	
    	return obj;
    }
    
    
    /**
     * Returns a topic.
     * 
     * @param   name    name of topic.
     * @return  topic.
     * @throws  SiebelJMSException signals an error.
     */
    public Topic getTopic ( String name, boolean cache ) throws SiebelJMSException
    {
        return ( Topic ) getObject ( name, Topic.class, cache );
    }
    
    
    /**
     * Closes this context.
     * 
     * @throws  SiebelJMSException signals an error.
     */
    public void close () throws SiebelJMSException
    {
        if ( context != null ) {
            try {
                context.close();
                SiebelJMSLogger.log(4, null, "Closed JNDI Context");
                // The cache is cleared only after the context closes without error. The context
                // field stays set, so later lookups go to the closed context.
                synchronized ( cachedObjects ) {  
                    if ( cachedObjects!=null && cachedObjects.size() > 0 ) {
                             cachedObjects.clear();
                    }
                }
                SiebelJMSLogger.log ( 4, null, "Clearing cached jndi objects." );
            }
            catch ( NamingException e )
            {
                throw new SiebelJMSException ( "CLOSING_JNDI_CONNECTION", e );
            }
        }
    }
    
	// restore environment from jndi.properties file
	private Hashtable getNewEnvFromJndiPropertiesFile (String encryptionKey) throws SiebelJMSException
	{
		final String filename = "jndi.properties";
		String cp = System.getProperty("java.class.path");
		SiebelJMSLogger.log(4, null, 
				"Looking for " + filename + " file in classpath - " + cp);
		// Walks the classpath entries in order, and the first directory that directly contains
		// jndi.properties wins. Files inside archives are never read.
		StringTokenizer tokens = new StringTokenizer(cp, System.getProperty("path.separator"));
		String path = null;

		try 
		{
			while (tokens.hasMoreTokens())
			{
				String item = tokens.nextToken();

				// This condition is always true because no entry ends with both suffixes. Archive
				// entries are filtered out instead by the isDirectory test below.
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
			// A scanning failure is only logged, and the search result stays as it was before the
			// failure.
			SiebelJMSLogger.log(1, null, "Error:findJndiProeprty Method");
		}

		if (path != null && !path.equals(""))
		{
			Hashtable jndiTbl = new Hashtable();
			FileInputStream fstream = null;
			try
			{
				SiebelJMSLogger.log(4, null, "Reading jndi file - " + path);
				fstream = new FileInputStream(path);

				DataInputStream in = new DataInputStream(fstream);
				BufferedReader  br = new BufferedReader(new InputStreamReader(in));
				String strLine;
				while ((strLine = br.readLine()) != null)   
				{
					// Each non-blank line that is not a comment and holds an '=' is split at its
					// first '='. Keys are trimmed and values lose their leading whitespace.
					if(!strLine.trim().isEmpty() && !strLine.trim().startsWith("#")
							&& !strLine.trim().startsWith("!") && strLine.indexOf("=") >= 0)
					{
						int index = strLine.indexOf("=");
						String strKey = strLine.substring(0, index);
						String strValue = strLine.substring(index+1);

						//Check if the parameter is 'java.naming.security.credentials' and do the decryption part
						if(strKey.trim().toLowerCase().indexOf(Context.SECURITY_CREDENTIALS) >= 0)
						{
							SiebelCipher cipher = new SiebelCipher(encryptionKey);
			            	
			            	strValue = cipher.decrypt(strValue.trim()); 
						}
						jndiTbl.put(strKey.trim(), strValue.replaceFirst("^\\s+", ""));
					}
				}
				in.close();
				return jndiTbl;
			}
			catch (Exception e)
			{
				SiebelJMSLogger.log(1, null, 
						"Invalid seed specified in the JMSSubsystem. Not able to decrypt the credentials " +
        		"specified in the jndi.properties file. Specify a valid seed for decrypting the " +
        		"credentials. If credentials are not encrypted at all, then set the " +
        		"JNDIEncryptCheck to false in the respective JMSSubsystem. " +
    					"If JNDIEncryptCheck parameter is not found in the existing JMSSubsystem then recreate " +
    					"the respective JMSSubsystem or contact Siebel administrator.");
				throw new SiebelJMSException("CREATING_JNDI_CONTEXT", "An error occurred while decrypting " +
    					"credentials in jndi.properties file found in the JVM classpath." );
			}
			finally
			{
				if (fstream != null)
				{
					try { fstream.close(); } catch (IOException ignored) { }
				}
			}
		}
		else
    	{
			SiebelJMSLogger.log(2, null, 
					"Warning: " + filename + " could not be found in classpath : " + cp);
			// A null return makes getContext fall back to the default InitialContext.
			return null;
    	}
		
	}
}
