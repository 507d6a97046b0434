/*
 * Builds one menu item from its string properties, taken by position rather than by key.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;

final public class CSSUdfMenuItem
{
	private static final int MAX_MENU_DEPTH = 5;

	public CSSUdfMenuItem(ObjectDef objdefMenuItem)
	{
		// The order is depth, id, text, method, then up to five position indexes. For example,
		// "2","105","Copy","Cp","0","3" gives m_aPosIdx {0,3,0,0,0}. Fewer than four values, or a
		// non-number in a numeric slot, throws.
		Enumeration enumer = objdefMenuItem.enumStrProperties();
		int i = 0;
		m_aPosIdx = new int[MAX_MENU_DEPTH];
		String szValue = (String)enumer.nextElement();
		m_depth = Integer.parseInt(szValue);
		szValue = (String)enumer.nextElement();
		m_menuId = Integer.parseInt(szValue);
		szValue = (String)enumer.nextElement();
		m_menuText = szValue;
		szValue = (String)enumer.nextElement();
		m_method = szValue;
		for(; enumer.hasMoreElements() && i < MAX_MENU_DEPTH; i++)
		{
			szValue = (String)enumer.nextElement();
			m_aPosIdx[i] = Integer.parseInt(szValue);
		}
	}
	public	int[]	m_aPosIdx;
	public	int		m_depth;
	public	int		m_menuId;
	public	String	m_menuText;
	public	String	m_method;
}
