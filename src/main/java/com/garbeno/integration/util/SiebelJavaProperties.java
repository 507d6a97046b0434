package com.garbeno.integration.util;

import com.garbeno.extra.MangleString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Wrapper around Properties with optional mangling of values.
 */
public class SiebelJavaProperties implements Cloneable, Serializable {
	/**
	 * Constructor.
	 */
	public SiebelJavaProperties() {
		m_properties = new Properties();
	}

	/**
	 * Constructor, the string property file name is passed.
	 * 
	 * @param sfilename
	 *            String file name
	 */
	public SiebelJavaProperties(String sfilename) {
		m_properties = new Properties();

		// A failed read throws IllegalArgumentException out of this constructor; a resource that
		// cannot be found only logs a warning.
		load(sfilename);
	}

	/**
	 * Constructor, the default properties is passed.
	 * 
	 * @param defaults
	 *            Properties defaults
	 */
	public SiebelJavaProperties(Properties defaults) {
		// The defaults are consulted on lookup but not copied in; isEmpty and store see only
		// entries set on this object.
		m_properties = new Properties(defaults);
	}

	/**
	 * Constructor, the string property file name and default properties are
	 * passed.
	 * 
	 * @param sFilename
	 *            String File Name
	 * @param defaults
	 *            Properties defaults
	 */
	public SiebelJavaProperties(String sFilename, Properties defaults) {
		this.m_properties = new Properties(defaults);

		load(sFilename);
	}

