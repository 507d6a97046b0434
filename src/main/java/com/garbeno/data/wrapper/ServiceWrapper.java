package com.garbeno.data.wrapper;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.SiebelService;

/**
 * This object extends SiebelService. It invokes the methods on an already created service.
 * During the invocation of each of the methods, the ServiceWrapper checks that the service that it
 * is wrapping is not "dirty". If it is dirty then a new one is retrieved from the SiebelDataBeanRetryWrapper
 */
public class ServiceWrapper extends SiebelService {
	
	/**
	 * Together with TIMEOUT_MINOR this is the only error pair that is retried; any other
	 * SiebelException is rethrown at once.
	 */
	protected static final int TIMEOUT_MAJOR = 4096;
	protected static final int TIMEOUT_MINOR = 106;
	
	/**
	 * creates a new Service object to wrap the SiebelService that is going to be called
	 * 
	 * @param serviceName the name of the service that is going to be invoked
	 * @param bean the bean from which the service should be retrieved from
	 */
	public ServiceWrapper(String serviceName, SiebelDataBeanRetryWrapper bean)  throws SiebelException {
		// A null bean fails here, because every retry loop reads its retry count and pause and
		// calls newBean on it.
		if(bean == null) throw new SiebelException();
		this.bean = bean;
		this.serviceName = serviceName;
		// The first service comes straight from the inner bean, not through the retry wrapper, so
		// building a wrapper never creates another wrapper.
		this.service = this.bean.getBean().getService(this.serviceName);
		this.dirty = false;
	}
	
	/**
	 * returns the first property on the property set
	 */
	public String getFirstProperty() throws SiebelException {
		// The placeholder is thrown only when the retry count is zero or less and the loop never
		// runs; otherwise it is replaced by the last timeout.
		SiebelException se = new SiebelException();;
		// Each pass checks the service first, so the call after newBean fetches a fresh service
		// before it is invoked.
		for(int i = 0; i < bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.getFirstProperty();
			} catch(SiebelException e) {
				se = e;
				if(!((e.getMajorNumber() == TIMEOUT_MAJOR) && (e.getMinorNumber()  == TIMEOUT_MINOR))) throw e;
				// newBean marks every registered wrapper dirty, this one included, so the next
				// serviceCheck fetches a new service.
				bean.newBean();
				// Interrupts and other failures during the pause are swallowed, so the retry goes
				// ahead at once. With the defaults there are at most three tries with 50 ms
				// between them.
				try {Thread.sleep(bean.getRetryPause());} catch(Exception e2) {}	
			}
		}
		// All tries timed out, so the last timeout goes to the caller.
		throw se;
	}

	/**
	 * returns the next property on the property set
	 */
	public String getNextProperty() throws SiebelException {
		SiebelException se = new SiebelException();;
		for(int i = 0; i < bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.getNextProperty();
			} catch(SiebelException e) {
				se = e;
				if(!((e.getMajorNumber() == TIMEOUT_MAJOR) && (e.getMinorNumber()  == TIMEOUT_MINOR))) throw e;
				bean.newBean();		
				try {Thread.sleep(bean.getRetryPause());} catch(Exception e2) {}	
			}
		}
		throw se;
	}

	/**
	 * returns the property value for the specified name
	 * 
	 * @param name the name of the property
	 */
	public String getProperty(String name) throws SiebelException {
		SiebelException se = new SiebelException();;
		for(int i = 0; i < bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.getProperty(name);
			} catch(SiebelException e) {
				se = e;
				if(!((e.getMajorNumber() == TIMEOUT_MAJOR) && (e.getMinorNumber()  == TIMEOUT_MINOR))) throw e;
				bean.newBean();		
				try {Thread.sleep(bean.getRetryPause());} catch(Exception e2) {}	
			}
		}
		throw se;
	}

	/**
	 * returns the internal name of the service
	 */
	public String getName() {
		return this.serviceName;
	}

	/**
	 * invokes the specified method of the SiebelService on the server
	 * 
	 * @param methodName the name of the statically defined method
	 * @param inputs the inputs to the method
	 * @param outputs the outgoing property set
	 */
	public boolean invokeMethod(String methodName, SiebelPropertySet inputs, SiebelPropertySet outputs) throws SiebelException {
		SiebelException se = new SiebelException();;

		for(int i = 0; i < bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.invokeMethod(methodName, inputs, outputs);
			} catch(SiebelException e) {
				se = e;
				if(!((e.getMajorNumber() == TIMEOUT_MAJOR) && (e.getMinorNumber()  == TIMEOUT_MINOR))) throw e;
				bean.newBean();		
				try {Thread.sleep(bean.getRetryPause());} catch(Exception e2) {}	
			}
		}
		throw se;
	}

	/**
	 * checks for the existence of a property
	 * 
	 * @param name the name of the property to check
	 */
	public boolean propertyExists(String name) throws SiebelException {
		SiebelException se = new SiebelException();;
		for(int i = 0; i < bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.propertyExists(name);
			} catch(SiebelException e) {
				se = e;
				if(!((e.getMajorNumber() == TIMEOUT_MAJOR) && (e.getMinorNumber()  == TIMEOUT_MINOR))) throw e;
				bean.newBean();		
				try {Thread.sleep(bean.getRetryPause());} catch(Exception e2) {}	
			}
		}
		throw se;
	}

	/**
	 * releases the Service object and releases all references to it 
	 */
	public void release() {
		// After this, the next serviceCheck sees a null service and fetches a new one, so a
		// released wrapper can still be used.
		if(service != null) service.release();	
		service = null;
	}

	/**
	 * removes the specified property
	 * 
	 * @param name the name of the property to remove
	 */
	public void removeProperty(String name) throws SiebelException {
		SiebelException se = new SiebelException();;
		for(int i = 0; i < bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				service.removeProperty(name);
				return;
			} catch(SiebelException e) {
				se = e;
				if(!((e.getMajorNumber() == TIMEOUT_MAJOR) && (e.getMinorNumber()  == TIMEOUT_MINOR))) throw e;
				bean.newBean();		
				try {Thread.sleep(bean.getRetryPause());} catch(Exception e2) {}	
			}
		}
		throw se;
	}

	/**
	 * sets the property for this bag
	 * 
	 * @param name the name of the property 
	 * @param value the value of the property
	 */
	public void setProperty(String name, String value) throws SiebelException {
		SiebelException se = new SiebelException();;
		for(int i = 0; i < bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				service.setProperty(name, value);
				return;
			} catch(SiebelException e) {
				se = e;
				if(!((e.getMajorNumber() == TIMEOUT_MAJOR) && (e.getMinorNumber()  == TIMEOUT_MINOR))) throw e;
				bean.newBean();		
				try {Thread.sleep(bean.getRetryPause());} catch(Exception e2) {}	
			}
		}
		throw se;
	}
	
	/**
	 * sets the dirty flag so that the service is retrieved again
	 */
	public void dirty() {
		this.dirty = true;
	}
	
	/**
	 * The service is fetched again when the wrapper is dirty or released. Like the first one it
	 * comes from the inner bean, so wrappers do not nest.
	 */
	protected void serviceCheck() throws SiebelException {
		if(this.bean != null && this.serviceName != null) {
			if(dirty || service == null) {
				service = this.bean.getBean().getService(this.serviceName);
				dirty = false;
			}
		} else throw new SiebelException();
	}

	SiebelDataBeanRetryWrapper bean = null;
	SiebelService service = null;
	String serviceName = null;
	/**
	 * The constructor sets this to false after fetching its first service.
	 */
	boolean dirty = true;
	public static final boolean DEBUG = false;
}
