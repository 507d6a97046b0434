/*
 * Implements a service by passing each call through CSSModel.sendReceive with the constant 12 and
 * this service's id. Invocation encodes the input property set as a string in an ArgList and
 * decodes the reply's outputArgs into the output set, while bus-component binding and release go
 * out under their own opcodes. A notify list in any reply is handed to the bound bus component's
 * bus object, and the property methods work on the user property map of the service definition,
 * fetched from the model on first use.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;

import java.util.Enumeration;

public class CSSService extends CSSIService {
    private int                     m_sisServiceId;
    /**
     * Cursor shared by doGetFirstProperty and doGetNextProperty, so only one property walk per
     * service can be in progress at a time.
     */
    private Enumeration             m_listProps = null;

    protected CSSService(){
        //dummy constructor
    }

    /**
     * init runs first, so the service is registered and holds its first reference before the id is
     * set; the no-argument constructor does neither.
     */
    protected CSSService(String name, CSSModel iModel, int serviceId){
        init(name, iModel);
        m_sisServiceId = serviceId;
    }

    protected void doInvokeMethod(String methName, CSSPropertySetEx input,
                                  CSSPropertySetEx output) throws CSSException{
        String inStr;
        String outStr=null;
        ArgList response;
        ArgList args = new ArgList();
        String val;

        if (output == null)
            output = new CSSPropertySetEx();

        args.addArg("methodName", new ArgSpec(methName));

        if(input==null){
            input = new CSSPropertySetEx();
        }

        inStr = input.encodeAsString();

        try{
        		val = input.getProperty("WLM");

        		// The comparison ignores case, so "t" also adds the flag; the WLM property still
        		// travels inside inputArgs as well.
        		if (val != null && val.equalsIgnoreCase("T")){
               		args.addArg("WLM", new ArgSpec("T"));
        		}

        		args.addArg("inputArgs", new ArgSpec(inStr));
        }
        catch(NullPointerException npe){
        		throw new CSSException(7667939,
        								methName +
        								"due to an invalid input arglist (going to the OM)");
        }


        try{
            // A NullPointerException anywhere in sendReceive, including notify-list processing, is
            // reported under the same code 7667939 as bad input or output, with the method name in
            // front.
            response = sendReceive(603, args);
        }
        catch(NullPointerException npe){
            throw new CSSException(7667939,
            						methName +
            						"due to an NullPointerException caught in send-receive");
        }
        try{
            outStr = response.getArg("outputArgs").getString();
        }
        catch(NullPointerException npe){
            throw new CSSException(7667939,
            						methName +
            						"due to an invalid output arglist (from the OM)");
        }

        if(!output.decodeFromString(outStr)){
            throw new CSSException(-1, "Invokation of Service failed");

        }

    }


    public void setBusComp(CSSIBusComp iBusComp)
        throws CSSException{
        ArgList args = null;

        if (iBusComp != null) {
            args = new ArgList();
            // A non-null bus component must be a CSSBusComp or the cast throws ClassCastException;
            // a null one sends no arguments at all.
            args.addArg("busCompId", new ArgSpec(((CSSBusComp)iBusComp).m_sisBusCompId,
                              6));
        }

        // Sent before the field changes, so notify processing uses the previous bus component's
        // bus object, and a failure leaves m_iBusComp untouched.
        sendReceive(0x259, args);
        super.setBusComp(iBusComp);
    }

    protected void deleteObject(){
        releaseSISService();
    }

    private final void releaseSISService(){
        try {
            sendReceive(0x258, null);
        }
        catch (CSSException e) {
            //no need to handle
        }
    }

    private final ArgList sendReceive(int opcode, ArgList args)
            throws CSSException {
        ArgList response;
        ArgSpec arg;
        CSSBusObj bo = null;

        if (m_iBusComp != null) {
            // Without a bound bus component no bus object is passed, and any notify list in the
            // reply is ignored.
            bo = (CSSBusObj) (m_iBusComp.getBusObj());
        }

        response = ((CSSModel)m_iModel).sendReceive(opcode, args, 12, m_sisServiceId,
        										bo);

        if (bo != null) {
            arg = response.getArg2("notifyList");
            if (arg != null) {
                bo.processNotifyList(arg.getNotifyList());
            }
        }

        return response;
    }

    private void validateServiceDef() throws CSSException{
        if (m_serviceDef == null && m_iModel != null) {
            m_serviceDef = m_iModel.getServiceDef(m_name);
            // Loads once per service; with no model nothing is fetched and m_serviceDef stays
            // null.
            m_listProps  = m_serviceDef.m_userPropMap.keys();
        }
    }

    protected String doGetFirstProperty() throws CSSException{
        validateServiceDef();
        m_listProps = m_serviceDef.m_userPropMap.keys();

        if (m_listProps.hasMoreElements())
            return (String) (m_listProps.nextElement());

        return null;
    }

    protected String doGetNextProperty() throws CSSException{
        validateServiceDef();
        if (m_listProps.hasMoreElements())
            return (String) (m_listProps.nextElement());

        return null;
    }

    protected String doGetProperty(String name) throws CSSException{
        validateServiceDef();
        return (String)(m_serviceDef.m_userPropMap.get(name));
    }

    protected boolean doPropertyExists(String name) throws CSSException{
        validateServiceDef();
        return m_serviceDef.m_userPropMap.containsKey(name);
    }

    protected void doRemoveProperty(String name) throws CSSException{
        validateServiceDef();
        m_serviceDef.m_userPropMap.remove(name);
    }

    protected void doSetProperty(String name, String value) throws CSSException{
        validateServiceDef();
        // Edits the map inside the definition object the model returned; no copy is made here.
        m_serviceDef.m_userPropMap.put(name, value);
    }
}
