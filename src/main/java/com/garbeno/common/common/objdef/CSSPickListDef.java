/*
 * Copies a pick list's six boolean flags and five string properties from an ObjectDef into public
 * fields. No sub objects are read and no null string is replaced.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

/**
* Metadata of a pick list
*/

public final class CSSPickListDef
{
    public boolean  m_bBounded;

    public boolean  m_bLongList;

    public boolean  m_bNoDelete;

    public boolean  m_bNoInsert;

    public boolean  m_bNoMerge;

    public boolean  m_bNoUpdate;

    public String   m_busCompName;

    /**
     * Kept as the raw string and not parsed here.
     */
    public String   m_srchSpec;

    public String   m_sortField;

    public String   m_typeField;

    public String   m_typeValue;

    /**
    * Constructor.  Creates a CSSPickListDef and prepopulates it
    * from the CSS interface
    */
    public CSSPickListDef(ObjectDef userProps)
    {
        // Each flag is parsed from a string property by getStrPropertyAsBool. Every key matches
        // its field name exactly, so keep the two in step when renaming.
        m_bBounded    = userProps.getStrPropertyAsBool( "m_bBounded");
        m_bLongList   = userProps.getStrPropertyAsBool(  "m_bLongList");
        m_bNoDelete   = userProps.getStrPropertyAsBool(  "m_bNoDelete");
        m_bNoInsert   = userProps.getStrPropertyAsBool(  "m_bNoInsert");
        m_bNoMerge    = userProps.getStrPropertyAsBool(  "m_bNoMerge");
        m_bNoUpdate   = userProps.getStrPropertyAsBool(  "m_bNoUpdate");
        m_busCompName = userProps.getStrProperty( "m_busCompName");
        m_srchSpec    = userProps.getStrProperty( "m_srchSpec");
        m_sortField   = userProps.getStrProperty( "m_sortField");
        m_typeField   = userProps.getStrProperty( "m_typeField");
        m_typeValue   = userProps.getStrProperty( "m_typeValue");
    }
}
