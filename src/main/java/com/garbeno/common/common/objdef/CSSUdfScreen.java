/*
 * Copies a screen's properties. For each "ViewArray" sub-object, it records the sub-object's name
 * and a CSSViewbarItemDef built from it.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

final public class CSSUdfScreen
{
	public CSSUdfScreen(ObjectDef objdefScreen)
	{
		m_bitmapCategory = objdefScreen.getStrProperty("m_bitmapCategory");
		m_bUnrestrictedViewbar = objdefScreen.getStrPropertyAsBool("m_bUnrestrictedViewbar");
		m_defaultView = objdefScreen.getStrProperty("m_defaultView");
		m_menuText = objdefScreen.getStrProperty("m_menuText");
		m_name = objdefScreen.getStrProperty("m_name");
		m_pageTab = objdefScreen.getStrProperty("m_pageTab");
		m_viewbarText = objdefScreen.getStrProperty("m_viewbarText");
		Enumeration enumer = objdefScreen.enumSubObjects();
		while(enumer.hasMoreElements())
		{
			ObjectDef objdefViewArray = (ObjectDef)enumer.nextElement();
			// Both vectors are appended together, so m_viewArray and m_viewbarItemDefArray stay
			// index-aligned: the name at position i belongs to the item definition at i. Other
			// sub-object types add nothing to either vector.
			if(objdefViewArray.type().equals("ViewArray"))
			{
				m_viewArray.addElement(objdefViewArray.name());
				m_viewbarItemDefArray.addElement(new CSSViewbarItemDef(objdefViewArray));
			}
		}
	}
	public	String	m_bitmapCategory;
	public	boolean	m_bUnrestrictedViewbar;
	public	String	m_defaultView;
	public	String	m_menuText;
	public	String	m_name;
	public	String	m_pageTab;
	public	Vector	m_viewbarItemDefArray=new Vector();
	public	String	m_viewbarText;
	public	Vector	m_viewArray=new Vector();
}
