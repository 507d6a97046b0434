/*
 * Copies the four string properties of a view menu item from an ObjectDef into public fields; an
 * absent property is left as whatever getStrProperty returned, with no default applied.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSViewMenuDef {

    // Constructor ...

    public CSSViewMenuDef(ObjectDef objdef) {

	// Extract the view menu item ...

	m_categoryMenuText = objdef.getStrProperty("m_categoryMenuText");
	m_menuText = objdef.getStrProperty("m_menuText");
	m_name = objdef.getStrProperty("m_name");
	m_statusText = objdef.getStrProperty("m_statusText");
    }

    public String m_categoryMenuText;
    public String m_menuText;
    public String m_name;
    public String m_statusText;
}
