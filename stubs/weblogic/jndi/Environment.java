/*
 * Stand-in for WebLogic's JNDI Environment helper (WebLogic client classes can't be had).
 * It builds an ordinary javax.naming.InitialContext from the settings it was given.
 */
package weblogic.jndi;

import java.io.InputStream;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class Environment {
	private final Hashtable<String, Object> env = new Hashtable<String, Object>();

	private void put(String key, Object value) {
		if (value != null) {
			env.put(key, value);
		}
	}

	public void setProviderURL(String url) {
		put(Context.PROVIDER_URL, url);
	}

	public void setSecurityPrincipal(String principal) {
		put(Context.SECURITY_PRINCIPAL, principal);
	}

	public void setSecurityCredentials(Object credentials) {
		put(Context.SECURITY_CREDENTIALS, credentials);
	}

	public void setInitialContextFactory(String factory) {
		put(Context.INITIAL_CONTEXT_FACTORY, factory);
	}

	/** The key and certificate streams are kept with the settings; no SSL is set up here. */
	public void setSSLClientCertificate(InputStream[] chain) {
		put("weblogic.jndi.SSLClientCertificate", chain);
	}

	public Context getInitialContext() throws NamingException {
		return new InitialContext(env);
	}
}
