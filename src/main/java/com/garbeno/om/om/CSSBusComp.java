/*
 * Client-side proxy for one server business component. Nearly every operation packs named
 * arguments into an ArgList and sends them, with this component's server id, through the owning
 * CSSBusObj. Local state is updated only by processNotify, which applies one NotifySpec at a time.
 * That state includes the cached rows of the work set with their per-cell error marks, the
 * capability and status flags, the per-field maps and the selected record ids. Listeners register
 * through regNotifyObj and receive local ids. Each id indexes a CSSBCNotifyInfo, which holds the
 * listener's server notify id and its window over the cached rows. Child components for pick
 * lists, multi-value groups, the association list and the parent are created or reused through
 * getBusComp and cached here, so that deleteObject can tear them down.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSDatum;
import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSHashtable;
import com.garbeno.common.common.CSSInvokeMethodUtility;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.objdef.CSSPickListDef;
import com.garbeno.common.common.objdef.CSSPickMapDef;
import com.garbeno.common.common.objdef.CSSUdfFrame;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.FieldSpec;
import com.garbeno.om.sisnapi.NotifySpec;
import com.garbeno.om.sisnapi.ObjectDef;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances are reference-counted through addRef and release. A component of type 0 is never
 * deleted by release and is released on the server only from deleteObject.
 */
