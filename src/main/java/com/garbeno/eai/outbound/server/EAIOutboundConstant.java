/*
 * Gathers shared string keys and values: business-service parameter names, JVM property names for
 * logging, SSL and server type, naming-context and queue settings, and WebLogic security property
 * names with their values.
 */
package com.garbeno.eai.outbound.server;

public class EAIOutboundConstant 
{
	
	/**
	 * Read once at class initialization from file.separator, so it holds the path separator (for
	 * example "/" on Unix), and later changes to that property are not seen.
	 */
	public static final String SYSTEM_LINE_SEP = System.getProperty("file.separator");
	/**
	 * Working directory captured at class load, usable as a base for relative paths.
	 */
	public static final String SYSTEM_USER_DIR = System.getProperty("user.dir");
	
	public static final String PARAM_EAI_OUTBOUND_END_POINT = "EndPointName";
	public static final String PARAM_EAI_OUTBOUND_REMOTE_JNDINAME = "RemoteJNDIName";
	public static final String PARAM_EAI_OUTBOUND_WEBMETHODNAME = "WebMethodName";
	public static final String EAI_OUTBOUND_JAVA_MODULE_NAME = "EAIOutboundJavaBusinessService";
	

	/**
	 * Names of JVM properties for the log file and the log level; JVM_DEFAULT_LOGLEVEL below is a
	 * level value, not a key.
	 */
	public static final String JVM_OUTBOUND_LOGFILE_NAME ="EAIOutboundlogFile";
	public static final String JVM_OUTBOUND_LOGLEVEL ="EAIOutboundlogLevel";
	public static final String JVM_DEFAULT_LOGLEVEL="ERROR";
	
	
	/**
	 * Keys for naming-context connection settings: factory, server URL and login.
	 */
	public static final String PARAM_EAI_OUTBOUND_CONTEXTFACTORY   = "CONTEXTFACTORY";
	public static final String PARAM_EAI_OUTBOUND_PROVIDER_URL   = "PROVIDER_URL";
	public static final String PARAM_EAI_OUTBOUND_SECURITY_PRINCIPAL   = "SECURITY_PRINCIPAL";
	public static final String PARAM_EAI_OUTBOUND_SECURITY_CREDENTIALS   = "SECURITY_CREDENTIALS";
	
	public static final String PARAM_EAI_OUTBOUND_CONNECTIONFACTORY="ConnectionFactory";
	public static final String PARAM_EAI_OUTBOUND_SENDQUEUE="SendQueue";
	public static final String PARAM_EAI_OUTBOUND_RECEIVEQUEUE="ReceiveQueue";
	public static final String PARAM_EAI_OUTBOUND_RECEIVETIMEOUT="ReceiveTimeout";
	
	public static final String PARAM_EAI_OUTBOUND_TRANSPORT_TYPE = "TRANSPORT_TYPE";
	
	//SSL Settings
	//Weblogic
	public static final String WEBLOGIC_SEC_SSL_IGNOREHOSTVER = "weblogic.security.SSL.ignoreHostnameVerification";
	public static final String WEBLOGIC_SEC_TRUSTSTORE = "weblogic.security.TrustKeyStore";
	/**
	 * Value for the TrustKeyStore property that selects a custom trust store, whose file, pass
	 * phrase and type (JKS) use the next three keys.
	 */
	public static final String CUSTOMTRUST = "CustomTrust";
	public static final String WEBLOGIC_SEC_CUSTTRUSTSTORE = "weblogic.security.CustomTrustKeyStoreFileName";
	public static final String WEBLOGIC_SEC_CUSTTRUSTSTOREPASS = "weblogic.security.CustomTrustKeyStorePassPhrase";
	public static final String WEBLOGIC_SEC_CUSTTRUSTSTORETYPE = "weblogic.security.CustomTrustKeyStoreType";
	public static final String JKS = "JKS";
	
	//JVM Params
	public static final String PARAM_EAI_SSL_CERTFILE = "EAISSLCertFile";
	public static final String PARAM_EAI_SSL_ENABLED = "EAISSLEnabled";
	public static final String PARAM_EAI_SSL_HOSTNAME_VER = "EAISSLHostVerification";
	public static final String PARAM_EAI_SSL_KEYFILE = "EAISSLKeyFile";
	public static final String PARAM_EAI_SSL_TRUSTSTORE = "EAISSLTrustStore";
	public static final String PARAM_EAI_SSL_TRUSTSTORE_PASS = "EAISSLTrustStorePass";
	
	public static final String PARAM_EAI_SERVER_TYPE = "EAIOutboundSrvrType";
}
