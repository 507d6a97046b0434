package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSHashtable;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;

/**
* This class represents the meta data for a given method of a special service
*/

public final class CSSServiceMethodDef
{
    /**
    * CSSHashtable of CSSServiceMethodArgDef objects
    */
    public CSSHashtable m_argDefMap= new CSSHashtable();

    /**
    * Name of the method
    */
    public String  m_name;

    /**
    * Construct this object from the CSS interface, including its arg defs
    */
    public CSSServiceMethodDef(ObjectDef userProps)
    {
        // The arguments are keyed by name, so an argument with a repeated name replaces the
        // earlier one.
        m_name=  userProps.getStrProperty(  "m_name");

        Enumeration enumeration= userProps.enumSubObjects();
        while(enumeration.hasMoreElements())
        {
            ObjectDef userProps2=  (ObjectDef)(ObjectDef)enumeration.nextElement();

            // The type is compared without regard to case.
            if(CSSUtilities.compareNoCase(userProps2.type(), "ServiceMethodArg") == 0)
            {
                CSSServiceMethodArgDef argDef =  new CSSServiceMethodArgDef(userProps2);
                m_argDefMap.put(argDef.m_name, argDef);
            }
        }
    }

    /**
    * Enum all the arg def object for this method
    */
    public Enumeration enumArgDefs()
    {
        // The enumeration order is not the order in which the arguments were declared.
        return(m_argDefMap.elements());
    }

    /**
    * Get the associated arg def objects, based on name
    */
    public CSSServiceMethodArgDef getArgDef(String argName)
    {
        // Returns null for a null or empty name; an unknown name also returns null.
        if(CSSUtilities.isEmpty(argName))
        {
            return(null);
        }
        return((CSSServiceMethodArgDef)m_argDefMap.get(argName));
    }
}
