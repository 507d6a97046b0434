/*
 * Filled only from constructor arguments, not from an ObjectDef like its neighbours.
 */
package com.garbeno.common.common.objdef;

/**
 * Plain holder for the menu data of a report.
 */
public final class CSSReportMenuDef
{

	public String  m_strMenuText;
	public String  m_strAccessBaseDBName;
	public String  m_strBusComp;
	public String  m_reportDefName;
	public boolean  m_bClientOnly;

	/**
	 * Package-private, so only classes in this package can create one; the arguments are stored
	 * unchanged, nulls included.
	 */
	CSSReportMenuDef(String strMenuText, String strAccessBaseDBName, String strBusComp,
						String strReportDefName, boolean bClientOnly)
	{
		m_strMenuText=  strMenuText;
		m_strAccessBaseDBName=  strAccessBaseDBName;
		m_strBusComp=  strBusComp;
		m_reportDefName=strReportDefName;
		m_bClientOnly=  bClientOnly;
	}

}
