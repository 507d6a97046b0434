package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.crypt.SiebelCipher;

import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The key store and trust store for SSL/TLS connections, set by the resource
 * adapter's properties, and the SSL context built from them. Without a
 * store the JVM's default key and trust managers are used.
 */
public class SSLConfig
{
	private static String s_keyStoreName;
	private static String s_keyStoreAlias;
	private static String s_keyStorePassword;
	private static String s_trustStoreName;
	private static String s_trustStorePassword;
	private static String s_keyStorePasswordDec;
	private static String s_trustStorePasswordDec;
	private static SSLConfig s_instance;

	private SSLContext m_context;

	private SSLConfig()
	{
		try {
			KeyManagerFactory kmf = null;
			if(s_keyStoreName != null) {
				char[] pw = password(s_keyStorePasswordDec, s_keyStorePassword);
				KeyStore ks = load(s_keyStoreName, pw);
				if(s_keyStoreAlias != null) {
					// keep only the named key
					KeyStore one = KeyStore.getInstance(KeyStore.getDefaultType());
					one.load(null, null);
					one.setEntry(s_keyStoreAlias, ks.getEntry(s_keyStoreAlias, new KeyStore.PasswordProtection(pw)), new KeyStore.PasswordProtection(pw));
					ks = one;
				}
				kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(ks, pw);
			}
			TrustManagerFactory tmf = null;
			if(s_trustStoreName != null) {
				tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(load(s_trustStoreName, password(s_trustStorePasswordDec, s_trustStorePassword)));
			}
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf == null ? null : kmf.getKeyManagers(), tmf == null ? null : tmf.getTrustManagers(), null);
			m_context = context;
		}
		catch(Exception e) {
			m_context = null;
			e.printStackTrace();
		}
	}

	private static char[] password(String decrypted, String given)
	{
		String pw = decrypted != null ? decrypted : given;
		return pw == null ? null : pw.toCharArray();
	}

	private static KeyStore load(String name, char[] pw) throws Exception
	{
		KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
		FileInputStream in = new FileInputStream(name);
		try {
			ks.load(in, pw);
		} finally {
			in.close();
		}
		return ks;
	}

	public static synchronized SSLConfig GetInstance()
	{
		if(s_instance == null)
			s_instance = new SSLConfig();
		return s_instance;
	}

	public boolean isInitlized()
	{
		return m_context != null;
	}

	public SSLContext getSSLContext()
	{
		return m_context;
	}

	/**
	 * The context for a transport (CommTransport.COMM_SSL or COMM_TLS); both use
	 * the one TLS context, whose protocols SSLClient limits to TLS.
	 */
	public SSLContext getSSLContext(int contextIndex)
	{
		return m_context;
	}

	public static synchronized void setKeyStoreName(String name)
	{
		s_keyStoreName = name;
		s_instance = null;
	}

	public static synchronized void setKeyStoreAlias(String alias)
	{
		s_keyStoreAlias = alias;
		s_instance = null;
	}

	public static synchronized void setKeyStorePassword(String password)
	{
		s_keyStorePassword = password;
		s_keyStorePasswordDec = null;
		s_instance = null;
	}

	public static synchronized void setTrustStorename(String name)
	{
		s_trustStoreName = name;
		s_instance = null;
	}

	public static synchronized void setTrustStorePassword(String password)
	{
		s_trustStorePassword = password;
		s_trustStorePasswordDec = null;
		s_instance = null;
	}

	/**
	 * The store passwords are given encrypted with SiebelCipher, keyed by the
	 * user name; this decrypts them for the SSL context.
	 */
	public static synchronized void decryptPasswords(String seed) throws CSSException
	{
		SiebelCipher cipher = new SiebelCipher(seed);
		if(s_keyStorePassword != null)
			s_keyStorePasswordDec = cipher.decrypt(s_keyStorePassword);
		if(s_trustStorePassword != null)
			s_trustStorePasswordDec = cipher.decrypt(s_trustStorePassword);
		s_instance = null;
	}
}
