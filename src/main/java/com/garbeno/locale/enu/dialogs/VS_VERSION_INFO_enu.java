package com.garbeno.locale.enu.dialogs;

import com.garbeno.common.common.CSSVersionResourceTemplate;

import java.util.Hashtable;

/*
 *  The version info of the English (enu) resources, read by CSSVersion.
 *  Each value ends with a NUL, as in the VERSIONINFO resource; CSSVersion drops it.
 *  The number in brackets is the version that SiebelCon sends at logon.
 */

public class VS_VERSION_INFO_enu implements CSSVersionResourceTemplate
{
	public void init()
	{
		m_fields = new Hashtable();
		m_fields.put("ProductVersion", "1.0 [1]\0");
	}

	public String get(String szField)
	{
		return (String) m_fields.get(szField);
	}

	private Hashtable m_fields = null;
}
