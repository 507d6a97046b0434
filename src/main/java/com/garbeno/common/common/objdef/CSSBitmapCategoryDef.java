package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

/**
 * Holds the data of one bitmap category, read once from the given ObjectDef; the fields are public
 * and not kept in step with it afterwards.
 */
public final class CSSBitmapCategoryDef
{
    /**
    * Constructor.  Creates a CSSBitmapCategoryDef and prepopulates it
    * from the CSS interface
    */
    public CSSBitmapCategoryDef(ObjectDef userProps)
    {
        // The key names passed to the getters must match the source property names exactly,
        // including the m_ prefix.
        m_bPredefined = userProps.getStrPropertyAsBool(  "m_bPredefined");
        m_name        = userProps.getStrProperty(        "m_name"  );
    }

    /**
    * m_bPredefined   -- true if this is a predefined category
    */
    public boolean   m_bPredefined;

    /**
    * m_name      -- the category name
    */
	public String    m_name;

}
