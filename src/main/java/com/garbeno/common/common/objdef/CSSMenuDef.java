package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Representation of a Menu Def object
 */

public final class CSSMenuDef
{

	/**
	 * Only sub objects of type MenuItemArray become items; other types are ignored.
	 */
	public String  m_name;
	public Vector<CSSMenuItemDef>  m_menuItemArray = new Vector<CSSMenuItemDef>();

    /**
     * Constructor.  Creates a CSSMenuDef and prepopulates it
     * from the CSS interface
     */
	public CSSMenuDef(ObjectDef userProps)
	{
		m_name=  userProps.getStrProperty(  "m_name");

	    // Process sub object array
	    Enumeration enumeration=  userProps.enumSubObjects();
	    while(enumeration.hasMoreElements())
	    {
	        // Create the menu item def object
	        ObjectDef userProps2=  (ObjectDef)enumeration.nextElement();
            // The type check is case sensitive.
            if(userProps2.type().equals("MenuItemArray"))
            {
                CSSMenuItemDef item=  new CSSMenuItemDef(userProps2);
                m_menuItemArray.addElement(item);
            }
	    }
	}
}
