/*
 * Plain data for one toolbar item, filled by the CSSToolbarDef constructor.
 */
package com.garbeno.common.common.objdef;

public final class CSSToolbarItemDef
{
    public String m_command;
    public String m_group;
    public String m_name;
    public String m_type;
    public int    m_width;
}