public final class CSSBusComp
    implements CSSIBusComp
{

    /**
     * Every flag starts false, except notifications, and no row is active until a notification
     * supplies the capability flags, the row data and the active row. addFields is called last
     * because it reads m_iModel and writes m_fieldMap and m_fieldHasPickListMap, so those must
     * already be assigned. fieldIndexes must not be null, while fieldSpecs may be.
     */
    protected CSSBusComp(String name, int busCompType, CSSModel model, CSSBusObj busObj, int sisBusCompId, String fieldIndexes[], FieldSpec fieldSpecs[])
    {
        m_activeFieldArray = new Vector();
        m_activeRow = -1;
        m_assocIBusComp = null;
        m_availNotifyInfoArray = new Vector();
        m_bAutoInsertEnabled = false;
        m_bAutoInsertPending = false;
        m_bCanAssociate = false;
        m_bCanDelete = false;
        m_bCanInsert = false;
        m_bCanInsertDynamic = false;
        m_bCanQuery = false;
        m_bCanUpdate = false;
        m_bCanUpdateDynamic = false;
        m_bCheckedParent = false;
        m_bCommitPending = false;
        m_bDeactivateFields = false;
        m_bDelRecPending = false;
        m_bExecuted = false;
        m_bHasAssocList = false;
        m_bInMultiSelMode = false;
        m_bInverseSelection = false;
        m_bInQueryState = false;
        m_bNewRecPending = false;
        m_bNotifyEnabled = true;
        m_bNumRowsKnown = false;
        m_bNumSelectedKnown = false;
        m_busCompType = busCompType;
        m_curRowNum = -1;
        m_fieldCantUpdateMap = new CSSHashtable();
        m_fieldHasPickListMap = new CSSHashtable();
        m_fieldMap = new CSSHashtable();
        m_fieldNoSortMap = new CSSHashtable();
        m_fieldSearchSpecMap = new CSSHashtable();
        m_iBusObj = busObj;
        m_iModel = model;
        m_mvgIBusCompArray = new Vector();
        m_mvgIBusCompMap = new CSSHashtable();
        m_name = name;
        m_newActiveFieldAppletName = null;
        m_notifyInfoArray = new Vector();
        m_numRows = 0;
        m_numSelected = 0;
        m_parentIBusComp = null;
        m_pickListDef = null;
        m_pickListIBusCompMap = new CSSHashtable();
        m_pickListPickMapArray = new Vector();
        m_pickListSrcFieldName = null;
        // The creator holds the first reference, so a single release brings the count to zero and
        // deletes a component that is not of type 0.
        m_refCnt = 1;
        m_selRowIdArray = new Vector();
        m_sisBusCompId = sisBusCompId;
        m_userPropMap = new CSSHashtable();
        // This is the starting view mode until a "viewMode" flag notification replaces it.
        // setViewMode skips the request when asked for this same value.
        m_viewMode = 4;
        m_workSetArray = new Vector();
        m_workSetErrorFieldMapArray = new Vector();
        m_workSetSize = 1;
        addFields(fieldIndexes, fieldSpecs);
    }

    public void activateField(String fieldName)
        throws CSSException
    {
        // Without a display name or format, the server receives explicit null arguments for both.
        activateField(fieldName, null, null);
    }

    /**
     * The pending deactivate request set by deactivateFields rides along with this call. It is
     * cleared only after sendReceive returns, so if the call throws, the flag stays set and goes
     * out again with the next request that carries it.
     */
    public void activateField(String fieldName, String displayName, String displayFormat)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bDeactivateFields", new ArgSpec(m_bDeactivateFields));
        list.addArg("fieldName", new ArgSpec(fieldName));
        list.addArg("displayName", new ArgSpec(displayName));
        list.addArg("displayFormat", new ArgSpec(displayFormat));
        sendReceive(300, list, true);
        m_bDeactivateFields = false;
    }

    public void activateFields(CSSPropertySetEx inputSet)
        throws CSSException
    {
        ArgList list = new ArgList();
        // The whole property set is serialized into one string argument. The server receives the
        // field list in a single request instead of one request per field.
        String inputString = inputSet.encodeAsString();
        list.addArg("bDeactivateFields", new ArgSpec(m_bDeactivateFields));
        list.addArg("inputArgs", new ArgSpec(inputString));
        sendReceive(0x15f, list, true);
        m_bDeactivateFields = false;
    }

    public void getFieldValues(CSSPropertySetEx inputSet, CSSPropertySetEx outputSet)
        throws CSSException
    {
        ArgList list = new ArgList();
        String inputString = inputSet.encodeAsString();
        list.addArg("inputArgs", new ArgSpec(inputString));
        // The reply carries its data as an encoded string under "outputArgs". outputSet is reset
        // before decoding, so whatever it held before is replaced rather than merged.
        ArgList response = sendReceive(0x160, list, true);
        String outputString = response.getArg("outputArgs").getString();
        outputSet.reset();
        outputSet.decodeFromString(outputString);
    }

    public void setFieldValues(CSSPropertySetEx inputSet)
        throws CSSException
    {
        ArgList list = new ArgList();
        String inputString = inputSet.encodeAsString();
        list.addArg("inputArgs", new ArgSpec(inputString));
        sendReceive(0x161, list, true);
    }

    /**
     * Nothing is sent now. The frame name is stored and added to later execute and initMvgPosition
     * requests by getActiveFieldArgs, and it stays set for every later request. Components of type
     * 0 ignore the frame.
     */
    public void activateFields(CSSUdfFrame frame)
    {
        if(m_busCompType == 0)
            return;
        m_newActiveFieldAppletName = frame.m_name;
    }

    /**
     * Field specs are added to the model first, so the id lookup in the loop can find fields that
     * arrive in the same message. The position of each entry becomes the CSSField index, which is
     * the column that row vectors in m_workSetArray use for that field.
     */
    private void addFields(String fieldIndexes[], FieldSpec fieldSpecs[])
    {
        // Only the pick-list map is cleared here. m_fieldMap is not, so entries with the same name
        // are overwritten and others remain. processNotify therefore calls emptyFieldList before
        // rebuilding.
        m_fieldHasPickListMap.clear();
        if(fieldSpecs != null)
        {
            for(int i = 0; i < fieldSpecs.length; i++)
            {
                FieldSpec fieldSpec = fieldSpecs[i];
                m_iModel.addField(fieldSpec);
            }

        }
        // Each entry is a model field id, optionally prefixed by 'p' and then 'r'
        for(int i = 0; i < fieldIndexes.length; i++)
        {
            // For example, "pr12" gives a pick list, updatable and id 12, "r5" gives updatable and
            // id 5, and "7" gives neither. An empty entry, or one that is only prefix letters,
            // makes charAt throw StringIndexOutOfBoundsException, and a non-numeric rest throws
            // NumberFormatException.
            String fieldIndex = fieldIndexes[i];
            int index = 0;
            boolean bHasPickList = false;
            if(fieldIndex.charAt(index) == 'p')
            {
                bHasPickList = true;
                index++;
            }
            boolean bCanUpdate = false;
            if(fieldIndex.charAt(index) == 'r')
            {
                bCanUpdate = true;
                index++;
            }
            int sisFieldId = Integer.parseInt(fieldIndex.substring(index));
            FieldSpec fieldSpec = m_iModel.getField(sisFieldId);
            // The loop index i, not the server id, becomes the field's column index. Each later
            // row insert places values by this index.
            CSSField field = new CSSField(fieldSpec, i, this, bCanUpdate);
            m_fieldMap.put(fieldSpec.getName(), field);
            // Only the presence of the key is read, by hasPickList. The stored value is never
            // used.
            if(bHasPickList)
                m_fieldHasPickListMap.put(fieldSpec.getName(), null);
        }

    }

    public void addRef()
    {
        // This counts references for every component type, but release only counts down for types
        // other than 0.
        m_refCnt++;
    }

    public void assocCurrentRow(boolean bInsertBefore)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bInsertBefore", new ArgSpec(bInsertBefore));
        sendReceive(301, list, true);
    }

    public void assocSelection(boolean bInsertBefore)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bInsertBefore", new ArgSpec(bInsertBefore));
        sendReceive(302, list, true);
    }

    /**
     * Unlike most requests, this one passes false to sendReceive and handles the response's
     * notifyList itself. That lets the per-field search specs from the reply be cached while the
     * notifications run.
     */
    public void beginQuery()
        throws CSSException
    {
        String fieldNames[] = null;
        String fieldValues[] = null;
        ArgList response = sendReceive(303, null, false);
        fieldNames = response.getArg("fieldNameList").getValues();
        fieldValues = response.getArg("valueList").getValues();
        // The name and value lists are paired by index. A value list shorter than the name list
        // throws ArrayIndexOutOfBoundsException before any notification is processed.
        for(int i = 0; i < fieldNames.length; i++)
            m_fieldSearchSpecMap.put(fieldNames[i], fieldValues[i]);

        ArgSpec notifyList = response.getArg2("notifyList");
        processNotifyList(notifyList);
        // The cache is cleared right after the notifications, so getSearchSpec(field) answers
        // locally only for listeners called during processNotifyList. Later calls go to the
        // server.
        m_fieldSearchSpecMap.clear();
    }

    public boolean canAssociate()
    {
        return m_bCanAssociate;
    }

    public boolean canDelete()
    {
        return m_bCanDelete;
    }

    public boolean canInsert()
    {
        return canInsert(true);
    }

    /**
     * Both flags are filled only by type 23 notifications, "bCanInsertDynamic" and "bCanInsert".
     * The no-argument form asks for the dynamic one.
     */
    public boolean canInsert(boolean bDynamic)
    {
        if(bDynamic)
            return m_bCanInsertDynamic;
        else
            return m_bCanInsert;
    }

    /**
     * A failed request is reported as false instead of being thrown. Callers cannot tell a server
     * error apart from a refusal.
     */
    public boolean canInvokeMethod(String methodName)
    {
        ArgList list = new ArgList();
        list.addArg("methodName", new ArgSpec(methodName));
        ArgList response = null;
        try
        {
            response = sendReceive(304, list, true);
        }
        catch(CSSException e)
        {
            return false;
        }
        return response.getArg("bRetStat").getBool();
    }

    public boolean canQuery()
    {
        return m_bCanQuery;
    }

    /**
     * The caller's id is local and is translated to the server notify id stored in its
     * CSSBCNotifyInfo. An unknown or freed id, or any request failure, yields false.
     */
    public boolean canSetActiveRow(int notifyId, int activeRow)
    {
        ArgList response = null;
        CSSBCNotifyInfo notifyInfo = isValidNotifyId(notifyId);
        if(notifyInfo == null)
            return false;
        ArgList list = new ArgList();
        list.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
        list.addArg("activeRow", new ArgSpec(activeRow));
        try
        {
            response = sendReceive(305, list, true);
        }
        catch(CSSException e)
        {
            return false;
        }
        return response.getArg("bRetStat").getBool();
    }

    public boolean canSort(String fieldName)
    {
        // Fields are sortable by default. Only a "fieldCanSort:" notification with value 0 puts a
        // name into the no-sort map.
        return !m_fieldNoSortMap.containsKey(fieldName);
    }

    public boolean canUpdate()
    {
        return canUpdate(true);
    }

    public boolean canUpdate(boolean bDynamic)
    {
        if(bDynamic)
            return m_bCanUpdateDynamic;
        else
            return m_bCanUpdate;
    }

    public boolean canUpdate(String fieldName)
    {
        // Both conditions must hold. The component-wide dynamic update flag must be on, and the
        // field must not be listed by initActiveFieldArray or by a "fcu:" notification with value
        // 0.
        return m_bCanUpdateDynamic && !m_fieldCantUpdateMap.containsKey(fieldName);
    }

    /**
     * The parameter is the request id itself. Navigation calls such as home, end, nextRecord,
     * priorRecord, updateRecord and writeRecord each pass their own id and no arguments.
     */
    private void changeRecord(int index)
        throws CSSException
    {
        sendReceive(index, null, true);
    }

    public void checkActiveRow()
        throws CSSException
    {
        // m_activeRow starts at -1 and is overwritten by the active row of every notification
        // processed, so this check passes only after some notification has supplied a non-negative
        // row.
        if(m_activeRow < 0)
            throw new CSSException(7667927);
        else
            return;
    }

    public void copyRecord(boolean bInsertBefore)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bInsertBefore", new ArgSpec(bInsertBefore));
        sendReceive(211, list, true);
    }

    public CSSPropertySet createBookmark(boolean bDoChild)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bDoChild", new ArgSpec(bDoChild));
        ArgList response = sendReceive(306, list, true);
        // The reply's nested ArgList becomes a property set with an empty name. gotoBookmark
        // converts a property set back with propertySetToArgList.
        return CSSModel.argListToPropertySet("", response.getArg("bookmarkPropSet").getArgList());
    }

    public void deactivateFields()
    {
        // Nothing is sent here. The flag goes out with the next activateField, activateFields,
        // execute or initMvgPosition request. The first three clear it once they succeed, while
        // initMvgPosition leaves it set.
        m_bDeactivateFields = true;
    }

    /**
     * The string is split into a flat array of alternating codes and messages. For example,
     * {"100","A","200","B"} throws CSSException(100,"A") with extra message (200,"B") attached.
     */
    private void decodeError(String s)
        throws CSSException
    {
        try
        {
            String errArray[] = CSSInvokeMethodUtility.stringToArray(s);
            // With an empty array, nothing is thrown and the caller goes on to return the raw cell
            // text as the value.
            if(errArray.length != 0)
            {
                int errorCode = Integer.parseInt(errArray[0]);
                CSSException ex = new CSSException(errorCode, errArray[1]);
                for(int i = 2; i < errArray.length; i += 2)
                {
                    int errCode = Integer.parseInt(errArray[i]);
                    String errMsg = errArray[i + 1];
                    ex.addErrorMsg(errCode, errMsg);
                }

                throw ex;
            }
        }
        catch(CSSException cssException)
        {
            // The CSSException built above is rethrown here, so the catch-all below cannot swallow
            // it.
            throw cssException;
        }
        catch(Exception exception) { }
    }

    public void deleteRecord(boolean bDefer)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bDefer", new ArgSpec(bDefer));
        sendReceive(207, list, true);
    }

    /**
     * The error-mark array can be shorter than the row array, because insertWorkSet grows it only
     * when it has to. Each array is therefore bounds-checked on its own. Removing an element
     * shifts every later row down by one.
     */
    private void deleteWorkSet(int index)
    {
        if(index < m_workSetArray.size())
            m_workSetArray.removeElementAt(index);
        if(index < m_workSetErrorFieldMapArray.size())
            m_workSetErrorFieldMapArray.removeElementAt(index);
    }

    /**
     * Child components are deleted without checking their reference counts. Only a type 0
     * component with a bus object asks the server to release it. The order is: local lists, server
     * release, multi-value children, pick-list children and the field map (through
     * emptyFieldList), the association child, and finally removal from the bus object.
     */
    protected void deleteObject()
    {
        m_workSetArray.removeAllElements();
        m_workSetErrorFieldMapArray.removeAllElements();
        m_pickListPickMapArray.removeAllElements();
        m_availNotifyInfoArray.removeAllElements();
        if(m_busCompType == 0 && m_iBusObj != null)
            releaseSISBusComp();
        m_pickListDef = null;
        // m_mvgIBusCompArray also holds a parent that getParentBusComp newly created with type 2,
        // so such a parent is deleted here as well.
        for(int i = 0; i < m_mvgIBusCompArray.size(); i++)
            ((CSSBusComp)m_mvgIBusCompArray.elementAt(i)).deleteObject();

        emptyFieldList();
        if(m_assocIBusComp != null)
            m_assocIBusComp.deleteObject();
        if(m_iBusObj != null)
            m_iBusObj.removeBusComp(this);
        m_notifyInfoArray.removeAllElements();
    }

    public void disableNotify()
        throws CSSException
    {
        doEnableNotify(false);
    }

    /**
     * m_bNotifyEnabled is not changed here. It changes only when a "bNotifyEnabled" flag
     * notification comes back.
     */
    private void doEnableNotify(boolean bNotifyEnabled)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bNotifyEnabled", new ArgSpec(bNotifyEnabled));
        sendReceive(308, list, true);
    }

    private void emptyFieldList()
    {
        // Each cached pick-list component belongs to the field it was fetched for, so it is
        // deleted before the field map that names those fields is cleared.
        for(Enumeration e = m_pickListIBusCompMap.elements(); e.hasMoreElements();)
            ((CSSBusComp)e.nextElement()).deleteObject();

        m_pickListIBusCompMap.clear();
        m_fieldMap.clear();
    }

    public void enableAutoInsert(boolean bEnable)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bEnable", new ArgSpec(bEnable));
        // m_bAutoInsertEnabled is not changed locally. It follows only the "bAutoInsertEnabled"
        // flag notification.
        sendReceive(307, list, true);
    }

    public void enableNotify()
        throws CSSException
    {
        doEnableNotify(true);
    }

    public void end()
        throws CSSException
    {
        changeRecord(203);
    }

    public Enumeration enumPickMapDefs()
    {
        // This is filled only on a component that getBusComp creates from a response with a
        // pickMapArray, so it is normally non-empty only on pick-list components. The returned
        // Enumeration walks the live Vector.
        return m_pickListPickMapArray.elements();
    }

    public void execute()
        throws CSSException
    {
        execute(false, false, false);
    }

    /**
     * The active-field arguments go first. They include the applet name from
     * activateFields(frame), if set, and the pending deactivate flag, which is cleared only after
     * the request succeeds.
     */
    public void execute(boolean bForwardOnly, boolean bSetupOnly, boolean bIgnoreMaxCursorSize)
        throws CSSException
    {
        ArgList list = new ArgList();
        getActiveFieldArgs(list);
        list.addArg("bForwardOnly", new ArgSpec(bForwardOnly));
        list.addArg("bSetupOnly", new ArgSpec(bSetupOnly));
        list.addArg("bIgnoreMaxCursorSize", new ArgSpec(bIgnoreMaxCursorSize));
        sendReceive(201, list, true);
        m_bDeactivateFields = false;
    }

    /**
     * The value is read from the cached rows, not from the server. It throws if no row is active
     * or the field is unknown. elementAt also throws ArrayIndexOutOfBoundsException when
     * m_activeRow is past the cached rows.
     */
    public String fieldValue(String fieldName)
        throws CSSException
    {
        String value = CSSMsgMgr.getEmptyString();
        checkActiveRow();
        CSSField fieldDef = validateFieldDef(fieldName);
        Vector rowData = (Vector)m_workSetArray.elementAt(m_activeRow);
        // A row shorter than the field's column yields the empty string. For example, a field with
        // index 3 in a row vector of size 2 reads as empty.
        if(rowData.size() > fieldDef.getIndex())
        {
            if(m_workSetErrorFieldMapArray.size() > m_activeRow)
            {
                CSSHashtable errorFieldMap = (CSSHashtable)m_workSetErrorFieldMapArray.elementAt(m_activeRow);
                // A cell marked as an error holds an encoded error list instead of a value.
                // decodeError throws it as a CSSException, or returns if the text cannot be
                // decoded.
                if(errorFieldMap != null && errorFieldMap.containsKey(fieldName))
                    decodeError((String)rowData.elementAt(fieldDef.getIndex()));
            }
            value = (String)rowData.elementAt(fieldDef.getIndex());
            if(value == null)
                value = CSSMsgMgr.getEmptyString();
        }
        return value;
    }

    public void find(String fieldName, String searchSpec)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("fieldName", new ArgSpec(fieldName));
        // The search text is sent under the key "fieldData", not "searchSpec".
        list.addArg("fieldData", new ArgSpec(searchSpec));
        sendReceive(310, list, true);
    }

    private void getActiveFieldArgs(ArgList list)
    {
        // The applet name is sent only once activateFields(frame) has set it. The deactivate flag
        // is always sent.
        if(m_newActiveFieldAppletName != null)
            list.addArg("activeFieldAppletName", new ArgSpec(m_newActiveFieldAppletName));
        list.addArg("bDeactivateFields", new ArgSpec(m_bDeactivateFields));
    }

    public String[] getActiveFieldArray()
        throws CSSException
    {
        ArgList list = new ArgList();
        ArgList response = sendReceive(311, list, true);
        // This asks the server every time and does not read m_activeFieldArray.
        return response.getArg("fieldNameList").getValues();
    }

    public int getActiveRow()
    {
        return m_activeRow;
    }

    /**
     * The result is relative to the listener's window. For example, active row 12 with window
     * start 10 gives 2. A negative active row is returned unchanged, and an unknown id throws from
     * getNotifyInfo.
     */
    public int getActiveRow(int notifyId)
        throws CSSException
    {
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        int activeRow = m_activeRow;
        if(m_activeRow >= 0)
            activeRow = m_activeRow - notifyInfo.m_begRow;
        return activeRow;
    }

    public CSSIBusComp getAssocList(boolean bParm)
        throws CSSException
    {
        // This is a one-element array, so getBusComp can report whether it built a new component.
        boolean bBusCompCreated[] = {
            false
        };
        CSSBusComp assocIBusComp = getBusComp("assoc", null, m_assocIBusComp, 3, bParm, bBusCompCreated);
        // The first non-null result is kept. After that, every call returns that cached object,
        // even if the server answers with a different component id. A null result, meaning no
        // parent, leaves the cache empty and returns null.
        if(m_assocIBusComp == null)
            m_assocIBusComp = assocIBusComp;
        return m_assocIBusComp;
    }

    /**
     * This resolves a related component by mode ("assoc", "mvg", "parent" or "pick") through
     * request id 1. The result is iExistingBusComp if the server id matches, any component the bus
     * object already knows by that id, or a new component built from the reply.
     * abBusCompCreated[0] becomes true only in the last case. Each path hands the reply's notify
     * list to the bus object before returning.
     */
    private CSSBusComp getBusComp(String busCompMode, String fieldName, CSSBusComp iExistingBusComp, int defBusCompType, boolean bParm, boolean abBusCompCreated[])
        throws CSSException
    {
        ArgSpec busCompNameSpec = null;
        ArgSpec busCompIdSpec = null;
        ArgSpec bHasParentSpec = null;
        ArgSpec srcPickfieldNameSpec = null;
        ArgSpec temporarySrcPickFieldName = null;
        ArgSpec srcPickListSpec = null;
        ArgSpec pickMapArraySpec = null;
        ArgSpec pickListDefSpec = null;
        ArgSpec busCompTypeSpec = null;
        ArgSpec notifyList = null;
        ArgSpec newFieldListSpec = null;
        ArgList list = new ArgList();
        ArgList response = null;
        FieldSpec newFieldList[] = null;
        list.addArg("mode", new ArgSpec(busCompMode));
        list.addArg("bParm", new ArgSpec(bParm));
        if(fieldName != null)
            list.addArg("fieldName", new ArgSpec(fieldName));
        response = sendReceive(1, list, false);
        bHasParentSpec = response.getArg2("bHasParent");
        // A missing "bHasParent" means continue. Only an explicit false ends the call with null
        // after its notifications are processed.
        if(bHasParentSpec != null && !bHasParentSpec.getBool())
        {
            notifyList = response.getArg2("notifyList");
            processNotifyList(notifyList);
            return null;
        }
        srcPickfieldNameSpec = response.getArg2("srcPickFieldName");
        // These two values are stored on this component, the caller, not on the component
        // returned.
        if(srcPickfieldNameSpec != null)
            m_srcPickFieldName = srcPickfieldNameSpec.getString();
        temporarySrcPickFieldName = response.getArg2("srcPickFieldSearchSpec");
        if(temporarySrcPickFieldName != null)
            m_srcPickFieldSearchSpec = temporarySrcPickFieldName.getString();
        busCompIdSpec = response.getArg("busCompId");
        // With no component id in the reply, the exception is chosen by mode. An unknown mode gets
        // the generic error, which names the mode, the field and this component.
        if(busCompIdSpec == null)
        {
            if("pick".equalsIgnoreCase(busCompMode))
                throw new CSSException(7667961, new String[] {
                    "<Unknown>", fieldName, m_name
                });
            if("mvg".equalsIgnoreCase(busCompMode))
                throw new CSSException(7667959);
            if("parent".equalsIgnoreCase(busCompMode))
                throw new CSSException(7667960, new String[] {
                    fieldName, m_name
                });
            if("assoc".equalsIgnoreCase(busCompMode))
                throw new CSSException(7668002, fieldName);
            else
                throw new CSSException(7667957, new String[] {
                    busCompMode, fieldName, m_name
                });
        }
        int busCompId = busCompIdSpec.getInt();
        // Reuse requires the same server id. A cached child with a different id is not returned
        // here, and the caller decides what to do with the old one.
        if(iExistingBusComp != null && iExistingBusComp.m_sisBusCompId == busCompId)
        {
            notifyList = response.getArg2("notifyList");
            processNotifyList(notifyList);
            return iExistingBusComp;
        }
        CSSBusComp iBusComp = m_iBusObj.findBusComp(busCompId);
        if(iBusComp != null)
        {
            notifyList = response.getArg2("notifyList");
            processNotifyList(notifyList);
            return iBusComp;
        }
        // Only this path builds a new object. The two reuse paths above leave the flag false.
        abBusCompCreated[0] = true;
        busCompNameSpec = response.getArg("busCompName");
        String busCompName = busCompNameSpec.getString();
        busCompTypeSpec = response.getArg2("busCompType");
        // The type in the reply, if present, overrides the default the caller passed: 3 for assoc,
        // 2 for mvg, 1 for pick and 0 for parent.
        if(busCompTypeSpec != null)
            defBusCompType = busCompTypeSpec.getInt();
        ArgSpec fieldListSpec = response.getArg("fieldIndexList");
        String fieldIndexList[] = fieldListSpec.getValues();
        newFieldListSpec = response.getArg("newFieldList");
        if(newFieldListSpec != null)
            newFieldList = newFieldListSpec.getFieldList();
        iBusComp = new CSSBusComp(busCompName, defBusCompType, m_iModel, m_iBusObj, busCompId, fieldIndexList, newFieldList);
        pickMapArraySpec = response.getArg2("pickMapArray");
        if(pickMapArraySpec != null)
        {
            ArgList pickMapArray = pickMapArraySpec.getArgList();
            // Each named entry in the pick-map list becomes one CSSPickMapDef on the new
            // component. The names are used only to reach the entries.
            for(Enumeration e = pickMapArray.enumArgNames(); e.hasMoreElements();)
            {
                String name = (String)e.nextElement();
                ArgList pickMapPropSet = pickMapArray.getArg(name).getArgList();
                iBusComp.m_pickListPickMapArray.addElement(new CSSPickMapDef(new ObjectDef(pickMapPropSet)));
            }

        }
        pickListDefSpec = response.getArg2("pickListDef");
        if(pickListDefSpec != null)
        {
            ArgList pickListDefPropSet = pickListDefSpec.getArgList();
            iBusComp.m_pickListDef = new CSSPickListDef(new ObjectDef(pickListDefPropSet));
        }
        srcPickListSpec = response.getArg2("pickListSrcFieldName");
        if(srcPickListSpec != null)
            iBusComp.m_pickListSrcFieldName = srcPickListSpec.getString();
        ArgSpec propNameListSpec = response.getArg2("userPropNameList");
        if(propNameListSpec != null)
        {
            // The name and value lists are paired by index. A value list must be present whenever
            // a name list is, because getArg is used for it and its result is read without a null
            // check.
            String propNameList[] = propNameListSpec.getValues();
            ArgSpec propValueListSpec = response.getArg("userPropValueList");
            String propValueList[] = propValueListSpec.getValues();
            for(int i = 0; i < propNameList.length; i++)
                iBusComp.m_userPropMap.put(propNameList[i], propValueList[i]);

        }
        // The new component is registered with the bus object before the notify list is handed
        // over.
        m_iBusObj.addBusComp(iBusComp);
        notifyList = response.getArg2("notifyList");
        processNotifyList(notifyList);
        return iBusComp;
    }

    public CSSIBusObj getBusObj()
    {
        return m_iBusObj;
    }

    public int getBusCompType()
    {
        return m_busCompType;
    }

    public CSSField getFieldDef(String fieldName)
    {
        if(!m_fieldMap.containsKey(fieldName))
            return null;
        else
            return (CSSField)m_fieldMap.get(fieldName);
    }

    /**
     * For data types 12 and 13 the server formats the value. getClassName maps those types to
     * CSSDateTime and the base CSSDatum. Every other type is formatted locally from the cached raw
     * value using a CSSDatum made for the model's locale.
     */
    public String getFormattedFieldValue(String fieldName)
        throws CSSException
    {
        CSSField fieldDef = getFieldDef(fieldName);
        String fieldValue = null;
        if(fieldDef == null)
            throw new CSSException(7667847, new String[] {
                fieldName, m_name
            });
        int dataType = fieldDef.getDataType();
        if(dataType == 13 || dataType == 12)
        {
            ArgList list = new ArgList();
            list.addArg("fieldName", new ArgSpec(fieldName));
            list.addArg("format", new ArgSpec(""));
            ArgList response = sendReceive(312, list, true);
            fieldValue = response.getArg("fieldData").getString();
        } else
        {
            String rawValue = fieldValue(fieldName);
            CSSDatum formattedValue = getDatumForField(fieldName);
            // If no datum class could be created, the raw cached value is returned unformatted
            // instead of failing.
            if(formattedValue == null)
            {
                fieldValue = rawValue;
            } else
            {
                formattedValue.setAsString(rawValue);
                fieldValue = formattedValue.getAsFormattedString();
            }
        }
        return fieldValue;
    }

    /**
     * This mirrors getFormattedFieldValue. Types 12 and 13 send the formatted text to the server
     * to parse. Other types parse it locally into the raw form and send it through setFieldValue.
     * If no datum can be made, the call throws instead of sending unparsed text.
     */
    public void setFormattedFieldValue(String fieldName, String formattedString)
        throws CSSException
    {
        CSSField fieldDef = getFieldDef(fieldName);
        if(fieldDef == null)
            throw new CSSException(7667847, new String[] {
                fieldName, m_name
            });
        int dataType = fieldDef.getDataType();
        if(dataType == 13 || dataType == 12)
        {
            ArgList list = new ArgList();
            list.addArg("fieldName", new ArgSpec(fieldName));
            list.addArg("fieldValue", new ArgSpec(formattedString));
            list.addArg("format", new ArgSpec(""));
            sendReceive(0x162, list, true);
        } else
        {
            CSSDatum fieldValue = getDatumForField(fieldName);
            if(fieldValue == null)
                throw new CSSException(65535, "Error in formatting an Unknown field type for field " + fieldName);
            fieldValue.setAsFormattedString(formattedString);
            setFieldValue(fieldName, fieldValue.getAsString());
        }
    }

    public String getIdValue()
        throws CSSException
    {
        return fieldValue("Id");
    }

    public CSSIBusComp getMVGBusComp(String fieldName)
        throws CSSException
    {
        return getMVGBusComp(fieldName, true);
    }

    public CSSIBusComp getMVGBusComp(String fieldName, boolean bParm)
        throws CSSException
    {
        // getBusComp fills this one-element array to report whether the component was newly built.
        boolean bBusCompCreated[] = {
            false
        };
        CSSBusComp existingBusComp = null;
        // Children are cached per field name, and the cached one is passed in so that a matching
        // server id returns the same object.
        if(m_mvgIBusCompMap.containsKey(fieldName))
            existingBusComp = (CSSBusComp)m_mvgIBusCompMap.get(fieldName);
        CSSBusComp mvgIBusComp = getBusComp("mvg", fieldName, existingBusComp, 2, bParm, bBusCompCreated);
        // The map is written only when the field had no entry, so a later different component for
        // the same field is returned but not cached.
        if(existingBusComp == null)
            m_mvgIBusCompMap.put(fieldName, mvgIBusComp);
        // Only newly built children are recorded for deleteObject. Children reused from the bus
        // object belong elsewhere.
        if(bBusCompCreated[0])
            m_mvgIBusCompArray.addElement(mvgIBusComp);
        return mvgIBusComp;
    }

    public String getName()
    {
        return m_name;
    }

    public String getNamedSearch(String searchName)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("searchName", new ArgSpec(searchName));
        ArgList response = sendReceive(315, list, true);
        return response.getArg("searchSpec").getString();
    }

    /**
     * This throws for an id past the end of the array or for a slot freed by unRegNotifyObj.
     * isValidNotifyId is the non-throwing form.
     */
    private CSSBCNotifyInfo getNotifyInfo(int notifyId)
        throws CSSException
    {
        CSSBCNotifyInfo notifyInfo = isValidNotifyId(notifyId);
        if(notifyInfo == null)
            throw new CSSException(65535);
        else
            return notifyInfo;
    }

    public int getNumActiveFields()
        throws CSSException
    {
        ArgList response = null;
        response = sendReceive(316, null, true);
        return response.getArg("numActiveFields").getInt();
    }

    /**
     * The count is always written to nRows[0]. The return value says whether it is known. Before
     * any "numRows" and "bNumRowsKnown" flag notifications, this gives 0 and false.
     */
    public boolean getNumRows(int nRows[])
    {
        nRows[0] = m_numRows;
        return m_bNumRowsKnown;
    }

    public boolean getNumSelected(int nSelected[])
    {
        nSelected[0] = m_numSelected;
        return m_bNumSelectedKnown;
    }

    public CSSIBusComp getParentBusComp()
        throws CSSException
    {
        // The lookup runs once. A null result is cached as well, but a thrown exception leaves
        // m_bCheckedParent false so the next call asks again.
        if(m_bCheckedParent)
            return m_parentIBusComp;
        boolean bBusCompCreated[] = {
            false
        };
        CSSBusComp parentIBusComp = getBusComp("parent", null, m_parentIBusComp, 0, false, bBusCompCreated);
        m_bCheckedParent = true;
        if(parentIBusComp == null)
        {
            return null;
        } else
        {
            m_parentIBusComp = parentIBusComp;
            // A newly built parent of type 1 causes an error. Because m_parentIBusComp and
            // m_bCheckedParent are already set by then, a second call returns that parent without
            // throwing.
            if(m_parentIBusComp.getBusCompType() == 1)
            {
                if(bBusCompCreated[0])
                    throw new CSSException(65535);
            } else
            if(bBusCompCreated[0] && m_parentIBusComp.getBusCompType() == 2)
                m_mvgIBusCompArray.addElement(m_parentIBusComp);
            return m_parentIBusComp;
        }
    }

    /**
     * This passes false for bParm, where getPickList passes true. The source-field outputs are
     * filled into local arrays and discarded.
     */
    public CSSIBusComp getPickListBusComp(String fieldName)
        throws CSSException
    {
        String srcPickFieldName[] = {
            ""
        };
        String srcPickFieldSearchSpec[] = {
            ""
        };
        return getPickList(fieldName, srcPickFieldName, srcPickFieldSearchSpec, false);
    }

    public CSSIBusComp getPickList(String fieldName)
        throws CSSException
    {
        String srcPickFieldName[] = {
            ""
        };
        String srcPickFieldSearchSpec[] = {
            ""
        };
        return getPickList(fieldName, srcPickFieldName, srcPickFieldSearchSpec, true);
    }

    public CSSIBusComp getPickList(String fieldName, String srcPickFieldName[], String srcPickFieldSearchSpec[])
        throws CSSException
    {
        return getPickList(fieldName, srcPickFieldName, srcPickFieldSearchSpec, true);
    }

    /**
     * Pick-list children are cached per field. The "pick" error from getBusComp is rethrown under
     * another code that names only the field.
     */
    private CSSIBusComp getPickList(String fieldName, String srcPickFieldName[], String srcPickFieldSearchSpec[], boolean bParm)
        throws CSSException
    {
        boolean bBusCompCreated[] = {
            false
        };
        CSSBusComp existingBusComp = null;
        if(m_pickListIBusCompMap.containsKey(fieldName))
            existingBusComp = (CSSBusComp)m_pickListIBusCompMap.get(fieldName);
        CSSBusComp pickListIBusComp;
        try
        {
            pickListIBusComp = getBusComp("pick", fieldName, existingBusComp, 1, bParm, bBusCompCreated);
        }
        catch(CSSException e)
        {
            if(e.getErrorCode() == 7667961)
                throw new CSSException(7668194, fieldName);
            else
                throw e;
        }
        // The out parameters receive the values held on the returned component, not the values
        // getBusComp just stored on this one.
        srcPickFieldName[0] = pickListIBusComp.m_srcPickFieldName;
        srcPickFieldSearchSpec[0] = pickListIBusComp.m_srcPickFieldSearchSpec;
        if(existingBusComp != null)
        {
            if(pickListIBusComp == existingBusComp)
                return pickListIBusComp;
            // A cached child with a different server id is deleted, whatever its reference count,
            // before the new one replaces it in the cache.
            existingBusComp.deleteObject();
        }
        m_pickListIBusCompMap.put(fieldName, pickListIBusComp);
        return pickListIBusComp;
    }

    public CSSPickListDef getPickListDef()
    {
        return m_pickListDef;
    }

    public String getPickListSrcFldName()
    {
        return m_pickListSrcFieldName;
    }

    public String[] getQuickPickInfo(String selectedValue[])
        throws CSSException
    {
        ArgList response = sendReceive(317, null, true);
        // selectedValue must have at least one element. The current selection is written to it,
        // and the list of choices is the return value.
        selectedValue[0] = response.getArg("selectedValue").getString();
        return response.getArg("valueArray").getValues();
    }

    public int getRowNum()
        throws CSSException
    {
        // The value is cached from the "curRowNum" flag notification. It stays -1 until that
        // arrives.
        return m_curRowNum;
    }

    public String getSearchSpec()
        throws CSSException
    {
        return getSearchSpec(null);
    }

    public String getSearchSpec(String fieldName)
        throws CSSException
    {
        return getSearchSpec(fieldName, false);
    }

    public String getSearchSpec(String fieldName, boolean bFormatted)
        throws CSSException
    {
        ArgList list = null;
        // The local answer is used only while beginQuery or setSearchSpec is processing
        // notifications, which is the only time the map holds entries. Otherwise the server is
        // asked.
        if(fieldName != null && m_fieldSearchSpecMap.containsKey(fieldName))
            return (String)m_fieldSearchSpecMap.get(fieldName);
        // With a null field name, the request carries no argument list at all, not an empty one.
        if(fieldName != null)
        {
            list = new ArgList();
            list.addArg("fieldName", new ArgSpec(fieldName));
            list.addArg("bFormatted", new ArgSpec(bFormatted));
        }
        ArgList response = sendReceive(318, list, true);
        return response.getArg("searchSpec").getString();
    }

    public String getSortSpec()
        throws CSSException
    {
        ArgList list = new ArgList();
        ArgList response = sendReceive(319, list, true);
        return response.getArg("sortSpec").getString();
    }

    public String getUserProperty(String propertyName)
        throws NoSuchElementException
    {
        // A missing property gives the empty string, never null. The map is filled from the reply
        // that created this component and by setUserProperty.
        if(!m_userPropMap.containsKey(propertyName))
            return CSSMsgMgr.getEmptyString();
        else
            return (String)m_userPropMap.get(propertyName);
    }

    public int getViewMode()
    {
        return m_viewMode;
    }

    public int getWorkSetSize(int notifyId)
        throws CSSException
    {
        // The window size is the last one notifications reported for this listener. setWorkSetSize
        // does not change it locally.
        return getNotifyInfo(notifyId).m_size;
    }

    public void gotoBookmark(CSSPropertySet bookmarkPropSet, boolean bIgnoreContext, boolean bForceFind)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bookmarkPropSet", new ArgSpec(CSSModel.propertySetToArgList(bookmarkPropSet)));
        list.addArg("bIgnoreContext", new ArgSpec(bIgnoreContext));
        list.addArg("bForceFind", new ArgSpec(bForceFind));
        sendReceive(321, list, true);
    }

    public boolean hasAssocList()
    {
        return m_bHasAssocList;
    }

    public boolean hasParent()
    {
        // The parent lookup runs lazily here. An exception counts as no parent, but it is not
        // cached, so the next call tries again.
        if(!m_bCheckedParent)
            try
            {
                getParentBusComp();
            }
            catch(CSSException e)
            {
                return false;
            }
        return m_parentIBusComp != null;
    }

    public boolean hasPickList(String fieldName)
    {
        return m_fieldHasPickListMap.containsKey(fieldName);
    }

    public void home()
        throws CSSException
    {
        changeRecord(202);
    }

    /**
     * The cant-update map is cleared even when the array is null. In that case the previous active
     * field list is kept. Otherwise the list is rebuilt in the order given, and that order fixes
     * which value goes to which field in insertWorkSet.
     */
    private void initActiveFieldArray(String activeFieldInfoArray[])
    {
        m_fieldCantUpdateMap.clear();
        if(activeFieldInfoArray == null)
            return;
        m_activeFieldArray.removeAllElements();
        for(int i = 0; i < activeFieldInfoArray.length; i++)
        {
            String fieldInfo = activeFieldInfoArray[i];
            // Each entry is an optional 'r' prefix and a model field id. For example, "r4" names
            // field 4 and marks it in the cant-update map, while "9" names field 9 unmarked.
            boolean bCanUpdate = fieldInfo.charAt(0) == 'r';
            if(bCanUpdate)
                fieldInfo = fieldInfo.substring(1);
            int sisFieldId = Integer.parseInt(fieldInfo);
            FieldSpec fieldSpec = m_iModel.getField(sisFieldId);
            m_activeFieldArray.addElement(fieldSpec.getName());
            CSSField fieldDef = getFieldDef(fieldSpec.getName());
            if(bCanUpdate)
                m_fieldCantUpdateMap.put(fieldSpec.getName(), null);
        }

    }

    public void initMvgPosition(boolean bNotify)
        throws CSSException
    {
        ArgList list = new ArgList();
        getActiveFieldArgs(list);
        list.addArg("bNotify", new ArgSpec(bNotify));
        sendReceive(322, list, true);
    }

    /**
     * The row is built by position. The i-th value belongs to the i-th active field and is stored
     * at that field's column index. For example, with active fields [B, A], A at column 0 and B at
     * column 1, values {"x","y"} give the row ["y","x"].
     */
    private void insertWorkSet(int index, String fieldValues[], String errorFieldNames[])
    {
        Vector rowData = new Vector();
        for(int i = 0; i < m_activeFieldArray.size(); i++)
        {
            CSSField fieldDef = getFieldDef((String)m_activeFieldArray.elementAt(i));
            // Active fields missing from this component's field map are skipped. A value list
            // shorter than the active list leaves null cells, which read as empty strings.
            if(fieldDef != null)
            {
                String fieldValue = null;
                if(i < fieldValues.length)
                    fieldValue = fieldValues[i];
                setAtGrow(rowData, fieldDef.getIndex(), fieldValue);
            }
        }

        // An index past the end pads the gap with null rows. An index inside the array shifts the
        // later rows down to keep their order.
        if(index >= m_workSetArray.size())
            setAtGrow(m_workSetArray, index, rowData);
        else
            m_workSetArray.insertElementAt(rowData, index);
        // A new error map is created only when the row has error fields. Otherwise null is
        // inserted, but only if the error array already reaches this index, so existing marks stay
        // aligned with their rows. A shorter error array is read with bounds checks.
        if(errorFieldNames.length != 0)
        {
            CSSHashtable errorFieldMap = new CSSHashtable();
            for(int i = 0; i < errorFieldNames.length; i++)
            {
                String errorFieldName = errorFieldNames[i];
                errorFieldMap.put(errorFieldName, null);
            }

            if(index >= m_workSetErrorFieldMapArray.size())
                setAtGrow(m_workSetErrorFieldMapArray, index, errorFieldMap);
            else
                m_workSetErrorFieldMapArray.insertElementAt(errorFieldMap, index);
        } else
        if(index < m_workSetErrorFieldMapArray.size())
            m_workSetErrorFieldMapArray.insertElementAt(null, index);
    }

    public void invertSelection()
        throws CSSException
    {
        sendReceive(323, null, true);
    }

    public String invokeMethod(String methodName, String parameterArray[])
        throws CSSException
    {
        ArgList list = new ArgList();
        String returnVal = null;
        // These two names also empty a model-side cache locally. The method call is still
        // forwarded to the server afterwards.
        if(CSSUtilities.compareNoCase("ClearCurrencyCache", methodName) == 0)
            m_iModel.emptyCurrencyCache();
        else
        if(CSSUtilities.compareNoCase("ClearLOVCache", methodName) == 0)
            m_iModel.emptyLOVCache();
        list.addArg("methodName", new ArgSpec(methodName));
        if(parameterArray != null)
            list.addArg("parameterArray", new ArgSpec(parameterArray));
        ArgList response = sendReceive(324, list, true);
        ArgSpec argSpec = response.getArg2("returnVal");
        // A reply without "returnVal" yields the empty string rather than null.
        if(argSpec != null)
            returnVal = argSpec.getString();
        else
            returnVal = CSSMsgMgr.getEmptyString();
        return returnVal;
    }

    public boolean isActiveRowValid()
    {
        return m_activeRow >= 0;
    }

    public boolean isAutoInsertEnabled()
    {
        return m_bAutoInsertEnabled;
    }

    public boolean isAutoInsertPending()
    {
        return m_bAutoInsertPending;
    }

    public boolean isCommitPending()
    {
        return m_bCommitPending;
    }

    public boolean isCurRecordSelected()
    {
        // Outside multi-select mode, the active row counts as selected. In multi-select mode, the
        // row's Id is looked up in the selected ids, and the result is inverted when
        // m_bInverseSelection is set. Any exception, such as no active row, gives false.
        boolean bRecSelected = false;
        try
        {
            checkActiveRow();
            if(!m_bInMultiSelMode)
                bRecSelected = true;
            else
            {
                String idValue = getIdValue();
                bRecSelected = m_selRowIdArray.contains(idValue);
                if(m_bInverseSelection)
                    bRecSelected = !bRecSelected;
            }
        }
        catch(CSSException e) { }
        return bRecSelected;
    }

    public boolean isCurWSRecSelected(int notifyId)
    {
        // Outside multi-select mode, this is true only when the listener's current row is the
        // active row. Otherwise it checks the Id of the listener's current row, not the active
        // row, against the selected ids.
        boolean bRecSelected = false;
        try
        {
            checkActiveRow();
            int currentRow = WSGetCurrRow(notifyId);
            if(!m_bInMultiSelMode)
                bRecSelected = currentRow == m_activeRow;
            else
            {
                String idValue = WSFieldValue(notifyId, "Id");
                bRecSelected = m_selRowIdArray.contains(idValue);
                if(m_bInverseSelection)
                    bRecSelected = !bRecSelected;
            }
        }
        catch(CSSException e) { }
        return bRecSelected;
    }

    public boolean isDeleteRecordPending()
    {
        return m_bDelRecPending;
    }

    public boolean isExecuted()
    {
        return m_bExecuted;
    }

    public boolean isInMultiSelMode()
    {
        return m_bInMultiSelMode;
    }

    public boolean isInQueryState()
    {
        return m_bInQueryState;
    }

    public boolean isNewRecordPending()
    {
        return m_bNewRecPending;
    }

    public boolean isNotifyEnabled()
    {
        return m_bNotifyEnabled;
    }

    protected CSSIBusCompNotify isUserNotify(NotifySpec notifySpec)
    {
        CSSIBusCompNotify ibusCompNotify = null;
        // The loop scans every slot, so if several slots share the server id, the last one wins.
        // With no match the result is null.
        for(int i = 0; i < m_notifyInfoArray.size(); i++)
        {
            CSSBCNotifyInfo notifyInfo = (CSSBCNotifyInfo)m_notifyInfoArray.elementAt(i);
            if(notifyInfo != null && notifyInfo.m_sisNotifyId == notifySpec.getNotifyId())
                ibusCompNotify = notifyInfo.m_ibusCompNotify;
        }

        return ibusCompNotify;
    }

    private CSSBCNotifyInfo isValidNotifyId(int notifyId)
    {
        CSSBCNotifyInfo notifyInfo = null;
        // Freed slots return null. A negative id is not filtered out and makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        if(m_notifyInfoArray.size() > notifyId)
            notifyInfo = (CSSBCNotifyInfo)m_notifyInfoArray.elementAt(notifyId);
        return notifyInfo;
    }

    public boolean isWSFull(int notifyId)
    {
        CSSBCNotifyInfo notifyInfo = isValidNotifyId(notifyId);
        // An unknown id counts as full. Otherwise the window is full once the cached rows number
        // at least its size. For example, size 10 with 12 cached rows is full.
        if(notifyInfo == null)
            return true;
        else
            return notifyInfo.m_size <= m_workSetArray.size();
    }

    public void newRecord(boolean bInsertBefore)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bInsertBefore", new ArgSpec(bInsertBefore));
        sendReceive(206, list, true);
    }

    public void newRecord(int whereIndicator)
        throws CSSException
    {
        // The component is executed first if the cached "bExecuted" flag is off. The indicator
        // values 0 to 3 match the BC_NEWREC_ constants.
        if(!isExecuted())
            execute();
        switch(whereIndicator)
        {
        case 0:
            newRecord(true);
            break;

        case 1:
            newRecord(false);
            break;

        case 2:
            copyRecord(true);
            break;

        case 3:
            copyRecord(false);
            break;

        default:
            throw new CSSException(8716491, new String[] {
                "whereIndicator", String.valueOf(whereIndicator)
            });
        }
    }

    public void nextRecord()
        throws CSSException
    {
        changeRecord(204);
    }

    public void nextSet(int notifyId)
        throws CSSException
    {
        // The local id is translated to the server notify id. An unknown id throws before anything
        // is sent.
        ArgList list = new ArgList();
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        list.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
        sendReceive(326, list, true);
    }

    public void notifyNewRecordData()
        throws CSSException
    {
        sendReceive(328, null, true);
    }

    public void pickCurrentRow()
        throws CSSException
    {
        sendReceive(329, null, true);
    }

    public int regNotifyObj(CSSIBusCompNotify busCompNotify)
        throws CSSException
    {
        int notifyId = 0;
        // This finds the first freed slot, or the end of the array. For example, slots [A, null,
        // C] give id 1, and [A, B] give id 2.
        for(notifyId = 0; notifyId < m_notifyInfoArray.size(); notifyId++)
        {
            CSSBCNotifyInfo notifyInfo = (CSSBCNotifyInfo)m_notifyInfoArray.elementAt(notifyId);
            if(notifyInfo == null)
                break;
        }

        CSSBCNotifyInfo notifyInfo;
        // A recycled notify info is preferred. It keeps its server id and window, and only its
        // listener is replaced. A server request is made only when none is left.
        if(m_availNotifyInfoArray.size() > 0)
        {
            notifyInfo = (CSSBCNotifyInfo)m_availNotifyInfoArray.elementAt(0);
            m_availNotifyInfoArray.removeElementAt(0);
            notifyInfo.m_ibusCompNotify = busCompNotify;
        } else
        {
            ArgList response = sendReceive(331, null, false);
            ArgSpec notifyListSpec = response.getArg("notifyList");
            NotifySpec notifyList[] = notifyListSpec.getNotifyList();
            // Only the first spec of the returned notify list is used.
            notifyInfo = new CSSBCNotifyInfo(busCompNotify, notifyList[0]);
        }
        if(notifyId == m_notifyInfoArray.size())
            m_notifyInfoArray.addElement(notifyInfo);
        else
            m_notifyInfoArray.setElementAt(notifyInfo, notifyId);
        // The slot index is the id the caller must use for every later call that takes a notifyId.
        return notifyId;
    }

    public void resetRowStatus()
        throws CSSException
    {
        sendReceive(333, null, true);
    }

    private static void setAtGrow(Vector v, int index, Object obj)
    {
        // There are three cases. Inside the vector, the element is replaced. At the end, it is
        // appended. Past the end, the vector grows with nulls. For example, size 2 and index 5
        // give setSize(6), nulls at 2 to 4, and obj at 5.
        int size = v.size();
        if(index < size)
            v.setElementAt(obj, index);
        else
        if(index == size)
        {
            v.addElement(obj);
        } else
        {
            v.setSize(index + 1);
            v.setElementAt(obj, index);
        }
    }

    public void setFieldValue(String fieldName, String fieldValue)
        throws CSSException
    {
        // A one-element name list and value list are used. The cached row is not changed here but
        // only by the resulting notifications.
        ArgList list = new ArgList();
        String fieldNameList[] = {
            fieldName
        };
        String valueList[] = {
            fieldValue
        };
        list.addArg("fieldNameList", new ArgSpec(fieldNameList));
        list.addArg("valueList", new ArgSpec(valueList));
        sendReceive(209, list, true);
    }

    public String evalFieldExpr(String inputExpr)
        throws CSSException
    {
        String str = null;
        ArgList args = new ArgList();
        args.addArg("value", new ArgSpec(inputExpr));
        // The expression is sent, and the evaluated result comes back, under the same key,
        // "value".
        ArgList responseArgList = sendReceive(0x135, args, true);
        ArgSpec value = responseArgList.getArg("value");
        str = value.getString();
        return str;
    }

    public void positionById(String idValue)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("idValue", new ArgSpec(idValue));
        sendReceive(212, list, true);
    }

    public void positionByRowNum(int rowNum)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("rowNum", new ArgSpec(rowNum));
        sendReceive(213, list, true);
    }

    public void priorRecord()
        throws CSSException
    {
        changeRecord(205);
    }

    public void priorSet(int notifyId)
        throws CSSException
    {
        ArgList list = new ArgList();
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        list.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
        sendReceive(330, list, true);
    }

    /**
     * This finds the local slot whose server id matches the spec. The active row is updated from
     * every spec, matched or not. Only a matched slot has its window updated.
     */
    protected void processNotify(NotifySpec notifySpec)
    {
        CSSBCNotifyInfo notifyInfo = null;
        int notifyId;
        for(notifyId = 0; notifyId < m_notifyInfoArray.size(); notifyId++)
        {
            notifyInfo = (CSSBCNotifyInfo)m_notifyInfoArray.elementAt(notifyId);
            if(notifyInfo != null && notifyInfo.m_sisNotifyId == notifySpec.getNotifyId())
                break;
        }

        m_activeRow = notifySpec.getActiveRow();
        int notifyType = notifySpec.getNotifyType();
        String propertyName = notifySpec.getFieldName();
        // After a full loop with no match, notifyInfo still holds the last slot, so the index test
        // is what tells a match apart from no match.
        if(notifyId < m_notifyInfoArray.size() && notifyInfo != null)
        {
            notifyInfo.m_begRow = notifySpec.getBegRow();
            notifyInfo.m_currRow = notifySpec.getCurrRow();
            notifyInfo.m_size = notifySpec.getSize();
        } else
        {
            // Recycled notify infos with this server id get their window updated as well, so a
            // later regNotifyObj starts with current values.
            for(int i = 0; i < m_availNotifyInfoArray.size(); i++)
            {
                CSSBCNotifyInfo availNotifyInfo = (CSSBCNotifyInfo)m_availNotifyInfoArray.elementAt(i);
                if(availNotifyInfo.m_sisNotifyId == notifySpec.getNotifyId())
                {
                    availNotifyInfo.m_begRow = notifySpec.getBegRow();
                    availNotifyInfo.m_currRow = notifySpec.getCurrRow();
                    availNotifyInfo.m_size = notifySpec.getSize();
                }
            }

            // Of the types let through below, 12 and 14 check notifyInfo for null and the others
            // never use it. Types that only call the listener never run without one.
            notifyInfo = null;
            // Without a registered listener only the notifications that update local state are handled
            if(notifyType != 8 && notifyType != 7 && notifyType != 3 && notifyType != 10 && notifyType != 12 && notifyType != 13 && notifyType != 14 && notifyType != 17 && notifyType != 20 && notifyType != 23)
                return;
        }
        switch(notifyType)
        {
        case 0:
            notifyInfo.m_ibusCompNotify.notifyBeginQuery();
            break;

        case 1:
            notifyInfo.m_ibusCompNotify.notifyChangeSelection();
            break;

        case 2:
            notifyInfo.m_ibusCompNotify.notifyDeleteRecord(notifySpec.getBFlag1(), notifySpec.getBFlag2());
            break;

        case 3:
            deleteWorkSet(notifySpec.getIndex());
            break;

        case 4:
            notifyInfo.m_ibusCompNotify.notifyEndQuery();
            break;

        case 5:
            notifyInfo.m_ibusCompNotify.notifyExecute();
            break;

        case 6:
            notifyInfo.m_ibusCompNotify.notifyGeneric(propertyName, notifySpec.getValueList());
            break;

        case 7:
            // The spec itself becomes a recycled notify info with no listener, ready for
            // regNotifyObj, but only when its first flag is set.
            if(notifySpec.getBFlag1())
            {
                CSSBCNotifyInfo availNotifyInfo = new CSSBCNotifyInfo(null, notifySpec);
                m_availNotifyInfoArray.addElement(availNotifyInfo);
            }
            break;

        case 8:
            insertWorkSet(notifySpec.getIndex(), notifySpec.getValueList(), notifySpec.getErrorFieldList());
            break;

        case 9:
            notifyInfo.m_ibusCompNotify.notifyNewActiveField(propertyName);
            break;

        case 10:
            initActiveFieldArray(notifySpec.getValueList());
            break;

        case 11:
            notifyInfo.m_ibusCompNotify.notifyNewActiveRow();
            break;

        case 12:
            if(notifyInfo != null)
                if(propertyName != null)
                    notifyInfo.m_ibusCompNotify.notifyNewData(propertyName);
                else
                    notifyInfo.m_ibusCompNotify.notifyNewData();
            break;

        case 13:
            // A change for a field this component does not know is ignored. An index outside the
            // cached rows throws ArrayIndexOutOfBoundsException from elementAt.
            CSSField fieldDef = getFieldDef(propertyName);
            if(fieldDef == null)
                break;
            int rowIndex = notifySpec.getIndex();
            Vector rowData = (Vector)m_workSetArray.elementAt(rowIndex);
            CSSHashtable errorFieldMap = null;
            if(m_workSetErrorFieldMapArray.size() > rowIndex)
                errorFieldMap = (CSSHashtable)m_workSetErrorFieldMapArray.elementAt(rowIndex);
            setAtGrow(rowData, fieldDef.getIndex(), notifySpec.getValueList()[0]);
            // A non-empty error list marks the cell as holding an encoded error, and the row's
            // error map is created if needed. Otherwise any existing mark for the field is
            // removed, so the new value reads normally.
            if(notifySpec.getErrorFieldList().length > 0)
            {
                if(errorFieldMap == null)
                {
                    errorFieldMap = new CSSHashtable();
                    setAtGrow(m_workSetErrorFieldMapArray, rowIndex, errorFieldMap);
                }
                errorFieldMap.put(propertyName, null);
            } else
            if(errorFieldMap != null && errorFieldMap.containsKey(propertyName))
                errorFieldMap.remove(propertyName);
            break;

        case 14:
            if(notifySpec.getFieldList() != null || notifySpec.getValueList() != null)
            {
                // The field list is rebuilt only when the spec carries field data. The old
                // pick-list children are deleted first, because they belong to the old fields. The
                // listener is told in either case.
                emptyFieldList();
                addFields(notifySpec.getValueList(), notifySpec.getFieldList());
            }
            if(notifyInfo != null)
                notifyInfo.m_ibusCompNotify.notifyNewFieldList();
            break;

        case 15:
            notifyInfo.m_ibusCompNotify.notifyNewRecord(notifySpec.getBFlag1());
            break;

        case 16:
            notifyInfo.m_ibusCompNotify.notifyNewRecordData();
            break;

        case 17:
            // The active row is replaced in place, by deleting it and then inserting the new
            // values at the same index. Its error marks are replaced along with it.
            deleteWorkSet(m_activeRow);
            insertWorkSet(m_activeRow, notifySpec.getValueList(), notifySpec.getErrorFieldList());
            break;

        case 18:
            if(propertyName != null)
                notifyInfo.m_ibusCompNotify.notifyNewQuerySpec(propertyName);
            else
                notifyInfo.m_ibusCompNotify.notifyNewQuerySpec();
            break;

        case 19:
            notifyInfo.m_ibusCompNotify.notifyNewSelection(notifySpec.getBFlag1());
            break;

        case 20:
            // The selection is replaced, not merged. A spec with no value list clears all selected
            // ids.
            m_selRowIdArray.removeAllElements();
            String selRecordIdList[] = notifySpec.getValueList();
            if(selRecordIdList != null)
            {
                for(int i = 0; i < selRecordIdList.length; i++)
                {
                    String recordId = selRecordIdList[i];
                    m_selRowIdArray.addElement(recordId);
                }

            }
            break;

        case 21:
            notifyInfo.m_ibusCompNotify.notifyScrollData(notifySpec.getBFlag1());
            break;

        case 22:
            notifyInfo.m_ibusCompNotify.notifySelModeChange(notifySpec.getBFlag1());
            break;

        case 23:
            // The field name carries the flag's name, and the int value carries its value. Boolean
            // flags treat any nonzero as true, and count fields take the number as it is. For
            // example, "numRows" with 42 sets m_numRows to 42, and "bCanDelete" with 2 sets true.
            String flagName = propertyName;
            int value = notifySpec.getIntVal();
            boolean flagVal = value != 0;
            if(flagName.equals("bAutoInsertEnabled"))
                m_bAutoInsertEnabled = flagVal;
            else
            if(flagName.equals("bAutoInsertPending"))
                m_bAutoInsertPending = flagVal;
            else
            if(flagName.equals("bCommitPending"))
                m_bCommitPending = flagVal;
            else
            if(flagName.equals("bNewRecPending"))
                m_bNewRecPending = flagVal;
            else
            if(flagName.equals("bExecuted"))
                m_bExecuted = flagVal;
            else
            if(flagName.equals("bDelRecPending"))
                m_bDelRecPending = flagVal;
            else
            if(flagName.equals("bNotifyEnabled"))
                m_bNotifyEnabled = flagVal;
            else
            if(flagName.equals("bCanAssociate"))
                m_bCanAssociate = flagVal;
            else
            if(flagName.equals("bCanDelete"))
                m_bCanDelete = flagVal;
            else
            if(flagName.equals("bCanInsert"))
                m_bCanInsert = flagVal;
            else
            if(flagName.equals("bCanInsertDynamic"))
                m_bCanInsertDynamic = flagVal;
            else
            if(flagName.equals("bCanUpdate"))
                m_bCanUpdate = flagVal;
            else
            if(flagName.equals("bCanUpdateDynamic"))
                m_bCanUpdateDynamic = flagVal;
            else
            if(flagName.equals("bCanQuery"))
                m_bCanQuery = flagVal;
            else
            if(flagName.equals("bHasAssocList"))
                m_bHasAssocList = flagVal;
            else
            if(flagName.equals("curRowNum"))
                m_curRowNum = value;
            else
            if(flagName.equals("numRows"))
                m_numRows = value;
            else
            if(flagName.equals("bInMultiSelMode"))
                m_bInMultiSelMode = flagVal;
            else
            if(flagName.equals("bInQueryState"))
                m_bInQueryState = flagVal;
            else
            if(flagName.equals("bInverseSelection"))
                m_bInverseSelection = flagVal;
            else
            if(flagName.equals("bNumRowsKnown"))
                m_bNumRowsKnown = flagVal;
            else
            if(flagName.equals("numSelected"))
                m_numSelected = value;
            else
            if(flagName.equals("bNumSelectedKnown"))
                m_bNumSelectedKnown = flagVal;
            else
            if(flagName.equals("viewMode"))
                m_viewMode = value;
            else
            if(flagName.startsWith("fieldCanSort:"))
            {
                String fieldName = flagName.substring("fieldCanSort:".length());
                if(!flagVal)
                    m_fieldNoSortMap.put(fieldName, null);
                else
                    m_fieldNoSortMap.remove(fieldName);
            } else
            if(flagName.startsWith("fcu:"))
            {
                String fieldName = flagName.substring("fcu:".length());
                if(!flagVal)
                    m_fieldCantUpdateMap.put(fieldName, null);
                else
                    m_fieldCantUpdateMap.remove(fieldName);
            } else
            if(flagName.startsWith("fieldHasPickList:"))
            {
                String fieldName = flagName.substring("fieldHasPickList:".length());
                if(flagVal)
                    m_fieldHasPickListMap.put(fieldName, null);
                else
                    m_fieldHasPickListMap.remove(fieldName);
            }
        }
    }

    private void processNotifyList(ArgSpec notifyList)
    {
        // A missing list is skipped. Otherwise the whole list goes to the bus object.
        if(notifyList != null)
            m_iBusObj.processNotifyList(notifyList.getNotifyList());
    }

    public void release()
    {
        // Components of type 0 are never deleted through release, so their addRef and release
        // calls do not pair up.
        if(m_busCompType == 0)
            return;
        if(--m_refCnt == 0)
            deleteObject();
    }

    private void releaseSISBusComp()
    {
        try
        {
            // A failure here is ignored, so deleteObject always finishes the local teardown.
            sendReceive(332, null, true);
        }
        catch(CSSException e) { }
    }

    public void selectAll()
        throws CSSException
    {
        sendReceive(334, null, true);
    }

    public void selectRow(int notifyId, int row, boolean bControl, boolean bShift, boolean bActivate)
        throws CSSException
    {
        ArgList list = new ArgList();
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        list.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
        list.addArg("row", new ArgSpec(row));
        list.addArg("bControl", new ArgSpec(bControl));
        list.addArg("bShift", new ArgSpec(bShift));
        list.addArg("bActivate", new ArgSpec(bActivate));
        sendReceive(335, list, true);
    }

    private ArgList sendReceive(int methodId, ArgList args, boolean bFullException)
        throws CSSException
    {
        // Every request in this class passes through here, tagged with the constant 6 and this
        // component's server id.
        return m_iBusObj.sendReceive(methodId, args, 6, m_sisBusCompId, bFullException);
    }

    public void setActiveRow(int notifyId, int activeRow)
        throws CSSException
    {
        ArgList list = new ArgList();
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        list.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
        list.addArg("activeRow", new ArgSpec(activeRow));
        sendReceive(336, list, true);
    }

    public void setAppletViewMode(String appletName, String visibilityAppletName, int viewMode)
        throws CSSException
    {
        // Components other than type 0 skip the request when the model's applet definition has no
        // search spec.
        if(m_busCompType != 0 && m_iModel.getAppletDef(appletName).m_searchSpec == null)
            return;
        ArgList list = new ArgList();
        list.addArg("appletName", new ArgSpec(appletName));
        list.addArg("visibilityAppletName", new ArgSpec(visibilityAppletName));
        list.addArg("viewMode", new ArgSpec(viewMode));
        sendReceive(337, list, true);
    }

    public void setDDownByIdViewMode(String joinFieldName, String visibilityFieldName)
        throws CSSException
    {
        ArgList list = new ArgList();
        // The two parameters are sent under the keys "viewName" and "busCompName".
        list.addArg("viewName", new ArgSpec(joinFieldName));
        list.addArg("busCompName", new ArgSpec(visibilityFieldName));
        sendReceive(338, list, true);
    }

    /**
     * The cached m_bExecuted flag is not set here. It follows the "bExecuted" flag notification.
     */
    public void setExecuted(boolean bExecuted)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("bExecuted", new ArgSpec(bExecuted));
        sendReceive(339, list, true);
    }

    public void setNamedSearch(String searchName, String searchSpec)
        throws CSSException
    {
        // The short form always passes true for bSystem.
        setNamedSearch(searchName, searchSpec, true);
    }

    public void setNamedSearch(String searchName, String searchSpec, boolean bSystem)
        throws CSSException
    {
        ArgList list = new ArgList();
        list.addArg("searchName", new ArgSpec(searchName));
        list.addArg("searchSpec", new ArgSpec(searchSpec));
        list.addArg("bSystem", new ArgSpec(bSystem));
        sendReceive(341, list, true);
    }

    public void setSearchSpec(String searchSpec)
        throws CSSException
    {
        setSearchSpec(null, searchSpec);
    }

    public void setSearchSpec(String fieldName, String searchSpec)
        throws CSSException
    {
        setSearchSpec(fieldName, searchSpec, false, false);
    }

    /**
     * This works like beginQuery. For a named field, the spec the reply returns is cached while
     * the notify list is processed, so listeners that call getSearchSpec(field) see it without a
     * request. The cache is then cleared.
     */
    public void setSearchSpec(String fieldName, String searchSpec, boolean bRawFieldData, boolean bFormatted)
        throws CSSException
    {
        ArgList list = new ArgList();
        if(fieldName != null)
            list.addArg("fieldName", new ArgSpec(fieldName));
        list.addArg("searchSpec", new ArgSpec(searchSpec));
        list.addArg("bRawFieldData", new ArgSpec(bRawFieldData));
        list.addArg("bFormatted", new ArgSpec(bFormatted));
        ArgList response = sendReceive(342, list, false);
        if(fieldName != null)
            m_fieldSearchSpecMap.put(fieldName, response.getArg("searchSpec").getString());
        ArgSpec notifyList = response.getArg2("notifyList");
        processNotifyList(notifyList);
        m_fieldSearchSpecMap.clear();
    }

    public void setSortSpec(String fieldName, boolean bUserEntered)
        throws CSSException
    {
        ArgList list = new ArgList();
        // The parameter is sent as the whole sort spec under "sortSpec".
        list.addArg("sortSpec", new ArgSpec(fieldName));
        list.addArg("bUserEntered", new ArgSpec(bUserEntered));
        sendReceive(343, list, true);
    }

    public void setViewMode(int viewMode, boolean bExecute)
        throws CSSException
    {
        // The comparison uses the cached mode, which changes only on a "viewMode" notification. A
        // repeated call before that notification arrives is sent again.
        if(viewMode == m_viewMode)
            return;
        ArgList list = new ArgList();
        list.addArg("viewMode", new ArgSpec(viewMode));
        list.addArg("bExecute", new ArgSpec(bExecute));
        sendReceive(344, list, true);
    }

    public boolean setUserProperty(String propertyName, String propertyValue)
    {
        // This is local only and never sent to the server. A null name is rejected with false,
        // while a null value is passed to the map.
        if(propertyName == null)
        {
            return false;
        } else
        {
            m_userPropMap.put(propertyName, propertyValue);
            return true;
        }
    }

    public void setWorkSetSize(int notifyId, int size)
        throws CSSException
    {
        setWorkSetSize(notifyId, size, true);
    }

    public void setWorkSetSize(int notifyId, int size, boolean bNotify)
        throws CSSException
    {
        ArgList list = new ArgList();
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        list.addArg("notifyId", new ArgSpec(notifyInfo.m_sisNotifyId));
        list.addArg("newSize", new ArgSpec(size));
        list.addArg("bNotify", new ArgSpec(bNotify));
        ArgList response = sendReceive(345, list, true);
        // Only the total reported by the server is stored. The listener's own window size comes
        // back through notifications.
        m_workSetSize = response.getArg("totalSize").getInt();
    }

    public void undoDelete()
        throws CSSException
    {
        sendReceive(346, null, true);
    }

    public void undoQuery()
        throws CSSException
    {
        sendReceive(347, null, true);
    }

    public void undoRecord()
        throws CSSException
    {
        undoRecord(false);
    }

    public void undoRecord(boolean bClearError)
        throws CSSException
    {
        sendReceive(348, null, true);
    }

    public void unRegNotifyObj(int notifyId)
        throws CSSException
    {
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        // A listener-free copy of the info is kept, so the next registration can reuse its server
        // id and window without a request.
        CSSBCNotifyInfo availNotifyInfo = new CSSBCNotifyInfo(null, notifyInfo);
        m_availNotifyInfoArray.addElement(availNotifyInfo);
        // The slot is nulled rather than removed, so the ids of other listeners stay valid.
        m_notifyInfoArray.setElementAt(null, notifyId);
        int i;
        for(i = 0; i < m_notifyInfoArray.size(); i++)
        {
            CSSBCNotifyInfo tmpNotifyInfo = (CSSBCNotifyInfo)m_notifyInfoArray.elementAt(i);
            if(tmpNotifyInfo != null)
                break;
        }

        // Once every slot is free, the array is emptied, so the next registration gets id 0.
        if(i == m_notifyInfoArray.size())
            m_notifyInfoArray.removeAllElements();
    }

    public void updateRecord()
        throws CSSException
    {
        changeRecord(208);
    }

    public CSSField validateFieldDef(String fieldName)
        throws CSSException
    {
        CSSField fieldDef = getFieldDef(fieldName);
        if(fieldDef == null)
            throw new CSSException(7667847, new String[] {
                fieldName, m_name
            });
        else
            return fieldDef;
    }

    public String verifyCanDelete()
        throws CSSException
    {
        ArgList response = sendReceive(350, null, true);
        String warnMsg = response.getArg("warningMsg").getString();
        // A missing warning is turned into the empty string, so callers always receive non-null
        // text.
        if(warnMsg == null)
            warnMsg = CSSMsgMgr.getEmptyString();
        return warnMsg;
    }

    public void writeRecord()
        throws CSSException
    {
        // Nothing is sent unless the cached flags show a pending commit or a pending delete.
        if(!m_bCommitPending && !m_bDelRecPending)
        {
            return;
        } else
        {
            changeRecord(210);
            return;
        }
    }

    public void WSEnd(int notifyId)
        throws CSSException
    {
        // This moves the listener's current row to the last row of its window, capped at the last
        // cached row. For example, start 10, size 5 and 20 cached rows give 14, while 12 cached
        // rows give 11.
        checkActiveRow();
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        if(notifyInfo.m_begRow + notifyInfo.m_size <= m_workSetArray.size())
            notifyInfo.m_currRow = (notifyInfo.m_begRow + notifyInfo.m_size) - 1;
        else
            notifyInfo.m_currRow = m_workSetArray.size() - 1;
    }

    /**
     * This is the same lookup as fieldValue, including the error decoding and the empty string for
     * short rows, but it reads the listener's current row instead of the active row.
     */
    public String WSFieldValue(int notifyId, String fieldName)
        throws CSSException
    {
        CSSField fieldDef = validateFieldDef(fieldName);
        String fieldValue = CSSMsgMgr.getEmptyString();
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        Vector rowData = (Vector)m_workSetArray.elementAt(notifyInfo.m_currRow);
        if(rowData.size() > fieldDef.getIndex())
        {
            if(notifyInfo.m_currRow < m_workSetErrorFieldMapArray.size())
            {
                CSSHashtable errorFieldMap = (CSSHashtable)m_workSetErrorFieldMapArray.elementAt(notifyInfo.m_currRow);
                if(errorFieldMap != null && errorFieldMap.containsKey(fieldName))
                    decodeError((String)rowData.elementAt(fieldDef.getIndex()));
            }
            fieldValue = (String)rowData.elementAt(fieldDef.getIndex());
            if(fieldValue == null)
                fieldValue = CSSMsgMgr.getEmptyString();
        }
        return fieldValue;
    }

    public int WSGetBegRow(int notifyId)
        throws CSSException
    {
        return getNotifyInfo(notifyId).m_begRow;
    }

    public int WSGetCurrRow(int notifyId)
        throws CSSException
    {
        return getNotifyInfo(notifyId).m_currRow;
    }

    public int WSGetNumRows(int notifyId)
        throws CSSException
    {
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        // When the window fits within the cached rows, its size is returned. For example, start 0,
        // size 10 and 25 cached rows give 10. Otherwise the count of all cached rows is returned.
        if(notifyInfo.m_begRow + notifyInfo.m_size <= m_workSetArray.size())
            return notifyInfo.m_size;
        else
            return m_workSetArray.size();
    }

    public void WSHome(int notifyId)
        throws CSSException
    {
        checkActiveRow();
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        // The method needs an active row. The current row jumps to the start of the listener's
        // window.
        notifyInfo.m_currRow = notifyInfo.m_begRow;
    }

    public void WSNextRecord(int notifyId)
        throws CSSException
    {
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        // This advances only while staying inside both the window and the cached rows. For
        // example, start 10, size 5 and current row 14 gives 15, which is not less than 15, so it
        // throws.
        if(notifyInfo.m_currRow + 1 < notifyInfo.m_begRow + notifyInfo.m_size && notifyInfo.m_currRow + 1 < m_workSetArray.size())
            notifyInfo.m_currRow++;
        else
            throw new CSSException(7667954);
    }

    public void WSSetCurrRow(int notifyId, int currRow)
        throws CSSException
    {
        CSSBCNotifyInfo notifyInfo = getNotifyInfo(notifyId);
        // The row must lie in [begRow, begRow + size) and also below the number of cached rows.
        // Otherwise the call throws and the current row is unchanged.
        if(currRow < notifyInfo.m_begRow || currRow >= notifyInfo.m_begRow + notifyInfo.m_size || currRow >= m_workSetArray.size())
            throw new CSSException(7667954);
        else
            notifyInfo.m_currRow = currRow;
    }

    /**
     * A datum for the field's data type is built by reflection, through a constructor that takes
     * the model's CSSLocale. Any reflective failure yields null. getFormattedFieldValue then falls
     * back to the raw value, and setFormattedFieldValue throws.
     */
    private CSSDatum getDatumForField(String fieldName)
        throws CSSException
    {
        if(fieldName == null)
            throw new CSSException(8716496, "Field Name");
        CSSField cssField = getFieldDef(fieldName);
        int dataType = cssField.getDataType();
        String className = getClassName(dataType);
        try
        {
            Class newclass = Class.forName(className);
            Constructor ctor = newclass.getConstructor(new Class[] {Class.forName("com.garbeno.om.om.CSSLocale")});
            Object obj = ctor.newInstance(new Object[] {m_iModel.getLocale()});
            return (CSSDatum)obj;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    private String getClassName(int dataType)
    {
        // Each listed type maps to a class in this package. Type 13 and any unlisted type map to
        // the base CSSDatum.
        String baseName = "com.garbeno.common.common";
        String className = "";
        switch(dataType)
        {
        case 6:
            className = baseName + ".CSSNumber";
            break;

        case 8:
            className = baseName + ".CSSBool";
            break;

        case 3:
            className = baseName + ".CSSPhone";
            break;

        case 10:
            className = baseName + ".CSSDate";
            break;

        case 11:
            className = baseName + ".CSSTime";
            break;

        case 12:
            className = baseName + ".CSSDateTime";
            break;

        case 7:
            className = baseName + ".CSSCurrency";
            break;

        case 1:
        case 2:
        case 4:
        case 5:
        case 14:
            className = baseName + ".CSSString";
            break;

        case 9:
            className = baseName + ".CSSInteger";
            break;

        case 13:
        default:
            className = baseName + ".CSSDatum";
            break;
        }
        return className;
    }

    /**
     * This is the server-side id. It is sent with every request and compared in getBusComp to
     * recognize an existing child.
     */
    protected int m_sisBusCompId;
    protected int m_busCompType;
    /**
     * The index is the local notify id returned by regNotifyObj. Null entries are freed slots.
     */
    protected Vector m_notifyInfoArray;
    protected CSSBusObj m_iBusObj;
    protected CSSHashtable m_userPropMap;
    /**
     * These are field names in the order that row-data notifications list their values.
     * initActiveFieldArray replaces them.
     */
    private Vector m_activeFieldArray;
    /**
     * This is an index into m_workSetArray, or -1 when no row is active. Every processed
     * notification overwrites it.
     */
    private int m_activeRow;
    private CSSBusComp m_assocIBusComp;
    /**
     * These are notify infos without a listener, left by unRegNotifyObj or by type 7
     * notifications, and reused by regNotifyObj.
     */
    private Vector m_availNotifyInfoArray;
    private boolean m_bAutoInsertEnabled;
    private boolean m_bAutoInsertPending;
    private boolean m_bCanAssociate;
    private boolean m_bCanDelete;
    private boolean m_bCanInsert;
    private boolean m_bCanInsertDynamic;
    private boolean m_bCanQuery;
    private boolean m_bCanUpdate;
    private boolean m_bCanUpdateDynamic;
    private boolean m_bCheckedParent;
    private boolean m_bCommitPending;
    private boolean m_bDeactivateFields;
    private boolean m_bDelRecPending;
    private boolean m_bExecuted;
    private boolean m_bHasAssocList;
    private boolean m_bInMultiSelMode;
    private boolean m_bInverseSelection;
    private boolean m_bInQueryState;
    private boolean m_bNewRecPending;
    private boolean m_bNotifyEnabled;
    private boolean m_bNumRowsKnown;
    private boolean m_bNumSelectedKnown;
    private int m_curRowNum;
    private CSSHashtable m_fieldCantUpdateMap;
    private CSSHashtable m_fieldHasPickListMap;
    /**
     * This maps field name to CSSField. The CSSField's index is the column in each cached row
     * vector.
     */
    private Hashtable m_fieldMap;
    private CSSHashtable m_fieldNoSortMap;
    /**
     * This holds entries only while beginQuery or setSearchSpec processes its notifications.
     */
    private CSSHashtable m_fieldSearchSpecMap;
    private CSSModel m_iModel;
    private Vector m_mvgIBusCompArray;
    private Hashtable m_mvgIBusCompMap;
    private String m_name;
    private String m_newActiveFieldAppletName;
    private int m_numRows;
    private int m_numSelected;
    private CSSBusComp m_parentIBusComp;
    private CSSPickListDef m_pickListDef;
    private Hashtable m_pickListIBusCompMap;
    private Vector m_pickListPickMapArray;
    private String m_pickListSrcFieldName;
    private int m_refCnt;
    /**
     * These are the record ids the latest type 20 notification reported as selected, read in
     * multi-select mode.
     */
    private Vector m_selRowIdArray;
    private String m_srcPickFieldName;
    private String m_srcPickFieldSearchSpec;
    private int m_viewMode;
    /**
     * Each element is one cached row, a Vector of strings indexed by field column.
     * m_workSetErrorFieldMapArray runs parallel to it and may be shorter or hold nulls.
     */
    private Vector m_workSetArray;
    private Vector m_workSetErrorFieldMapArray;
    private int m_workSetSize;
    /**
     * These prefixes are matched in type 23 notifications. The field name follows each prefix.
     */
    private static final String canSortStr = "fieldCanSort:";
    private static final String canUpdStr = "fcu:";
    private static final String hasPickListStr = "fieldHasPickList:";
    private static final int BC_NEWREC_BEFORE = 0;
    private static final int BC_NEWREC_AFTER = 1;
    private static final int BC_NEWREC_BEFORECOPY = 2;
    private static final int BC_NEWREC_AFTERCOPY = 3;
}
