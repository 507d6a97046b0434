/*
 * Copies a drilldown's properties from an ObjectDef into public fields. It then turns each sub
 * object into a CSSDynDrilldownDef and keeps them in enumeration order. If the view name comes
 * back null, it is replaced by the shared empty string from CSSMsgMgr, so readers of m_viewName
 * need no null check; the other string fields are stored exactly as returned.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSDrilldownDef
{
    public String  m_busCompName;
    /**
     * The constructor fills this once, with one entry per sub object in enumeration order; it
     * stays empty when there are none.
     */
    public Vector<CSSDynDrilldownDef>  m_dynDrilldownDefArray = new Vector<CSSDynDrilldownDef>();
	public String  m_destFieldName;

	public String  m_hyperLinkFieldName;
	public String  m_menuText;
    public String  m_name;

    /**
    * The destination view name of this drilldown
    */
    public String  m_viewName;
    public String  m_srcFieldName;
    public int     m_visibilityType;


    /**
    * Constructor.  Creates a CSSDrilldownDef and prepopulates it
    * from the CSS interface
    */
    public CSSDrilldownDef(ObjectDef userProps)
    {
        m_busCompName =         userProps.getStrProperty(       "m_busCompName");
        m_destFieldName=        userProps.getStrProperty(       "m_destFieldName");
        m_hyperLinkFieldName=   userProps.getStrProperty(       "m_hyperLinkFieldName");
        m_menuText=             userProps.getStrProperty(       "m_menuText");
        m_name=                 userProps.getStrProperty(       "m_name");
        m_srcFieldName=         userProps.getStrProperty(       "m_srcFieldName");
        m_viewName=             userProps.getStrProperty(       "m_viewName");
        // Parsed to an int by getStrPropertyAsInt; no meaning is given to the values here.
        m_visibilityType=       userProps.getStrPropertyAsInt(  "m_visibilityType");

        // Process sub object array
        Enumeration enumeration= userProps.enumSubObjects();
        // Every sub object becomes a dynamic drilldown rule with no check on its type(), unlike
        // CSSFindDef and CSSMenuDef, which filter by type.
        while(enumeration.hasMoreElements())
        {
            // Create the dynamic def object
            ObjectDef userProps2=  (ObjectDef)enumeration.nextElement();
            CSSDynDrilldownDef dynDef=  new CSSDynDrilldownDef(userProps2);
            m_dynDrilldownDefArray.addElement(dynDef);
        }


        // Overwrite NULL with EmptyString
        if(m_viewName == null)
        {
            // Only m_viewName gets this treatment; m_busCompName and the other strings may still
            // be null.
            m_viewName=  CSSMsgMgr.getEmptyString();
        }
    }
}
