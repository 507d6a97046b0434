/*
 * Builds JNDI contexts for outbound calls and keeps a map of looked-up remote dispatcher objects
 * keyed by name. A caller first passes environment settings to sethtInitContext, then calls
 * getinitialContext, which builds a new context from them on every call. The caller looks names up
 * in that context and stores the results in getcacheContext. The context and the cache are static,
 * so all instances share them.
 */
package com.garbeno.eai.outbound.server;

import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.eai.outbound.dispatcher.DispatcherSessionRemote;
import com.garbeno.integration.util.SiebelTrace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class EAIOutboundServiceLocator {

	/**
	 * Holds the context from the latest getinitialContext call and is overwritten on each call.
	 */
	private static Context initialContext;

	/**
	 * Each constructor call replaces this shared map with a new empty one, so entries cached
	 * through earlier instances are dropped.
	 */
	private static Map<String,DispatcherSessionRemote> cacheContext;

	private Hashtable<String,String> htInitContext = new Hashtable<String,String>();
	
			public EAIOutboundServiceLocator() {
				cacheContext = Collections.synchronizedMap(new HashMap<String,DispatcherSessionRemote>());
			}

			public Map<String,DispatcherSessionRemote> getcacheContext() {
				return cacheContext;
			}


			public Context getinitialContext() throws SiebelBusinessServiceException  {
				//Create the context from the properties in htInitContext
				try{
				// If EAIOutboundSrvrType is absent, the value is null and this line throws
				// NullPointerException, which the last catch wraps as an "initializing Context"
				// error. The match ignores case, so "WebLogic" also takes this branch.
				if (((String)htInitContext.get("EAIOutboundSrvrType")).equalsIgnoreCase("weblogic")){
					initialContext = new EAIWebLogicContext().GetContext(htInitContext);
				}
				else{
					initialContext = new InitialContext(htInitContext);

				}
				}
				catch(NameNotFoundException nnfe){
					// This catch sits before its superclass NamingException so it gets its own
					// message; the cause is reported when one is set, otherwise the exception
					// itself.
					Throwable nnfeCause = nnfe.getCause() != null ? nnfe.getCause() : nnfe;
					SiebelTrace.getInstance().trace(null, 1, "OutboundDispatcherGenerator", " This exception is thrown when a component of the name cannot be resolved because it is not bound : "+nnfeCause.getMessage());
					throw new SiebelBusinessServiceException(nnfeCause, "EAIOutboundJavaBusinessService"," This exception is thrown when a component of the name cannot be resolved because it is not bound. Refer Siebel logs and EAIOutbound logs for detailed explanation and cause of this error.");
				}
				catch(NamingException ne){
					Throwable neCause = ne.getCause() != null ? ne.getCause() : ne;
					SiebelTrace.getInstance().trace(null, 1, "OutboundDispatcherGenerator", " Name could not be resolved : "+neCause.getMessage());
					throw new SiebelBusinessServiceException(neCause, "EAIOutboundJavaBusinessService"," Name could not be resolved. Refer Siebel logs and EAIOutbound logs for detailed explanation and cause of this error.");
				}
				catch(Exception ex){
					Throwable exCause = ex.getCause() != null ? ex.getCause() : ex;
					SiebelTrace.getInstance().trace(null, 1, "OutboundDispatcherGenerator", " Exception occured while initializing Context "+exCause.getMessage());
					throw new SiebelBusinessServiceException(exCause, "EAIOutboundJavaBusinessService"," Exception occured while initializing Context. Refer Siebel logs and EAIOutbound logs for detailed explanation and cause of this error.");
				}
				return initialContext;

			}

			public Hashtable<String,String> gethtInitContext() {
				return htInitContext;
			}

			public void sethtInitContext(Hashtable<String,String> hT) {
				// Keeps the caller's table object itself, so later changes to it affect the next
				// getinitialContext call.
				htInitContext = hT;
			}

			}
