/*
 * Copies all twenty string properties of one chart element ObjectDef into public fields and swaps
 * any null value for CSSMsgMgr.getEmptyString(). CSSUdfChart creates one of these per
 * "ChartElement" sub-object and stores it in m_arrElements. No nested sub-objects are read and
 * nothing is parsed, so numeric-looking values such as font size or line width stay as strings.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

final public class CSSUdfChartElement
{
	/**
	 * Each key string equals the name of the field it fills. Adding a property means adding a read
	 * here, a null check below and a field declaration.
	 */
	public CSSUdfChartElement(ObjectDef objdefSource)
	{
		String s = null;
		s = objdefSource.getStrProperty("m_cszAxisId");
		m_cszAxisId = s;
		s = objdefSource.getStrProperty("m_cszColor");
		m_cszColor = s;
		s = objdefSource.getStrProperty("m_cszCoords");
		m_cszCoords = s;
		s = objdefSource.getStrProperty("m_cszDivisions");
		m_cszDivisions = s;
		s = objdefSource.getStrProperty("m_cszDisplayFormat");
		m_cszDisplayFormat = s;
		s = objdefSource.getStrProperty("m_cszElement");
		m_cszElement = s;
		s = objdefSource.getStrProperty("m_cszFontEffects");
		m_cszFontEffects = s;
		s = objdefSource.getStrProperty("m_cszFontName");
		m_cszFontName = s;
		s = objdefSource.getStrProperty("m_cszFontSize");
		m_cszFontSize = s;
		s = objdefSource.getStrProperty("m_cszFontStyle");
		m_cszFontStyle = s;
		s = objdefSource.getStrProperty("m_cszGraphicType");
		m_cszGraphicType = s;
		s = objdefSource.getStrProperty("m_cszLineWidth");
		m_cszLineWidth = s;
		s = objdefSource.getStrProperty("m_cszListOfVals");
		m_cszListOfVals = s;
		s = objdefSource.getStrProperty("m_cszLineStyle");
		m_cszLineStyle = s;
		s = objdefSource.getStrProperty("m_cszLogBase");
		m_cszLogBase = s;
		s = objdefSource.getStrProperty("m_cszName");
		m_cszName = s;
		s = objdefSource.getStrProperty("m_cszShowLegend");
		m_cszShowLegend = s;
		s = objdefSource.getStrProperty("m_cszSortSpec");
		m_cszSortSpec = s;
		s = objdefSource.getStrProperty("m_cszText");
		m_cszText = s;
		s = objdefSource.getStrProperty("m_cszVertical");
		m_cszVertical = s;
		// Null fallback for every field read above: after this block no field holds null unless
		// CSSMsgMgr.getEmptyString() itself returns null. Keep this list in step with the reads,
		// or a new property can pass a null to callers.
		if(m_cszAxisId == null)
			m_cszAxisId = CSSMsgMgr.getEmptyString();
		if(m_cszColor == null)
			m_cszColor = CSSMsgMgr.getEmptyString();
		if(m_cszCoords == null)
			m_cszCoords = CSSMsgMgr.getEmptyString();
		if(m_cszDivisions == null)
			m_cszDivisions = CSSMsgMgr.getEmptyString();
		if(m_cszDisplayFormat == null)
			m_cszDisplayFormat = CSSMsgMgr.getEmptyString();
		if(m_cszElement == null)
			m_cszElement = CSSMsgMgr.getEmptyString();
		if(m_cszFontEffects == null)
			m_cszFontEffects = CSSMsgMgr.getEmptyString();
		if(m_cszFontName == null)
			m_cszFontName = CSSMsgMgr.getEmptyString();
		if(m_cszFontSize == null)
			m_cszFontSize = CSSMsgMgr.getEmptyString();
		if(m_cszFontStyle == null)
			m_cszFontStyle = CSSMsgMgr.getEmptyString();
		if(m_cszGraphicType == null)
			m_cszGraphicType = CSSMsgMgr.getEmptyString();
		if(m_cszLineWidth == null)
			m_cszLineWidth = CSSMsgMgr.getEmptyString();
		if(m_cszListOfVals == null)
			m_cszListOfVals = CSSMsgMgr.getEmptyString();
		if(m_cszLineStyle == null)
			m_cszLineStyle = CSSMsgMgr.getEmptyString();
		if(m_cszLogBase == null)
			m_cszLogBase = CSSMsgMgr.getEmptyString();
		if(m_cszName == null)
			m_cszName = CSSMsgMgr.getEmptyString();
		if(m_cszShowLegend == null)
			m_cszShowLegend = CSSMsgMgr.getEmptyString();
		if(m_cszSortSpec == null)
			m_cszSortSpec = CSSMsgMgr.getEmptyString();
		if(m_cszText == null)
			m_cszText = CSSMsgMgr.getEmptyString();
		if(m_cszVertical == null)
			m_cszVertical = CSSMsgMgr.getEmptyString();
	}
	public	String	m_cszAxisId;
	public	String	m_cszColor;
	/**
	 * Coordinates are held as the raw property text; any splitting into numbers is left to the
	 * code that reads this field.
	 */
	public	String	m_cszCoords;
	public	String	m_cszDivisions;
	public	String	m_cszDisplayFormat;
	public	String	m_cszElement;
	public	String	m_cszFontEffects;
	public	String	m_cszFontName;
	/**
	 * Kept as text, like m_cszLineWidth and m_cszLogBase. A caller needing a number must parse it
	 * and handle the empty-string fallback.
	 */
	public	String	m_cszFontSize;
	public	String	m_cszFontStyle;
	public	String	m_cszGraphicType;
	public	String	m_cszLineWidth;
	public	String	m_cszListOfVals;
	public	String	m_cszLineStyle;
	public	String	m_cszLogBase;
	public	String	m_cszName;
	public	String	m_cszShowLegend;
	public	String	m_cszSortSpec;
	public	String	m_cszText;
	public	String	m_cszVertical;
}
