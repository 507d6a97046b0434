package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

/**
* Metadata of one pick map entry, mapping a field to a pick field
*/

public final class CSSPickMapDef
{

    /**
     * Holds one pick map entry together with the names of its UpdOnlyIfNull sub objects.
     */
    public boolean m_bConstrain;
    public boolean m_bNoClear;
    public String  m_fieldName;
    public String  m_pickFieldName;
    public int     m_sequence;

    /**
    * Names of the "UpdOnlyIfNull" sub objects
    */
    public Vector<String> m_updOnlyIfNullArray=  new Vector<String>();

    /**
    * Constructor.  Creates a CSSPickMapDef and prepopulates it
    * from the CSS interface
    */
    public CSSPickMapDef(ObjectDef userProps)
    {
        m_bConstrain=   userProps.getStrPropertyAsBool( "m_bConstrain");
        m_bNoClear=     userProps.getStrPropertyAsBool(   "m_bNoClear");
        m_fieldName=    userProps.getStrProperty( "m_fieldName");
        m_pickFieldName=userProps.getStrProperty( "m_pickFieldName");
        // Parsed with getStrPropertyAsInt.
        m_sequence=     userProps.getStrPropertyAsInt(   "m_sequence");

        // Process sub object array
        Enumeration enumeration=  userProps.enumSubObjects();
        while(enumeration.hasMoreElements())
        {
            ObjectDef userProps2=  (ObjectDef)enumeration.nextElement();
            // The type match is case sensitive; only the sub object's name is kept.
            if(userProps2.type().equals("UpdOnlyIfNull"))
            {
                m_updOnlyIfNullArray.addElement(userProps2.name());
            }
        }
    }
}
