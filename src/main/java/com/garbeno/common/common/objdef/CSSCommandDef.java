package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

/**
 * Cached copy of the metadata of a command, populated from the CSS interface.
 */

public final class CSSCommandDef
{

	/**
	 * m_accelerator is a string representation of the key combination
	 * used to invoke the command.
	 */
	public String  m_accelerator;

	/**
	 * Read from the m_bDynamicTooltip property of the ObjectDef.
	 */
	public boolean  m_bDynamicTooltip;

	public boolean  m_bForceEnable;

	/**
	 * Name of the bitmap of the command, as read from the source.
	 */
	public String  m_bitmapName;

	public String  m_name;
	public String  m_businessProcessName;

	/**
	 * The name of the category of the command
	 */
	public String  m_category;
	public String  m_categoryDisplayName;

	public String  m_displayName;
	public String  m_methodName;
	public String  m_statusText;
	public String  m_tooltipText;
	public String  m_target;

    /**
     * Constructor.  Creates a CSSCommandDef and prepopulates it
     * from the CSS interface
     */
	public CSSCommandDef(ObjectDef userProps)
	{
		// Each property is read by its own key name; a key that is absent leaves the string field
		// null unless it is replaced below.
		m_accelerator=              userProps.getStrProperty("m_accelerator");
		m_bDynamicTooltip=          userProps.getStrPropertyAsBool(   "m_bDynamicTooltip");
		m_bForceEnable=             userProps.getStrPropertyAsBool(   "m_bForceEnable");
		m_bitmapName=               userProps.getStrProperty("m_bitmapName");
		m_businessProcessName=      userProps.getStrProperty("m_businessProcessName");
		m_category=                 userProps.getStrProperty("m_category");
		m_categoryDisplayName=      userProps.getStrProperty("m_categoryDisplayName");

		m_displayName=              userProps.getStrProperty("m_displayName");
		m_methodName=               userProps.getStrProperty("m_methodName");
		m_name=                     userProps.getStrProperty("m_name");
		m_statusText=               userProps.getStrProperty("m_statusText");
		m_target=                   userProps.getStrProperty("m_target");
		m_tooltipText=              userProps.getStrProperty("m_tooltipText");

        // Convert potential null values to empty string
        if(m_accelerator == null)
        {
            // Only m_accelerator and m_businessProcessName are guaranteed non-null; callers must
            // still check the other string fields for null.
            m_accelerator=  CSSMsgMgr.getEmptyString();
        }
        if(m_businessProcessName == null)
        {
            m_businessProcessName=  CSSMsgMgr.getEmptyString();
        }
	}
}
