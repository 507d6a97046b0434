/*
 * Declares what a client model offers its callers: login and logoff, lookups of named definitions
 * for applets, screens, views, menus, toolbars, bitmaps, commands, page tabs, finds, classes and
 * services, user preferences with dirty flags, list-of-values and currency caches, file transfer,
 * profile attributes, session detach and attach, and tracing. Services tie into it through
 * registerService and unRegisterService, which CSSIService calls from init and from release once
 * its reference count falls to zero. CSSService reads its user properties from the definition that
 * getServiceDef returns for the service's name.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;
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
import com.garbeno.om.sisnapi.ArgList;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public interface CSSIModel {
    void login(String user, String password, String language)
        throws CSSException, IOException;
    /**
     * Overload of login that also takes a server name; the three-argument form above takes none.
     */
    void login(String user, String password, String language, String siebelServer)
        throws CSSException, IOException;

    void logoff()
        throws CSSException;
    void release();

    CSSMenuDef getAppMenuDef()
        throws CSSException;
    CSSIBusObj getBusObj(String busObjName)
        throws CSSException;
    CSSUdfFrame getAppletDef(String appletName)
        throws CSSException;
    CSSUdfScreen getScreenDef(String screenName)
        throws CSSException;
    CSSScreenMenuDef getScreenMenuDef(String screenName)
        throws CSSException;
    CSSUdfView getViewDef(String viewName)
        throws CSSException;
    CSSToolbarDef getToolbarDef(String toolbar)
        throws CSSException;
    CSSBitmapCategoryDef getBitmapCategoryDef(String bmcat)
        throws CSSException;
    CSSBitmapDef getBitmapDef(String strname)
        throws CSSException;
    CSSCommandDef getCommandDef(String cmdName)
        throws CSSException;
    CSSPageTabDef getPageTabDef(String tabName)
        throws CSSException;

    /**
     * These three return raw Enumeration types, so callers must cast each element; the element
     * type is not declared here.
     */
    Enumeration enumPageTabDefs()
        throws CSSException;
    Enumeration enumToolbarDefs()
        throws CSSException;
    Enumeration enumMenuScreens()
        throws CSSException;

    String[] getAccessibleViews(String screenName)
        throws CSSException;

    String invokeMethod(String method, String[] args)
        throws CSSException;

    /**
     * Takes the same ArgList container that CSSService builds for its sendReceive calls, and
     * returns its answer as a String.
     */
    String sendMsgAsync(ArgList args)
        throws CSSException;

    void setPreference(String section, String key, String value)
        throws CSSException;
    String getPreference(String section, String key)
        throws CSSException;
    CSSPropertySet getPrefSubset(String section)
        throws CSSException;

    boolean isViewAccessible(String viewName)
        throws CSSException;
    boolean isModuleLicensed(String moduleName);
    boolean savePreferences()
        throws CSSException;
    boolean setPrefsDirty();
    boolean setPrefsDirty(boolean prefsDirty);
    void setPrefsUserDirty(boolean prefsUserDirty);

    boolean isPrefsDirty();
    boolean isPrefsUserDirty();
    String getConfigProp(String strName) throws CSSException;
    void emptyLOVCache();
    void emptyCurrencyCache();

    String getCurrencyCode() throws CSSException;

    Enumeration enumFindDefs();

    /**
     * Java passes arrDim by reference, so any values an implementation writes into it are visible
     * to the caller after the call returns.
     */
    byte[] getBitmapData(CSSBitmapDef bmDef, int arrDim[]);

    String getDefaultFindName();

    CSSFindDef getFindDef(String strName);

    /**
     * getService declares CSSException while findService declares none, so only getService can
     * report a failed lookup as a checked exception.
     */
    CSSIService getService(String serviceName) throws CSSException;

    CSSIService findService(String serviceName);

    void getFile(String strFileName, String strDestFile) throws CSSException, IOException;

    void getFile(String strFileName, String strDestFile, boolean bDecodeValues)
            throws CSSException, IOException;

    String getLanguage() throws CSSException;

    String getLoginId() throws CSSException;

    String getLoginName() throws CSSException;

    String getLovLanguage();

    String getPositionId() throws CSSException;

    String getPositionName() throws CSSException;

    String getLovNameVal(String strType, String strName) throws CSSException;

    String initSchemaVersion() throws CSSException;

    void putFile(String strFromFile, String strDestFile) throws CSSException, IOException;

    CSSPropertySet getSession() throws CSSException;

    void putSession(CSSPropertySet propSet) throws CSSException;

    CSSIBusObj beginSetupView(String viewName, CSSIBusObj pIBusObjSave, boolean activatePopup,
                                     boolean setOverride) throws CSSException;

    void endSetupView(CSSIBusObj pIBusObjSave, String viewName, CSSPropertySet propSet,
                              CSSPropertySet pInStateProps, String selectBusComp,
                              String searchExpr, String sortSpec, int findAttributeId,
                              boolean lastQuery, String selectField, Vector inStateArgNames,
                              String[] inStateArgs, boolean[] isArgLOV) throws CSSException;

    CSSClassDef getClassDef(String strClassName) throws CSSException;

    /**
     * CSSService.validateServiceDef dereferences the returned definition's m_userPropMap with no
     * null check, so for any name a CSSService was initialised with, an implementation should
     * return a definition or throw CSSException.
     */
    CSSServiceDef getServiceDef(String strSrvName) throws CSSException;

    /**
     * Called by CSSIService.init whenever the model passed there is non-null, before the service
     * takes its first reference.
     */
    void registerService(CSSIService service);

    /**
     * Called by CSSIService.release when the reference count drops to zero or below, before the
     * service's deleteObject hook runs; CSSService's hook still sends its release message through
     * this model afterwards.
     */
    void unRegisterService(CSSIService service);

    String getServerVersion() throws CSSException;

    void setPositionId(String strPositionId) throws CSSException;

    void setPositionName(String strPositionName) throws CSSException;

    String getProfileAttr(String strAttrName) throws CSSException;

    void setProfileAttr(String strAttrName, String strAttrValue) throws CSSException;

    String detach() throws CSSException;

    boolean attach(String strKey) throws CSSException;

  /**
   * These last five carry an explicit public modifier, which changes nothing because every
   * interface method is implicitly public.
   */
  public boolean attachEx(String strKey) throws CSSException;
  public void trace(String strMsg) throws CSSException;
  public void traceOn(String strFile, String strTraceLevel,  String strTraceKey) throws CSSException;
  public void traceOff() throws CSSException;
  public String getSessionID();
}
