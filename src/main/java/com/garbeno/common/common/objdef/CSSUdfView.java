/*
 * Builds a user-defined view description from an ObjectDef. The constructor copies the top-level
 * string, boolean and int properties into public fields. It then walks the sub-objects, collecting
 * frame names with their rectangles and report menu entries into vectors. All fields are filled in
 * the constructor alone; m_vertLinePos and m_reportArray keep their declared initial values.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

public final class CSSUdfView {

	public CSSUdfView(ObjectDef objdef) {
		// Extract the user-defined view definition ...
		
		m_bAdmin = objdef.getStrPropertyAsBool("m_bAdmin");
		m_bNoBorders = objdef.getStrPropertyAsBool("m_bNoBorders");

		m_backgroundBitmapName = objdef.getStrProperty("m_backgroundBitmapName");
		m_business = objdef.getStrProperty("m_cszBusiness");
		m_categoryMenuText = objdef.getStrProperty("m_categoryMenuText");
		m_categoryViewbarText = objdef.getStrProperty("m_categoryViewbarText");
		m_category = objdef.getStrProperty("m_cszCategory");
		m_dropSectors = objdef.getStrProperty("m_dropSectors");
		m_menuText = objdef.getStrProperty("m_cszMenuText");
		m_name = objdef.getStrProperty("m_cszName");
		m_parentScreen = objdef.getStrProperty("m_parentScreen");
		m_status = objdef.getStrProperty("m_cszStatus");
		m_textStyleName = objdef.getStrProperty("m_textStyleName");
		m_threadField = objdef.getStrProperty("m_threadField");
		m_threadFrame = objdef.getStrProperty("m_threadFrame"); 
		m_threadTitle = objdef.getStrProperty("m_threadTitle");
		m_title = objdef.getStrProperty("m_cszTitle");
		m_viewbarText = objdef.getStrProperty("m_viewbarText");
		m_visibilityFrame = objdef.getStrProperty("m_visibilityFrame");
		// The visibility type is the one top-level property read as an int, and the admin and
		// no-borders flags the only ones read as booleans.
		m_visibilityType = objdef.getStrPropertyAsInt("m_visibilityType");
		
		// Only these three strings are replaced with CSSMsgMgr.getEmptyString() when the property
		// is absent, so readers can use them without a null check; the other string fields may
		// still be null.
		if(m_threadFrame == null)
			m_threadFrame = CSSMsgMgr.getEmptyString();

		if(m_backgroundBitmapName == null)
			m_backgroundBitmapName = CSSMsgMgr.getEmptyString();

		if(m_textStyleName == null)
			m_textStyleName = CSSMsgMgr.getEmptyString();

		// Sub-objects whose type is neither "AppletArray" nor "reportMenuDefArray" are skipped
		// without error.
		Enumeration enumeration = objdef.enumSubObjects();

		while(enumeration.hasMoreElements()) {
			ObjectDef odef = (ObjectDef)enumeration.nextElement();
			String objtype = odef.type();

			if (objtype.equals("AppletArray") ) {
				// Get the frame rectangle ...

				int bottom = odef.getStrPropertyAsInt("m_bottom");
				int left = odef.getStrPropertyAsInt("m_left");
				int right = odef.getStrPropertyAsInt("m_right");
				int top = odef.getStrPropertyAsInt("m_top");

				// Names and rectangles are appended together, so index i of m_frameArray and index
				// i of m_frameRectArray describe the same frame.
				m_frameArray.addElement(odef.name());

				// Rectangle takes a width and height, not edges: left 10, top 20, right 110,
				// bottom 70 gives Rectangle(10, 20, 100, 50).
				Rectangle r = new Rectangle(left, top, right - left, bottom - top);				
				m_frameRectArray.addElement(r);
			} else if (objtype.equals("reportMenuDefArray") ) {
				// Extract the report menu definition ...

				String menuText = odef.getStrProperty("m_menuText");
				String dbName = odef.getStrProperty("m_accessBaseDBName");
				String busComp = odef.getStrProperty("m_strBusComp");
				String reportDefName = odef.getStrProperty("m_reportDefName");
				String clientOnly = odef.getStrProperty("m_bClientOnly");
				// Any value other than null or "0" counts as client-only, so "1", "Y" or "" all
				// give true.
				boolean bClientOnly = clientOnly != null && !clientOnly.equals("0");

				m_reportMenuDefArray.addElement(new CSSReportMenuDef(menuText,
															         dbName,
															         busComp,
															         reportDefName,
															         bClientOnly));
			}
		}
	}

	public String m_categoryMenuText;
    public String m_categoryViewbarText;
    public String m_business;
    public String m_category;
	public String m_backgroundBitmapName;
	public String m_dropSectors;
	public int m_vertLinePos = 0;
    public String m_menuText;
    public String m_name;
    public String m_title;
	public String m_viewbarText;
    public int m_visibilityType;
    public boolean m_bAdmin;
    public boolean m_bNoBorders;
	public String m_parentScreen;
	public String m_status;
	public String m_threadField;
	public String m_threadFrame;
	public String m_threadTitle;
	public String m_textStyleName;
	public String m_visibilityFrame;

	/**
	 * Frame names in sub-object order, paired by index with m_frameRectArray.
	 */
	public Vector m_frameArray = new Vector();
	public Vector m_frameRectArray = new Vector();
	public Vector m_reportArray = new Vector();
	/**
	 * CSSReportMenuDef entries in the order their sub-objects were enumerated.
	 */
	public Vector m_reportMenuDefArray = new Vector();
}
