package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.FieldSpec;
import com.garbeno.om.sisnapi.NotifySpec;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class CSSBusObj implements CSSIBusObj {
    /**
     * Server id sent as the source id of every request this object makes.
     */
    protected  int                m_sisBusObjId;

    /**
     * True only while processNotifyList is delivering notices; a list handed in during that pass
     * is dropped rather than processed in a nested pass.
     */
    private    boolean            m_bInNotify = false;
    /**
     * Every registered component keyed by Integer server id, including the query list component;
     * notice routing looks components up here.
     */
    private    Hashtable          m_allBusCompMap  = new Hashtable();
    /**
     * Only components of type 0, keyed by name; getBusComp and isBusCompLoaded consult it, and
     * deleteObject tears down only these plus the query list component.
     */
    private    Hashtable          m_busCompMap = new Hashtable();
    private    CSSModel          m_iModel;
    private    String             m_name;
    /**
     * Created on first use by getQueryList and kept out of the name table; null until then.
     */
    private    CSSBusComp         m_queryListIBusComp;
    /**
     * Starts at 1 and the object is deleted when release brings it back to 0.
     */
    private    int                m_refCnt;

protected CSSBusObj( CSSModel pICSSModel, String pName, int pSisBusObjId ) {
    m_iModel = pICSSModel;
    m_name = pName;
    m_queryListIBusComp = null;
    m_refCnt = 1;       // Creation acts as first reference
    m_sisBusObjId = pSisBusObjId;
}

/**
 * @param  pICSSBusComp
 */
protected void addBusComp( CSSBusComp pICSSBusComp ) throws CSSException
{
    // only normal bus comps (type 0) are registered by name
    if (pICSSBusComp.m_busCompType == 0)
    {
        // A second ordinary component with the same name is rejected with an exception before
        // either table changes.
        if ( m_busCompMap.containsKey( pICSSBusComp.getName() ) ) {
            throw new CSSException( 65535 );
        }
        m_busCompMap.put( pICSSBusComp.getName(), pICSSBusComp );
    }
    // The id table keeps the first component registered for an id; a later one with the same id is
    // not added here.
    if ( !m_allBusCompMap.containsKey( new Integer( pICSSBusComp.m_sisBusCompId ) ) ) {
        m_allBusCompMap.put( new Integer( pICSSBusComp.m_sisBusCompId ), pICSSBusComp );
    }
}

/**
 * Increments the number of references to this object.
 */
public void addRef() {
    m_refCnt++;
}

/**
 * @param pQueryList
 * @param pSelectedQuery
 * @param pHasQueryList
 * @param pSetQuery
 * @param pDefaultQuery
 * @exception  CSSException
 */
public void buildQueryList( Vector pQueryList, String[]  pSelectedQuery, boolean[] pHasQueryList, boolean pSetQuery, String pDefaultQuery ) throws CSSException
{
    String[]    queryArray;
    ArgList     replyArgs;

    ArgList argList = new ArgList();

    // The caller's vector is emptied before the request, so if the request throws it is left empty
    // rather than holding old entries.
    pQueryList.removeAllElements();
    argList.addArg( "bSetQuery",   new ArgSpec( pSetQuery )   );
    argList.addArg( "defaultQuery", new ArgSpec( pDefaultQuery) );

    replyArgs = sendReceive( 400, argList );

    // Results come back through one-element arrays: for a reply whose queryList holds two names,
    // the vector ends with those two in reply order, pSelectedQuery[0] gets the selected name and
    // pHasQueryList[0] the flag.
    queryArray = replyArgs.getArg( "queryList" ).getValues();
    for ( int i=0; i<queryArray.length; i++ ) {
        pQueryList.addElement( queryArray[i] );
    }
    pSelectedQuery[0] = replyArgs.getArg( "selectedQuery" ).getString();
    pHasQueryList[0] = (replyArgs.getArg( "bHasQueryList" ).getBool());
}

/**
 * @return                                  com.garbeno.common.common.CSSPropertySet
 * @exception  CSSException
 */
public CSSPropertySet createBookmark(boolean pIgnoreContext) throws CSSException {

    ArgList argList = new ArgList();

    argList.addArg( "bIgnoreContext", new ArgSpec( pIgnoreContext ) );

    ArgList replyArgs = sendReceive( 401, argList );

    // The bookmark comes back as a nested argument list and is converted to a property set for the
    // caller; gotoBookmark performs the reverse conversion.
    return CSSModel.argListToPropertySet( "", replyArgs.getArg( "bookmarkPropSet" ).getArgList() );
}

protected void deleteObject() {
    // The server object is released first; releaseSISBusObj swallows any failure, so local
    // teardown always continues.
    releaseSISBusObj();
    for ( Enumeration e = enumBusComps(); e.hasMoreElements(); )
    {
        CSSBusComp busComp = (CSSBusComp)e.nextElement();
        if( busComp != null ){
            // Each component's back-reference to this object is cleared before that component is
            // deleted.
            busComp.m_iBusObj = null;
            busComp.deleteObject();
        }
    }
    if( null != m_queryListIBusComp){
        m_queryListIBusComp.m_iBusObj = null;
        m_queryListIBusComp.deleteObject();
    }

    // Finally the model drops this object from its own bookkeeping; skipped when no model was
    // given.
    if (m_iModel != null) {
        m_iModel.removeBusObj(this);
    }
}

/**
 * @return java.util.Enumeration
 */
public Enumeration enumAllBusComps() {
    // Includes the query list component and every registered id, unlike enumBusComps, which lists
    // only type-0 components.
    return( m_allBusCompMap.elements() );
}

/**
 * @return java.util.Enumeration
 */
public Enumeration enumBusComps() {
    return( m_busCompMap.elements() );
}

/**
 * @param pQueryName
 * @exception  CSSException
 */
public void execNamedQuery( String pQueryName ) throws CSSException
{
    ArgList argList = new ArgList();

    argList.addArg( "queryName", new ArgSpec( pQueryName ) );

    sendReceive( 402, argList );
}

/**
 * Returns null when no component is registered under the id; processNotifyList relies on this to
 * skip notices for unknown components.
 */
protected CSSBusComp findBusComp( int pSisBusCompId ) {
    return( (CSSBusComp)m_allBusCompMap.get( new Integer( pSisBusCompId ) ) );
}

/**
 * @return  boolean
 */
public boolean getAdminMode()
{
    ArgList replyArgs;

    try {
        // Any request failure is reported as false rather than propagated.
        replyArgs = sendReceive( 404, null );
    }
    catch ( CSSException e) {
        return false;
    }
    return( replyArgs.getArg( "bAdmin" ).getBool() );
}

/**
 * @param pBusCompName
 * @return                                  com.garbeno.om.om.CSSIBusComp
 * @exception  CSSException
 */
public CSSIBusComp getBusComp( String pBusCompName ) throws CSSException
{
    FieldSpec[] fList = null;

    // Cached by name: repeat calls return the same component without a server round trip.
    if ( m_busCompMap.containsKey( pBusCompName ) )
    {
        return( (CSSBusComp)m_busCompMap.get( pBusCompName ) );
    }
    else
    {
        ArgList argList = new ArgList();

        argList.addArg( "busCompName", new ArgSpec( pBusCompName ) );

        // Notice handling is switched off for this request, so the reply's notices are processed
        // only after the new component is registered; otherwise notices addressed to its id would
        // find no component and be skipped.
        ArgList replyArgs = sendReceive(1,
                                        argList, 5, m_sisBusObjId,
                                        false );

        int busCompId = replyArgs.getArg( "busCompId" ).getInt();
        String[] fieldIndex = replyArgs.getArg( "fieldIndexList" ).getValues();
        ArgSpec fieldArg      = replyArgs.getArg("newFieldList");
        // The field list is optional in the reply; without it the component is built with a null
        // field list.
        if ( fieldArg != null )
        {
            fList = fieldArg.getFieldList();
        }

        CSSBusComp bcObj = new CSSBusComp( pBusCompName, 0,
                                           m_iModel, this, busCompId, fieldIndex, fList );
        addBusComp(bcObj);

        // When the reply carries no notify argument, the private overload does nothing.
        ArgSpec notifyArg = replyArgs.getArg2( "notifyList" );

        processNotifyList( notifyArg );
        return ( (CSSIBusComp)bcObj );
    }
}

/**
 * @return com.garbeno.om.om.CSSIModel
 */
public CSSIModel getModel() {
    return( m_iModel );
}

/**
 * @return java.lang.String
 */
public String getName()
{
    return m_name;
}

/**
 * @return java.lang.String
 * @exception  CSSException
 */
public String getNamedQuery() throws CSSException
{
    ArgList argList = sendReceive( 405, null );

    return( argList.getArg( "queryName" ).getString() );
}

/**
 * @return com.garbeno.om.om.CSSIBusComp
 * @exception  CSSException
 */
public CSSIBusComp getQueryList() throws CSSException
{
    FieldSpec[] fList = null;

    // Created once and cached; later calls return the same component without contacting the
    // server.
    if (m_queryListIBusComp != null)
    {
        return m_queryListIBusComp;
    }

    ArgList argList = new ArgList();
    argList.addArg("bQueryList", new ArgSpec(true));

    // As in getBusComp, notices are held back until the component exists and is registered.
    ArgList replyArgs = sendReceive(1,
                                    argList, 5, m_sisBusObjId,
                                    false);

    int busCompId  = replyArgs.getArg("busCompId").getInt();
    String busCompName = replyArgs.getArg("busCompName").getString();
    String[] fieldIndex = replyArgs.getArg("fieldIndexList").getValues();
    ArgSpec fieldArg      = replyArgs.getArg("newFieldList");
    if (fieldArg != null) {
        fList = fieldArg.getFieldList();
    }

    m_queryListIBusComp = new CSSBusComp(busCompName, 0, m_iModel, this,
                                         busCompId, fieldIndex, fList);

    // Registered only in the id table, not the name table, so getBusComp and isBusCompLoaded never
    // return it while notice routing still finds it.
    m_allBusCompMap.put(new Integer(busCompId), m_queryListIBusComp);

    ArgSpec notifyArg = replyArgs.getArg2("notifyList");
    processNotifyList(notifyArg);

    return m_queryListIBusComp;
}

/**
 * @return java.lang.String
 * @exception  CSSException
 */
public String getQuerySpec() throws CSSException {
    ArgList replyArgs = sendReceive( 406, null );

    String querySpec = replyArgs.getArg( "queryText" ).getString();
    // A missing query text is turned into the empty string, so callers never receive null.
    if ( querySpec == null ) { querySpec=""; }
    return ( querySpec );
}

/**
 * @param pBookmark
 * @exception  CSSException
 */
public void gotoBookmark( CSSPropertySet  pBookmark ) throws CSSException
{
    ArgList argList = new ArgList();

    argList.addArg( "bookmarkPropSet", new ArgSpec( CSSModel.propertySetToArgList( pBookmark ) ) );

    sendReceive( 407, argList );

}

/**
 * @param  pBusCompName
 * @return                                  com.garbeno.om.om.CSSIBusComp
 */
public CSSIBusComp isBusCompLoaded( String pBusCompName )
{
    // Checks only the local name cache and never contacts the server; null if the component has
    // not been fetched through getBusComp.
    return( (CSSIBusComp) m_busCompMap.get( pBusCompName ) );
}

/**
 * @param pSisNotifySpec
 */
protected void processNotifyList( NotifySpec[] pSisNotifySpec )
{
    CSSIBusCompNotify iBusCompNotify;
    CSSBusComp busComp;
    Vector   vBCNotify = new Vector();

    // A list arriving while a delivery pass runs is dropped entirely, not queued.
    if( m_bInNotify == true) return;

    // First pass: each distinct listener that claims one of the notices gets notifyBeginNotifys
    // exactly once, so three notices for components sharing one listener yield a single begin
    // call; notices for unknown ids are skipped.
    for (int i=0; i < pSisNotifySpec.length; i++) {
        busComp = findBusComp( pSisNotifySpec[i].getBusCompId() );
        if (busComp != null) {
            if ((iBusCompNotify = busComp.isUserNotify( pSisNotifySpec[i] )) != null) {
                if ( !vBCNotify.contains( iBusCompNotify ) ) {
                    iBusCompNotify.notifyBeginNotifys();
                    vBCNotify.addElement( iBusCompNotify );
                }
            }
        }
    }

    // The guard covers only the delivery pass; during the begin and end passes it is false.
    m_bInNotify = true;
    for ( int i=0; i<pSisNotifySpec.length; i++)
    {
        busComp = findBusComp( pSisNotifySpec[i].getBusCompId() );
        if ( busComp != null )
        {
            // Every notice for a known component is delivered, whether or not a listener claimed
            // it in the first pass.
            busComp.processNotify( pSisNotifySpec[i] );
        }
    }
    m_bInNotify = false;

    // Last pass: end calls go to the same listeners in the order their begin calls were made.
    for( int i=0; i<vBCNotify.size(); i++) {
        ((CSSIBusCompNotify)vBCNotify.elementAt(i)).notifyEndNotifys();

    }

}

/**
 * @param pArg
 */
private void processNotifyList( ArgSpec pArg ) {
    // A missing notify argument is how replies without notices are handled.
    if ( pArg != null ) processNotifyList( pArg.getNotifyList() );
}

public void release() {
    // Pre-decrement: only the release that brings the count from 1 to 0 deletes the object.
    if ( --m_refCnt == 0 ) deleteObject();
}

private void releaseSISBusObj() {
    try {
        // Errors from the server release are ignored so deletion can proceed.
        sendReceive( 403, null );
    }
    catch ( CSSException e) {}
}

/**
 * @param pBusComp
 */
protected void removeBusComp ( CSSBusComp pBusComp ) {
    // Mirrors addBusComp: the name entry is removed only for type-0 components and the id entry
    // for any component; absent entries are ignored.
    if (pBusComp.m_busCompType == 0)
    {
        if ( m_busCompMap.containsKey( pBusComp.getName() ) ) {
            m_busCompMap.remove( pBusComp.getName() );
        }
    }
    if ( m_allBusCompMap.containsKey( new Integer( pBusComp.m_sisBusCompId ) ) ) {
        m_allBusCompMap.remove( new Integer( pBusComp.m_sisBusCompId ) );
    }
}

/**
 * @exception  CSSException
 */
public void reset() throws CSSException {
    sendReceive( 408, null );

}

/**
 * @param pBusCompName
 * @param pBookmark
 * @exception  CSSException
 */
public void setContext( String pBusCompName, CSSPropertySet pBookmark ) throws CSSException
{
    ArgList argList = new ArgList();

    argList.addArg( "busCompName",     new ArgSpec( pBusCompName ) );
    argList.addArg( "bookmarkPropSet", new ArgSpec( CSSModel.propertySetToArgList( pBookmark ) ) );
    sendReceive( 410, argList );
}

/**
 * @param pMethName
 * @param pMethArgList
 * @exception  CSSException
 */
protected ArgList sendReceive( int pMethName, ArgList pMethArgList )
        throws CSSException {
    // source type 5 addresses this business object
    return( sendReceive( pMethName, pMethArgList, 5, m_sisBusObjId, true ) );
}

/**
 * @param pMethName
 * @param pMethArgList
 * @param pSrcType
 * @param pSrcId
 * @param pNotify
 * @exception  CSSException
 */
protected ArgList sendReceive( int pMethName, ArgList pMethArgList, int pSrcType, int pSrcId, boolean pNotify )
        throws CSSException
{
    // The model performs the exchange with this object passed as the caller; its reply is returned
    // unchanged after any notices are processed.
    ArgList argList = m_iModel.sendReceive( pMethName, pMethArgList, pSrcType, pSrcId, this );
    // Callers that must first register something from the reply pass false and run
    // processNotifyList themselves afterwards.
    if (pNotify)
    {
        ArgSpec notifyArg = argList.getArg2( "notifyList" );
        processNotifyList ( notifyArg );
    }
    return ( argList );
}

/**
 * @param pNamedQuery
 * @exception  CSSException
 */
public void setNamedQuery( String pNamedQuery ) throws CSSException {
    ArgList argList = new ArgList();

    argList.addArg( "queryName", new ArgSpec( pNamedQuery ) );

    sendReceive( 411, argList );
}
}
