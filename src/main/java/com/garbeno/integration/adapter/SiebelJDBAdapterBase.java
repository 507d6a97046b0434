package com.garbeno.integration.adapter;

import com.garbeno.data.SiebelDataBean;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelExceptionConstants;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.SiebelService;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.util.SiebelUserProperties;

/**
 * Holds one Siebel session and one business service. m_isResponsible decides whether this object
 * logs in and out itself or borrows a session from the caller.
 */
public class SiebelJDBAdapterBase {

	private static final String BEAN_CLASS_PROPERTY = "siebel.jdb.classname";

	private static final String SDB_CLASS = "com.garbeno.data.SiebelDataBean";
	protected String m_beanClassName = null;

	protected boolean m_isConnected = false;
	protected boolean m_isResponsible = true;
	protected String m_siebelServiceName = null;
	protected SiebelService m_siebelService = null;
	protected SiebelDataBean m_siebelDataBean = null;
	protected SiebelUserProperties m_properties = null;
	
	/** Constructor.
	 * Creates and loads a SiebelUserProperties object from the default properties
	 * file (siebel.properties).
	 *
	 */
	public SiebelJDBAdapterBase() {
		m_properties = new SiebelUserProperties("siebel.properties");
	}
	
	/**
	 * A supplied data bean is taken as already logged in, so initialize() skips login and logout()
	 * leaves that session open.
	 */
	public SiebelJDBAdapterBase(SiebelDataBean sdb) {
		m_properties = new SiebelUserProperties("siebel.properties");
		m_isConnected = true;
		m_isResponsible = false;
		m_siebelDataBean = sdb;
	}

	/** Constructor.
	 * Creates and loads a SiebelUserProperties object based on the passed in
	 * properties file name.
	 * @param filename String.  The fully qualified properties file name.
	 */
	public SiebelJDBAdapterBase(String filename) {
		m_properties = new SiebelUserProperties(filename);
	}

	/** Constructor.
	 * Creates and loads a SiebelUserProperties object manually with the parameters
	 * passed in.
	 * @param connectStr String. The connect string to use for Siebel login.
	 * @param username String.  The user name to use for Siebel login.
	 * @param password String.  The password to use for Siebel login.
	 */
	public SiebelJDBAdapterBase(String connectStr, String username, String password) {
		m_properties = new SiebelUserProperties(connectStr, username, password);
	}

	/** Constructor.
	 * Creates and loads a SiebelUserProperties object manually with the parameters
	 * passed in.
	 * @param connectStr String. The connect string to use for Siebel login.
	 * @param username String.  The user name to use for Siebel login.
	 * @param password String.  The password to use for Siebel login.
	 * @param language String.  The language under which to login to Siebel.
	 */
	public SiebelJDBAdapterBase(String connectStr, String username, String password, String language) {
		m_properties = new SiebelUserProperties(connectStr, username, password, language);
	}

	/** Initializes this object.
	 * Call this method to initialize this object.
	 *
	 * This will login to the Siebel server and get the desired service.
	 *
	 * @exception SiebelException if login fails or unable to get the desired service.
	 */
	public void initialize() throws SiebelException {

		// get bean class from properties
		//
		m_beanClassName = m_properties.getProperty(BEAN_CLASS_PROPERTY, SDB_CLASS, false);
		// The bean is built only when none was supplied, so a caller's bean is never replaced.
		if (m_siebelDataBean == null) {
			//
			// Load the bean from the classpath
			//
			trace(5, "Trying class " + m_beanClassName);
			try {

				Class superClass  = Thread.currentThread().getContextClassLoader().loadClass(SDB_CLASS);
				Class cls         = Thread.currentThread().getContextClassLoader().loadClass(m_beanClassName);
			
				// The configured class must be SiebelDataBean or a subclass; otherwise, or when
				// loading or instantiation fails, a plain SiebelDataBean is used, so initialize()
				// continues rather than failing here.
				if ( superClass.isAssignableFrom( cls ) ) {	
					m_siebelDataBean = (SiebelDataBean) cls.newInstance();
				} else {
					System.err.println("Class \"" + m_beanClassName + "\" is not a valid SiebelDataBean class.\n" + "Using "+SDB_CLASS+" instead.");	
					m_siebelDataBean = new SiebelDataBean();
				}	
			} catch (ClassNotFoundException e) {
				trace(1, "Could not find class " + e);
				m_siebelDataBean = new SiebelDataBean();	
			} catch (InstantiationException e) {
				trace(1, "Could not instantiate class " + e);
				m_siebelDataBean = new SiebelDataBean();	
			} catch (IllegalAccessException e) {
				trace(1, e.toString());
				m_siebelDataBean = new SiebelDataBean();	
			}
		}
		// getService() still runs for a borrowed session because m_isConnected is already true
		// there, so no login happens on that path.
		if (m_isResponsible) {
			// only if we are responsible for it (otherwise, we already got a session)
			login();
		}
		getService();
	}

