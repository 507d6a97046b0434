/*
 * Acts as the client side of one remote session: it logs on through ConnectionManager, sends
 * numbered requests with their arguments, and turns the replies into business objects, business
 * components, services and cached definitions. Login or attach must come first, because
 * sendReceive refuses to send anything until m_bLoggedIn is set. After that, the first call that
 * needs startup data runs initStartupState. That call runs setup to build the typed tables in
 * m_objectDefs, then fills them from the startup reply. Definitions that are missing from the
 * tables are fetched one at a time by getObjectDef and kept in the same tables. Business objects
 * and services are tracked in vectors so that empty, release and logoff can delete them together.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSHashtable;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.objdef.CSSBitmapCategoryDef;
import com.garbeno.common.common.objdef.CSSBitmapDef;
import com.garbeno.common.common.objdef.CSSClassDef;
import com.garbeno.common.common.objdef.CSSCommandDef;
import com.garbeno.common.common.objdef.CSSFindDef;
import com.garbeno.common.common.objdef.CSSMenuDef;
import com.garbeno.common.common.objdef.CSSPageTabDef;
import com.garbeno.common.common.objdef.CSSScreenMenuDef;
import com.garbeno.common.common.objdef.CSSServiceDef;
import com.garbeno.common.common.objdef.CSSToolbarDef;
import com.garbeno.common.common.objdef.CSSUdfFrame;
import com.garbeno.common.common.objdef.CSSUdfScreen;
import com.garbeno.common.common.objdef.CSSUdfView;
import com.garbeno.common.common.objdef.CSSViewMenuDef;
import com.garbeno.debug.SiebelDebug;
import com.garbeno.om.conmgr.ConMgrException;
import com.garbeno.om.conmgr.ConnectionManager;
import com.garbeno.om.conmgr.SessionHandle;
import com.garbeno.om.conmgr.Transaction;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.FieldSpec;
import com.garbeno.om.sisnapi.LogoffRequest;
import com.garbeno.om.sisnapi.LogonACK;
import com.garbeno.om.sisnapi.LogonRequest;
import com.garbeno.om.sisnapi.OMRPCACK;
import com.garbeno.om.sisnapi.OMRPCRequest;
import com.garbeno.om.sisnapi.ObjectDef;
import com.garbeno.om.sisnapi.ObjectSpec;
import com.garbeno.om.sisnapi.SessCloseReq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The flags m_bLoggedIn, m_bSetup and m_bInited track the three phases a model passes through:
 * connected, tables built, and startup state loaded. Most public getters start by calling
 * initStartupState, so the first of them pays the cost of the startup request.
 */
