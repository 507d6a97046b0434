/*
 * Static helpers that open, attach to, call into, detach from and close a server session, with the
 * session id string as the only handle passed between calls and no state kept in the class. open
 * checks its arguments, derives a protocol version from the language's version string, checks the
 * connect string for SSL, opens a connection through ConnectionManager and sends a logon; if a
 * failure comes after the connection exists, the session is closed. Remote calls go through
 * sendReceive, which wraps an ArgList in an OMRPCRequest with a method index, sends it in a
 * Transaction and turns any errors in the reply into a SiebelConException. close sends a logoff
 * and then a session close.
 */
package com.garbeno.integration.jca.eis;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.CSSVersion;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.om.conmgr.ConMgrException;
import com.garbeno.om.conmgr.ConnectionManager;
import com.garbeno.om.conmgr.SSLConfig;
import com.garbeno.om.conmgr.Transaction;
import com.garbeno.om.om.CSSLocale;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.LogoffRequest;
import com.garbeno.om.sisnapi.LogonRequest;
import com.garbeno.om.sisnapi.OMRPCACK;
import com.garbeno.om.sisnapi.OMRPCRequest;
import com.garbeno.om.sisnapi.SessCloseReq;

import java.util.Enumeration;
import java.util.StringTokenizer;

public class SiebelCon
{

  /**
    * Attach to an existing Siebel session.
    */
  public static void attach(String sessionId)
    throws SiebelConException
  {
    if (sessionId == null)
      throw new IllegalArgumentException("sessionId");
    try
    {
      // The attach request carries the caller's locale profile, converted from a property set by
      // propertySetToArgList, and flags that turn off returning common definitions, product
      // configuration, preferences and the view access map.
      ArgList inputs = new ArgList();
      ArgList localeProfile = propertySetToArgList(CSSLocale.createLocaleProfile());
      inputs.addArg("bAttach", new ArgSpec(true));
      inputs.addArg("SISNSIOMVersion", new ArgSpec(203));
      inputs.addArg("localeProfile", new ArgSpec(localeProfile));
      inputs.addArg("bJavaClient", new ArgSpec(true));
      inputs.addArg("bReturnCommonDefs", new ArgSpec(false));
      inputs.addArg("bReturnProductConfig", new ArgSpec(false));
      inputs.addArg("bReturnPreferences", new ArgSpec(false));
      inputs.addArg("bReturnViewAccessMap", new ArgSpec(false));
      // The reply is discarded; attach succeeds when sendReceive reports no errors.
      sendReceive(sessionId, 501, inputs, 0);
    }
    catch(CSSException e)
    {
      throw new SiebelConException(e);
    }
  }

  /**
    * Close Siebel session.
    */
  public static void close(String sessionId)
    throws SiebelConException
  {
    // A null id is a no-op here, whereas attach and invoke throw IllegalArgumentException for it.
    if (sessionId == null)
      return;
    trace(5, "Closing a real connection to Siebel, SessionId="+sessionId);
    try
    {    
        // The logoff is sent first; sessClose runs whether or not the logoff threw, and either
        // catch then leaves the method.
        LogoffRequest lo = new LogoffRequest(true);
        Transaction t = new Transaction();
        t.setRequest(lo);
        ConnectionManager.send(sessionId, t);
    }
    catch (ConMgrException ae)
    {
      SiebelCon.sessClose(sessionId);
      throw new SiebelConException(ae);
    }
    catch (CSSException be)
    {
      SiebelCon.sessClose(sessionId);
      throw new SiebelConException(be);
    }

    // On the success path the session close still follows the logoff.
    SiebelCon.sessClose(sessionId);
    return;
  }

  private static void trace(int level, String msg)
  {
    SiebelTrace.getInstance().trace(null, level, "SiebelCon", msg);
  }
  
  /**
    * Detach layer from Siebel
    */
  public static String detach(String sessionId)
    throws SiebelConException
  {
    // The reply is ignored and the same id is handed back unchanged.
    SiebelCon.sendReceive(sessionId, 18, new ArgList());
    return sessionId;
  }

  /**
    * Call into Siebel and return result.
    */
  public static CSSPropertySetEx invoke(String sessionId, String serviceName, String methodName, CSSPropertySetEx inputArgsPS)
    throws SiebelConException, CSSException
  {
    if (sessionId == null)
      throw new IllegalArgumentException("sessionId");
    if (serviceName == null)
      throw new IllegalArgumentException("serviceName");
    if (methodName == null)
      throw new IllegalArgumentException("methodName");
    CSSPropertySetEx outputArgsPS = new CSSPropertySetEx();
    ArgList inputs = new ArgList();
    inputs.addArg("serviceName", new ArgSpec(serviceName));
    inputs.addArg("methodName", new ArgSpec(methodName));
    // The input property set travels as one encoded string argument, and the result comes back the
    // same way in the outputArgs argument.
    inputs.addArg("inputArgs", new ArgSpec(inputArgsPS.encodeAsString()));
    ArgList outputs = sendReceive(sessionId, 507, inputs);
    String s = outputs.getArg("outputArgs").getString();
    // If the returned string cannot be decoded, the raw string itself becomes the exception
    // message.
    if (!outputArgsPS.decodeFromString(s))
      throw new SiebelConException(s);
    return outputArgsPS;
  }

