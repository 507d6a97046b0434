/*
 * Exposes the adapter's operations as web methods and routes each call to the single
 * EAI_Siebel_AdapterBusServAdapter held in m_adptInst. The constructor chooses how that adapter is
 * reached: a JNDI lookup when a name is given, otherwise a local no-transaction connection factory
 * with settings from "siebel.properties". Every operation marks the adapter as a REST request and
 * calls the matching m-prefixed method. On SiebelException it writes a level-1 trace entry naming
 * that method, then rethrows. All calls on one wrapper share the adapter, so per-call settings
 * such as the REST flag and the service name are held on that shared object.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.jca.cci.SiebelConnectionFactory;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory;
import com.garbeno.integration.util.SiebelTrace;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.naming.NamingException;
import javax.servlet.ServletException;

public class EAI_Siebel_AdapterWrapper
 {

    /**
     * A non-empty JndiName selects managed mode, and null or "" selects the local factory. A
     * NamingException from the lookup is traced and rethrown as a ServletException that carries
     * only the message text, so the original exception is not attached as its cause.
     */
    public EAI_Siebel_AdapterWrapper(String JndiName )
	throws ServletException
    { 
	// Built here in both modes; the unmanaged branch below replaces it with an instance
	// constructed from the properties file.
	m_adptInst = new EAI_Siebel_AdapterBusServAdapter();
       	if (JndiName != null && JndiName.length() > 0)
       	{
		m_bManaged = true;
       	}
 
	if (m_bManaged == true)
       	{
		try
		{ 
			// The name is prefixed before the lookup, so a JndiName of "MyAdapter" is looked up as
			// "eis/MyAdapter".
			m_adptInst.lookUp("eis/" + JndiName);
		}
		catch (NamingException e) 
		{
			SiebelTrace.getInstance().trace(null, 1, null, "Exception : " + e.getMessage());
			throw new ServletException(e.getMessage());
		}
       	}
       	else
       	{
		m_adptInst = new EAI_Siebel_AdapterBusServAdapter("siebel.properties");	       			
		// Only this branch sets m_cf and calls setConnectionFactory; in managed mode m_cf stays
		// null.
		m_cf = new SiebelNoTxConnectionFactory(new SiebelNoTxManagedConnectionFactory());
		m_adptInst.setConnectionFactory(m_cf);
       	}
    }

	
	/**
	 * Every operation below has this shape. The Output_Param created first is replaced by the
	 * adapter's result on success. On failure the exception is traced with getDetailedMessage and
	 * rethrown, so callers never receive the empty placeholder object.
	 */
	@WebMethod
	public com.garbeno.service.jca.eaisiebeladapter.DeleteOutput Delete( @WebParam(name = "Delete_Input") com.garbeno.service.jca.eaisiebeladapter.DeleteInput Input ) throws SiebelException {
		com.garbeno.service.jca.eaisiebeladapter.DeleteOutput Output_Param = new com.garbeno.service.jca.eaisiebeladapter.DeleteOutput();
		// Set on every call before delegating, so the flag is true for this request whatever state
		// the shared adapter was left in.
		m_adptInst.setRESTRequest(true);
		try {
			Output_Param = m_adptInst.mDelete(Input );
		} catch(SiebelException e) {
			SiebelTrace.getInstance().trace(null, 1, "mDelete", "Exception : " + e.getDetailedMessage());
			throw e;
		}
		return Output_Param; 	
	}

	
	@WebMethod
	public com.garbeno.service.jca.eaisiebeladapter.QueryOutput Query( @WebParam(name = "Query_Input") com.garbeno.service.jca.eaisiebeladapter.QueryInput Input ) throws SiebelException {
		com.garbeno.service.jca.eaisiebeladapter.QueryOutput Output_Param = new com.garbeno.service.jca.eaisiebeladapter.QueryOutput();
		m_adptInst.setRESTRequest(true);
		try {
			Output_Param = m_adptInst.mQuery(Input );
		} catch(SiebelException e) {
			SiebelTrace.getInstance().trace(null, 1, "mQuery", "Exception : " + e.getDetailedMessage());
			throw e;
		}
		return Output_Param; 	
	}

	
	@WebMethod
	public com.garbeno.service.jca.eaisiebeladapter.QueryPageOutput QueryPage( @WebParam(name = "QueryPage_Input") com.garbeno.service.jca.eaisiebeladapter.QueryPageInput Input ) throws SiebelException {
		com.garbeno.service.jca.eaisiebeladapter.QueryPageOutput Output_Param = new com.garbeno.service.jca.eaisiebeladapter.QueryPageOutput();
		m_adptInst.setRESTRequest(true);
		try {
			Output_Param = m_adptInst.mQueryPage(Input );
		} catch(SiebelException e) {
			SiebelTrace.getInstance().trace(null, 1, "mQueryPage", "Exception : " + e.getDetailedMessage());
			throw e;
		}
		return Output_Param; 	
	}

	
	@WebMethod
	public com.garbeno.service.jca.eaisiebeladapter.ExecuteOutput Execute( @WebParam(name = "Execute_Input") com.garbeno.service.jca.eaisiebeladapter.ExecuteInput Input ) throws SiebelException {
		com.garbeno.service.jca.eaisiebeladapter.ExecuteOutput Output_Param = new com.garbeno.service.jca.eaisiebeladapter.ExecuteOutput();
		m_adptInst.setRESTRequest(true);
		try {
			Output_Param = m_adptInst.mExecute(Input );
		} catch(SiebelException e) {
			SiebelTrace.getInstance().trace(null, 1, "mExecute", "Exception : " + e.getDetailedMessage());
			throw e;
		}
		return Output_Param; 	
	}

	
	@WebMethod
	public com.garbeno.service.jca.eaisiebeladapter.InsertOutput Insert( @WebParam(name = "Insert_Input") com.garbeno.service.jca.eaisiebeladapter.InsertInput Input ) throws SiebelException {
		com.garbeno.service.jca.eaisiebeladapter.InsertOutput Output_Param = new com.garbeno.service.jca.eaisiebeladapter.InsertOutput();
		m_adptInst.setRESTRequest(true);
		try {
			Output_Param = m_adptInst.mInsert(Input );
		} catch(SiebelException e) {
			SiebelTrace.getInstance().trace(null, 1, "mInsert", "Exception : " + e.getDetailedMessage());
			throw e;
		}
		return Output_Param; 	
	}

	
	@WebMethod
	public com.garbeno.service.jca.eaisiebeladapter.SynchronizeOutput Synchronize( @WebParam(name = "Synchronize_Input") com.garbeno.service.jca.eaisiebeladapter.SynchronizeInput Input ) throws SiebelException {
		com.garbeno.service.jca.eaisiebeladapter.SynchronizeOutput Output_Param = new com.garbeno.service.jca.eaisiebeladapter.SynchronizeOutput();
		m_adptInst.setRESTRequest(true);
		try {
			Output_Param = m_adptInst.mSynchronize(Input );
		} catch(SiebelException e) {
			SiebelTrace.getInstance().trace(null, 1, "mSynchronize", "Exception : " + e.getDetailedMessage());
			throw e;
		}
		return Output_Param; 	
	}

	
	@WebMethod
	public com.garbeno.service.jca.eaisiebeladapter.UpdateOutput Update( @WebParam(name = "Update_Input") com.garbeno.service.jca.eaisiebeladapter.UpdateInput Input ) throws SiebelException {
		com.garbeno.service.jca.eaisiebeladapter.UpdateOutput Output_Param = new com.garbeno.service.jca.eaisiebeladapter.UpdateOutput();
		m_adptInst.setRESTRequest(true);
		try {
			Output_Param = m_adptInst.mUpdate(Input );
		} catch(SiebelException e) {
			SiebelTrace.getInstance().trace(null, 1, "mUpdate", "Exception : " + e.getDetailedMessage());
			throw e;
		}
		return Output_Param; 	
	}

	
	@WebMethod
	public com.garbeno.service.jca.eaisiebeladapter.UpsertOutput Upsert( @WebParam(name = "Upsert_Input") com.garbeno.service.jca.eaisiebeladapter.UpsertInput Input ) throws SiebelException {
		com.garbeno.service.jca.eaisiebeladapter.UpsertOutput Output_Param = new com.garbeno.service.jca.eaisiebeladapter.UpsertOutput();
		m_adptInst.setRESTRequest(true);
		try {
			Output_Param = m_adptInst.mUpsert(Input );
		} catch(SiebelException e) {
			SiebelTrace.getInstance().trace(null, 1, "mUpsert", "Exception : " + e.getDetailedMessage());
			throw e;
		}
		return Output_Param; 	
	}


	/**
	 * Unlike the other operations, this one takes and returns a raw SiebelPropertySet rather than
	 * typed input and output classes.
	 */
	@WebMethod
	public SiebelPropertySet PropagataXSD( @WebParam(name = "SiebelPropertySet") SiebelPropertySet Input ) throws SiebelException {
		SiebelPropertySet psOut = new SiebelPropertySet();
		m_adptInst.setRESTRequest(true);
		int retVal = 0;
		// The service name is set before mPropagateXSD and put back after it, as the other
		// operations do not set it on the shared adapter.
		String serviceName = m_adptInst.getSiebelServiceName();
		try {
			m_adptInst.setSiebelServiceName("EAI JCA Service");
			psOut = m_adptInst.mPropagateXSD(Input );
		} catch(SiebelException e) {
			SiebelTrace.getInstance().trace(null, 1, "mPropagateXSD", "Exception : " + e.getDetailedMessage());
			throw e;
		} finally {
			// Restored in finally, so the earlier name comes back whether mPropagateXSD returns or
			// throws; if the adapter held "X" before the call, it holds "X" again afterwards.
			m_adptInst.setSiebelServiceName(serviceName);
		}
		return psOut; 	
	}

	/**
	 * Passes the URI straight to the adapter without checks, which changes the shared adapter for
	 * every later call on this wrapper.
	 */
	public void SetXsdUri (String pXsdUri)
	{
		m_adptInst.setXsdUri(pXsdUri);
	}

	/**
	 * Assigned only by the unmanaged branch of the constructor.
	 */
	SiebelConnectionFactory m_cf = null;
	EAI_Siebel_AdapterBusServAdapter m_adptInst = null;
	String m_jndi = null;
	/**
	 * True exactly when the constructor received a non-null, non-empty JNDI name.
	 */
	boolean m_bManaged = false;
}
