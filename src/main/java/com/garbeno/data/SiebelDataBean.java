package com.garbeno.data;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.conmgr.ConnectionManager;
import com.garbeno.om.om.CSSIBusObj;
import com.garbeno.om.om.CSSIService;
import com.garbeno.om.sisnapi.ArgList;

/**
 * The data bean. This is the top level class which defines the public
 * member functions. Almost all methods of this object pass through to a
 * lower level CSSIModel object.
 */

public class SiebelDataBean
{
    /**
     * This is a reference to a low level CSSIModel object. Almost all methods
     * are passed through to the implementation object without any side effects.
     */

    private com.garbeno.om.om.CSSIModel m_iModel = null;

    /**
     * Constructor
     */

    public SiebelDataBean()
    {
    }

    /**
     * Auto login constructor.  Uses the specified strings to log in to the
     * specified Siebel Server.
     *
     * @param connectStr The connect string used to establish the connection.
     * @param userName   The name of the user to be authenticated.
     * @param userPwd    The password for the specified user.
     * @param language   The language in which messages should be sent.
     */

    public SiebelDataBean(String connectStr, String userName,
        String userPwd, String language)
        throws SiebelException
    {
        // login returns true or throws, so the constructor either ends logged in or raises
        // SiebelException.
        if (login(connectStr, userName, userPwd, language) == true) {
            // Always true. Exceptions on errors.
        }
    }

    /**
     * Sets the session timeout of the connection manager.
     *
     * @param iTimeOut The session timeout.
     */
    public void setSessTimeOut(int iTimeOut)
    {
        // Static setting on ConnectionManager, so it affects every connection, not only this bean.
        ConnectionManager.setSessionTimeout(iTimeOut);
    }

    /**
     * This member function takes a control of an existing session. It is used
     * when you already have a session that began with a previous login and
     * you now want to continue that session.
     *
     * @param sessionId The session id of the session to be attached to.
     */

