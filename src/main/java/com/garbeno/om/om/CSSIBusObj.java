package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The CSSIBusObj interface provides the base functions for a BusObj Object.
 */

public interface CSSIBusObj {

    /**
     * getName provides a method to reterive the name of a BusObj.
     * @return java.lang.String
     */
    public String getName ();

    /**
     * getNamedQuery provides a method to retrieve the named query selected prior to the intial query execution.
     * @return java.lang.String
     * @exception com.garbeno.common.common.CSSException
     */
    public String getNamedQuery()
        throws CSSException;
    /**
     * If returns true, can display all BC's or field lists.
     * If returns false, filters by visibility.
     * @return boolean
     */
    public boolean getAdminMode();
    /**
     * execNamedQuery
     * @param pNamedQuery
     * @exception com.garbeno.common.common.CSSException
     */
    public void execNamedQuery( String pNamedQuery )
        throws CSSException;
    /**
     * @return com.garbeno.om.om.CSSIModel
     */
    public CSSIModel getModel ();
    /**
     * getBusComp locates an existing reference to a BusComp and if none,
     * perform a get.
     * @param pName java.lang.String
     * @return CSSIBusComp
     */
    public CSSIBusComp getBusComp ( String pName )
        throws CSSException;

    /**
     * Returns bus comps registered by name only; the query list bus comp never appears here.
     */
    public Enumeration enumBusComps ();
    /**
     * Covers every bus comp known by id, including the query list bus comp.
     */
    public Enumeration enumAllBusComps ();
    /**
     * isBusCompLoaded
     */
    public CSSIBusComp isBusCompLoaded ( String pBusCompName );
    /**
     * Increments the number of references to this object.
     */

    public void addRef();

    /**
     * This method decrements the number of references to this object. If the number
     * of references becomes zero, then the object is deleted.
     */
    public void release();
    /**
     * Create a bookmark either the current row or the BC, depending on the
     * caller parameters
     *
     * @return com.garbeno.common.common.CSSPropertySet
     * @param pUseActiveRow boolean
     * @exception com.garbeno.common.common.CSSException
     */
    public CSSPropertySet createBookmark ( boolean pUseActiveRow )
        throws CSSException;
    /**
     * Go-to a bookmark of a record
     *
     * @param pCSSBookmarkPropSet
     * @exception com.garbeno.common.common.CSSException
     */
    public void gotoBookmark ( CSSPropertySet pCSSBookmarkPropSet )
        throws CSSException;
    /**
     * setContext
     * @param pBusCompName
     * @param pCSSContextPropSet
     * @exception com.garbeno.common.common.CSSException
     */
    public void setContext( String pBusCompName, CSSPropertySet pCSSContextPropSet )
        throws CSSException;
    /**
     * setNamedQuery
     * @param pNamedQuery
     * @exception com.garbeno.common.common.CSSException
     */
    public void setNamedQuery( String pNamedQuery )
        throws CSSException;
    /**
     * buildQueryList
     * @param pQueryList
     * @param pSelectedQuery
     * @param pHasQueryList
     * @param pSetQuery
     * @param pDefaultQuery
     * @exception com.garbeno.common.common.CSSException
     */
    public void buildQueryList( Vector pQueryList, String[] pSelectedQuery, boolean[] pHasQueryList,boolean pSetQuery, String pDefaultQuery )
        throws CSSException;
    /**
     * getQueryList
     * @return com.garbeno.om.om.CSSIBusComp
     * @exception com.garbeno.common.common.CSSException
     */
    public CSSIBusComp getQueryList()
        throws CSSException;
    /**
     * getQuerySpec
     * @return java.lang.String
     * @exception com.garbeno.common.common.CSSException
     */
    public String getQuerySpec()
        throws CSSException;
    /**
     * reset
     * @exception com.garbeno.common.common.CSSException
     */
    public void reset()
        throws CSSException;
}
