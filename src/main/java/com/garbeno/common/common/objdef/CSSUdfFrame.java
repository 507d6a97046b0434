/*
 * Turns one frame ObjectDef into a tree of definition objects. Scalar properties become public
 * fields. Each sub-object is then dispatched on its type() string to CSSUdfChart, CSSUdfField,
 * CSSDrilldownDef or CSSUdfMenu, or stored by name. All sub-object work happens in the
 * constructor, so the collections are complete once it returns, and sub-objects of unrecognised
 * types are skipped without error.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**UDF Obj Def: Frame.  Importantly, this includes all ObjDefs for fields.
*/
final public class CSSUdfFrame
{
	public	CSSUdfFrame(ObjectDef objdefFrame)
	{
		String s = null;
		s = objdefFrame.getStrProperty("m_cszAlphaTabSearchFld");
		m_alphaTabSearchFld = s;
		s = objdefFrame.getStrProperty("m_cszAssocFrameName");
		m_assocFrameName = s;
		s = objdefFrame.getStrProperty("m_backgroundBitmap");
		m_backgroundBitmap = s;
		s = objdefFrame.getStrProperty("m_backgroundBitmapStyle");
		m_backgroundBitmapStyle = s;
		m_bHasScript = objdefFrame.getStrPropertyAsBool("m_bHasScript");
		m_bNoDelete = objdefFrame.getStrPropertyAsBool("m_bNoDelete");
		m_bNoInsert = objdefFrame.getStrPropertyAsBool("m_bNoInsert");
		m_bNoMerge = objdefFrame.getStrPropertyAsBool("m_bNoMerge");
		m_bNoUpdate = objdefFrame.getStrPropertyAsBool("m_bNoUpdate");
		m_bPopup = objdefFrame.getStrPropertyAsBool("m_bPopup");
		m_bTotalDisplayed = objdefFrame.getStrPropertyAsBool("m_bTotalDisplayed");
		m_bTotalRequired = objdefFrame.getStrPropertyAsBool("m_bTotalRequired");
		m_bVariableRow = objdefFrame.getStrPropertyAsBool("m_bVariableRow");
		s = objdefFrame.getStrProperty("m_cszBusComp");
		m_busComp = s;
		s = objdefFrame.getStrProperty("m_cszClassName");
		m_className = s;
		m_helpId = objdefFrame.getStrPropertyAsInt("m_uHelpId");
		s = objdefFrame.getStrProperty("m_cszInsertFrameName");
		m_insertFrameName = s;
		m_insertPos = objdefFrame.getStrPropertyAsInt("m_insertPos");
		s = objdefFrame.getStrProperty("m_cszMailAddress");
		m_mailAddress = s;
		s = objdefFrame.getStrProperty("m_cszMailTemplate");
		m_mailTemplate = s;
		s = objdefFrame.getStrProperty("m_cszName");
		m_name = s;
		s = objdefFrame.getStrProperty("m_searchSpec");
		m_searchSpec = s;
		// Width and height come from two separate integer properties; for example, m_size.cx 400
		// and m_size.cy 300 give Dimension(400, 300).
		int cx = objdefFrame.getStrPropertyAsInt("m_size.cx");
		int cy = objdefFrame.getStrPropertyAsInt("m_size.cy");
		m_size = new Dimension(cx,cy);
		s = objdefFrame.getStrProperty("m_textStyleName");
		m_textStyleName = s;
		s = objdefFrame.getStrProperty("m_cszTitle");
		m_title = s;
		// Only the text style name gets a fallback to CSSMsgMgr.getEmptyString(). Other strings
		// such as m_title or m_busComp may stay null.
		if(m_textStyleName== null)
		{
			m_textStyleName = CSSMsgMgr.getEmptyString();
		}
		// sub-objects
		Enumeration enumer = objdefFrame.enumSubObjects();
		while(enumer.hasMoreElements())
		{
			ObjectDef objdefEntry = (ObjectDef)enumer.nextElement();
			String szType = objdefEntry.type();
			// Auto-toggle and toggle entries keep only the sub-object's name, not its properties.
			if(szType.equals("AutoToggleFieldNameArray"))
				m_autoToggleFieldNameArray.addElement(objdefEntry.name());
			else if(szType.equals("AutoToggleValue"))
				m_autoToggleValue.addElement(objdefEntry.name());
			else
			{
				// Each "Chart" replaces m_chart, and each "Menu" likewise replaces m_methodMenu.
				// With several, only the last survives; with none, the field stays null.
				if(szType.equals("Chart"))
				{
					m_chart = new CSSUdfChart(objdefEntry);
				}
				else if(szType.equals("Control"))
					m_fieldArray.addElement(new CSSUdfField(objdefEntry));
				else if(szType.equals("List"))
				{
					// list: columns
					Enumeration enumerCol = objdefEntry.enumSubObjects();
					// Only "Control" children of a list become columns. Columns from several lists
					// are appended to the single m_columnArray in enumeration order.
					while(enumerCol.hasMoreElements())
					{
						ObjectDef objdefColEntry = (ObjectDef)enumerCol.nextElement();
						if(objdefColEntry.type().equals("Control"))
							m_columnArray.addElement(new CSSUdfField(objdefColEntry));
					}
				}
				else if(szType.equals("Drilldown"))
				{	
					m_drillDownArray.addElement(new CSSDrilldownDef(objdefEntry));
				}
				else if(szType.equals("Menu"))
					m_methodMenu = new CSSUdfMenu(objdefEntry);
				else if(szType.equals("ToggleArray"))
					m_toggleArray.addElement(objdefEntry.name());
				else if(szType.equals("UserPropMap") && objdefEntry.getStrProperty("value") != null)
					m_userPropMap.put(objdefEntry.name(),objdefEntry.getStrProperty("value"));
			}
		}
	}
	public	String	m_alphaTabSearchFld;
	public	String	m_assocFrameName;
	public	Vector	m_autoToggleFieldNameArray = new Vector();
	public	Vector	m_autoToggleValue = new Vector();
	public	String	m_backgroundBitmap;
	public	String	m_backgroundBitmapStyle;
	public	boolean	m_bHasScript;
	public	boolean	m_bNoDelete;
	public	boolean	m_bNoInsert;
	public	boolean	m_bNoMerge;
	public	boolean	m_bNoUpdate;
	public	boolean	m_bPopup;
	public	boolean	m_bTotalDisplayed;
	public	boolean	m_bTotalRequired;
	public	String	m_busComp;
	public	boolean	m_bVariableRow;
	/**
	 * Null when the frame has no "Chart" sub-object, so callers must check before use.
	 */
	public	CSSUdfChart	m_chart;
	public	Vector	m_columnArray = new Vector();
	public	String	m_className;
	public	Vector	m_drillDownArray = new Vector();
	public	Vector	m_fieldArray = new Vector();
	public	int		m_helpId;
	public	String	m_insertFrameName;
	public	int		m_insertPos;
	public	String	m_mailAddress;
	public	String	m_mailTemplate;
	public	CSSUdfMenu	m_methodMenu;
	public	String	m_name;
	public	String	m_searchSpec;
	public	Dimension	m_size;
	public	String	m_textStyleName;
	public	String	m_title;
	public	Vector	m_toggleArray = new Vector();
	/**
	 * Filled from "UserPropMap" sub-objects, mapping each name to its "value" property. Entries
	 * whose value is null are skipped, because Properties, being a Hashtable, throws
	 * NullPointerException on a null value. A repeated name keeps the later value.
	 */
	public	Properties	m_userPropMap = new Properties();
	};
