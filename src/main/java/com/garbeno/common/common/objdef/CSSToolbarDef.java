/*
 * Builds a toolbar from an ObjectDef: its display name and name, then one CSSToolbarItemDef for
 * each "ToolbarItemArray" sub object. Each item is filled field by field here because the item
 * class has no constructor that takes an ObjectDef. Other sub object types are skipped.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSToolbarDef
{
    public String  m_displayName;
    public String  m_name;
    public Vector<CSSToolbarItemDef>  m_toolbarItemArray= new Vector<CSSToolbarItemDef>();

    public CSSToolbarDef(ObjectDef userProps)
    {
        m_displayName=  userProps.getStrProperty( "m_displayName");
        m_name=         userProps.getStrProperty( "m_name");

        // Process sub object array
        Vector<CSSToolbarItemDef> toolbars= m_toolbarItemArray;
        Enumeration enumeration= userProps.enumSubObjects();
        while(enumeration.hasMoreElements())
        {
            // Create the toolbar item def object
            ObjectDef userProps2= (ObjectDef)enumeration.nextElement();

            // The match uses String.equals, so it is case-sensitive.
            if(userProps2.type().equals("ToolbarItemArray"))
            {
                CSSToolbarItemDef item= new CSSToolbarItemDef();
                item.m_command= userProps2.getStrProperty(  "m_command");
                item.m_group=   userProps2.getStrProperty(  "m_group");
                item.m_name=    userProps2.getStrProperty(  "m_name");
                item.m_type=    userProps2.getStrProperty(  "m_type");
                // The width is parsed to an int; the other four item fields stay as raw strings.
                item.m_width=   userProps2.getStrPropertyAsInt(  "m_width");
                // toolbars is the same Vector as m_toolbarItemArray, so items land in the field in
                // enumeration order.
                toolbars.addElement(item);
            }
        }
    }
}
