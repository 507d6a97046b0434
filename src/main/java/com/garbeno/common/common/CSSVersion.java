package com.garbeno.common.common;

/*
 *  Reads the version info from a generated Java class.
 *  The class holds the version info read from the VERSIONINFO resource.
 */

public class CSSVersion
{
	/**
	 * If loading fails, the template stays null and getVersionString throws.
	 */
	public CSSVersion(String locale)
	{
		// load the actual data
		//
		setTemplate("com.garbeno.locale."+ locale.toLowerCase() + ".dialogs", "VS_VERSION_INFO", locale);
		load();
	}

	public String getVersionString() throws Exception
	{
		if (m_template == null)
			throw new Exception("missing version data");

		String ver = m_template.get("ProductVersion");
		// Drops the last char of ProductVersion. This throws if the field is missing or empty.
		return ver.substring(0, ver.length()-1);
	}

	/**
	 * Returns false and leaves m_template null on any failure, including a class that is missing
	 * or of the wrong type.
	 */
	protected boolean load()
	{
		try
		{
			m_template = (CSSVersionResourceTemplate) Class.forName(m_templateName).newInstance();
			m_template.init();
			return true;
		}
		catch (Exception ex)
		{
		}
		return false;
	}

	protected void setTemplate(String szPackage, String szName, String locale)
	{
		// Builds a class name such as pkg.VS_VERSION_INFO_enu from the locale "ENU".
		m_templateName = szPackage + "." + szName + "_" + locale.toLowerCase();
	}

	protected CSSVersionResourceTemplate m_template = null;
	protected String m_templateName = null;
}
