package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSHashtable;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Meta data describing one of our automation services.
 */

public final class CSSServiceDef
{
    /**
    * m_bHasScript   -- true if this service has script attached to it.
    */
    public boolean  m_bHasScript;

    /**
    * m_bCache   -- true if the entire service should be cached once created
    */
    public boolean  m_bCache;

    /**
     * m_bRuntime and m_bHasScript are never set by the constructor, so they stay false.
     */
    public boolean  m_bRuntime;

    /**
    * The String name of the class
    */
    public String  m_className;

    /**
    * Collection of CSSServiceMethodDef objects, keyed by method name.
    */
    public CSSHashtable m_methodDefMap= new CSSHashtable();

    /**
     * m_name      -- the service name
     */
    public String m_name;

    /**
    * [member] -- a collection of ScriptProc elements
    */
    public Vector<String>  m_scriptProcs= new Vector<String>();

    /**
    * [member] -- a collection of ScriptSource elements
    */
    public Vector<String>  m_scriptSource= new Vector<String>();

    /**
     * User properties of the service
     */
    public Properties m_userPropMap= new Properties();

    /**
     * Service methods and user properties are both read from the sub objects; other sub object
     * types are ignored.
     */
    public CSSServiceDef(ObjectDef userProps)
    {
        m_bCache= userProps.getStrPropertyAsBool( "m_bCache");
        m_className= userProps.getStrProperty( "m_className");
        m_name= userProps.getStrProperty( "m_name");

        Enumeration enumeration= userProps.enumSubObjects();
        while(enumeration.hasMoreElements())
        {
            ObjectDef userProps2= (ObjectDef)(ObjectDef)enumeration.nextElement();

            // The service types are compared without regard to case, unlike the other definitions
            // in this package.
            if(CSSUtilities.compareNoCase(userProps2.type(), "ServiceMethod") == 0)
            {
                CSSServiceMethodDef methodDef= new CSSServiceMethodDef(userProps2);
                // A second method with the same name replaces the earlier one in the map.
                m_methodDefMap.put(methodDef.m_name, methodDef);
            }
            else if(CSSUtilities.compareNoCase(userProps2.type(), "UserPropMap") == 0)
            {
                // Properties is a Hashtable, so a null value from getStrProperty cannot be stored
                // and the property is skipped.
                String value= userProps2.getStrProperty("value");
                if(value != null)
                {
                    m_userPropMap.put(userProps2.name(), value);
                }
            }
        }
    }

    /**
    * Enum all the methodDef Objects in our table
    */
    public Enumeration EnumMethodDefs()
    {
        // The order of enumeration follows the hashtable, not the order of the source.
        return(m_methodDefMap.elements());
    }

    /**
    * Get a particular method def object from the table.
    */
    public CSSServiceMethodDef GetMethodDef(String methodName)
    {
        // Both null and empty names return null without touching the map.
        if(CSSUtilities.isEmpty(methodName))
        {
            return(null);
        }

        // Returns null when no method has that name.
        return((CSSServiceMethodDef)m_methodDefMap.get(methodName));
    }
}