	/** Invoke a Siebel Business Service.
	 * Silently opens a connection to Siebel if necessary.
	 * @param method String.  The service method to invoke.
	 * @param inputs SiebelPropertySet.  The input arguments of the method.
	 * @return SiebelPropertySet. The output arguments of the method.
	 *
	 * @exception SiebelException if the service invocation or login fail.
	 */
	public SiebelPropertySet invoke(String method, SiebelPropertySet inputs) throws SiebelException {
		SiebelPropertySet outputs = new SiebelPropertySet();

		// Lazy connect: the first invoke() runs a full initialize(), building the bean, logging in
		// and looking up the service.
		if (m_isConnected == false || m_siebelService == null) {
			initialize();
		}

		getSiebelService().invokeMethod(method, inputs, outputs);

		return outputs;
	}

	/** Login to Siebel Server.
	 *
	 * @exception SiebelException if login fails
	 */
	protected void login() throws SiebelException {
		// Repeated calls are harmless once connected; login happens only while m_isConnected is
		// false.
		if (!m_isConnected) {
			if (m_siebelDataBean == null) {
				trace(5, "Cannot login; SiebelDataBean is null");

				SiebelException se = new SiebelException(SiebelExceptionConstants.SERVICE_ADAPTER_EXCEPTION,
														 SiebelExceptionConstants.SA_CONNECT_FAILED,
														 "Can't connect to Siebel");
				se.setDetailMessage("Can't login, m_siebelDataBean is null");

				throw se;
			}

			try {
				// A null language picks the three-argument login; any non-null value, even empty,
				// is passed on.
				if (m_properties.getLanguage() == null) {
					m_siebelDataBean.login(m_properties.getConnectString(), 
										   m_properties.getUserName(), 
										   m_properties.getPassword());
				} else {
					m_siebelDataBean.login(m_properties.getConnectString(), 
										   m_properties.getUserName(), 
										   m_properties.getPassword(), 
										   m_properties.getLanguage());
				}

				m_isConnected = true;
				trace(5, "Login successful");
			} catch (NullPointerException npe) {
				trace(1,"Error Message:" + npe.getMessage());
				SiebelException se = new SiebelException(SiebelExceptionConstants.SERVICE_ADAPTER_EXCEPTION,
														 SiebelExceptionConstants.SA_CONNECT_FAILED,
														 "Can't connect to Siebel");
				se.setDetailMessage("NullPointerException during login(): " + npe.getMessage());
				throw se;
			}
		}
	}

	/** Logs out and cleans up.
	 * This method must be called when the user is done using this business service.
	 *
	 * The m_isConnected variable is set to false regardless of the outcome of the
	 * logoff attempt.  This is to ensure that the adapter tries to re-login on the
	 * next invoke if necessary.
	 */
	public void logout() throws SiebelException {

		// The service handle is dropped even for a borrowed session, so the next invoke() looks
		// it up again.
		m_siebelService = null;

		try {
			// A borrowed session is neither logged off nor marked disconnected.
			if (m_isResponsible && m_siebelDataBean != null) {
				m_siebelDataBean.logoff();
				m_isConnected = false;
				trace(5, "Logged Out.");
			}
		} catch (SiebelException se) {
			trace(1, "Logoff failed: " + se.getMessage());
			m_isConnected = false;
		}
	}

	/** Gets the current Siebel Service as established by setSiebelServiceName().
	 *
	 * @exception SiebelException if login fails or the service cannot be obtained.
	 * @see SiebelDataBean#getService
	 */
	protected void getService() throws SiebelException {
		// Wraps the named lookup; since that already wraps its own failures, a failure here comes
		// out wrapped twice with the service name in both detail messages.
		try {
			this.getService(m_siebelServiceName);
		} catch (SiebelException se) {
			trace(1, "Can't get the service [" + m_siebelServiceName + "]: " + se.getMessage());
			SiebelException se2 = new SiebelException(SiebelExceptionConstants.SERVICE_ADAPTER_EXCEPTION,
													  SiebelExceptionConstants.SA_NO_SERVICE,
													  "Can't initialize Siebel Service");
			se2.setDetailMessage(m_siebelServiceName + ": " + se.getMessage());
			throw se2;
		}
	}

