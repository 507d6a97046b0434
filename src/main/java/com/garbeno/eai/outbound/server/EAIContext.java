/*
 * Declares one abstract step that turns a string-keyed configuration table into a JNDI naming
 * Context, leaving how it is built to subclasses.
 */
package com.garbeno.eai.outbound.server;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

public abstract class EAIContext 
{

	public abstract Context GetContext(Hashtable<String,String> jvmConfig) throws FileNotFoundException, IOException, NamingException;
	
}
