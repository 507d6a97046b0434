package com.garbeno.integration.util;

/**
 * Connection settings of a user (connect string, user name, password, language and the
 * resource adapter flags), kept as properties. The settings are read from a properties file on the
 * class path (siebel.properties unless another name is given); a missing file leaves them unset.
 * With the encrypted flag on, the password is held mangled and read back in plain text.
 */
public class SiebelUserProperties extends SiebelJavaProperties {
	/**
	 * Property names, as written in siebel.properties.
	 */
	public static final String CONNECT_STRING = "siebel.connection.string";
	public static final String USER_NAME = "siebel.user.name";
	public static final String PASSWORD = "siebel.user.password";
	public static final String LANGUAGE = "siebel.user.language";
	public static final String ENCRYPTED = "siebel.user.encrypted";
	public static final String LOG_LEVEL = "siebel.loglevel";
	public static final String SAI = "siebel.sai";
	public static final String SECURED = "siebel.secured";
	public static final String CLOSE_ON_APP_ERR = "siebel.closeonapperr";

	/**
	 * Loads the default properties file, siebel.properties.
	 */
	public SiebelUserProperties() {
		super(DEFAULT_PROPERTY_FILE);
	}

	/**
	 * Loads the named properties file from the class path.
	 */
	public SiebelUserProperties(String resourceName) {
		super(resourceName);
	}

	/**
	 * Takes the connection settings as given; no file is read.
	 */
	public SiebelUserProperties(String connectString, String userName, String password) {
		super();
		setConnectString(connectString);
		setUserName(userName);
		setPassword(password);
	}

	public SiebelUserProperties(String connectString, String userName, String password, String language) {
		this(connectString, userName, password);
		setLanguage(language);
	}

	public String getConnectString() {
		return getProperty(CONNECT_STRING, false);
	}

	public void setConnectString(String connectString) {
		set(CONNECT_STRING, connectString, false);
	}

	public String getUserName() {
		return getProperty(USER_NAME, false);
	}

	public void setUserName(String userName) {
		set(USER_NAME, userName, false);
	}

	/**
	 * Returns the password in plain text; a mangled one is demangled when the encrypted flag is on.
	 */
	public String getPassword() {
		if (m_properties.getProperty(PASSWORD) == null) {
			return null;
		}
		return getProperty(PASSWORD, getEncrypted());
	}

	public void setPassword(String password) {
		set(PASSWORD, password, getEncrypted());
	}

	public String getLanguage() {
		return getProperty(LANGUAGE, false);
	}

	public void setLanguage(String language) {
		set(LANGUAGE, language, false);
	}

	public boolean getEncrypted() {
		return Boolean.valueOf(getProperty(ENCRYPTED, false)).booleanValue();
	}

	public void setEncrypt(boolean encrypt) {
		set(ENCRYPTED, String.valueOf(encrypt), false);
	}

	/**
	 * Returns the log level of the file, or the current trace level when none is set.
	 */
	public int getLogLevel() {
		String level = getProperty(LOG_LEVEL, false);
		if (level == null) {
			return SiebelTrace.getInstance().getLogLevel();
		}
		return Integer.parseInt(level.trim());
	}

	public void setSAI(String sai) {
		set(SAI, sai, false);
	}

	public void setSecured(String secured) {
		set(SECURED, secured, false);
	}

	public void SetCloseOnAppErr(String closeOnAppErr) {
		set(CLOSE_ON_APP_ERR, closeOnAppErr, false);
	}

	/**
	 * A null value removes the setting, so that it reads as unset again.
	 */
	private void set(String key, String value, boolean encryption) {
		if (value == null) {
			m_properties.remove(key);
		} else {
			setProperty(key, value, encryption);
		}
	}
}
