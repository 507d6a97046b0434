package com.garbeno.data.wrapper;

import com.garbeno.data.SiebelBusObject;
import com.garbeno.data.SiebelDataBean;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.SiebelService;

import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class extends SiebelDataBean and logs in again when the server connection times out.
 * The constructors allow the user to specify the number of retries and the pause between them
 */
public class SiebelDataBeanRetryWrapper extends SiebelDataBean {
	
	public static final int DEFAULT_NUM_RETRIES = 3;
	public static final int DEFAULT_RETRY_PAUSE = 50;	
	
	/**
	 * the default constructor.  uses a default of three retries
	 */
	public SiebelDataBeanRetryWrapper() {
	}
	
	/**
	 * the constructor with the specified number of retries
	 * 
	 * @param numRetries the number of retries to be attempted when the server is restarted
	 */
	public SiebelDataBeanRetryWrapper(int numRetries) {
		this.numRetries = numRetries;
	}

	/**
	 * the constructor with the specified number of retries and the specified retry pause
	 * 
	 * @param numRetries the number of retries to be attempted when the server is restarted
	 * @param retryPause the pause interval in milliseconds between retries
	 */
	public SiebelDataBeanRetryWrapper(int numRetries, int retryPause) {
		// Values of zero or less keep the defaults. The one-argument constructor stores any value,
		// and with zero or less no call is ever tried.
		if(numRetries > 0) 	this.numRetries = numRetries;
		if(retryPause > 0) 	this.retryPause = retryPause;
	}

	/**
	 * logs in using the language "enu"
	 * 
	 * @param connect the resource or connect string
	 * @param username the user name
	 * @param password the password
	 */
	public boolean login(String connect, String username, String password) throws SiebelException {
		// A null language can be passed to the four-argument form directly.
		return login(connect, username, password, "enu");
	}
	
	/**
	 * performs the first login and saves those values
	 * 
	 * @param connect the resource or connect string
	 * @param username the user name
	 * @param password the password
	 * @param language the language or null
	 */
	public boolean login(String connect, String username, String password, String language) throws SiebelException {
		// The credentials are kept so that newBean can log in again after a timeout; every
		// reconnect reuses these values.
		this.username = username;
		this.password = password;
		this.connect = connect;
		this.language = language;
		// A login failure here comes out of newBean as a SiebelException, so the true return only
		// follows a login that did not throw.
		newBean();
		return true;
	}
	
	/**
	 * logs off of the server 
	 */
	public boolean logoff() throws SiebelException {
		// Only the current inner bean is logged off. Beans replaced by newBean were never logged
		// off here.
		if(sdb != null) 
			return sdb.logoff();
		return true;
	}
	
	/**
	 * returns a new Service object via the ServiceWrapper. The ServiceWrapper is a wrapper class of SiebelService class
	 * The ServiceWrapper requires another check before invoking the SiebelService: The bean that it belongs to
	 * requires a new one because the one that it had was restarted.  Only after a call is invoked on a new bean will the Service
	 * be notified to invoke it's methods on a new Service
	 * 
	 */
	public SiebelService getService(String serviceName) throws SiebelException {
		// The wrapper is registered before it is returned so a later newBean can mark it dirty.
		// Entries are held weakly, and entries whose wrapper is gone are removed here.
		ServiceWrapper sw = new ServiceWrapper(serviceName, this);
		synchronized(services) {
			removeCleared();
			services.addElement(new WeakReference(sw));
		}
		return sw;
	}

	/* removes entries whose wrapper is no longer referenced */
	private void removeCleared() {
		for(int i = services.size() - 1; i >= 0; i--)
			if(((WeakReference) services.elementAt(i)).get() == null) services.removeElementAt(i);
	}

	/* replaces the current bean with a new one logged in with the saved values */
	void newBean() throws SiebelException {
		// The old bean is dropped first, so if the new login throws, getBean returns null until a
		// later newBean succeeds.
		sdb = null;
		/* dirty the services */
		synchronized(services) {
			removeCleared();
			for(Enumeration e = services.elements(); e.hasMoreElements();) {
				ServiceWrapper sw = (ServiceWrapper) ((WeakReference) e.nextElement()).get();
				if(sw != null) sw.dirty();
			}
		}
		// A fresh bean is logged in rather than the old one being reused. The wrappers were marked
		// dirty above, so they fetch their services from this new bean.
		sdb = new SiebelDataBean();
		sdb.login(connect, username, password, language);
	}
	
	/**
	 * ServiceWrapper reads this as the total number of tries, not the number of retries after a
	 * first try.
	 */
	int getNumRetries() {
		return numRetries;
	}
	
	/**
	 * This is the pause in milliseconds, passed straight to Thread.sleep.
	 */
	int getRetryPause() {
		return retryPause;
	}
	
	SiebelDataBean getBean() {
		return sdb;
	}
	
	/* methods that won't be supported */
	
	public boolean attach(String objectId) throws SiebelException {
		// Calls the wrapper does not support throw an unchecked exception, so callers catching
		// only SiebelException do not catch it.
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public String currencyCode() {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public String detach() throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public synchronized SiebelBusObject getBusObject(String name) throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public String getProfileAttr(String attr) throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public synchronized String invokeMethod(String name, String[] args) throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public String loginId() {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public String loginName() {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public String positionId() {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public String positionName() {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	public boolean trace(String stuff) throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public boolean traceOff() throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	public boolean traceOn(String data, String typeName, String subTypeListOrDefault) throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public SiebelPropertySet newPropertySet() {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public boolean setPositionId(String value) throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public boolean setPositionName(String value) throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}
	
	public boolean setProfileAttr(String name, String value) throws SiebelException {
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * This holds the current logged-in inner bean. It is null until login and is replaced on every
	 * reconnect.
	 */
	SiebelDataBean sdb = null;
	Vector services = new Vector();
	String username = null;
	String password = null;
	String connect = null;
	String language = null;
	int numRetries = DEFAULT_NUM_RETRIES;	
	int retryPause = DEFAULT_RETRY_PAUSE;
}