  private static void sessClose(String sessionId)
    throws SiebelConException
  {
    if (sessionId == null)
      return;
    try 
    {
      SessCloseReq sessCloseReq = new SessCloseReq();
      Transaction transaction = new Transaction();
      transaction.setRequestFast(sessCloseReq);
      ConnectionManager.send(sessionId, transaction);
    }
    catch(Exception e)
    {
      // Any failure is only traced, so the catch blocks in open and close that call this still
      // throw their own exception afterwards.
      trace(1, "WARNING: sessClose failed-login also failed: "+e);
    }
  }
  
  /**
    * Logon to Siebel application
    */
  public static String open(String user, String password, String connectString, String lang)
    throws SiebelConException
  {
    String sessionId = null;
    
    //add dynamic trace statements into the code  
    trace(5,"Opening a real connection to Siebel: User="+user+" Connect="+connectString+" Language="+lang);
    String transType = "";
    String environ = "JAVA";
    // Parameter checks
    if (user == null)
      throw new IllegalArgumentException("username");
    if (password == null)
      throw new IllegalArgumentException("password");
    if (connectString == null)
      throw new IllegalArgumentException("connect");
    if (lang == null)
      throw new IllegalArgumentException("lang");
    // Set only after ConnectionManager.open succeeds, so the catch blocks close a session only
    // when one was actually created.
    boolean isConnected = false;
    // Runs before the try block, so a version error escapes as thrown and no connection has been
    // opened yet.
    int version = checkVersionCompatibility(lang);    
    try
    {
      boolean bSSL = decodeURLForSSL(connectString.trim());
      // Passwords are decrypted only for an SSL connect string, and before the connection is
      // opened.
      if (bSSL)
        SSLConfig.decryptPasswords(user);
      
      sessionId = ConnectionManager.open(connectString).toString();
      isConnected = true;
      trace(5,"Session Id = " + sessionId);

      LogonRequest lr = new LogonRequest(null, user, password, 4, false, 1, version, transType, environ);   
      Transaction t = new Transaction();
      t.setRequest(lr);
      ConnectionManager.send(sessionId, t);
    }
    catch(ConMgrException sce)
    {
      trace(5,"SiebelCon: ConMgrException : " + sce);
      if(isConnected)
        SiebelCon.sessClose(sessionId);
      throw new SiebelConException(sce);
    }
    catch(CSSException be)
    {
      trace(5,"SiebelCon: CSSException : " + be);
      // A CSSException closes an opened session, like the ConMgrException path above.
      if(isConnected)
        SiebelCon.sessClose(sessionId);
      // Unlike the ConMgrException path, only the error message text is kept, not the exception's
      // toString.
      throw new SiebelConException(be.getErrorMessage());
    }
    return sessionId;
  }

  // Parse language string to get version number in [xxxxx]
  private static int checkVersionCompatibility(String lang)
    throws SiebelConException
  {
    try
    {
      // The version string must contain a bracketed number; for example "Build [21219] x" leaves i
      // just after '[' and j just after ']', so substring(i, j - 1) yields "21219".
      CSSVersion cssvers = new CSSVersion(lang);
      String sDispString = cssvers.getVersionString();
      int i=0, j=0;
      while (sDispString.charAt(i++) != '[') ;
      while (sDispString.charAt(j++) != ']') ;
      sDispString = sDispString.substring(i, j - 1);
      int iVersionNumber = 0;
      try 
      {
        iVersionNumber = Integer.parseInt(sDispString);
      }
      catch (NumberFormatException nf) { }
      return iVersionNumber;
    }
    catch(IndexOutOfBoundsException ex) 
    {
      trace(5,"SiebelCon: Exception : " + ex);
      throw new SiebelConException("Possible version incompatibility");
    }
    catch(Exception e) {
      // Any other failure, such as building the version from the language, is reported as missing
      // version information.
      trace(5,"SiebelCon: Exception : " + e);
      throw new SiebelConException("Version info not found.  Check that message bundles are properly deployed.");
    }
  }

  //***************************************************************
  // Decide from a siebel connect string whether the transport protocol is SSL.
  // The second dot-separated part of the scheme names the protocol:
  //   siebel[.TCPIP][...]://<server>/<objmgr>   plain TCP/IP
  //   siebel.HTTP[...]://<server>/<objmgr>      plain HTTP
  //   siebel.SSL[...]://<server>/<objmgr>       SSL
  // Any other protocol name is rejected.

