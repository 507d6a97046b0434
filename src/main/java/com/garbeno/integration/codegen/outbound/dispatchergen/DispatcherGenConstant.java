/*
 * Fixes the names for the dispatcher: a session interface with its Local and Remote forms, its
 * bean, and the dotted package names for the dispatcher and wrapper classes.
 */
package com.garbeno.integration.codegen.outbound.dispatchergen;

/**
 * This class  is used for constants required in generating dispatcher
 */

public class DispatcherGenConstant
{

	public static final String DISPATCHER_INTERFACE_NAME = "DispatcherSession";
	
	
	public static final String DISPATCHER_INTERFACE_LOCAL_NAME = "DispatcherSessionLocal";
	
	
	public static final String DISPATCHER_INTERFACE_REMOTE_NAME =  "DispatcherSessionRemote";
	
	
	public static final String DISPATCHER_BEAN_NAME = "DispatcherSessionBean";
	
	public static final String DISPATCHER_PACKAGE_NAME = "com.garbeno.eai.outbound.dispatcher";
	
	public static final String WRAPPER_PACKAGE_NAME =  "com.garbeno.eai.outbound.wrapper";
	

}
