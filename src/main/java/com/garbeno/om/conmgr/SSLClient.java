/*
 * Wraps an already connected socket in a client-mode TLS socket built from the shared SSLConfig
 * context. Only TLS protocols are enabled, and HTTPS hostname checking is on. A constructor picks
 * the default or an indexed context. open then runs the handshake and returns 1 or 0, and after a
 * 1, getSSLSocket gives back the layered socket.
 */
package com.garbeno.om.conmgr;

import com.garbeno.integration.util.SiebelTrace;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLClient {
	private SSLSocket m_sslsocket ;
	private SSLConfig m_sslconf;
	private SSLContext m_SSLcontext;
	private SiebelTrace m_logger = SiebelTrace.getInstance();
	
	public SSLClient()
	{
		
		m_sslconf = SSLConfig.GetInstance();					
		// If the config is not initialised, the context stays null; open checks the same flag
		// before it uses the context.
		if(!m_sslconf.isInitlized())
		{
		   m_logger.trace(null,1,"SSLClient","Error in initilising SSL context");
		
		}else
		{
		   m_SSLcontext = m_sslconf.getSSLContext();
		}
	}	
	
	public SSLClient(int contextIndex)
	{		
		m_sslconf = SSLConfig.GetInstance();					
		if(!m_sslconf.isInitlized())
		{
		   m_logger.trace(null,1,"SSLClient","Error in initilising SSL context");
		
		}else
		{
		   m_SSLcontext = m_sslconf.getSSLContext(contextIndex);
		}
	}
	
	public int open(Socket s, String host, int port)
	{
	   String method_name = "SSL open";
	   
	   if(!m_sslconf.isInitlized())
	   {
		m_logger.trace(null,1,method_name,"Failed initilizing SSL context please check the configuration");
		return 0;
	   }	   
	  
	   SSLSocketFactory sslsocketfactory = m_SSLcontext.getSocketFactory();
   
	   try {
		   
		// autoClose is false, so closing the TLS socket leaves the underlying socket open.
		m_sslsocket = (SSLSocket) sslsocketfactory.createSocket(s, host, port, false);
					
		
		// Only protocol names that start with "TLS" are enabled, so names such as SSLv3 or
		// SSLv2Hello are dropped even when the JDK supports them.
		String[] supp_proto = tlsProtocols(m_sslsocket.getSupportedProtocols());
		m_sslsocket.setEnabledProtocols(supp_proto);
		if(SiebelTrace.getInstance().getLogLevel() >= 4)
		{
		   supp_proto = m_sslsocket.getSupportedProtocols();
		   m_logger.trace(null,4,method_name,"Supported Protocols : "+Arrays.toString(supp_proto)+"\nJDK Version : "+System.getProperty("java.version"));
		}
		m_sslsocket.setUseClientMode (true);
		SSLParameters ssl_params = m_sslsocket.getSSLParameters();
		// With HTTPS endpoint identification, the handshake checks the server certificate against
		// host.
		ssl_params.setEndpointIdentificationAlgorithm("HTTPS");
		m_sslsocket.setSSLParameters(ssl_params);
		// The handshake runs here, so a failure is caught below and reported as 0 rather than
		// showing up on the first read or write.
		m_sslsocket.startHandshake();
		SSLSession session = m_sslsocket.getSession();
		m_logger.trace(null,4,method_name,"SSL handshake sucessfull to "+session.getPeerHost()+ " "+session.getPeerPort());
		m_logger.trace(null,4,method_name,"Cipher suite "+session.getCipherSuite());
		m_logger.trace(null,4,method_name,"Protocol "+session.getProtocol());
	    } catch (Exception exception)
	    {
	       m_logger.trace(null,1,"SSL open","Failed openeing SSL connection"+exception.toString());
	       return 0;
	    }
   
	  return 1;
	}
	
	public SSLSocket getSSLSocket()
	{
		return m_sslsocket;
	}
	
	/**
	 * Keeps the JDK's order of protocols; if none match, the result is an empty array.
	 */
	private static String[] tlsProtocols(String[] supported)
	{
		List<String> protocols = new ArrayList<String>();
		for (String protocol : supported)
		{
			if (protocol.startsWith("TLS"))
			{
				protocols.add(protocol);
			}
		}
		return protocols.toArray(new String[protocols.size()]);
	}
}
