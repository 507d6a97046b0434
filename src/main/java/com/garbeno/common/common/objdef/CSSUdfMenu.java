/*
 * Reads a menu's id range and title, then wraps each "MenuItem" sub-object in a CSSUdfMenuItem, in
 * enumeration order; other sub-object types are ignored. CSSUdfFrame keeps the last such menu as
 * m_methodMenu.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSUdfMenu
{
	public CSSUdfMenu(ObjectDef objdefMenu)
	{
		m_firstId = objdefMenu.getStrPropertyAsInt("m_firstId");
		m_lastId = objdefMenu.getStrPropertyAsInt("m_lastId");
		m_menuTitle = objdefMenu.getStrProperty("m_menuTitle");
		Enumeration enumer = objdefMenu.enumSubObjects();
		while(enumer.hasMoreElements())
		{
			ObjectDef objdefMenuItem = (ObjectDef)enumer.nextElement();
			if(objdefMenuItem.type().equals("MenuItem"))
				m_itemDefs.addElement(new CSSUdfMenuItem(objdefMenuItem));
		}
	}
	public	int		m_firstId;
	public	Vector	m_itemDefs = new Vector();
	public	int		m_lastId;
	public	String	m_menuTitle;
}
