/*
 * Builds an in-memory chart definition from an ObjectDef. Flag and string properties are copied
 * into public fields, and null strings are replaced with CSSMsgMgr.getEmptyString(). Each
 * "ChartElement" sub-object becomes a CSSUdfChartElement, kept in source order. Nothing is
 * recomputed later, so the fields reflect the ObjectDef only as it was at construction.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

final public class CSSUdfChart
{
	/**
	 * The three booleans come from getStrPropertyAsBool and get no fallback; only the String
	 * fields are checked for null below. Each key string equals the name of the field it fills.
	 */
	public CSSUdfChart(ObjectDef objdefSource)
	{
		m_bEditable = objdefSource.getStrPropertyAsBool("m_bEditable");
		m_bHaveDefaultElements = objdefSource.getStrPropertyAsBool("m_bHaveDefaultElements");
		m_bMultiDataPoint = objdefSource.getStrPropertyAsBool("m_bMultiDataPoint");
		String s = null;
		s = objdefSource.getStrProperty("m_cszBarColors");
		m_cszBarColors = s;
		s = objdefSource.getStrProperty("m_cszCategory");
		m_cszCategory = s;
		s = objdefSource.getStrProperty("m_cszCompare");
		m_cszCompare = s;
		s = objdefSource.getStrProperty("m_cszDataPoint");
		m_cszDataPoint = s;
		s = objdefSource.getStrProperty("m_cszDataFunction");
		m_cszDataFunction = s;
		s = objdefSource.getStrProperty("m_cszInvert");
		m_cszInvert = s;
		s = objdefSource.getStrProperty("m_cszPeriod");
		m_cszPeriod = s;
		s = objdefSource.getStrProperty("m_cszPickFunctions");
		m_cszPickFunctions = s;
		s = objdefSource.getStrProperty("m_cszPickPeriods");
		m_cszPickPeriods = s;
		s = objdefSource.getStrProperty("m_cszPickTypes");
		m_cszPickTypes = s;
		s = objdefSource.getStrProperty("m_cszSelectionBased");
		m_cszSelectionBased = s;
		s = objdefSource.getStrProperty("m_cszSeries");
		m_cszSeries = s;
		s = objdefSource.getStrProperty("m_cszType");
		m_cszType = s;
		s = objdefSource.getStrProperty("m_cszUseCatMvgData");
		m_cszUseCatMvgData = s;
		// A property returned as null is replaced with CSSMsgMgr.getEmptyString(), so readers of
		// these fields need no null check as long as that call returns non-null. A new String
		// field needs its own check here.
		if(m_cszBarColors == null)
			m_cszBarColors = CSSMsgMgr.getEmptyString();
		if(m_cszCategory == null)
			m_cszCategory = CSSMsgMgr.getEmptyString();
		if(m_cszCompare == null)
			m_cszCompare = CSSMsgMgr.getEmptyString();
		if(m_cszDataPoint == null)
			m_cszDataPoint = CSSMsgMgr.getEmptyString();
		if(m_cszDataFunction == null)
			m_cszDataFunction = CSSMsgMgr.getEmptyString();
		if(m_cszInvert == null)
			m_cszInvert = CSSMsgMgr.getEmptyString();
		if(m_cszPeriod == null)
			m_cszPeriod = CSSMsgMgr.getEmptyString();
		if(m_cszPickFunctions == null)
			m_cszPickFunctions = CSSMsgMgr.getEmptyString();
		if(m_cszPickPeriods == null)
			m_cszPickPeriods = CSSMsgMgr.getEmptyString();
		if(m_cszPickTypes == null)
			m_cszPickTypes = CSSMsgMgr.getEmptyString();
		if(m_cszSelectionBased == null)
			m_cszSelectionBased = CSSMsgMgr.getEmptyString();
		if(m_cszSeries == null)
			m_cszSeries = CSSMsgMgr.getEmptyString();
		if(m_cszType == null)
			m_cszType = CSSMsgMgr.getEmptyString();
		if(m_cszUseCatMvgData == null)
			m_cszUseCatMvgData = CSSMsgMgr.getEmptyString();
		//		elements
		Enumeration enumer = objdefSource.enumSubObjects();
		while(enumer.hasMoreElements())
		{
			ObjectDef objdefElement = (ObjectDef)enumer.nextElement();
			String szType = objdefElement.type();
			if(szType.equals("ChartElement"))
				m_arrElements.addElement(new CSSUdfChartElement(objdefElement));
		}
	}
	/**
	 * Raw Vector of CSSUdfChartElement, so callers must cast each element. It is created with the
	 * object, so it is empty rather than null when there are no element sub-objects.
	 */
	public	Vector	m_arrElements = new Vector();
	public	boolean	m_bEditable;
	public	boolean	m_bHaveDefaultElements;
	public	boolean	m_bMultiDataPoint;
	public	String	m_cszBarColors;
	public	String	m_cszCategory;
	public	String	m_cszCompare;
	public	String	m_cszDataPoint;
	public	String	m_cszDataFunction;
	public	String	m_cszInvert;
	public	String	m_cszPeriod;
	public	String	m_cszPickFunctions;
	public	String	m_cszPickPeriods;
	public	String	m_cszPickTypes;
	public	String	m_cszSelectionBased;
	public	String	m_cszSeries;
	public	String	m_cszType;
	public	String	m_cszUseCatMvgData;
}