	/** Gets the current SiebelService object.
	 * @return SiebelService object.
	 */
	public SiebelService getSiebelService() {
		return m_siebelService;
	}

	/** Finalizer.
	 * Implemented to ensure we are logged out if required.
	 */
	protected void finalize() throws Throwable {
		trace(5, "Finalizing...");
		if (m_isResponsible) {
			try {
				m_siebelService = null;
				logout();
				trace(5, "Logged out of Siebel");
				m_siebelDataBean = null;
			} catch (SiebelException si) {
			}
		}

		super.finalize();
	}

	/** Gets a Siebel Service using a specified name and sets it as current.
	 *
	 * @param svcName String. The programmatic (system) service name.
	 * @exception SiebelException if login fails or the service cannot be obtained.
	 * @see SiebelDataBean#getService
	 */
	protected void getService(String svcName) throws SiebelException {
		// Logs in first if needed, so getService(name) can be called on a bean that is not yet
		// connected.
		if (!m_isConnected) {
			login();
		}

		try {
			m_siebelService = m_siebelDataBean.getService(svcName);
		} catch (SiebelException se) {
			trace(1, "Can't get the service [" + svcName + "]: " + se.getMessage());
			SiebelException se2 = new SiebelException(SiebelExceptionConstants.SERVICE_ADAPTER_EXCEPTION, 
													  SiebelExceptionConstants.SA_NO_SERVICE, 
													  "Can't initialize Siebel Service");
			// The detail message shows the current service name field, not svcName, so it can
			// differ from the name that failed.
			se2.setDetailMessage(m_siebelServiceName + ": " + se.getMessage());
			throw se2;
		}
	}

	/** Gets the current programmatic service name.
	 * @return String The current programmatic service name.
	 */
	public String getSiebelServiceName() {
		return m_siebelServiceName;
	}

	/** Gets the current SiebelDataBean object.
	 * @return SiebelDataBean The current SiebelDataBean object.
	 */
	public SiebelDataBean getSiebelDataBean() {
		return m_siebelDataBean;
	}
	
	/** Connects and gets a specific Siebel Service.
	 *	
	 * @param serviceName String. The programmatic (system) service name.
	 * @exception SiebelException if connecting or getting the service fails
	 * @see SiebelDataBean#getService
	 */
	public void initialize(String serviceName) throws SiebelException {
		this.m_siebelServiceName = serviceName;

		initialize();
	}

	/** Get the current connect string.
	 * @return String The current connect string.
	 */
	public String getConnectString() {
		return m_properties.getConnectString();
	}
	/** Get the current encryption setting.
	 * @return boolean The current encryption setting.
	 */
	public boolean getEncrypted() {
		return m_properties.getEncrypted();
	}
	/** Get the current language setting.
	 * @return String The current language setting.
	 */
	public String getLanguage() {
		return m_properties.getLanguage();
	}
	/** Get the current password property.
	 * 
	 * @return String The current password property.
	 */
	public String getPassword() {
		return m_properties.getPassword();
	}
	/** Get the current user name property.
	 * @return String The current user name property.
	 */
	public String getUserName() {
		return m_properties.getUserName();
	}
	
	/** Set the connect string property.
	 * @param connectStr String. The connect string property indicating how to
	 * connect to the Siebel server.
	 */
	public void setConnectString(String connectStr) {
		m_properties.setConnectString(connectStr);
	}
	
	/** Set the encryption property for the password.
	 * @param encrypt boolean. The encryption setting.
	 */
	public void setEncrypt(boolean encrypt) {
		m_properties.setEncrypt(encrypt);
	}
	
	/** Sets the language under which to login to Siebel.
	 * @param language String. The language under which to login.
	 */
	public void setLanguage(String language) {
		m_properties.setLanguage(language);
	}
	
	/** Sets the password property.
	 * @param password String. The new password.
	 */
	public void setPassword(String password) {
		m_properties.setPassword(password);
	}
	
	/** Sets the Siebel Service Name.
	 * Once set, this service will be established as current on initialize() or invoke().
	 * @param siebelServiceName String. The new name for the service to use.
	 */
	protected void setSiebelServiceName(String siebelServiceName) {
		m_siebelServiceName = siebelServiceName;
	}
	
	/** Sets the username property.
	 * The user name to use when connecting to the Siebel server.
	 * @param userName String. The new user name.
	 */
	public void setUserName(String userName) {
		m_properties.setUserName(userName);
	}
	
	/** For internal use only.*/
	private void trace(int level, String message) {
		SiebelTrace.getInstance().trace(null,
										level,
										"SiebelJDBAdapterBase",
										message);
	}
}