    public boolean attach(String sessionId)
        throws SiebelException
    {
        if (sessionId == null)
        {
                throw new SiebelException(new CSSException(
                    8716496,
                    "Session ID"));
    }

        try
        {
            // attach and attachEx create a model on demand, so they work on a bean that never
            // logged in.
            if (m_iModel == null)
            {
                m_iModel = new com.garbeno.om.om.CSSModel();
            }

            return m_iModel.attach(sessionId);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * This member function takes a control of an existing session, like
     * attach, using the extended attach of the underlying model.
     *
     * @param sessionId The session id of the session to be attached to.
     */

    public boolean attachEx(String sessionId)
    throws SiebelException
    {
        if (sessionId == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Session ID"));
        }

        try
        {
            if (m_iModel == null)
            {
                m_iModel = new com.garbeno.om.om.CSSModel();
            }

            return m_iModel.attachEx(sessionId);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Returns the currency code of the user.
     *
     * @return   The currency code.
     */

    public String currencyCode()
    {
        try
        {
            // m_iModel is not null-checked here, so calling before login or attach throws
            // NullPointerException.
            return m_iModel.getCurrencyCode();
        }
        catch (CSSException e)
        {
            // Getters with no checked exception turn CSSException into IllegalStateException,
            // keeping only the message.
            throw (new IllegalStateException(e.getMessage()));
        }

    }

    /**
     * This member function detaches from the current session.
     *
     * @return The session id of this connection
     */

    public String detach()
        throws SiebelException
    {
        try
        {
            return m_iModel.detach();
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Return the indicated business object.
     *
     * @param objectName Specify the desired busness object.
     * @return A business object.
     */

    public synchronized SiebelBusObject getBusObject(String objectName)
        throws SiebelException
    {
        if (objectName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Business Object Name"));
        }

        try
        {
            CSSIBusObj busObj = m_iModel.getBusObj(objectName);
            return new SiebelBusObject(busObj);

        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * method: getProfileAttr -- returns a specified property.
     *
     * Parameter(s):
     *      propName:  name of property that you wish the value of.
     *
     * Return Value: the property value, or null if not logged in.
     */

    public String getProfileAttr(String propName)
        throws SiebelException
    {
        if (propName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Profile Name"));
        }

        // Returns null instead of throwing when no model exists; the null argument check still
        // comes first.
        if (m_iModel == null)
        {
            return null;
        }

        try
        {
            return m_iModel.getProfileAttr(propName);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Invoke the specified SWE method on the object.
     *
     * @param methodName The name of the method being invoked.
     * @param methodArgs The arguments required by the method.
     * @return The result of the method invocation.
     */

    public synchronized String invokeMethod(String methodName,
                                            String[] methodArgs)
        throws SiebelException
    {
        if (methodName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Method Name"));
        }

        try
        {
            return m_iModel.invokeMethod(methodName, methodArgs);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * This member function is used to send a message asynchronously.
     *
     * @param argList A list of arguments and their values to be used as
     *                parameters to the recieving server object.
     * @see com.garbeno.om.sisnapi.ArgList
     */

    public String sendMsgAsync(ArgList argList)
        throws SiebelException
    {
        if (argList == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Arg List"));
        }

        try
        {
            return m_iModel.sendMsgAsync(argList);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Returns the login id of the user.
     *
     * @return The user's login id.
     */

    public String loginId()
    {
        try
        {
            return m_iModel.getLoginId();
        }
        catch (CSSException e)
        {
            throw (new IllegalStateException(e.getMessage()));
        }
    }

    /**
     * Log in to the specified server using the specified strings.
     * Messages use the "enu" language.
     *
     * @param connectStr The connect string used to establish the connection.
     * @param userName   The name of the user to be authenticated.
     * @param userPwd    The password for the specified user.
     */

    public synchronized boolean login(String connectStr, String userName,
        String userPwd)
        throws SiebelException
    {
        return login(connectStr, userName, userPwd, "enu");
    }

    /**
     * Log in to the specified server using the specified strings.
     *
     * @param connectStr The connect string used to establish the connection.
     * @param userName   The name of the user to be authenticated.
     * @param userPwd    The password for the specified user.
     * @param language   3 letter ISO Language Code i.e. "ENU" or "FRA";
     *                   an empty string means "enu".
     */

    public synchronized boolean login(String connectStr, String userName,
            String userPwd, String language)
        throws SiebelException
    {
        if (connectStr == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Connection String"));
        }
        if (userName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "User Name"));
        }
        if (userPwd == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Password"));
        }
        if (language == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Language"));
        }

        // Language is lowercased before the empty-string default, so "ENU" and "enu" behave alike.
        String ll = language.toLowerCase();

        try
        {
            if (ll.equals(""))
            {
                ll = "enu";
            }

            // load the messages of the requested language
            com.garbeno.common.common.CSSMsgMgr.
                loadMessages(ll);

            // Each login replaces any previous model without logging it off.
            m_iModel = new com.garbeno.om.om.CSSModel();

            m_iModel.login(connectStr, userName, userPwd, ll);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
        catch (java.io.IOException e)
        {
            // IOException from loading messages is wrapped with code 0xffff and its message.
            throw new SiebelException(new CSSException(0xffff, e.getMessage()));
        }

        return true;
    }

    /**
     * Returns the login name of the user.
     *
     * @return The user's login name.
     */

    public String loginName()
    {
        try
        {
            return m_iModel.getLoginName();
        }
        catch (CSSException e)
        {
            throw (new IllegalStateException(e.getMessage()));
        }
    }

    /**
     * Logs off the current session.
     *
     * @return   Always true.
     */

    public synchronized boolean logoff()
        throws SiebelException
    {
        try
        {
            m_iModel.logoff();
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }

        return true;
    }

    /**
     * Returns the position id of the user's current position.
     *
     * @return   The position id.
     */

    public String positionId()
    {
        try
        {
            return m_iModel.getPositionId();
        }
        catch (CSSException e)
        {
            throw (new IllegalStateException(e.getMessage()));
        }
    }

    /**
     * Returns the position name of the user's current position.
     * @return The name of the users current position.
     */

    public String positionName()
    {
        try
        {
            return m_iModel.getPositionName();
        }
        catch (CSSException e)
        {
            throw (new IllegalStateException(e.getMessage()));
        }
    }

    /**
     * This method traces a message if tracing is on.
     *
     * @param message The message to be traced.
     */

    public boolean trace(String message)
        throws SiebelException
    {
        if (message == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Message"));
        }

        try
        {
            m_iModel.trace(message);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * This method turns tracing off.
     */

    public boolean traceOff()
        throws SiebelException
    {
        try
        {
            m_iModel.traceOff();
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * This method turns tracing on.
     *
     * @param logfileName The name of the logfile where tracing is to be logged.
     * @param sLevel      The category of tracing.
     * @param category    The selection to be traced.
     */

    public boolean traceOn(String logfileName, String sLevel, String category)
        throws SiebelException
    {
        if (logfileName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "File Name"));
        }
        if (sLevel == null)
        {
            // The level argument is reported as "Category" and the category argument as
            // "Selection" when null.
            throw new SiebelException(new CSSException(
                8716496,
                "Category"));
        }
        if (category == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Selection"));
        }

        try
        {
            m_iModel.traceOn(logfileName, sLevel, category);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Returns a service that is a member of the application object.
     *
     * @param serviceName The name of the service to be returned.
     * @return   The Service.
     */

    public synchronized SiebelService getService(String serviceName)
        throws SiebelException
    {
        if (serviceName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Service Name"));
        }

        try
        {
            CSSIService p = m_iModel.getService(serviceName);
            return new SiebelService(p);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    public SiebelPropertySet newPropertySet()
    {
        return new SiebelPropertySet();
    }

    /**
     * Set the current position id
     *
     * @param positionId positionid to set as current
     * @return True if successful, false if not logged in.
     */

    public boolean setPositionId(String positionId)
        throws SiebelException
    {
        if (positionId == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Position Id"));
        }
        // Setters return false when not logged in, after null-checking their arguments.
        if (m_iModel == null)
        {
            return false;
        }

        try
        {
            m_iModel.setPositionId(positionId);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the current position name.
     *
     * @param postionName The position name to set as current.
     * @return True if successful, false if not logged in.
     */

    public boolean setPositionName(String postionName)
        throws SiebelException
    {
        if (postionName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Position Name"));
        }
        if (m_iModel == null)
        {
            return false;
        }

        try
        {
            m_iModel.setPositionName(postionName);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * method: setProfileAttr -- set an attribute for profile.
     *
     * Parameter(s):
     *      propName: name of profile whose value you wish to set.
     *      propValue: value of profile.
     *
     * Return Value: true if set, false if not logged in.
     */

    public boolean setProfileAttr(String propName, String propValue)
        throws SiebelException
    {
        if (propName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Profile Name"));
        }
        if (propValue == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Profile Value"));
        }
        if (m_iModel == null)
        {
            return false;
        }

        try
        {
            m_iModel.setProfileAttr(propName, propValue);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    public String getSessionID()
    {
        // No guard; throws NullPointerException before login or attach.
        return m_iModel.getSessionID();
    }
}
