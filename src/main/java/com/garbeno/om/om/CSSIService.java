/*
 * Base class for a named service that is reference-counted and registered with a model. Its public
 * final methods fix the entry points and forward each call to a protected do* hook; the base hooks
 * report no properties, refuse every method and throw on invocation, so subclasses override what
 * they support. init registers with the model and takes the first reference; each release drops
 * one, and the release that reaches zero or below unregisters the service and calls the
 * deleteObject hook.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.objdef.CSSServiceDef;

public class CSSIService {
    protected String                m_name;
    protected CSSIBusComp           m_iBusComp;
    protected CSSIModel             m_iModel;
    protected CSSServiceDef         m_serviceDef = null;

    /**
     * Starts at zero; init raises it to one, and each addRef must be balanced by a release.
     */
    private int m_refCnt;

    protected CSSIService(){
        m_iBusComp      = null;
        m_iModel        = null;
        m_refCnt        = 0;
    }

    public final void addRef(){
        ++m_refCnt;
    }

    public final void release(){
        // Example: init gives 1, addRef 2, a release 1 with no effect, the next release 0, which
        // unregisters and calls deleteObject; a further release goes to -1 and runs the teardown
        // again.
        if (--m_refCnt <= 0) {
            if (m_iModel != null)
                m_iModel.unRegisterService(this);

            deleteObject();
        }
    }

    /**
     * Takes the concrete CSSModel while the field holds the CSSIModel interface; a null model
     * skips registration, but the reference is still taken.
     */
    public final void init(String name, CSSModel iModel){
        m_name  = name;
        m_iModel = iModel;

        if (m_iModel != null)
            m_iModel.registerService(this);

        addRef();
    }

    public final String getName(){
        return m_name;
    }
    public void setBusComp(CSSIBusComp iBusComp)
        throws CSSException{
        m_iBusComp = iBusComp;
    }

    public final boolean canInvokeMethod(String methName)
        throws CSSException{
        return doCanInvokeMethod(methName);
    }

    public final void invokeMethod(String methName, CSSPropertySetEx input,
                                   CSSPropertySetEx output)
        throws CSSException{
        doInvokeMethod(methName, input, output);
    }

    public final void invokeMethod(String methName)
        throws CSSException{
        // Both property sets are fresh and empty, so any output the service produces is discarded.
        invokeMethod(methName, new CSSPropertySetEx(), new CSSPropertySetEx());
    }

    public final String getFirstProperty()
        throws CSSException{
        return doGetFirstProperty();
    }

    public final String getNextProperty()
        throws CSSException{
        return doGetNextProperty();
    }

    public final String getProperty(String name)
        throws CSSException{
        return doGetProperty(name);
    }

    public final boolean propertyExists(String name)
        throws CSSException{
        return doPropertyExists(name);
    }

    public final void removeProperty(String name)
        throws CSSException{
        doRemoveProperty(name);
    }

    public final void setProperty(String name, String value)
        throws CSSException{
        doSetProperty(name, value);
    }

    protected String doGetFirstProperty() throws CSSException{
        return null;
    }

    protected String doGetNextProperty() throws CSSException{
        return null;
    }

    protected String doGetProperty(String name) throws CSSException{
        return null;
    }

    protected boolean doPropertyExists(String name) throws CSSException{
        return false;
    }

    protected void doRemoveProperty(String name) throws CSSException{
        //no-op
    }

    protected void doSetProperty(String name, String value) throws CSSException{
        //no-op
    }

    protected boolean doCanInvokeMethod(String methName)
        throws CSSException{
        return false;
    }

    /**
     * Reached only when a subclass leaves doInvokeMethod alone; the assertion fires first, then
     * CSSException with code -1.
     */
    protected void doInvokeMethod(String methName, CSSPropertySetEx input,
                                  CSSPropertySetEx output)
        throws CSSException{
        CSSUtilities.ASSERT(false);
        throw new CSSException(-1);
    }

    protected void deleteObject(){
        //no-op
    }

}
