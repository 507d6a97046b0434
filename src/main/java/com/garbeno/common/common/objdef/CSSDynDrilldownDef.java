package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

/**
* A dynamic drilldown rule of a drilldown
*/

public final class CSSDynDrilldownDef
{
    public String  m_destDrilldownName;
    public String  m_fieldName;
    public String  m_name;
    public String  m_value;

    /**
    * Constructor.  Creates a CSSDynDrilldownDef and prepopulates it
    * from the CSS interface
    */
    public CSSDynDrilldownDef(ObjectDef userProps)
    {
        // All four values are read as strings, with no defaults, so any of them may be null when
        // the property is absent.
        m_destDrilldownName=    userProps.getStrProperty(   "m_destDrilldownName");
        m_fieldName=            userProps.getStrProperty(   "m_fieldName");
        m_name=                 userProps.getStrProperty(   "m_name");
        m_value=                userProps.getStrProperty(   "m_value");
    }
}
