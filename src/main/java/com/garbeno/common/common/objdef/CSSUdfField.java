/*
 * Holds one field or column control definition, either blank from the no-argument constructor or
 * filled from an ObjectDef. CSSUdfFrame builds these for "Control" sub-objects, both those
 * directly under a frame and those under a "List". Some values are read from keys that differ from
 * the field names. Only three strings get a null fallback, so most String fields may still be null
 * afterward.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSConsts;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

final public class CSSUdfField implements CSSConsts.FieldItemType
{
	/**
	 * Every reference starts null, every boolean false and every int 0, except m_fieldType, which
	 * starts at 10.
	 */
	public	CSSUdfField()
	{
		m_activeXBindProperty = null;
		m_activeXProperties = null;
		m_bBitmapColHeading = false;
		m_bHidden = false;
		m_bitmapName = null;
		m_bReadOnly = false;
		m_bRuntime = false;
		m_bSort = false;
		m_bTotalRequired = false;
		m_detailFrameName = null;
		m_dispFormat = null;
		m_dispName = null;
		m_field = null;
		m_fieldType = 10;
		m_height = 0;
		m_left = 0;
		m_methodInvoked = null;
		m_mvgFrameName = null;
		m_name = null;
		m_pickFrameName = null;
		m_prompt = null;
		m_sequence = 0;
		m_style = 0;
		m_textStyleName = null;
		m_tooltipText = null;
		m_top = 0;
		m_totalCurrCode = null;
		m_helpId = 0;
		m_justification = 0;
		m_width = 0;
	}
	
	/**
	 * Property keys do not always match field names: m_detailFrameName comes from
	 * "m_cszDetailFrameName" and m_justification from "m_uJustification", so a rename on either
	 * side must update the other. m_sequence and m_helpId are not read here and keep the Java
	 * default of 0.
	 */
	public CSSUdfField(ObjectDef objdefField)
	{
		// udf stuff
		m_activeXBindProperty = objdefField.getStrProperty("m_activeXBindProperty");
		m_activeXProperties = objdefField.getStrProperty("m_activeXProperties");
		m_bBitmapColHeading = objdefField.getStrPropertyAsBool("m_bBitmapColHeading");
		m_bHidden = objdefField.getStrPropertyAsBool("m_bHidden");
		m_bitmapName = objdefField.getStrProperty("m_bitmapName");
		m_bReadOnly = objdefField.getStrPropertyAsBool("m_bReadOnly");
		m_bRuntime = objdefField.getStrPropertyAsBool("m_bRuntime");
		m_bSort = objdefField.getStrPropertyAsBool("m_bSort");
		m_bTotalRequired = objdefField.getStrPropertyAsBool("m_bTotalRequired");
		m_detailFrameName = objdefField.getStrProperty("m_cszDetailFrameName");
		m_dispName = objdefField.getStrProperty("m_cszDispName");
		m_dispFormat = objdefField.getStrProperty("m_cszDispFormat");
		m_mvgFrameName = objdefField.getStrProperty("m_cszMvgFrameName");
		m_pickFrameName = objdefField.getStrProperty("m_cszPickFrameName");
		m_totalCurrCode = objdefField.getStrProperty("m_cszTotalCurrCode");
		//	standard stuff
		m_field = objdefField.getStrProperty("m_field");
		m_fieldType = objdefField.getStrPropertyAsInt("m_fieldType");
		m_height = objdefField.getStrPropertyAsInt("m_height");
		m_left = objdefField.getStrPropertyAsInt("m_left");
		m_methodInvoked = objdefField.getStrProperty("m_methodInvoked");
		m_name = objdefField.getStrProperty("m_name");
		m_prompt = objdefField.getStrProperty("m_prompt");
		m_style = objdefField.getStrPropertyAsInt("m_style");
		m_textStyleName = objdefField.getStrProperty("m_textStyleName");
		m_tooltipText = objdefField.getStrProperty("m_tooltipText");
		m_top = objdefField.getStrPropertyAsInt("m_top");
		m_justification = objdefField.getStrPropertyAsInt("m_uJustification");
		m_width = objdefField.getStrPropertyAsInt("m_width");
		// ViewField fixups
		if( m_field == null )
		{
			m_field = CSSMsgMgr.getEmptyString();
		}
		if( m_methodInvoked == null )
		{
			m_methodInvoked = CSSMsgMgr.getEmptyString();
		}
		if(m_textStyleName== null)
		{
			m_textStyleName = CSSMsgMgr.getEmptyString();
		}
	}
	
	public	String	m_activeXBindProperty;
	public	String	m_activeXProperties;
	public	boolean	m_bBitmapColHeading;
	public	boolean	m_bHidden;
	public	String	m_bitmapName;
	public	boolean	m_bReadOnly;
	public	boolean	m_bRuntime;
	public	boolean	m_bSort;
	public	boolean	m_bTotalRequired;
	public	String	m_detailFrameName;
	public	String	m_dispFormat;
	public	String	m_dispName;
	public	String	m_field;
	public	int		m_fieldType;
	public	int		m_height;
	public	int		m_left;
	public	String	m_methodInvoked;
	public	String	m_mvgFrameName;
	public	String	m_name;
	public	String	m_pickFrameName;
	public	String	m_prompt;
	/**
	 * Neither constructor sets this to anything but 0, so any other value must be assigned after
	 * construction.
	 */
	public	int		m_sequence;
	public	int		m_style;
	public	String	m_textStyleName;
	public	String	m_tooltipText;
	public	int		m_top;
	public	String	m_totalCurrCode;
	public	int		m_helpId;
	public	int		m_justification;
	public	int		m_width;
}