  private static boolean decodeURLForSSL(String url)
    throws CSSException 
  {
    final String EXCLAMATION = "!";
    final String SSL = "ssl";
    final String HTTP = "http";
    final String TCPIP = "tcpip";
    final int MAXPARTS = 5;

    final int PROTINDEX = 1; // position of the transport protocol in the scheme

    boolean bSSL = false; // set to true when transport protocol is SSL
    String[] protocolParts = new String[MAXPARTS];
    String sCleanUrl = url.trim();
    // cut the url off at an exclamation mark, e.g. !ESN, !Dev, !Sales
    
    String sCleanUrlDown = sCleanUrl.toLowerCase();
    int iPos = sCleanUrlDown.indexOf(EXCLAMATION);
    if (iPos != -1)
    {
      iPos = (sCleanUrlDown.charAt(iPos-1) == '/') ? iPos-1 : iPos;
      sCleanUrlDown = sCleanUrlDown.substring(0, iPos);
      sCleanUrl = sCleanUrl.substring(0, iPos);
    }
    int i = 0;
    // Strings that do not start with "siebel" or lack "://" skip all checks and are treated as
    // non-SSL.
    if (sCleanUrlDown.startsWith("siebel") && sCleanUrlDown.indexOf("://") != -1)
    {
      int schemeEnd = sCleanUrlDown.indexOf("://");
      if (schemeEnd == -1)
        throw new CSSException(8716494, sCleanUrl);
      String sScheme = sCleanUrlDown.substring(0, schemeEnd);
      for (i = 0; i < MAXPARTS; i++)
        protocolParts[i] = null;
      i = 0;
      // Example: the scheme "siebel.ssl.none.none" splits into siebel, ssl, none, none; only the
      // first five parts are kept, and part 1 decides the protocol.
      StringTokenizer t = new StringTokenizer(sScheme, ".");
      while(i < MAXPARTS && t.hasMoreTokens())
        protocolParts[i++] = t.nextToken();
      // Check for transport protocols
      if (CSSUtilities.isEmpty(protocolParts[PROTINDEX]))
        return false;                                                // use defaults
      if (CSSUtilities.compareNoCase(protocolParts[PROTINDEX], TCPIP) == 0)
        return false;                                                // plain-text TCP/IP
      if (CSSUtilities.compareNoCase(protocolParts[PROTINDEX], HTTP) == 0)
        return false;                                                // plain-text HTTP
      if (CSSUtilities.compareNoCase(protocolParts[PROTINDEX], SSL) == 0)
        bSSL = true;                                                 // SSL protocol
      else
        throw new CSSException(8716494, sCleanUrl);                  // unknown protocol
    }
    return bSSL;
  }

  //***************************************************************
  // Low level send/receive methods
  private static ArgList sendReceive(String sessionId, int mtdIndex, ArgList inputs)
    throws SiebelConException
  {
    return sendReceive(sessionId, mtdIndex, inputs, 0);
  }
  
  /**
   * The flags value is passed into the request unchanged; the three-argument overload uses 0.
   */
  private static ArgList sendReceive(String sessionId, int mtdIndex, ArgList inputs, int flags)
    throws SiebelConException
  {
    //add dynamic trace statements into the code
    trace(5, Thread.currentThread().getName() + " SiebelCon.sendReceive("+sessionId+", "+mtdIndex+", "+inputs+", "+flags);
    
    OMRPCRequest request = null;
    OMRPCACK response = null;
    Transaction t = new Transaction();
    try
    {
      request = new OMRPCRequest(mtdIndex, flags, 0, inputs);
      t.setRequest(request);
      response = (OMRPCACK)ConnectionManager.send(sessionId, t);
      int errorCount = response.getErrorCount();
      // Errors reported in the reply are merged into the first CSSException and thrown with the
      // application-error flag set, which tells them apart from transport failures, thrown below
      // without the flag.
      if (errorCount > 0)
      {
        ArgList outputs = response.getArgList();
        outputs.getArg2("notifyList");
        CSSException ce = response.getError(0);
        for (int i = 1; i < errorCount; i++)
          ce.addErrorMsg(response.getError(i));
        throw new SiebelConException(ce, true);
      }
    }
    catch (ConMgrException cre)
    {
      throw new SiebelConException(cre);
    }
    catch(CSSException cre)
    {
      throw new SiebelConException(cre);
    }
    // The reply's argument list is returned only when the reply reported no errors.
    return response.getArgList();
  }

  //***************************************************************
  // Support methods for conversion

  private static ArgList propertySetToArgList(CSSPropertySet cpset)
    throws CSSException
  {
    // The result has three entries: the set's type, propArray with one string entry per property
    // key, and subsetArray with one nested entry per subset, keyed by the subset's type.
    ArgList alist = new ArgList();
    ArgList inner = null;
    alist.addArg("type", new ArgSpec(cpset.getType()));
    inner = new ArgList();
    for (Enumeration e = cpset.enumPropertyKeys(); e.hasMoreElements();)
    {
      String key = (String)e.nextElement();
      inner.addArg(key, new ArgSpec(cpset.getProperty(key)));
    }
    alist.addArg("propArray", new ArgSpec(inner));
    inner = new ArgList();
    for (Enumeration e = cpset.enumSubsets(); e.hasMoreElements();)
    {
      CSSPropertySet subset = (CSSPropertySet)e.nextElement();
      // Recursion converts nested subsets to any depth.
      inner.addArg(subset.getType(), new ArgSpec(propertySetToArgList(subset)));
    }
    alist.addArg("subsetArray", new ArgSpec(inner));
    return alist;
  }
}