	/**
	 * Method to clone an instance.
	 * 
	 * @return Object clone datatype.
	 */
	public Object clone() {
		try {
			// Object.clone is shallow, so the copy shares m_properties and m_mangler with the
			// original and a setProperty on either shows in both.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Returns the String representation for a particular property.
	 * 
	 * @param sKey
	 *            String datatype for key. The key representation of the
	 *            property.
	 * @param encryption
	 *            boolean datatype representation for the encryption of data.
	 * @return This method returns the String property.
	 */
	public String getProperty(final String sKey, final boolean encryption) {

		// The mangler is created on first use. A key with no entry yields null, which is passed to
		// decrypt when encryption is true.
		final String sPropValue = m_properties.getProperty(sKey);
		if (m_mangler == null) {
			m_mangler = new MangleString();
		}
		return (encryption) ? m_mangler.decrypt(sPropValue) : sPropValue;
	}

	/**
	 * Returns the String representation for a particular property.
	 * 
	 * @param sKey
	 *            String datatype for key. The key representation of the
	 *            property.
	 * @param sDefault
	 *            String datatype default parameter.
	 * @param encryption
	 *            boolean datatype representation for the encryption of data.
	 * @return This method returns the String property.
	 */
	public String getProperty(final String sKey, final String sDefault, 
			final boolean encryption) {

		// The default is substituted before decrypting, so with encryption true sDefault must
		// already be in mangled form.
		final String sPropValue = m_properties.getProperty(sKey, sDefault);
		if (m_mangler == null) {
			m_mangler = new MangleString();
		}
		return (encryption) ? m_mangler.decrypt(sPropValue) : sPropValue;
	}

	/**
	 * Returns the flag meaning on the emptiness of the data.
	 * 
	 * @return true or false depending on if the internal Properties is empty or
	 *         not.
	 */
	public boolean isEmpty() {
		return m_properties.isEmpty();
	}

	/**
	 * List the public properties.
	 * 
	 * @param oPrintStream
	 *            PrintStream for the print.
	 */
	public void list(PrintStream oPrintStream) {
		m_properties.list(oPrintStream);
	}

	/**
	 * List the public properties.
	 * 
	 * @param oPrintWriter
	 *            PrintWriter for printing.
	 */
	public void list(PrintWriter oPrintWriter) {
		m_properties.list(oPrintWriter);
	}

	/**
	 * Method to load for a property file.
	 * 
	 * @param sFilename
	 *            String file name.
	 * @throws IllegalArgumentException
	 */
	public void load(String sFilename) {
		try {
			// The name is recorded first so the warning and the exception below report it.
			m_propertiesFileName = sFilename;
			load();
		} catch (IOException e) {
			SiebelTrace.getInstance().trace(null, 
					SiebelTraceLevel.LOG_WARN, 
					"SiebelJavaProperties", 
					"Could not load properties file: "
							+ m_propertiesFileName);

			// Read errors reach the caller as IllegalArgumentException carrying the file name.
			throw new IllegalArgumentException(m_propertiesFileName);
		} catch (NullPointerException e) {
			// Properties.load throws NullPointerException for a null stream, which is what
			// getResourceAsStream returns for a missing resource; that case only logs, and the
			// existing entries stay unchanged.
			m_propertiesFileName = sFilename;
			SiebelTrace.getInstance().trace(null, 
					SiebelTraceLevel.LOG_WARN, 
					"SiebelJavaProperties", 
					"Could not load properties file: "
					+ m_propertiesFileName);
		}
	}

	/**
	 * Method to list through property names.
	 * 
	 * @return Enumeration datatype that returns the property names stored in
	 *         the Properties object.
	 */
	public Enumeration propertyNames() {
		return m_properties.propertyNames();
	}

	/**
	 * Wrapper to set the values for the Properties object in this class.
	 * 
	 * @param sKey
	 *            String key.
	 * @param sValue
	 *            String value.
	 * @param encryption
	 *            boolean representation for mangling the data.
	 */
	public void setProperty(final String sKey, final String sValue,
			final boolean encryption) {

		// Null arguments are only reported: the call still goes on to store the value, and
		// Properties rejects a null key or value with NullPointerException.
		if ((sKey == null) || (sValue == null)) {
			SiebelTrace.getInstance().trace(null, 
					SiebelTraceLevel.LOG_WARN, 
					"SiebelJavaProperties", 
					"setProperty called with a null argument: name="
							+ sKey + "; value=" + sValue);
			Thread.currentThread();
			// Prints the current stack to standard error so the caller passing null can be found.
			Thread.dumpStack();
		}

		if (m_mangler == null) {
			m_mangler = new MangleString();
		}
		// With encryption true the stored value is mangled, so reading it back as plain text needs
		// getProperty with encryption true.
		m_properties.setProperty(sKey, 
				(encryption) ? m_mangler.crypt(sValue) : sValue);
	}

	/**
	 * This interfaces calls the inner store method from Properties object.
	 * 
	 * @param oOutputStream
	 *            OutputStream data
	 * @param sComments
	 *            String data
	 * @throws IOException
	 */
	public void store(OutputStream oOutputStream, String sComments)
			throws IOException {
		// Writes values exactly as stored, including mangled ones, and leaves out the defaults.
		m_properties.store(oOutputStream, sComments);
	}

	/**
	 * Load the file into the storage, the properties file.
	 * 
	 * @throws IOException
	 */
	protected void load() throws IOException {
		try {
			// The name is resolved as a resource of the context class loader, so it is a classpath
			// path, not a file system path.
			ClassLoader threadLoader = Thread.currentThread()
					.getContextClassLoader();

			InputStream is = threadLoader
					.getResourceAsStream(m_propertiesFileName);

			// Loading adds or overwrites entries and never clears the ones already present.
			try {
				m_properties.load(is);
			} finally {
				if (is != null) {
					is.close();
				}
			}

			SiebelTrace.getInstance().trace(null, 
					SiebelTraceLevel.LOG_DEBUG, 
					"SiebelJavaProperties", 
					"Loaded file " + m_propertiesFileName);
		} catch (IOException ie) {
			throw ie;
		}
	}

	/**
	 * Protected members.
	 * 
	 * Internal File name.
	 */
	protected String m_propertiesFileName = "siebel.properties";

	/**
	 * Internal properties.
	 */
	protected Properties m_properties = null;

	/**
	 * Working object for encryption.
	 */
	protected MangleString m_mangler = null;

	/**
	 * Default property file name.
	 */
	public static final String DEFAULT_PROPERTY_FILE = "siebel.properties";
}
