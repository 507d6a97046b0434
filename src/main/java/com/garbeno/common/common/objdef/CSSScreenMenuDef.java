package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds a screen menu together with the view menus found among its sub objects.
 */
public final class CSSScreenMenuDef
{
    public String m_menuText;
    public String m_name;

    public Vector<CSSViewMenuDef> m_viewMenuDefArray= new Vector<CSSViewMenuDef>();

    /**
    * Constructor.  Creates a CSSScreenMenuDef and prepopulates it from the CSS interface
    *
    */
    public CSSScreenMenuDef(ObjectDef userProps)
    {
        m_menuText=   userProps.getStrProperty(  "m_menuText");
        m_name=       userProps.getStrProperty(  "m_name");

        // Process sub object array
        Enumeration enumeration= userProps.enumSubObjects();
        while(enumeration.hasMoreElements())
        {
            // Create the view menu def object
            ObjectDef userProps2= (ObjectDef)enumeration.nextElement();

            // The type compared here starts with a lowercase letter, unlike the other sub object
            // types; the match is case sensitive, so the literal must match the source exactly.
            if(userProps2.type().equals("viewMenuDefArray"))
            {
                CSSViewMenuDef viewMenuDef= new CSSViewMenuDef(userProps2);
                m_viewMenuDefArray.addElement(viewMenuDef);
            }
        }
    }
}
