package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents a menu item in one of our menus
 */

public final class CSSMenuItemDef
{

	/**
	 * A menu item may nest further items, built recursively by this same constructor.
	 */
	public String  m_caption;
	public String  m_command;
	public String  m_name;
	public Vector<CSSMenuItemDef>  m_subMenuItemArray = new Vector<CSSMenuItemDef>();


	/**
     * Constructor.  Creates a CSSMenuItemDef and prepopulates it
     * from the CSS interface
     */
	public CSSMenuItemDef(ObjectDef userProps)
	{
		m_caption=  userProps.getStrProperty(  "m_caption");
		m_command=  userProps.getStrProperty(  "m_command");
		m_name=     userProps.getStrProperty(  "m_name");

        // Process sub object array
        Enumeration enumeration=  userProps.enumSubObjects();
        while(enumeration.hasMoreElements())
        {
            // Create the sub menu item def object
            ObjectDef userProps2=  (ObjectDef)enumeration.nextElement();
            // Only MenuItemArray sub objects recurse, so the depth of the tree follows the source
            // exactly, with no depth limit here.
            if(userProps2.type().equals("MenuItemArray"))
            {
                CSSMenuItemDef item=  new CSSMenuItemDef(userProps2);
                m_subMenuItemArray.addElement(item);
            }
        }
	}
}
