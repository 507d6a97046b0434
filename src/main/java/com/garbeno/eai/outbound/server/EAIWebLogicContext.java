/*
 * Builds a WebLogic JNDI initial context from a string map of settings. Provider URL, principal,
 * credentials and factory go into a weblogic Environment. When EAISSLEnabled is "true", a PEM key
 * and certificate are attached, and JVM-wide system properties set hostname checking and a JKS
 * custom trust store. The SSL file streams are closed in a finally block once the context is
 * created or creation fails.
 */
package com.garbeno.eai.outbound.server;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.jndi.Environment;
import weblogic.security.PEMInputStream;

public class EAIWebLogicContext extends EAIContext
{
    @Override
    public Context GetContext(Hashtable<String, String> env) throws FileNotFoundException, IOException, NamingException
    {
        // set the environment up, avoiding the generic way and use the weblogic way.
        Environment weblogicEnv = new Environment();
        
        // provider, credentials and context factory settings.
        weblogicEnv.setProviderURL(env.get(Context.PROVIDER_URL));
        weblogicEnv.setSecurityPrincipal(env.get(Context.SECURITY_PRINCIPAL));
        weblogicEnv.setSecurityCredentials(env.get(Context.SECURITY_CREDENTIALS));
        weblogicEnv.setInitialContextFactory(env.get(Context.INITIAL_CONTEXT_FACTORY));
        
        // SSL setup...
        FileInputStream keyFileIS = null;
        FileInputStream certFileIS = null;
        try
        {
        // The map must hold EAISSLEnabled; a missing entry makes this call throw
        // NullPointerException before any context is built.
        if (env.get("EAISSLEnabled").equalsIgnoreCase("true"))
        {
            // have a keyfile and a certfile.
            keyFileIS = new FileInputStream(env.get("EAISSLKeyFile"));
            certFileIS = new FileInputStream(env.get("EAISSLCertFile"));
            
            PEMInputStream keyPemIS = new PEMInputStream(keyFileIS);
            PEMInputStream certPemIS = new PEMInputStream(certFileIS);
            
            // stick them in the Environment.
            weblogicEnv.setSSLClientCertificate( new InputStream[] { keyPemIS, certPemIS } );
            
            // The flag is inverted: EAISSLHostVerification "true" sets ignoreHostnameVerification
            // to "false", and any other value sets it to "true".
            System.setProperty("weblogic.security.SSL.ignoreHostnameVerification", (env.get("EAISSLHostVerification")).equalsIgnoreCase("true") ? "false" : "true");

            // custom trust store.
            System.setProperty("weblogic.security.TrustKeyStore", "CustomTrust");
            // These are System properties, so they apply to the whole JVM and stay set for later
            // calls, not just this context.
            System.setProperty("weblogic.security.CustomTrustKeyStoreFileName", env.get("EAISSLTrustStore"));
            System.setProperty("weblogic.security.CustomTrustKeyStorePassPhrase", env.get("EAISSLTrustStorePass"));
            System.setProperty("weblogic.security.CustomTrustKeyStoreType", "JKS");
        }
        
        Context weblogicInitialContext = weblogicEnv.getInitialContext();
        
        return weblogicInitialContext;
        }
        finally
        {
            // Runs only after getInitialContext has returned or thrown, so the PEM streams stay
            // open while the context is created; a null stream is skipped.
            closeQuietly(keyFileIS);
            closeQuietly(certFileIS);
        }
    }

    private static void closeQuietly(InputStream is)
    {
        if (is != null)
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                // nothing more to do here.
            }
        }
    }
}
