/*
 * Contract for a business component as client code sees it. It covers query setup and execution,
 * field access, record navigation and editing, and related components such as pick lists and
 * multi-value groups. It also covers selection, notification registration, working sets and
 * bookmarks. CSSBusObj hands out components through this type, and CSSField forwards its pick-list
 * questions here by field name. Lifetime uses the same addRef and release pair as CSSIBusObj.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.common.objdef.CSSPickListDef;
import com.garbeno.common.common.objdef.CSSUdfFrame;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * The CSSIBusComp interface provides the base functions for a BusComp Object.
 *
 */

public interface CSSIBusComp {

    /**
     * Capability checks are declared without checked exceptions; the canInsert and canUpdate
     * overloads narrow the question by a flag or by a single field name.
     */
    public boolean canAssociate ();
    public boolean canDelete ();
    public boolean canInsert ();
    public boolean canInsert ( boolean pNoNewRecord );
    public boolean canInvokeMethod ( String pMethodName );
    public boolean canQuery ();
    public boolean canSetActiveRow ( int pSbegRow, int pSworkSetSize);
    public boolean canSort ( String pFieldName);
    public boolean canUpdate ();
    public boolean canUpdate ( boolean pNoNewRecord );
    public boolean canUpdate ( String pFieldName );
    /**
     * The query group covers beginQuery, the search and sort specifications and execute; among
     * these only isInQueryState is declared without a checked exception.
     */
    public void beginQuery ()
        throws CSSException;
    public void execute ()
        throws CSSException;
    public void execute ( boolean pBackwards, boolean pNoCursor, boolean pNoInsertionOrderBy )
        throws CSSException;
    public String getNamedSearch ( String pSearchName )
        throws CSSException;
    public String getSearchSpec ()
        throws CSSException;
    public String getSearchSpec ( String pFieldName )
        throws CSSException;
    public String getSearchSpec ( String pFieldName, boolean pFormatted )
        throws CSSException;
    public String getSortSpec ()
        throws CSSException;
    public boolean isInQueryState ();
    public void setNamedSearch ( String pSearchName, String pSearchText )
        throws CSSException;
    public void setNamedSearch ( String pSearchName, String pSearchText, boolean pDoQbe )
        throws CSSException;
    public void setSortSpec ( String pSortSpec, boolean pAppend )
        throws CSSException;
    public void setSearchSpec ( String pSearchspec )
        throws CSSException;
    public void setSearchSpec ( String pFieldName, String pSearchSpec )
        throws CSSException;
    public void setSearchSpec ( String pFieldName, String pSearchSpec, boolean pContainMap, boolean pUseRawValues )
        throws CSSException;
    /**
     * Field activation has four overloads: by name, from a property set, for a multi-value field
     * with a link name and relation criteria, and from a CSSUdfFrame, the last declared without a
     * checked exception.
     */
    public void activateField ( String pFieldName )
        throws CSSException;
    public void activateFields ( CSSPropertySetEx pCSSFieldDefEx )
        throws CSSException;
    public void activateField ( String pMVFName, String pMVLName, String pRelCriteria )
        throws CSSException;
    public void activateFields ( CSSUdfFrame pUdfFrame );
    public void deactivateFields ();
    public String fieldValue ( String pFieldName )
        throws CSSException;
    public String[] getActiveFieldArray ()
        throws CSSException;
    public String getFormattedFieldValue ( String pFieldName )
        throws CSSException;
    public void setFormattedFieldValue ( String pFieldName, String pValue )
        throws CSSException;
    public String getIdValue ()
        throws CSSException;
    public int getNumActiveFields ()
        throws CSSException;
    public void setFieldValue ( String pFieldName, String pFieldValue )
        throws CSSException;
    public void setFieldValues ( CSSPropertySetEx pCSSFieldDefEx )
        throws CSSException;
    public void getFieldValues ( CSSPropertySetEx pCSSFieldDefEx, CSSPropertySetEx pCSSUserPropEx )
        throws CSSException;
    public String evalFieldExpr ( String pExpression )
        throws CSSException;
    public void find ( String pFieldName, String pFindString )
        throws CSSException;
    public void copyRecord ( boolean pSBCopyUI )
        throws CSSException;
    public void deleteRecord ( boolean pSynchronous )
        throws CSSException;
    public void home ()
        throws CSSException;
    public void end ()
        throws CSSException;
    /**
     * The four pending and executed state queries, isCommitPending through isNewRecordPending, are
     * declared without checked exceptions.
     */
    public boolean isCommitPending ();
    public boolean isDeleteRecordPending ();
    public boolean isExecuted ();
    public boolean isNewRecordPending ();
    public void newRecord ( boolean pBefore )
        throws CSSException;
    public void newRecord ( int pSBNewRecordCmdType )
        throws CSSException;
    public void nextRecord ()
        throws CSSException;
    public void positionById ( String pSRowId )
        throws CSSException;
    public void positionByRowNum ( int pRowNum )
        throws CSSException;
    public void priorRecord ()
        throws CSSException;
    public void updateRecord ()
        throws CSSException;
    public String verifyCanDelete ()
        throws CSSException;
    public void writeRecord ()
        throws CSSException;
    /**
     * Related components come back as CSSIBusComp, so association lists, multi-value groups,
     * parents and pick lists are driven through this same contract.
     */
    public CSSIBusComp getAssocList ( boolean pAssociated )
        throws CSSException;
    public CSSIBusComp getMVGBusComp ( String pUnderlyingFieldName )
        throws CSSException;
    public CSSIBusComp getMVGBusComp ( String pUnderlyingFieldName, boolean pCreateMVLink )
        throws CSSException;
    public CSSIBusComp getParentBusComp ()
        throws CSSException;
    /**
     * CSSField.getPickListBusComp and hasPickList call these two with the field's own name.
     */
    public CSSIBusComp getPickListBusComp ( String pUnderlyingFieldName )
        throws CSSException;
    public CSSIBusComp getPickList ( String pFieldName )
        throws CSSException;
    public CSSIBusComp getPickList ( String pListId, String[] pPickField, String[] pDisplayField )
        throws CSSException;
    public CSSPickListDef getPickListDef ();
    public String getPickListSrcFldName ();
    public boolean hasAssocList ();
    public boolean hasParent ();
    public boolean hasPickList ( String pUnderlyingFieldName );
    public int getViewMode ();
    public void setViewMode ( int pNewViewMode, boolean pMaxViewAccess )
        throws CSSException;
    public void undoDelete ()
        throws CSSException;
    public void undoQuery ()
        throws CSSException;
    public void undoRecord ()
        throws CSSException;
    public void undoRecord ( boolean pUndoAll )
        throws CSSException;
    /**
     * As in buildQueryList, the count comes back through a caller-supplied array alongside a
     * boolean result; getNumRows has the same shape.
     */
    public boolean getNumSelected ( int[] pNSelected );
    public void invertSelection ()
        throws CSSException;
    public boolean isCurRecordSelected ();
    public boolean isCurWSRecSelected ( int pWSIndex );
    public boolean isInMultiSelMode ();
    public void selectAll ()
        throws CSSException;
    public void selectRow ( int pSStartRow, int pNSelected, boolean pSelected, boolean pUnique, boolean pConsecutive )
        throws CSSException;
    public void enableNotify ()
        throws CSSException;
    public void disableNotify ()
        throws CSSException;
    public boolean isNotifyEnabled ();
    public void notifyNewRecordData ()
        throws CSSException;
    /**
     * The int returned by regNotifyObj is the id that unRegNotifyObj takes; the registered object
     * implements CSSIBusCompNotify, the callback type used when notices are delivered.
     */
    public int regNotifyObj ( CSSIBusCompNotify pBCNotifyObj )
        throws CSSException;
    public void unRegNotifyObj ( int pReqID )
        throws CSSException;
    public void checkActiveRow ()
        throws CSSException;
    public boolean isActiveRowValid ();
    public int getActiveRow ();
    /**
     * From here to WSSetCurrRow, working-set methods take a working-set index, first in most and
     * second in setActiveRow; getActiveRow without an index is declared without a checked
     * exception.
     */
    public int getActiveRow ( int pWSIndex )
        throws CSSException;
    public int getWorkSetSize ( int pWSIndex )
        throws CSSException;
    public boolean isWSFull ( int pWSIndex );
    public void nextSet ( int pWSIndex )
        throws CSSException;
    public void priorSet ( int pWSIndex )
        throws CSSException;
    public void setActiveRow ( int pRowNum, int pWSIndex )
        throws CSSException;
    public void setWorkSetSize ( int pWSIndex, int pWorkSetSize )
        throws CSSException;
    public void setWorkSetSize ( int pWSIndex, int pWorkSetSize, boolean pNoWSRedefine )
        throws CSSException;
    public void WSHome ( int pWSIndex )
        throws CSSException;
    public int WSGetBegRow ( int pWSIndex )
        throws CSSException;
    public int WSGetCurrRow ( int pWSIndex )
        throws CSSException;
    public int WSGetNumRows ( int pWSIndex )
        throws CSSException;
    public String WSFieldValue ( int pWSIndex, String pFieldName )
        throws CSSException;
    public void WSEnd ( int pWSIndex )
        throws CSSException;
    public void WSNextRecord ( int pWSIndex )
        throws CSSException;
    public void WSSetCurrRow ( int pWSIndex, int pRowNum )
        throws CSSException;
    /**
     * Bookmarks are CSSPropertySet values, the same type that CSSBusObj.createBookmark returns and
     * gotoBookmark takes.
     */
    public CSSPropertySet createBookmark ( boolean pUseActiveRow )
        throws CSSException;
    public void gotoBookmark ( CSSPropertySet pCSSBookmarkPropSet, boolean pInhibitSetQuery, boolean pInhibitExecuteQuery )
        throws CSSException;
    public void assocCurrentRow ( boolean pUsePick )
        throws CSSException;
    public void assocSelection ( boolean pUsePick )
        throws CSSException;
    public void enableAutoInsert ( boolean pEnabled )
        throws CSSException;
    public Enumeration enumPickMapDefs ();
    public int getBusCompType ();
    public CSSIBusObj getBusObj ();
    public CSSField getFieldDef ( String pFieldName );
    public String getName ();
    public boolean getNumRows ( int[] pNActualRets );
    public String[] getQuickPickInfo ( String[] pBCList )
        throws CSSException;
    public int getRowNum ()
        throws CSSException;
    /**
     * Declares the unchecked NoSuchElementException instead of CSSException; setUserProperty
     * reports its outcome as a boolean.
     */
    public String getUserProperty ( String pKey )
        throws NoSuchElementException;
    public void initMvgPosition ( boolean pAllFields )
        throws CSSException;
    /**
     * Arguments are passed and the result is returned as strings.
     */
    public String invokeMethod ( String pMethodName, String[] pStrArgs )
        throws CSSException;
    public boolean isAutoInsertEnabled ();
    public boolean isAutoInsertPending ();
    public void pickCurrentRow ()
        throws CSSException;
    public void resetRowStatus ()
        throws CSSException;
    public void setAppletViewMode ( String pAppletName, String pVGName, int pNewViewMode )
        throws CSSException;
    public void setDDownByIdViewMode ( String pFieldName, String pViewName )
        throws CSSException;
    public void setExecuted ( boolean pExecuted )
        throws CSSException;
    public CSSField validateFieldDef ( String pFieldName )
        throws CSSException;
    /**
     * Paired as in CSSIBusObj, where release decrements the reference count and deletes the object
     * when it reaches zero.
     */
    public void addRef ();
    public void release ();
    public boolean setUserProperty ( String pKey, String pValue );
}
