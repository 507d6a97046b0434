/*
 * Business service entry point. The constructor loads the "enu" message catalog through CSSMsgMgr
 * and rethrows any CSSException. doInvokeMethod trims the method name and compares it in any
 * letter case, so only "getXsdObject" is acted on. That name goes to a fresh GenerateXsdObject,
 * which reads in and fills out; any other name leaves out untouched.
 */
package com.garbeno.eai.xsdcreatorsvc;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessService;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.xsdcreator.GenerateXsdObject;

public class XSDCreatorService extends SiebelBusinessService
{
    /**
     * Initializes service specific Message Catalog
     */
    public XSDCreatorService() throws CSSException
    {
        try
        {
            CSSMsgMgr.loadMessages("enu");
        }
        catch (CSSException ex)
        {
            throw ex;
        }
    }

    /**
     * This method is implementation of Business Service.
     */
    public void doInvokeMethod(String method_name, SiebelPropertySet in, SiebelPropertySet out) throws SiebelBusinessServiceException
    {
    	if (method_name.trim().equalsIgnoreCase("getXsdObject"))
        {
    		new GenerateXsdObject().getXsdObject(in,out);
        }
    }
}
