/*
 * Holds a page tab's four string properties, read by key from an ObjectDef and stored as returned,
 * with no null handling and no sub objects.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSPageTabDef
{
    public String  m_bitmapCategory;
    public String  m_caption;
    public String  m_prompt;
    public String  m_screenName;

    public CSSPageTabDef(ObjectDef userProps)
    {
        m_bitmapCategory= userProps.getStrProperty( "m_bitmapCategory");
        m_caption=        userProps.getStrProperty( "m_caption");
        m_prompt=         userProps.getStrProperty( "m_prompt");
        m_screenName=     userProps.getStrProperty( "m_screenName");
    }
}
