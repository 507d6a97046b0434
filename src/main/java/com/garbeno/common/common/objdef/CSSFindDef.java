/*
 * Builds a find definition from an ObjectDef. Scalar properties are read first, then each sub
 * object is sorted by its type() into find fields or view names. Sub objects of any other type are
 * ignored, and neither collection is deduplicated.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSFindDef
{
    /**
    * m_bDefaultFind == true if this is the default find definition
    */

    public boolean m_bDefaultFind;
    /**
     * Holds one CSSUdfField per "FindField" sub object, in enumeration order.
     */
    public Vector<CSSUdfField> m_findFieldArray= new Vector<CSSUdfField>();
    public String  m_frameName;
    public String  m_menuText;
    public String  m_name;
    public String  m_title;
    public String  m_translatedName;
    public Vector<String> m_viewNameArray= new Vector<String>();

    /**
    * Constructor.  Creates a CSSFindDef and prepopulates it from the CSS
    * interface
    */
    public CSSFindDef(ObjectDef userProps)
    {
        m_bDefaultFind=     userProps.getStrPropertyAsBool(  "m_bDefaultFind");
        // These property keys carry an m_str prefix that the field names drop, so renaming a field
        // must not change its key.
        m_frameName=        userProps.getStrProperty(        "m_strFrameName"  );
        m_menuText=         userProps.getStrProperty(        "m_strMenuText"  );
        m_name=             userProps.getStrProperty(        "m_strName"  );
        m_title=            userProps.getStrProperty(        "m_strTitle"  );
        m_translatedName=   userProps.getStrProperty(        "m_translatedName"  );

        // Process sub object array
        Enumeration enumeration=  userProps.enumSubObjects();
        while(enumeration.hasMoreElements())
        {
            ObjectDef userProps2=  (ObjectDef)enumeration.nextElement();

            // type() is matched with String.equals, so the match is case-sensitive and a type of
            // "findfield" would be skipped.
            if(userProps2.type().equals("FindField"))
            {
                CSSUdfField finder= new CSSUdfField();
                // The field name comes from the sub object's own name(), not from a property.
                finder.m_field=     userProps2.name();
                finder.m_dispName=  userProps2.getStrProperty(  "m_cszDispName" );
                m_findFieldArray.addElement(finder);
            }
            else if(userProps2.type().equals("ViewName"))
            {
                // Only the sub object's name is kept; none of its properties are read.
                m_viewNameArray.addElement(userProps2.name());
            }
        }
    }
}