public final class CSSModel
implements CSSIModel
{

    /**
     * Creates the Transaction that every synchronous request reuses, then resets all state and
     * allocates the working collections, so services and fields can be added before any login.
     */
    public CSSModel()
    {
        m_tx = new Transaction();
        SiebelDebug.printEntry("/v65/src/com/garbeno/om/om/CSSModel.java", "CSSModel()");
        nullifyMem();
        initMem();
        SiebelDebug.printExit("/v65/src/com/garbeno/om/om/CSSModel.java", "CSSModel()");
    }
    /**
     * Returns every flag and cached value to its starting state and drops the collections to null.
     * initMem must run before they are used again, and login, attach and attachEx all do so. The
     * session handle and the transaction are not touched here.
     */
    private void nullifyMem()
    {
        m_bInited = false;
        m_bSetup = false;
        m_bFindDefsRetrieved = false;
        m_bLoggedIn = false;
        m_bPrefsDirty = false;
        m_bPrefsUserDirty = false;
        m_bAttach = false;
        m_appMenuDef = null;
        m_currencyCode = null;
        m_language = null;
        m_objectDefs = null;
        m_prefs = null;
        m_productConfig = null;
        m_schemaVersion = null;
        m_serverVersion = null;
        m_loginId = null;
        m_locale = null;
        m_loginName = null;
        m_serviceArray = null;
        m_viewAccessMap = null;
        m_busObjArray = null;
        m_fieldArray = null;
        m_findDefArray = null;
        m_lovTypeNameMap = null;
        m_licensedModuleMap = null;
        m_positionId = null;
        m_positionName = null;
    }

    /**
     * Allocates only the collections that are still null, so calling it on a live model keeps
     * their contents. m_objectDefs and m_licensedModuleMap are not created here; setup builds
     * them.
     */
    private void initMem()
    {
        if(m_serviceArray == null)
            m_serviceArray = new Vector();
        if(m_viewAccessMap == null)
            m_viewAccessMap = new Properties();
        if(m_busObjArray == null)
            m_busObjArray = new Vector();
        if(m_fieldArray == null)
            m_fieldArray = new Vector();
        if(m_findDefArray == null)
            m_findDefArray = new Vector();
        if(m_lovTypeNameMap == null)
            m_lovTypeNameMap = new Hashtable();
    }

    /**
     * Fields are kept in the order they are added, and getField reads them back by that position.
     */
    public void addField(FieldSpec fieldSpec)
    {
        m_fieldArray.addElement(fieldSpec);
    }

    /**
     * Rebuilds a property set from the wire form that propertySetToArgList produces. A "type"
     * entry sets the type, each "propArray" entry becomes a property, and each "subsetArray" entry
     * becomes a child set named by its key, built by recursion. All other argument names are
     * ignored. For example, {type:"T", propArray:{a:"1"}, subsetArray:{s:{...}}} gives a set with
     * the given name, type T, property a=1 and one subset named s.
     */
    protected static CSSPropertySet argListToPropertySet(String name, ArgList argList)
        throws CSSException
    {
        CSSPropertySet propertySet = new CSSPropertySet(name);
        ArgSpec typeArg;
        // If "type" is missing or holds no string, the set keeps its default type.
        if((typeArg = argList.getArg("type")) != null)
        {
            String type;
            if((type = typeArg.getString()) != null)
                propertySet.setType(type);
        }
        for(Enumeration argNames = argList.enumArgNames(); argNames.hasMoreElements();)
        {
            String argName = (String)argNames.nextElement();
            ArgSpec arg = argList.getArg(argName);
            // Names are matched case-insensitively here. The "type" entry also shows up in this
            // enumeration, but it matches neither branch and is skipped.
            if(argName.equalsIgnoreCase("propArray"))
            {
                ArgList props = arg.getArgList();
                for(Enumeration propNames = props.enumArgNames(); propNames.hasMoreElements();)
                {
                    String propName = (String)propNames.nextElement();
                    propertySet.addProperty(propName, props.getArg(propName).getString());
                }

            } else
            if(argName.equalsIgnoreCase("subsetArray"))
            {
                ArgList subsets = arg.getArgList();
                for(Enumeration subsetNames = subsets.enumArgNames(); subsetNames.hasMoreElements();)
                {
                    String subsetName = (String)subsetNames.nextElement();
                    // The recursion goes as deep as the subsets are nested in the reply.
                    propertySet.addSubset(argListToPropertySet(subsetName, subsets.getArg(subsetName).getArgList()));
                }

            }
        }

        return propertySet;
    }

    /**
     * Sends request 3 with object type 5, addressed to the given business object, or to id 0 when
     * a new object is wanted. A CSSBusComp is created for each listed business component the
     * object has not already loaded. When getNewBusObj is true, the passed busObj is ignored and a
     * new CSSBusObj built from the reply is returned. Unlike getBusObj, that new object is not
     * added to m_busObjArray.
     */
    public CSSIBusObj beginSetupView(String viewName, CSSIBusObj busObj, boolean getNewBusObj, boolean admin)
        throws CSSException
    {
        ArgList request = new ArgList();
        CSSBusObj cssBusObj = null;
        int busObjId = 0;
        request.addArg("viewName", new ArgSpec(viewName));
        request.addArg("bGetNewBusObj", new ArgSpec(getNewBusObj));
        request.addArg("bAdmin", new ArgSpec(admin));
        // When an existing object is reused, it must be a CSSBusObj so that its server id can be
        // read and sent.
        if(!getNewBusObj)
        {
            cssBusObj = (CSSBusObj)busObj;
            busObjId = cssBusObj.m_sisBusObjId;
        }
        ArgList reply = sendReceive(3, request, 5, busObjId, null);
        if(getNewBusObj)
        {
            int newBusObjId = reply.getArg("busObjId").getInt();
            String busObjName = reply.getArg("busObjName").getString();
            cssBusObj = new CSSBusObj(this, busObjName, newBusObjId);
            busObj = cssBusObj;
        }
        ObjectSpec busComps[] = reply.getArg("busCompList").getObjectList();
        ArgList fieldIndexList = reply.getArg("fieldIndexList").getArgList();
        ArgList newFieldList = reply.getArg("newFieldList").getArgList();
        ArgList userPropNameList = reply.getArg("userPropNameList").getArgList();
        ArgList userPropValueList = reply.getArg("userPropValueList").getArgList();
        for(int k = 0; k < busComps.length; k++)
        {
            String busCompName = busComps[k].getName();
            int busCompId = busComps[k].getId();
            CSSBusComp loadedBusComp;
            if((loadedBusComp = (CSSBusComp)busObj.isBusCompLoaded(busCompName)) != null)
            {
                // a cached business component must still match the server's id
                if(loadedBusComp.m_sisBusCompId != busCompId)
                    throw new CSSException(65535);
            } else
            {
                // The fieldIndexList reply must hold an entry for every business component that is
                // not yet loaded.
                String fieldIndexes[] = fieldIndexList.getArg(busCompName).getValues();
                ArgSpec newFieldsArg;
                FieldSpec newFields[];
                // New field specs are optional per component. When there are none, null is passed
                // to the CSSBusComp constructor.
                if((newFieldsArg = newFieldList.getArg(busCompName)) != null)
                    newFields = newFieldsArg.getFieldList();
                else
                    newFields = null;
                // The null check makes user properties optional per component.
                ArgSpec userPropNamesArg = userPropNameList.getArg2(busCompName);
                String userPropNames[];
                if(userPropNamesArg != null)
                    userPropNames = userPropNamesArg.getValues();
                else
                    userPropNames = null;
                String userPropValues[];
                // Values are read only when names exist, and the two arrays are paired by index.
                // So the value list must be at least as long as the name list, or the loop below
                // goes out of bounds.
                if(userPropNames != null)
                    userPropValues = userPropValueList.getArg(busCompName).getValues();
                else
                    userPropValues = null;
                CSSBusComp busComp;
                ((CSSBusObj)busObj).addBusComp(busComp = new CSSBusComp(busCompName, 0, this, (CSSBusObj)busObj, busCompId, fieldIndexes, newFields));
                if(userPropNames != null)
                {
                    for(int propIndex = 0; propIndex < userPropNames.length; propIndex++)
                        busComp.m_userPropMap.put(userPropNames[propIndex], userPropValues[propIndex]);

                }
            }
        }

        // Pending notifications are applied only after every listed component has been attached to
        // the object.
        ArgSpec notifyArg = reply.getArg2("notifyList");
        if(notifyArg != null)
            cssBusObj.processNotifyList(notifyArg.getNotifyList());
        return busObj;
    }

    private CSSPropertySet createLocaleProfile()
    {
        return CSSLocale.createLocaleProfile();
    }

    /**
     * Drops the definition tables and the field, find and LOV caches, then deletes all business
     * objects and services through empty. Only the business object and service vectors stay
     * allocated, now empty.
     */
    private void deleteObject()
    {
        m_objectDefs = null;
        m_fieldArray = null;
        m_findDefArray = null;
        m_lovTypeNameMap = null;
        empty();
    }

    /**
     * Deletes every tracked business object and service. Each loop takes the head element, deletes
     * it, and then removes it by identity in the loop update, which runs after the body.
     * Vector.removeElement does nothing if that element is already gone. Null entries are skipped
     * but still removed. Product config and preferences are dropped as well.
     */
    protected void empty()
    {
        CSSBusObj busObj;
        for(; !m_busObjArray.isEmpty(); m_busObjArray.removeElement(busObj))
        {
            busObj = (CSSBusObj)m_busObjArray.elementAt(0);
            if(busObj != null)
                busObj.deleteObject();
        }

        m_busObjArray.removeAllElements();
        CSSIService service;
        for(; !m_serviceArray.isEmpty(); m_serviceArray.removeElement(service))
        {
            service = (CSSIService)m_serviceArray.elementAt(0);
            if(service != null)
                service.deleteObject();
        }

        m_serviceArray.removeAllElements();
        m_productConfig = null;
        m_prefs = null;
    }

    /**
     * Clears every type at once, so the next getLovNameVal for any name goes back to the server.
     * The null check covers the state after deleteObject.
     */
    public void emptyLOVCache()
    {
        if(m_lovTypeNameMap != null)
            m_lovTypeNameMap.clear();
    }

    /**
     * Only a model that has a locale has its locale reset. The locale is created at login.
     */
    public void emptyCurrencyCache()
    {
        if(m_locale != null)
            m_locale.reset();
    }

    /**
     * Converts the bookmarks to wire form, with a null bookmark sent as a null arg list, and sends
     * request 4 for the business object. The server's query names are copied into the caller's
     * queryList. The selected query and the has-list flag come back through element 0 of the two
     * one-element arrays, so both arrays need at least one slot.
     */
    public void endSetupView(CSSIBusObj busObj, String viewName, CSSPropertySet boBookmark, CSSPropertySet bcBookmark, String busCompName, String drillDownField, String drillDownValue, 
            int drillDownViewMode, boolean setQuery, String defaultQuery, Vector queryList, String selectedQuery[], boolean hasQueryList[])
        throws CSSException
    {
        ArgList request = new ArgList();
        ArgList bcBookmarkArgs = null;
        ArgList boBookmarkArgs = null;
        // The list is cleared before the request, so if the request fails the caller is left with
        // an empty list.
        queryList.removeAllElements();
        CSSBusObj cssBusObj = (CSSBusObj)busObj;
        if(boBookmark != null)
            boBookmarkArgs = propertySetToArgList(boBookmark);
        if(bcBookmark != null)
            bcBookmarkArgs = propertySetToArgList(bcBookmark);
        request.addArg("viewName", new ArgSpec(viewName));
        request.addArg("boBookmarkPropSet", new ArgSpec(boBookmarkArgs));
        request.addArg("bcBookmarkPropSet", new ArgSpec(bcBookmarkArgs));
        request.addArg("busCompName", new ArgSpec(busCompName));
        request.addArg("drillDownField", new ArgSpec(drillDownField));
        request.addArg("drillDownValue", new ArgSpec(drillDownValue));
        request.addArg("drillDownViewMode", new ArgSpec(drillDownViewMode));
        request.addArg("bSetQuery", new ArgSpec(setQuery));
        request.addArg("defaultQuery", new ArgSpec(defaultQuery));
        ArgList reply = sendReceive(4, request, 5, cssBusObj.m_sisBusObjId, null);
        String queries[] = reply.getArg("queryList").getValues();
        for(int j = 0; j < queries.length; j++)
            queryList.addElement(queries[j]);

        selectedQuery[0] = reply.getArg("selectedQuery").getString();
        hasQueryList[0] = reply.getArg("bHasQueryList").getBool();
        ArgSpec notifyArg;
        if((notifyArg = reply.getArg2("notifyList")) != null)
            cssBusObj.processNotifyList(notifyArg.getNotifyList());
    }

    /**
     * Returns null instead of throwing when the find definitions cannot be fetched. Otherwise it
     * enumerates the live vector.
     */
    public Enumeration enumFindDefs()
    {
        try
        {
            loadFindDefs();
        }
        catch(CSSException e)
        {
            return null;
        }
        return m_findDefArray.elements();
    }

    /**
     * The names come back in the order the server listed the screen menus during startup.
     */
    public Enumeration enumMenuScreens()
        throws CSSException
    {
        initStartupState();
        return ((Vector)m_objectDefs.get("ScreenMenuName")).elements();
    }

    public Enumeration enumPageTabDefs()
        throws CSSException
    {
        initStartupState();
        return ((Vector)m_objectDefs.get("PageTab")).elements();
    }

    /**
     * Toolbars are enumerated in hashtable order, not in the order the server sent them.
     */
    public Enumeration enumToolbarDefs()
        throws CSSException
    {
        initStartupState();
        return ((Hashtable)m_objectDefs.get("Toolbar")).elements();
    }

    /**
     * Linear, case-insensitive search that returns the first registered service with that name, or
     * null if there is none.
     */
    public CSSIService findService(String name)
    {
        for(int i = 0; i < m_serviceArray.size(); i++)
        {
            CSSIService service = (CSSIService)m_serviceArray.elementAt(i);
            if(service.getName().equalsIgnoreCase(name))
                return service;
        }

        return null;
    }

    /**
     * Returns null when the screen menu is unknown. Otherwise it returns the menu's views, in menu
     * order, that pass isViewAccessible; this array can be empty.
     */
    public String[] getAccessibleViews(String screenName)
        throws CSSException
    {
        String views[] = null;
        CSSScreenMenuDef screenMenuDef;
        if((screenMenuDef = getScreenMenuDef(screenName)) != null)
        {
            Vector accessible = new Vector();
            for(int i = 0; i < screenMenuDef.m_viewMenuDefArray.size(); i++)
            {
                CSSViewMenuDef viewMenuDef = (CSSViewMenuDef)screenMenuDef.m_viewMenuDefArray.elementAt(i);
                if(isViewAccessible(viewMenuDef.m_name))
                    accessible.addElement(viewMenuDef.m_name);
            }

            views = new String[accessible.size()];
            accessible.copyInto(views);
        }
        return views;
    }

    /**
     * The lookup, the fetch on a miss and the second lookup all run under the lock on the applet
     * table, so concurrent callers wait instead of fetching the same definition twice.
     * getObjectDef takes the same lock again, which is allowed because Java monitors are
     * reentrant. If the server returns no such applet, the result is null.
     */
    public CSSUdfFrame getAppletDef(String name)
        throws CSSException
    {
        initStartupState();
        Hashtable applets = (Hashtable)m_objectDefs.get("Applet");
        synchronized(applets)
        {
            if(applets.containsKey(name))
                return (CSSUdfFrame)applets.get(name);
            getObjectDef("Applet", name);
            return (CSSUdfFrame)applets.get(name);
        }
    }

    public CSSMenuDef getAppMenuDef()
        throws CSSException
    {
        initStartupState();
        return m_appMenuDef;
    }

    /**
     * Uses the same lookup-then-fetch pattern under the table lock as getAppletDef.
     */
    public CSSBitmapCategoryDef getBitmapCategoryDef(String name)
        throws CSSException
    {
        initStartupState();
        Hashtable categories = (Hashtable)m_objectDefs.get("BitmapCategory");
        synchronized(categories)
        {
            if(categories.containsKey(name))
                return (CSSBitmapCategoryDef)categories.get(name);
            getObjectDef("BitmapCategory", name);
            return (CSSBitmapCategoryDef)categories.get(name);
        }
    }

    /**
     * Hands back the definition's stored array itself and passes its recorded length through
     * length[0], so callers should read only that many bytes.
     */
    public byte[] getBitmapData(CSSBitmapDef bitmapDef, int length[])
    {
        length[0] = bitmapDef.m_len;
        return bitmapDef.m_data;
    }

    /**
     * Keys have the form "<category>.<name>", which getObjectDef and loadUIDefs also build. Unlike
     * getAppletDef, a failed fetch or a definition the server did not return gives null instead of
     * an exception.
     */
    public CSSBitmapDef getBitmapDef(String name)
        throws CSSException
    {
        initStartupState();
        CSSHashtable bitmaps = (CSSHashtable)m_objectDefs.get("Bitmap");
        synchronized(bitmaps)
        {
            if(bitmaps.containsKey(name))
                return (CSSBitmapDef)bitmaps.get(name);
            try
            {
                getObjectDef("Bitmap", name);
            }
            catch(CSSException e)
            {
                return null;
            }
            if(bitmaps.containsKey(name))
                return (CSSBitmapDef)bitmaps.get(name);
            else
                return null;
        }
    }

    /**
     * Sends request 1 with object type 5 and id 0. Every call creates a new business object, even
     * for a name already in use. The object is tracked so that empty can delete it later.
     */
    public CSSIBusObj getBusObj(String name)
        throws CSSException
    {
        ArgList request = new ArgList();
        request.addArg("busObjName", new ArgSpec(name));
        ArgList reply = sendReceive(1, request, 5, 0, null);
        int busObjId = reply.getArg("busObjId").getInt();
        CSSBusObj busObj = new CSSBusObj(this, name, busObjId);
        m_busObjArray.addElement(busObj);
        return busObj;
    }

    /**
     * Command definitions come only from the startup reply. An unknown name throws instead of
     * triggering a fetch.
     */
    public CSSCommandDef getCommandDef(String name)
        throws CSSException
    {
        initStartupState();
        CSSCommandDef commandDef;
        if((commandDef = (CSSCommandDef)((Hashtable)m_objectDefs.get("Command")).get(name)) == null)
            throw new CSSException(65535);
        else
            return commandDef;
    }

    /**
     * m_productConfig is set only when the startup reply carries productConfig, or when setup
     * restores it from the tables.
     */
    public String getConfigProp(String name)
        throws CSSException
    {
        initStartupState();
        return m_productConfig.getProperty(name);
    }

    /**
     * Startup is triggered only while the code is unset. Once startup has run, initStartupState
     * returns at once, so a code that is still null stays null.
     */
    public String getCurrencyCode()
        throws CSSException
    {
        if(m_currencyCode == null)
            initStartupState();
        return m_currencyCode;
    }

    /**
     * Picks the first find definition flagged as the default; if none is flagged, it uses the
     * first entry's name. For [A, B(default), C] it returns "B", and for [A, B] it returns "A". An
     * empty list or a failed fetch gives "".
     */
    public String getDefaultFindName()
    {
        String defaultName = null;
        String firstName = new String("");
        try
        {
            loadFindDefs();
        }
        catch(CSSException e)
        {
            return new String("");
        }
        for(int i = 0; i < m_findDefArray.size(); i++)
        {
            CSSFindDef findDef;
            // The first name is recorded before the default check, so the fallback is set even
            // when the loop stops at the first entry.
            if(i == 0)
                firstName = (findDef = (CSSFindDef)m_findDefArray.elementAt(i)).m_name;
            if((findDef = (CSSFindDef)m_findDefArray.elementAt(i)).m_bDefaultFind)
            {
                defaultName = findDef.m_name;
                break;
            }
        }

        if(defaultName == null)
            defaultName = firstName;
        return defaultName;
    }

    /**
     * The index must be in range, because Vector.elementAt throws for anything outside 0..size-1.
     */
    public FieldSpec getField(int index)
    {
        return (FieldSpec)m_fieldArray.elementAt(index);
    }

    /**
     * Deletes the source by default.
     */
    public void getFile(String sourcePath, String destPath)
        throws CSSException, IOException
    {
        getFile(sourcePath, destPath, true);
    }

    /**
     * Repeats request 11 with the same arguments and appends each returned chunk until the reply's
     * "more" flag is false. A reply without "more" throws. The destination is opened, and so
     * truncated, before the first request, so a failure partway leaves whatever chunks were
     * already written. The stream is closed in every case.
     */
    public void getFile(String sourcePath, String destPath, boolean deleteSource)
        throws CSSException, IOException
    {
        FileOutputStream outputStream = new FileOutputStream(destPath);
        boolean more = true;
        try
        {
            while(more)
            {
                ArgList request = new ArgList();
                request.addArg("sourcePath", new ArgSpec(sourcePath));
                request.addArg("bDeleteSource", new ArgSpec(deleteSource));
                ArgList reply = sendReceive(11, request);
                ArgSpec moreArg;
                if((moreArg = reply.getArg2("more")) == null)
                    throw new CSSException(65535);
                more = moreArg.getBool();
                outputStream.write(reply.getArg("data").getBytes());
            }

            outputStream.flush();
        }
        finally
        {
            outputStream.close();
        }
    }

    /**
     * Compares by reference first, then with equals, so a null name matches a definition whose
     * name is null.
     */
    public CSSFindDef getFindDef(String name)
    {
        try
        {
            loadFindDefs();
        }
        catch(CSSException e)
        {
            return null;
        }
        for(int i = 0; i < m_findDefArray.size(); i++)
        {
            CSSFindDef findDef = (CSSFindDef)m_findDefArray.elementAt(i);
            if(findDef.m_name == name || findDef.m_name != null && findDef.m_name.equals(name))
                return findDef;
        }

        return null;
    }

    public String getLanguage()
        throws CSSException
    {
        if(m_language == null)
            initStartupState();
        return m_language;
    }

    public String getLoginId()
        throws CSSException
    {
        if(m_loginId == null)
            initStartupState();
        return m_loginId;
    }

    public String getLoginName()
        throws CSSException
    {
        if(m_loginName == null)
            initStartupState();
        return m_loginName;
    }

    public String getLovLanguage()
    {
        return m_lovLanguage;
    }

    /**
     * Two-level cache: type maps to a table of name to value. A miss sends request 503 and stores
     * the answer, so asking for the same name and type a second time needs no request. The type's
     * table is created before the request is sent, so a failed request leaves an empty table
     * behind.
     */
    public String getLovNameVal(String name, String type)
        throws CSSException
    {
        CSSHashtable values;
        if((values = (CSSHashtable)m_lovTypeNameMap.get(type)) != null)
        {
            if(values.containsKey(name))
                return (String)values.get(name);
        } else
        {
            values = new CSSHashtable();
            m_lovTypeNameMap.put(type, values);
        }
        ArgList request = new ArgList();
        request.addArg("name", new ArgSpec(name));
        request.addArg("type", new ArgSpec(type));
        String value = sendReceive(503, request, 0, 0, null).getArg("value").getString();
        values.put(name, value);
        return value;
    }

    /**
     * Sends request 2 with Type and Name. The reply can hold several definitions, each arg name
     * giving its type, and each is stored in the matching table. Values and names are paired by
     * walking both enumerations in step, so both must yield entries in the same order. Types that
     * are not listed here are ignored. initStartupState runs first so that the tables exist.
     */
    private void getObjectDef(String type, String name)
        throws CSSException
    {
        ArgList request = new ArgList();
        initStartupState();
        request.addArg("Type", new ArgSpec(type));
        request.addArg("Name", new ArgSpec(name));
        ArgList reply = sendReceive(2, request);
        Enumeration argVals = reply.enumArgVals();
        Enumeration argNames = reply.enumArgNames();
        while(argVals.hasMoreElements()) 
        {
            ArgSpec arg = (ArgSpec)argVals.nextElement();
            String defType = (String)argNames.nextElement();
            ObjectDef objectDef = new ObjectDef(arg.getArgList());
            if(defType.equals("Applet"))
            {
                CSSUdfFrame frame = new CSSUdfFrame(objectDef);
                Hashtable defs = (Hashtable)m_objectDefs.get("Applet");
                synchronized(defs)
                {
                    defs.put(frame.m_name, frame);
                    // Continuing out of the synchronized block releases the table lock before the
                    // next definition is handled.
                    continue;
                }
            }
            if(defType.equals("Bitmap"))
            {
                // bitmaps are keyed as "<category>.<name>"
                String fullName = objectDef.name();
                // The full name must contain a '.'; otherwise indexOf returns -1 and substring
                // throws. For "Cat.Img" the category is "Cat", and the key is rebuilt from it and
                // the definition's own name.
                String category = fullName.substring(0, fullName.indexOf('.'));
                CSSBitmapDef bitmapDef = new CSSBitmapDef(objectDef);
                Hashtable defs = (Hashtable)m_objectDefs.get("Bitmap");
                synchronized(defs)
                {
                    defs.put(category + "." + bitmapDef.m_name, bitmapDef);
                    continue;
                }
            }
            if(defType.equals("BitmapCategory"))
            {
                CSSBitmapCategoryDef categoryDef = new CSSBitmapCategoryDef(objectDef);
                Hashtable defs = (Hashtable)m_objectDefs.get("BitmapCategory");
                synchronized(defs)
                {
                    defs.put(categoryDef.m_name, categoryDef);
                    continue;
                }
            }
            if(defType.equals("Class"))
            {
                CSSClassDef classDef = new CSSClassDef(objectDef);
                Hashtable defs = (Hashtable)m_objectDefs.get("Class");
                synchronized(defs)
                {
                    defs.put(classDef.m_className, classDef);
                    continue;
                }
            }
            if(defType.equals("Screen"))
            {
                CSSUdfScreen screen = new CSSUdfScreen(objectDef);
                Hashtable defs = (Hashtable)m_objectDefs.get("Screen");
                synchronized(defs)
                {
                    defs.put(screen.m_name, screen);
                    continue;
                }
            }
            if(defType.equals("View"))
            {
                CSSUdfView view = new CSSUdfView(objectDef);
                Hashtable defs = (Hashtable)m_objectDefs.get("View");
                synchronized(defs)
                {
                    defs.put(view.m_name, view);
                    continue;
                }
            }
            if(defType.equals("Service"))
            {
                CSSServiceDef serviceDef = new CSSServiceDef(objectDef);
                Hashtable defs = (Hashtable)m_objectDefs.get("Service");
                synchronized(defs)
                {
                    defs.put(serviceDef.m_name, serviceDef);
                }
            }
        }
    }

    /**
     * Linear search by exact caption. Every stored page tab must have a caption, and null is
     * returned when none matches.
     */
    public CSSPageTabDef getPageTabDef(String caption)
        throws CSSException
    {
        initStartupState();
        Vector pageTabs = (Vector)m_objectDefs.get("PageTab");
        for(int i = 0; i < pageTabs.size(); i++)
        {
            CSSPageTabDef pageTabDef;
            if((pageTabDef = (CSSPageTabDef)pageTabs.elementAt(i)).m_caption.equals(caption))
                return pageTabDef;
        }

        return null;
    }

    public String getPositionId()
        throws CSSException
    {
        if(m_positionId == null)
            initStartupState();
        return m_positionId;
    }

    public String getPositionName()
        throws CSSException
    {
        if(m_positionName == null)
            initStartupState();
        return m_positionName;
    }

    /**
     * m_prefs is null when the startup reply carried no preferences.
     */
    public String getPreference(String subset, String name)
        throws CSSException
    {
        initStartupState();
        return m_prefs.getSubProperty(subset, name);
    }

    /**
     * A null or empty subset name returns the whole preference set instead of one subset.
     */
    public CSSPropertySet getPrefSubset(String subset)
        throws CSSException
    {
        CSSPropertySet prefs = null;
        initStartupState();
        if(subset == null || subset.equals(""))
            prefs = m_prefs;
        else
            prefs = m_prefs.getSubset(subset);
        return prefs;
    }

    /**
     * Uses the same lookup-then-fetch pattern under the table lock as getAppletDef.
     */
    public CSSUdfScreen getScreenDef(String name)
        throws CSSException
    {
        Hashtable screens = (Hashtable)m_objectDefs.get("Screen");
        initStartupState();
        synchronized(screens)
        {
            if(screens.containsKey(name))
                return (CSSUdfScreen)screens.get(name);
            getObjectDef("Screen", name);
            return (CSSUdfScreen)screens.get(name);
        }
    }

    /**
     * Only definitions from the startup reply are searched. An unknown name gives null, with no
     * fetch.
     */
    public CSSScreenMenuDef getScreenMenuDef(String name)
        throws CSSException
    {
        initStartupState();
        CSSScreenMenuDef screenMenuDef = (CSSScreenMenuDef)((Hashtable)m_objectDefs.get("ScreenMenu")).get(name);
        return screenMenuDef;
    }

    /**
     * A registered service with the same case-insensitive name is reused. Otherwise request 5
     * creates one on the server, with bRequestedByEL false. This method does not add the new
     * service to m_serviceArray itself.
     */
    public CSSIService getService(String name)
        throws CSSException
    {
        CSSIService service = null;
        if((service = findService(name)) != null)
            return service;
        ArgList request = new ArgList();
        request.addArg("serviceName", new ArgSpec(name));
        request.addArg("bRequestedByEL", new ArgSpec(false));
        int serviceId = sendReceive(5, request).getArg("serviceId").getInt();
        return new CSSService(name, this, serviceId);
    }

    /**
     * Request 13 carries no arguments. The reply's "session" entry becomes a property set named
     * "session".
     */
    public CSSPropertySet getSession()
        throws CSSException
    {
        ArgList reply = sendReceive(13, null, 0, 0, null);
        return argListToPropertySet("session", reply.getArg("session").getArgList());
    }

    /**
     * Toolbars come only from the startup reply. An unknown name throws.
     */
    public CSSToolbarDef getToolbarDef(String name)
        throws CSSException
    {
        initStartupState();
        CSSToolbarDef toolbarDef;
        if((toolbarDef = (CSSToolbarDef)((Hashtable)m_objectDefs.get("Toolbar")).get(name)) == null)
            throw new CSSException(65535);
        else
            return toolbarDef;
    }

    /**
     * Uses the same lookup-then-fetch pattern under the table lock as getAppletDef.
     */
    public CSSUdfView getViewDef(String name)
        throws CSSException
    {
        initStartupState();
        Hashtable views = (Hashtable)m_objectDefs.get("View");
        synchronized(views)
        {
            if(views.containsKey(name))
                return (CSSUdfView)views.get(name);
            getObjectDef("View", name);
            return (CSSUdfView)views.get(name);
        }
    }

    /**
     * The version is cached after the first successful request. A failure leaves the field null,
     * so the next call tries again.
     */
    public String initSchemaVersion()
        throws CSSException
    {
        ArgList reply;
        if(m_schemaVersion != null)
            return m_schemaVersion;
        reply = sendReceive(502, null);
        m_schemaVersion = reply.getArg("schemaVersion").getString();
        return m_schemaVersion;
    }

    /**
     * Runs once per model until nullifyMem clears m_bInited. setup runs first so the typed tables
     * exist, then request 501 goes out with the version, the locale profile and a set of flags.
     * The lock on m_objectDefs is held for the whole request and parse. Session values such as
     * login, position, preferences and view access are read on every pass. Definition data is read
     * only while defInitDone is false, and unrecognised entries go to loadUIDefs.
     */
    protected void initStartupState()
        throws CSSException
    {
        ArgList request = new ArgList();
        if(m_bInited)
            return;
        setup();
        request.addArg("SISNSIOMVersion", new ArgSpec(203));
        ArgList localeProfile = propertySetToArgList(createLocaleProfile());
        request.addArg("localeProfile", new ArgSpec(localeProfile));
        synchronized(m_objectDefs)
        {
            // shared definitions are only filled in by the first session
            boolean defInitDone = ((String)m_objectDefs.get("defInitDone")).equals("true");
            request.addArg("bJavaClient", new ArgSpec(true));
            request.addArg("bReturnCommonDefs", new ArgSpec(false));
            request.addArg("bReturnProductConfig", new ArgSpec(false));
            request.addArg("bReturnPreferences", new ArgSpec(false));
            request.addArg("bReturnViewAccessMap", new ArgSpec(false));
            // Only attach sets m_bAttach, so requests from login and attachEx never include
            // bAttach.
            if(m_bAttach)
                request.addArg("bAttach", new ArgSpec(true));
            ArgList reply = sendReceive(501, request, 0, 0, null);
            ArgSpec startupArg;
            // If the reply has no startupState entry, nothing is loaded, yet m_bInited is still
            // set below, so there is no retry.
            if((startupArg = reply.getArg2("startupState")) != null)
            {
                reply = startupArg.getArgList();
                for(Enumeration argNames = reply.enumArgNames(); argNames.hasMoreElements();)
                {
                    String argName = (String)argNames.nextElement();
                    ArgSpec arg;
                    if(!defInitDone && argName.equals("currencyCode"))
                    {
                        m_currencyCode = (arg = reply.getArg(argName)).getString();
                        if(m_currencyCode != null)
                            m_objectDefs.put("CurrencyCode", m_currencyCode);
                        continue;
                    }
                    if(!defInitDone && argName.equals("language"))
                    {
                        m_language = (arg = reply.getArg(argName)).getString();
                        m_objectDefs.put("Language", m_language);
                        continue;
                    }
                    if(!defInitDone && argName.equals("licensedModuleArray"))
                    {
                        arg = reply.getArg(argName);
                        String modules[] = arg.getValues();
                        for(int i = 0; i < modules.length; i++)
                            m_licensedModuleMap.put(modules[i], "");

                        m_objectDefs.put("LicensedModules", m_licensedModuleMap);
                        continue;
                    }
                    if(argName.equals("loginId"))
                    {
                        arg = reply.getArg(argName);
                        m_loginId = arg.getString();
                        continue;
                    }
                    if(argName.equals("loginName"))
                    {
                        m_loginName = reply.getArg(argName).getString();
                        continue;
                    }
                    if(argName.equals("positionId"))
                    {
                        m_positionId = reply.getArg(argName).getString();
                        continue;
                    }
                    if(argName.equals("positionName"))
                    {
                        m_positionName = reply.getArg(argName).getString();
                        continue;
                    }
                    if(argName.equals("preferences"))
                    {
                        arg = reply.getArg(argName);
                        m_prefs = argListToPropertySet("", arg.getArgList());
                        continue;
                    }
                    if(!defInitDone && argName.equals("productConfig"))
                    {
                        arg = reply.getArg(argName);
                        m_productConfig = argListToPropertySet("", arg.getArgList());
                        m_objectDefs.put("ProductConfig", m_productConfig);
                        continue;
                    }
                    if(argName.equals("viewAccessMap"))
                    {
                        arg = reply.getArg(argName);
                        String views[] = arg.getValues();
                        for(int j = 0; j < views.length; j++)
                            m_viewAccessMap.put(views[j], "");

                        continue;
                    }
                    loadUIDefs(argName, reply.getArg(argName), defInitDone);
                }

                // The marker is set after the first full pass, so later passes skip the definition
                // branches both here and in loadUIDefs.
                if(!defInitDone)
                    m_objectDefs.put("defInitDone", "true");
            }
        }
        if(m_locale != null)
            m_locale = new CSSLocale(this);
        // The flag is set even when the reply had no startup state.
        m_bInited = true;
    }

    /**
     * Fills the typed tables from one array in the startup reply, where each value in the arg list
     * is one definition. Every branch is skipped once defInitDone is true, and unknown types are
     * ignored. It always returns true.
     */
    private boolean loadUIDefs(String defType, ArgSpec defs, boolean defInitDone)
    {
        if(!defInitDone && defType.equals("AppMenu"))
        {
            // Each entry replaces m_appMenuDef, so when several are sent the last one wins.
            for(Enumeration values = defs.getArgList().enumArgVals(); values.hasMoreElements();)
            {
                ArgSpec value = (ArgSpec)values.nextElement();
                m_appMenuDef = new CSSMenuDef(new ObjectDef(value.getArgList()));
                m_objectDefs.put("AppMenu", m_appMenuDef);
            }

        } else
        if(!defInitDone && defType.equals("bitmapDefArray"))
        {
            Hashtable bitmaps = (Hashtable)m_objectDefs.get("Bitmap");
            for(Enumeration values = defs.getArgList().enumArgVals(); values.hasMoreElements();)
            {
                ArgSpec value = (ArgSpec)values.nextElement();
                CSSBitmapDef bitmapDef = new CSSBitmapDef(new ObjectDef(value.getArgList()));
                // Startup bitmaps all go into the "Command Icons" category, so
                // getBitmapDef("Command Icons.<name>") finds them without a request.
                bitmaps.put("Command Icons." + bitmapDef.m_name, bitmapDef);
            }

        } else
        if(!defInitDone && defType.equals("commandDefArray"))
        {
            Hashtable commands = (Hashtable)m_objectDefs.get("Command");
            for(Enumeration values = defs.getArgList().enumArgVals(); values.hasMoreElements();)
            {
                ArgSpec value = (ArgSpec)values.nextElement();
                CSSCommandDef commandDef = new CSSCommandDef(new ObjectDef(value.getArgList()));
                commands.put(commandDef.m_name, commandDef);
            }

        } else
        if(!defInitDone && defType.equals("pageTabDefArray"))
        {
            Vector pageTabs = (Vector)m_objectDefs.get("PageTab");
            for(Enumeration values = defs.getArgList().enumArgVals(); values.hasMoreElements();)
            {
                ArgSpec value = (ArgSpec)values.nextElement();
                pageTabs.addElement(new CSSPageTabDef(new ObjectDef(value.getArgList())));
            }

        } else
        if(!defInitDone && defType.equals("screenMenuDefArray"))
        {
            Hashtable screenMenus = (Hashtable)m_objectDefs.get("ScreenMenu");
            Vector screenMenuNames = (Vector)m_objectDefs.get("ScreenMenuName");
            for(Enumeration values = defs.getArgList().enumArgVals(); values.hasMoreElements();)
            {
                ArgSpec value = (ArgSpec)values.nextElement();
                CSSScreenMenuDef screenMenuDef = new CSSScreenMenuDef(new ObjectDef(value.getArgList()));
                screenMenus.put(screenMenuDef.m_name, screenMenuDef);
                // ScreenMenu gives lookup by name, while ScreenMenuName keeps the server's order
                // for enumMenuScreens.
                screenMenuNames.addElement(screenMenuDef.m_name);
            }

        } else
        if(!defInitDone && defType.equals("toolbarDefArray"))
        {
            Hashtable toolbars = (Hashtable)m_objectDefs.get("Toolbar");
            for(Enumeration values = defs.getArgList().enumArgVals(); values.hasMoreElements();)
            {
                ArgSpec value = (ArgSpec)values.nextElement();
                CSSToolbarDef toolbarDef = new CSSToolbarDef(new ObjectDef(value.getArgList()));
                toolbars.put(toolbarDef.m_name, toolbarDef);
            }

        }
        return true;
    }

    /**
     * Sends request 506. The parameter array is added only when given. The result is null when the
     * reply has no returnVal.
     */
    public String invokeMethod(String methodName, String params[])
        throws CSSException
    {
        ArgList request = new ArgList();
        String returnVal = null;
        ArgSpec returnArg;
        request.addArg("methodName", new ArgSpec(methodName));
        if(params != null)
            request.addArg("parameterArray", new ArgSpec(params));
        if((returnArg = sendReceive(506, request).getArg2("returnVal")) != null)
            returnVal = returnArg.getString();
        return returnVal;
    }

    /**
     * Goes through sendReceiveAsync, which uses a fresh Transaction instead of m_tx but still
     * waits for the acknowledgement. The result is null when the reply has no returnArgs.
     */
    public String sendMsgAsync(ArgList args)
        throws CSSException
    {
        String returnArgs = null;
        ArgList reply = sendReceiveAsync(510, args, 0, 0, null);
        ArgSpec returnArg;
        if((returnArg = reply.getArg2("returnArgs")) != null)
            returnArgs = returnArg.getString();
        return returnArgs;
    }

    /**
     * Reads only what startup stored and does not call initStartupState itself.
     */
    public boolean isModuleLicensed(String module)
    {
        return m_licensedModuleMap.containsKey(module);
    }

    public boolean isPrefsDirty()
    {
        return m_bPrefsDirty;
    }

    public boolean isPrefsUserDirty()
    {
        return m_bPrefsUserDirty;
    }

    public boolean isViewAccessible(String viewName)
        throws CSSException
    {
        initStartupState();
        return m_viewAccessMap.containsKey(viewName);
    }

    /**
     * Fetches the definitions once per model with request 500. The flag is set even when the reply
     * has no findDefArray, so an empty result is not fetched again. If the request throws, the
     * flag stays false and the next caller retries. Arg names are used only to reach the values.
     */
    private void loadFindDefs()
        throws CSSException
    {
        if(m_bFindDefsRetrieved)
            return;
        ArgList findDefs;
        ArgSpec findDefsArg = null;
        ArgList findDefArgs = null;
        ObjectDef objectDef = null;
        CSSFindDef findDef = null;
        ArgList reply = sendReceive(500, null);
        findDefsArg = reply.getArg2("findDefArray");
        if(findDefsArg != null)
            if((findDefs = findDefsArg.getArgList()) != null)
            {
                for(Enumeration argNames = findDefs.enumArgNames(); argNames.hasMoreElements();)
                {
                    findDefArgs = findDefs.getArg((String)argNames.nextElement()).getArgList();
                    objectDef = new ObjectDef(findDefArgs);
                    findDef = new CSSFindDef(objectDef);
                    m_findDefArray.addElement(findDef);
                }

            }
        m_bFindDefsRetrieved = true;
    }

    /**
     * Clears the caches first and then logs off if logged in, ignoring any logoff error. The empty
     * call inside logoff then finds the vectors already emptied.
     */
    public void release()
    {
        deleteObject();
        if(m_bLoggedIn)
            try
            {
                logoff();
            }
            catch(CSSException e) { }
    }

    /**
     * Throws when not logged in. The model is marked logged-out before anything is sent, so it
     * stays logged-out even if the sends fail. The logoff and the session close are each attempted
     * even if the first fails; if both fail, the second error is the one thrown. Errors that are
     * not CSSException are wrapped. nullifyMem runs only when both sends succeed.
     */
    public void logoff()
        throws CSSException
    {
        LogoffRequest logoffRequest = null;
        Exception error = null;
        if(!m_bLoggedIn)
            throw new CSSException(8716495);
        empty();
        m_bLoggedIn = false;
        try
        {
            logoffRequest = new LogoffRequest(true);
            m_tx.reset();
            m_tx.setRequest(logoffRequest);
            ConnectionManager.send(m_sHandle, m_tx);
        }
        catch(Exception e)
        {
            error = e;
        }
        try
        {
            SessCloseReq sessCloseReq = new SessCloseReq();
            this.m_tx.reset();
            this.m_tx.setRequest(sessCloseReq);
            ConnectionManager.send(this.m_sHandle, this.m_tx);
        }
        catch(Exception e)
        {
            error = e;
        }
        if(error != null)
            if(error instanceof CSSException)
                throw (CSSException)error;
            else
                throw new CSSException(65535, error.getMessage(), false);
        nullifyMem();
    }

    /**
     * Runs once until nullifyMem clears m_bSetup. With no handle or no tables, it builds an empty
     * typed table for each definition kind and marks them unfilled with defInitDone "false".
     * Otherwise it restores the cached values from the existing tables. It always returns true.
     */
    private boolean setup()
    {
        if(m_bSetup)
            return true;
        if(m_sHandle == null || m_objectDefs == null)
        {
            m_licensedModuleMap = new Hashtable();
            m_objectDefs = new Hashtable();
            m_objectDefs.put("Applet", new Hashtable());
            m_objectDefs.put("Class", new Hashtable());
            m_objectDefs.put("Screen", new Hashtable());
            m_objectDefs.put("ScreenMenuName", new Vector());
            m_objectDefs.put("ScreenMenu", new Hashtable());
            m_objectDefs.put("View", new Hashtable());
            m_objectDefs.put("Toolbar", new Hashtable());
            m_objectDefs.put("BitmapCategory", new Hashtable());
            // getBitmapDef casts this entry to CSSHashtable, so it must keep that type.
            m_objectDefs.put("Bitmap", new CSSHashtable());
            m_objectDefs.put("Command", new Hashtable());
            m_objectDefs.put("PageTab", new Vector());
            m_objectDefs.put("Service", new Hashtable());
            m_objectDefs.put("defInitDone", "false");
        } else
        {
            m_productConfig = (CSSPropertySet)m_objectDefs.get("ProductConfig");
            m_licensedModuleMap = (Hashtable)m_objectDefs.get("LicensedModules");
            m_language = (String)m_objectDefs.get("Language");
            m_currencyCode = (String)m_objectDefs.get("CurrencyCode");
            m_appMenuDef = (CSSMenuDef)m_objectDefs.get("AppMenu");
        }
        m_bSetup = true;
        return true;
    }

    /**
     * Logs in with "enu" as the language.
     */
    public void login(String connectString, String userName, String password)
        throws CSSException, IOException
    {
        login(connectString, userName, password, "enu");
    }

    /**
     * Rejects a second login and opens a session through ConnectionManager. The logon is anonymous
     * when either the user name or the password is null. If the logon fails, a session close is
     * attempted and its own errors are ignored before the original exception is rethrown. Startup
     * state is not loaded here; the first call that needs it loads it.
     */
    public void login(String connectString, String userName, String password, String language)
        throws CSSException
    {
        int logonOption = 0;
        LogonRequest logonRequest = null;
        LogonACK logonAck = null;
        SiebelDebug.printEntry("/v65/src/com/garbeno/om/om/CSSModel.java", "login()");
        String extraInfo = "";
        String clientType = "JAVA";
        if(m_bLoggedIn)
            throw new CSSException(8716493, m_loginName);
        initMem();
        m_sHandle = ConnectionManager.open(connectString);
        SiebelDebug.printTrace("/v65/src/com/garbeno/om/om/CSSModel.java", "login()", "SessionMgr/Session successfully opened session " + m_sHandle.toString());
        boolean anonymous = userName == null || password == null;
        // The password is masked in the trace, and only the user name is logged.
        SiebelDebug.printTrace("/v65/src/com/garbeno/om/om/CSSModel.java", "login()", "logon with User:" + userName + " password:********");
        logonRequest = new LogonRequest(null, userName, password, 4, anonymous, 1, logonOption, extraInfo, clientType);
        m_tx.reset();
        m_tx.setRequest(logonRequest);
        try
        {
            logonAck = (LogonACK)ConnectionManager.send(m_sHandle, m_tx);
        }
        catch(CSSException e)
        {
            try
            {
                SessCloseReq sessCloseReq = new SessCloseReq();
                this.m_tx.reset();
                this.m_tx.setRequest(sessCloseReq);
                ConnectionManager.send(this.m_sHandle, this.m_tx);
            }
            catch(Exception closeError) { }
            throw e;
        }
        // Tables and locale are set up only after the logon succeeds, and m_bLoggedIn is set last.
        setup();
        m_locale = new CSSLocale(this);
        m_bLoggedIn = true;
        SiebelDebug.printTrace("/v65/src/com/garbeno/om/om/CSSModel.java", "login()", "Logon successful");
    }

    /**
     * Builds the inverse wire form of argListToPropertySet. Subsets are keyed by their type, and
     * argListToPropertySet uses that key as the subset's name. So a child of type "S" comes back
     * as a set named "S" with type "S".
     */
    protected static ArgList propertySetToArgList(CSSPropertySet propertySet)
        throws CSSException
    {
        ArgList args = new ArgList();
        ArgList props = new ArgList();
        ArgList subsets = new ArgList();
        args.addArg("type", new ArgSpec(propertySet.getType()));
        for(Enumeration keys = propertySet.enumPropertyKeys(); keys.hasMoreElements();)
        {
            String key = (String)keys.nextElement();
            props.addArg(key, new ArgSpec(propertySet.getProperty(key)));
        }

        args.addArg("propArray", new ArgSpec(props));
        for(Enumeration subsetEnum = propertySet.enumSubsets(); subsetEnum.hasMoreElements();)
        {
            CSSPropertySet subset = (CSSPropertySet)subsetEnum.nextElement();
            subsets.addArg(subset.getType(), new ArgSpec(propertySetToArgList(subset)));
        }

        args.addArg("subsetArray", new ArgSpec(subsets));
        return args;
    }

    /**
     * Sends the file with request 12 in chunks of at most 1,000,000 bytes, reusing one buffer,
     * with "more" false on the last chunk. A 2,000,000-byte file goes out as two full chunks:
     * after the second, totalRead reaches the size and "more" turns false. An empty file sends one
     * request with an empty buffer and "more" false.
     */
    public void putFile(String sourcePath, String destPath)
        throws CSSException, IOException
    {
        boolean more = true;
        File file = new File(sourcePath);
        FileInputStream inputStream = new FileInputStream(file);
        int fileSize = (int)file.length();
        int chunkSize = fileSize <= 1000000 ? fileSize : 1000000;
        int totalRead = 0;
        try
        {
            for(byte buffer[] = new byte[chunkSize]; more;)
            {
                int offset = 0;
                if(fileSize != 0)
                {
                    while(offset < buffer.length)
                    {
                        int read = inputStream.read(buffer, offset, buffer.length - offset);
                        // End of stream ends the transfer, even when the buffer is not full.
                        if(read == -1)
                        {
                            more = false;
                            break;
                        }
                        offset += read;
                        totalRead += read;
                    }
                    if(totalRead >= fileSize)
                        more = false;

                } else
                {
                    more = false;
                }
                ArgList request = new ArgList();
                request.addArg("destPath", new ArgSpec(destPath));
                request.addArg("more", new ArgSpec(more));
                request.addArg("data", new ArgSpec(buffer));
                ArgList reply = sendReceive(12, request);
            }

        }
        finally
        {
            inputStream.close();
        }
    }

    /**
     * Request 14 carries the session set in wire form. The reply is not used.
     */
    public void putSession(CSSPropertySet session)
        throws CSSException
    {
        ArgList request = new ArgList();
        request.addArg("session", new ArgSpec(propertySetToArgList(session)));
        ArgList reply = sendReceive(14, request, 0, 0, null);
    }

    /**
     * Duplicates are not checked, and findService returns the first match by name.
     */
    public void registerService(CSSIService service)
    {
        m_serviceArray.addElement(service);
    }

    /**
     * Removes only the first entry that is this exact object, compared by identity.
     */
    protected void removeBusObj(CSSBusObj busObj)
    {
        for(int i = 0; i < m_busObjArray.size(); i++)
            if((CSSBusObj)m_busObjArray.elementAt(i) == busObj)
            {
                m_busObjArray.removeElementAt(i);
                break;
            }

    }

    /**
     * Sends request 508 only while preferences are dirty. A failure returns false instead of
     * throwing. On success, the dirty flags are left as they are.
     */
    public boolean savePreferences()
        throws CSSException
    {
        boolean saved = true;
        initStartupState();
        if(m_bPrefsDirty)
            try
            {
                ArgList request = new ArgList();
                request.addArg("prefs", new ArgSpec(propertySetToArgList(m_prefs)));
                ArgList reply = sendReceive(508, request);
            }
            catch(CSSException e)
            {
                saved = false;
            }
        return saved;
    }

    /**
     * Sends with object type 0 and object id 0.
     */
    private ArgList sendReceive(int method, ArgList args)
        throws CSSException
    {
        return sendReceive(method, args, 0, 0, null);
    }

    /**
     * Refuses to send unless logged in, which login, attach and attachEx set. Every call reuses
     * m_tx. When the acknowledgement reports errors, notifications are applied to busObj first,
     * and then all errors are chained onto the first one, which is thrown. A ConMgrException is
     * logged and rethrown unchanged.
     */
    protected ArgList sendReceive(int method, ArgList args, int objectType, int objectId, CSSBusObj busObj)
        throws CSSException
    {
        SiebelDebug.printEntry("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceive()");
        if(!m_bLoggedIn)
            throw new CSSException(8716495);
        try
        {
            SiebelDebug.printTrace("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceive()", "Sending OMRPC Request");
            OMRPCRequest request = new OMRPCRequest(method, objectType, objectId, args);
            m_tx.reset();
            m_tx.setRequest(request);
            OMRPCACK ack = (OMRPCACK)ConnectionManager.send(m_sHandle, m_tx);
            SiebelDebug.printDebug("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceive()", "Tx with sequence " + m_tx.getSequence() + " completed in " + m_tx.getDuration() + "ms" + " on connection " + m_tx.getConnectionId());
            int errorCount = ack.getErrorCount();
            if(errorCount > 0)
            {
                SiebelDebug.printDebug("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceive()", "Received errors for OMRPC requests");
                ArgSpec notifyArg;
                if(busObj != null && (notifyArg = ack.getArgList().getArg2("notifyList")) != null)
                    busObj.processNotifyList(notifyArg.getNotifyList());
                CSSException error = ack.getError(0);
                for(int i = 1; i < errorCount; i++)
                    error.addErrorMsg(ack.getError(i));

                throw error;
            }
            return ack.getArgList();
        }
        catch(ConMgrException e)
        {
            SiebelDebug.printException("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceive()", e);
            throw e;
        }
    }

    /**
     * Works like sendReceive, but builds its own Transaction for each call and leaves m_tx alone.
     */
    protected ArgList sendReceiveAsync(int method, ArgList args, int objectType, int objectId, CSSBusObj busObj)
        throws CSSException
    {
        Transaction transaction = new Transaction();
        SiebelDebug.printEntry("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceiveAsync()");
        if(!m_bLoggedIn)
            throw new CSSException(8716495);
        try
        {
            SiebelDebug.printTrace("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceiveAsync()", "Sending OMRPC Request");
            OMRPCRequest request = new OMRPCRequest(method, objectType, objectId, args);
            transaction.reset();
            transaction.setRequest(request);
            OMRPCACK ack = (OMRPCACK)ConnectionManager.send(m_sHandle, transaction);
            SiebelDebug.printDebug("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceiveAsync()", "Tx with sequence " + transaction.getSequence() + " completed in " + transaction.getDuration() + "ms" + " on connection " + transaction.getConnectionId());
            int errorCount = ack.getErrorCount();
            if(errorCount > 0)
            {
                SiebelDebug.printDebug("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceiveAsync()", "Received errors for OMRPC requests");
                ArgSpec notifyArg;
                if(busObj != null && (notifyArg = ack.getArgList().getArg2("notifyList")) != null)
                    busObj.processNotifyList(notifyArg.getNotifyList());
                CSSException error = ack.getError(0);
                for(int i = 1; i < errorCount; i++)
                    error.addErrorMsg(ack.getError(i));

                throw error;
            }
            return ack.getArgList();
        }
        catch(ConMgrException e)
        {
            SiebelDebug.printException("/v65/src/com/garbeno/om/om/CSSModel.java", "sendReceiveAsync()", e);
            throw e;
        }
    }

    /**
     * Creates the subset if it is missing and marks the preferences dirty only when the value
     * actually changes; a missing old value counts as a change. Setting "a" to "1" twice therefore
     * marks them dirty only on the first call.
     */
    public void setPreference(String subsetName, String name, String value)
        throws CSSException
    {
        initStartupState();
        CSSPropertySet subset = m_prefs.getSubset(subsetName);
        if(subset == null)
        {
            subset = new CSSPropertySet(subsetName);
            m_prefs.addSubset(subset);
        }
        String oldValue = subset.getProperty(name);
        if(oldValue == null || !oldValue.equals(value))
        {
            subset.addProperty(name, value);
            setPrefsDirty(true);
        }
    }

    public boolean setPrefsDirty()
    {
        return setPrefsDirty(true);
    }

    /**
     * Sets both the dirty flag and the user-dirty flag and returns the previous dirty flag.
     */
    public boolean setPrefsDirty(boolean dirty)
    {
        boolean wasDirty = m_bPrefsDirty;
        m_bPrefsDirty = dirty;
        m_bPrefsUserDirty = dirty;
        return wasDirty;
    }

    /**
     * Changes only the user flag and leaves m_bPrefsDirty as it is.
     */
    public void setPrefsUserDirty(boolean dirty)
    {
        m_bPrefsUserDirty = dirty;
    }

    /**
     * Removes only the first entry that is this exact service, compared by identity.
     */
    public void unRegisterService(CSSIService service)
    {
        for(int i = 0; i < m_serviceArray.size(); i++)
            if((CSSIService)m_serviceArray.elementAt(i) == service)
            {
                m_serviceArray.removeElementAt(i);
                break;
            }

    }

    /**
     * A null or empty name returns null without any request. A failed fetch, or a class the server
     * did not return, also gives null.
     */
    public CSSClassDef getClassDef(String className)
        throws CSSException
    {
        if(CSSUtilities.isEmpty(className))
            return null;
        initStartupState();
        Hashtable classes = (Hashtable)m_objectDefs.get("Class");
        if((CSSClassDef)classes.get(className) == null)
            try
            {
                getObjectDef("Class", className);
            }
            catch(CSSException e)
            {
                return null;
            }
        return (CSSClassDef)classes.get(className);
    }

    /**
     * Handles missing names and failed fetches the same way as getClassDef.
     */
    public CSSServiceDef getServiceDef(String serviceName)
        throws CSSException
    {
        if(CSSUtilities.isEmpty(serviceName))
            return null;
        initStartupState();
        Hashtable services = (Hashtable)m_objectDefs.get("Service");
        if((CSSServiceDef)services.get(serviceName) == null)
            try
            {
                getObjectDef("Service", serviceName);
            }
            catch(CSSException e)
            {
                return null;
            }
        return (CSSServiceDef)services.get(serviceName);
    }

    /**
     * Sends request 505 and caches the answer. Any failure caches "" instead, so there is no retry
     * after a failure.
     */
    public String getServerVersion()
        throws CSSException
    {
        ArgList reply;
        if(m_serverVersion != null)
            return m_serverVersion;
        try
        {
            reply = sendReceive(505, null);
            m_serverVersion = reply.getArg("strVersion").getString();
        }
        catch(Exception e)
        {
            m_serverVersion = "";
        }
        return m_serverVersion;
    }

    /**
     * Sends request 511. Both position fields are then taken from the reply, so the stored id is
     * whatever the server reports.
     */
    public void setPositionId(String positionId)
        throws CSSException
    {
        ArgList request = new ArgList();
        request.addArg("Value", new ArgSpec(positionId));
        ArgList reply = sendReceive(511, request);
        m_positionName = reply.getArg("positionName").getString();
        m_positionId = reply.getArg("positionId").getString();
    }

    /**
     * Sends request 512 and, as with setPositionId, stores both fields from the reply.
     */
    public void setPositionName(String positionName)
        throws CSSException
    {
        ArgList request = new ArgList();
        request.addArg("Value", new ArgSpec(positionName));
        ArgList reply = sendReceive(512, request);
        m_positionName = reply.getArg("positionName").getString();
        m_positionId = reply.getArg("positionId").getString();
    }

    /**
     * Sends request 703. The reply is not used.
     */
    public void setProfileAttr(String name, String value)
        throws CSSException
    {
        ArgList request = new ArgList();
        request.addArg("Name", new ArgSpec(name));
        request.addArg("Value", new ArgSpec(value));
        ArgList reply = sendReceive(703, request);
    }

    /**
     * Sends request 702 and returns the reply's "Value".
     */
    public String getProfileAttr(String name)
        throws CSSException
    {
        ArgList request = new ArgList();
        request.addArg("Name", new ArgSpec(name));
        ArgList reply = sendReceive(702, request);
        return reply.getArg("Value").getString();
    }

    /**
     * Sends request 18, captures the session id, and then resets state with nullifyMem. The handle
     * itself is kept, and the returned id is the form attach and attachEx accept.
     */
    public String detach()
        throws CSSException
    {
        ArgList request = new ArgList();
        request = sendReceive(18, request);
        String sessionId = m_sHandle.toString();
        nullifyMem();
        return sessionId;
    }

    /**
     * Rebuilds the handle from the id without opening a session through ConnectionManager.
     * m_bLoggedIn must be set before initStartupState so that sendReceive's login check passes.
     * m_bAttach makes the startup request carry bAttach.
     */
    public boolean attach(String sessionId)
        throws CSSException
    {
        if(m_bLoggedIn)
            throw new CSSException(8716493, m_loginName);
        initMem();
        m_bAttach = true;
        m_bLoggedIn = true;
        m_sHandle = new SessionHandle(sessionId);
        initStartupState();
        return true;
    }

    /**
     * Same as attach, except that bAttach is not sent in the startup request.
     */
    public boolean attachEx(String sessionId)
        throws CSSException
    {
        if(m_bLoggedIn)
            throw new CSSException(8716493, m_loginName);
        initMem();
        m_bLoggedIn = true;
        m_sHandle = new SessionHandle(sessionId);
        initStartupState();
        return true;
    }

    /**
     * Sends request 15 with the message. The reply is not used.
     */
    public void trace(String message)
        throws CSSException
    {
        ArgList request = new ArgList();
        request.addArg("Msg", new ArgSpec(message));
        ArgList reply = sendReceive(15, request);
    }

    /**
     * Sends request 17 with the file name, category and source.
     */
    public void traceOn(String fileName, String category, String source)
        throws CSSException
    {
        ArgList request = new ArgList();
        request.addArg("FileName", new ArgSpec(fileName));
        request.addArg("Category", new ArgSpec(category));
        request.addArg("Src", new ArgSpec(source));
        ArgList reply = sendReceive(17, request);
    }

    /**
     * Sends request 16 with an empty arg list.
     */
    public void traceOff()
        throws CSSException
    {
        ArgList request = new ArgList();
        ArgList reply = sendReceive(16, request);
    }

    /**
     * Set at login. attach and attachEx never create one, so after them this returns whatever the
     * model already held.
     */
    public CSSLocale getLocale()
    {
        return m_locale;
    }

    public String getSessionID()
    {
        return m_sHandle.toString();
    }

    private boolean m_bFindDefsRetrieved;
    private boolean m_bLoggedIn;
    private boolean m_bPrefsDirty;
    private boolean m_bPrefsUserDirty;
    /**
     * Set once startup state has been processed. While it is set, initStartupState returns at
     * once.
     */
    private boolean m_bInited;
    /**
     * Set once setup has built or restored the typed tables.
     */
    private boolean m_bSetup;
    /**
     * Set only by attach, and read by initStartupState.
     */
    private boolean m_bAttach;
    private CSSMenuDef m_appMenuDef;
    /**
     * Business objects created by getBusObj, deleted together by empty.
     */
    private Vector m_busObjArray;
    private String m_currencyCode;
    private Vector m_fieldArray;
    private Vector m_findDefArray;
    private String m_language;
    private Hashtable m_licensedModuleMap;
    private String m_loginId;
    private String m_loginName;
    private String m_lovLanguage;
    /**
     * Maps each LOV type to a CSSHashtable of name to value.
     */
    private Hashtable m_lovTypeNameMap;
    /**
     * Maps each definition kind to its table or vector. It also holds the defInitDone marker and
     * the cached currency, language, product config, licensed modules and app menu.
     */
    private Hashtable m_objectDefs;
    private String m_positionId;
    private String m_positionName;
    private CSSPropertySet m_prefs;
    private CSSPropertySet m_productConfig;
    private String m_schemaVersion;
    private String m_serverVersion;
    private Vector m_serviceArray;
    private Properties m_viewAccessMap;
    private CSSLocale m_locale;
    private ConnectionManager s_cm;
    private SessionHandle m_sHandle;
    /**
     * The one transaction shared by login, logoff and sendReceive. It is reset before each
     * request.
     */
    private Transaction m_tx;
    public static final String file_id = "/v65/src/com/garbeno/om/om/CSSModel.java";
}
