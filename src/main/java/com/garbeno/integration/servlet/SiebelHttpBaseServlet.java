package com.garbeno.integration.servlet;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The SiebelBaseServlet is an extension of javax.servlet.http.HttpServlet.
 * It accepts plain text requests that are sent over HTTP.
 * GET requests are handled the same way as POST requests.
 *
 * The SiebelBaseServlet requires an implementation of the
 * <b>processRequest(Object source, String inMessage)</b> method.
 *
 * This method takes the appropriate action for every request received.
 * The other methods in the SiebelBaseServlet are convenience methods to
 * facilitate operations on strings received from client requests.
 *
 */

public class SiebelHttpBaseServlet extends javax.servlet.http.HttpServlet implements com.garbeno.integration.ProcessRequest
{
  /**
   * Scope codes shared by the attribute and parameter methods; any other value is rejected with
   * INVALID_SCOPE.
   */
  static public final int PAGE_SCOPE        = 1;
  static public final int REQUEST_SCOPE     = 2;
  static public final int SESSION_SCOPE     = 3;
  static public final int APPLICATION_SCOPE = 4;

  /**
   * Keys looked up in the resource bundle for error texts.
   */
  private static final String XML_DOCUMENT_PARAMETER = "servlet.base.xml.request";
  private static final String INVALID_NAME     = "servlet.base.invalid.name";
  private static final String INVALID_VALUE    = "servlet.base.invalid.value";
  private static final String INVALID_COOKIE   = "servlet.base.invalid.cookie";
  private static final String INVALID_SCOPE    = "servlet.base.invalid.scope";

  //ResourceBundle set up for getting properties file content
  protected ResourceBundle fieldResourceBundle = null;
  protected String fieldResourceBundleName = null;

  /**
   * Constructor: default
   */
  public SiebelHttpBaseServlet()
  {
    super();
    try
    {
    	 fieldResourceBundleName = "BaseServlet";
      // If the bundle is missing the field stays null, and every later validation error then
      // throws NullPointerException instead of IllegalArgumentException.
      fieldResourceBundle = ResourceBundle.getBundle(fieldResourceBundleName );
    }
     catch(MissingResourceException mre)
     {
      	System.out.println( "Could not find the resource bundle (BaseServlet)." );
	}
  }

  /**
   * Constructor
   *
   * @param resourceBundleName String
   */
  public SiebelHttpBaseServlet(String resourceBundleName)
  {
    super();
    try
    {
     	fieldResourceBundleName = resourceBundleName;
      	// The name is kept even when loading fails, so fieldResourceBundleName does not show
      	// whether a bundle was loaded.
      	fieldResourceBundle = ResourceBundle.getBundle(resourceBundleName);
    }
     catch(MissingResourceException mre)
     {
      	System.out.println( "Could not find the resource bundle (" + resourceBundleName + ")." );
	}
  }




  /**
   * This method is used to add a cookie to the Http response.
   *
   * @param response HttpServletResponse - the HttpServletResponse object
   * @param name String - the name of the cookie
   * @param value String - the value of the cookie
   */
  public void addCookie(HttpServletResponse response,
                        String name,
                        String value)
  {
    // No null checks here, unlike the overload with a lifetime; a null name fails inside Cookie.
    Cookie cookie = new Cookie(name, value);
    response.addCookie(cookie);
  }




  /**
   * This method is used to add a cookie to the Http response.
   *
   * @param response HttpServletResponse - the HttpServletResponse object
   * @param name String - the name of the cookie
   * @param value String - the value of the cookie
   * @param maxLifeTime int - the amount of time (in seconds) after which the cookie expires.
   */
  public void addCookie(HttpServletResponse response,
                        String name,
                        String value,
                        int maxLifeTime)
  {
    Cookie cookie = null;

    if(name == null)
      throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_NAME));
    if(value == null)
      throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_VALUE));
    cookie = new Cookie(name, value);
    // A negative value keeps the cookie for the browser session only, and zero deletes it.
    cookie.setMaxAge(maxLifeTime);
    response.addCookie(cookie);
  }




  /**
   * This method is used to add a cookie to the Http response.
   *
   * @param response HttpServletResponse - the HttpServletResponse object
   * @param cookie Cookie - the cookie to be added to the response
   */
  public void addCookie(HttpServletResponse response,
                        Cookie cookie)
  {
    if(cookie == null)
      throw new NullPointerException(fieldResourceBundle.getString(INVALID_COOKIE));
    response.addCookie(cookie);
  }




  /**
   * This method converts an Object array to Enumeration
   *
   * @param keys Object[]
   * @return Enumeration
   */
  protected Enumeration arrayToEnum(Object[] keys)
  {
    // A null array gives null rather than an empty Enumeration.
    Enumeration returnValue = null;
    if(keys != null)
    {
      Vector temp = new Vector(keys.length);
      for(int i=0;i<keys.length;i++)
        temp.addElement(keys[i]);
      returnValue = temp.elements();
    }
    return returnValue;
  }




  /**
   *
   * The doGet method is merely a call to the doPost method internally within this class.
   * doGet has no other purpose except to forward all processing to doPost.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param response HttpServletResponse - the HttpServletResponse object
   * @exception java.io.IOException
   * @exception javax.servlet.ServletException
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response)
                                                throws java.io.IOException, javax.servlet.ServletException
  {
    doPost(request, response);
  }




  /***********************************************************
   Reads the request body, passes it to processRequest and
   writes a non-empty reply to the response
   **********************************************************/
  public void doPost(HttpServletRequest request, HttpServletResponse response)
                                                throws java.io.IOException, javax.servlet.ServletException
  {
    java.io.BufferedReader r = null;
    java.lang.String contentType = null;
    java.lang.String inputString = null;
    java.lang.String outputString = null;
    char[] buffer = new char[4096];
    int read = 0;
    java.lang.String strError = null;
    try
    {
      contentType = request.getContentType();
      r = request.getReader();
      inputString = new String();

      // The data may arrive broken up into smaller buffers,
      // so read until the end of the stream
		do {
            read = r.read(buffer);
            if (read > 0)
	                inputString += new java.lang.String(buffer, 0, read);
        } while (read != -1);

	    // The cast is redundant; processRequest already returns String.
	    outputString = (java.lang.String) processRequest(request, inputString);
    }
    catch(com.garbeno.integration.ProcessException pe)
    {
      // The ProcessException status goes back to the client with no body, since outputString stays
      // null.
      response.setStatus(pe.getStatus());
      strError = "Received an process exception : " + pe.getMessage();
      log(strError);
    }

    if(outputString != null)
    {
      // An empty reply writes nothing, leaving the default status and no body.
      if(outputString.length() > 0)
      {
          response.setContentType("text/plain");
          // Stops browsers from guessing a type other than plain text for the echoed reply.
          response.setHeader("X-Content-Type-Options", "nosniff");
          java.io.PrintWriter outStream = response.getWriter();

      outStream.println(outputString);
      }
    }
  }




  /**
   * This method invalidates the session.
   *
   * @param request HttpServletRequest - the HttpServletResponse object
   */
  public void endSession(HttpServletRequest request)
  {
    HttpSession session = request.getSession(false);
    if(session != null)
      session.invalidate();
    // A fresh session is always created after invalidation, so the request has a session on
    // return.
    request.getSession(true);
  }




  /**
   * This method searches for the named attribute that one might expect to find
   * either in the request, session or application scope.  The attribute is returned if found,
   * null otherwise.  It is recommended to avoid the use of names beginning with "java." and
   * "javax.".  Refer to the API documentation for more information.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the attribute to be retrieved
   * @return Object
   */
  public Object findAttribute(HttpServletRequest request, String name)
  {
    Object value = null;

    if(name == null)
      throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_NAME));
    // Lookup order is request, then session, then application; the first non-null value wins.
    if( (value = getAttribute(request, name, REQUEST_SCOPE)) == null)
      if( (value = getAttribute(request, name, SESSION_SCOPE)) == null)
        value = getAttribute(request, name, APPLICATION_SCOPE);
    return value;
  }




  /**
   * This method searches for the named parameter or init parameter that one might expect to find
   * in request or application scope.  The parameter is returned if found,
   * null otherwise.  For more information regarding init parameters please refer to the API documentation.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the attribute to be retrieved
   * @return String
   */
  public String findParameter(HttpServletRequest request, String name)
  {
    String parameter = null;

    if(name == null)
      throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_NAME));
    // Request parameters win over init parameters of the same name.
    if( (parameter = getParameter(request, name, REQUEST_SCOPE)) == null)
      parameter = getParameter(request, name, APPLICATION_SCOPE);
    return parameter;
  }



  /**
   * This method is used for sending redirect responses to client requests.
   *
   * @param resp HttpServletResponse - the HttpServletResponse object
   * @param location String - the url to redirect the client to
   * @exception javax.servlet.ServletException
   * @exception java.io.IOException
   */
  public void forward(HttpServletResponse resp,
                      String location) throws javax.servlet.ServletException, java.io.IOException
  {
    resp.sendRedirect(location);
  }




  /**
   * This method retrieves the named attribute from request scope as a Hashtable or
   * its descendants only.  The attribute is returned if found, null otherwise.  It
   * is recommended to avoid the use of names beginning with "java." and "javax.".
   * Refer to the API documentation for more information.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the attribute to be retrieved
   * @return Object
   */
  public Object getAttribute(HttpServletRequest request, String name)
  {
    return getAttribute(request,name, REQUEST_SCOPE);
  }




  /**
   * This method retrieves the named attribute from the specified scope as a Hashtable or
   * its descendants only.  The attribute is returned if found, null otherwise.  It
   * is recommended to avoid the use of names beginning with "java." and "javax.".
   * Refer to the API documentation for more information.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the attribute to be retrieved
   * @param scope the scope of retrieval
   * @return Object
   */
  public Object getAttribute(HttpServletRequest request, String name, int scope)
  {
    Object returnValue = null;
    if(name == null)
      throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_NAME));
    switch(scope)
    {
      case REQUEST_SCOPE:
		returnValue = request.getAttribute(name);
      break;
      case SESSION_SCOPE:
        // Reading in session scope creates a session if none exists.
        HttpSession session = request.getSession(true);
        returnValue = session.getValue(name);
      break;
      case APPLICATION_SCOPE:
        returnValue = getServletContext().getAttribute(name);
      break;
      default:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
    }
    return returnValue;
  }




  /**
   * This method retrieves the attribute names from the specified scope as an enumeration of strings. Returns
   * an empty enumeration if there are no attribute names available.  It
   * is recommended to avoid the use of names beginning with "java." and "javax.".
   * Refer to the API documentation for more information. At the moment it is specially built
   * for working with application scope of Serlvet v2.1. This might change in the future to return back the attribute
   * names from the application/servlet context. As of now it will return back null.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param scope PAGE_SCOPE, REQUEST_SCOPE, SESSION_SCOPE, APPLICATION_SCOPE
   * @return Object
   */
  public Enumeration getAttributeNamesInScope(HttpServletRequest request,
                                              int scope)
  {
    Enumeration returnValue = null;
    switch(scope)
    {
      case PAGE_SCOPE:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
      case REQUEST_SCOPE:
        returnValue = request.getAttributeNames();
      break;
      case SESSION_SCOPE:
        // Yields an empty Enumeration when the request has no session, since no session is created
        // here.
        HttpSession session = request.getSession(false);
        returnValue = arrayToEnum(session != null ? session.getValueNames() : new String[0]);
      break;
      case APPLICATION_SCOPE:
        // Application scope always yields null, not an empty Enumeration.
        returnValue = null;
      break;
      default:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
    }
    return returnValue;
  }




  /**
   * This method returns the cookie with the specified name.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name String - the name of the required cookie
   */
  public Cookie getCookie(HttpServletRequest request, String name)
  {
    Cookie cookies[] = request.getCookies();
    Cookie returnCookie = null;

    if(name == null)
      throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_NAME));
    if(cookies != null)
      for(int i=0;i<cookies.length;i++)
      {
        // Returns the first cookie with a matching name; name matching is case-sensitive.
        if(cookies[i].getName().equals(name))
        {
          returnCookie = cookies[i];
          break;
        }
      }
    return returnCookie;
  }




  /**
   * This method returns the value of the cookie with the specified name.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name String - the name of the cookie
   */
  public String getCookieValue(HttpServletRequest request, String name)
  {
    Cookie cookie = getCookie(request, name);
    if(cookie != null)
      return cookie.getValue();
    else
      return null;
  }




  /**
   * Returns optional path information following the servlet path, but immediately preceding the query string, of the URL that was used to make the request.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @return String
   */
  public String getExtraPath(HttpServletRequest request)
  {
    return request.getPathInfo();
  }




  /**
   * This method returns the named parameter or init parameter from request or application scope.  We would
   * use this method when we are interested in a parameter that is a String or one of its descendants.
   * The parameter is returned if found, null otherwise.
   * For more information regarding init parameters please refer to the API documentation.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the attribute to be retrieved
   * @return String
   */
  public String getParameter(HttpServletRequest request, String name)
  {
    return getParameter(request, name , REQUEST_SCOPE);
  }




  /**
   * This method returns the named parameter or init parameter from the specified scope.  We would
   * use this method when we are interested in a parameter that is a String or one of its descendants.
   * The parameter is returned if found, null otherwise.
   * For more information regarding init parameters please refer to the API documentation.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the attribute to be retrieved
   * @param scope the scope of retrieval
   * @return String
   */
  public String getParameter(HttpServletRequest request, String name, int scope)
  {
    String returnValue = null;
    if(name == null)
      throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_NAME));
    switch(scope)
    {
      case REQUEST_SCOPE:
        returnValue = request.getParameter(name);
      break;
      case SESSION_SCOPE:
      // Session scope falls through to servlet init parameters, the same as application scope.
      case APPLICATION_SCOPE:
        returnValue = getServletConfig().getInitParameter(name);
    break;
      default:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
    }
    return returnValue;
  }




  /**
   * This method retrieves the parameter names from the specified scope as an enumeration of strings. Returns
   * an empty enumeration if there are no parameter names available.  It
   * is recommended to avoid the use of names beginning with "java." and "javax.".
   * Refer to the API documentation for more information.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param scope REQUEST_SCOPE, APPLICATION_SCOPE, SESSION_SCOPE
   * @return Enumeration
   */
  public Enumeration getParameterNamesInScope(HttpServletRequest request,
                                              int scope)
  {
    Enumeration returnValue = null;
    switch(scope)
    {
      case PAGE_SCOPE:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
      case REQUEST_SCOPE:
        returnValue = request.getParameterNames();
      break;
      case SESSION_SCOPE:
      // Session and application scope both list servlet init parameter names.
      case APPLICATION_SCOPE:
        returnValue = getServletConfig().getInitParameterNames();
      break;
      default:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
    }
    return returnValue;
  }




  /**
   * This method returns the current HttpSession associated with this request or, if
   * there isn't one, creates a new session and returns that object.
   *
   * @param req HttpServletRequest - the HttpServletResponse object
   * @exception javax.servlet.ServletException
   * @exception java.io.IOException
   */
  public HttpSession getSession(HttpServletRequest req) throws javax.servlet.ServletException, java.io.IOException
  {
    HttpSession session = req.getSession(true);
    return session;
  }




  /**
   * This method Removes the object bound with the specified name from the session.  Future requests in the same
   * session will not see the object bound.  An error is returned if the specified scope is not
   * SESSION_SCOPE.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the object to be removed
   */
  public void removeAttribute (HttpServletRequest request,
                               String name)
  {
    removeAttribute (request, name, SESSION_SCOPE);
  }




  /**
   * This method Removes the object bound with the specified name from the session.  Future requests in the same
   * session will not see the object bound.  An error is returned if the specified scope is not
   * SESSION_SCOPE.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the object to be removed
   * @param scope SESSION_SCOPE
   */
  public void removeAttribute (HttpServletRequest request,
                               String name,
                               int scope)
  {
    if(name == null)
      throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_NAME));
    switch(scope)
    {
      // Only SESSION_SCOPE is accepted; all other values throw.
      case REQUEST_SCOPE:
      case APPLICATION_SCOPE:
      case PAGE_SCOPE:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
      case SESSION_SCOPE:
        // Creates a session if none exists, even though there is nothing to remove from a new one.
        HttpSession session = request.getSession(true);
        session.removeValue(name);
      break;
      default:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
    }
  }




  /**
   * This method stores an attribute with the specified name and value in the specified scope.
   * This attribute can be found by searching for it elsewhere - it will remain in existence
   * for the duration of this request unless explicitly removed.  It is recommended to avoid the use
   * of names beginning with "java." and "javax.".  Refer to the API documentation for more
   * information.  This method stores it in the request scope.  To override the default argument
   * use setAttribute(request, name, value, scope)
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the attribute to be set
   * @param value the attribute to be set
   */
  public void setAttribute (HttpServletRequest request,
                            String name,
                            Object value)
  {
    setAttribute(request, name, value, REQUEST_SCOPE);
  }




  /**
   * This method stores an attribute with the specified name and value in the specified scope.
   * This attribute can be found by searching for it elsewhere - it will remain in existence
   * for the duration of this request unless explicitly removed.  It is recommended to avoid the use
   * of names beginning with "java." and "javax.".  Refer to the API documentation for more
   * information.  This method stores it in the request scope.  Other legal arguments to scope are
   * SESSION_SCOPE, APPLICATION_SCOPE.
   *
   * @param request HttpServletRequest - the HttpServletRequest object
   * @param name the name of the attribute to be set
   * @param value the attribute to be set
   * @param scope the scope in which the attribute has to be set
   */
  public void setAttribute (HttpServletRequest request,
                            String name,
                            Object value,
                            int scope)
  {
    if(name == null)
      throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_NAME));
    switch(scope)
    {
      case PAGE_SCOPE:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
      case SESSION_SCOPE:
        HttpSession session = request.getSession(true);
        session.putValue(name, value);
      break;
      case REQUEST_SCOPE:
        request.setAttribute(name, value);
      break;
      case APPLICATION_SCOPE:
        getServletContext().setAttribute(name, value);
      break;
      default:
        throw new IllegalArgumentException(fieldResourceBundle.getString(INVALID_SCOPE));
    }
  }




  /**
   * This method sets a resource bundle name. This can be used when the constructor is
   * used and the resource bundle name needs to be changed.
   *
   * @param resourceBundleName String - this is a String for the Rsource bundle name
   */
  public void setResourceBundle(String resourceBundleName)
  {
    fieldResourceBundleName = resourceBundleName;
    // Unlike the constructors, a missing bundle here throws MissingResourceException to the
    // caller, and the name is already changed by then.
    fieldResourceBundle = ResourceBundle.getBundle(resourceBundleName);
  }




  /**
   * This method starts a session. If a session already exists, the session will be discarded and a
   * new session will be created. Returns the id of the created session.
   *
   * @param request HttpServletRequest - the HttpServletResponse object
   */
  public String startSession(HttpServletRequest request)
  {
    HttpSession session = null;
    String returnString = null;
    // Any existing session is discarded, so its attributes are lost and the client gets a new
    // session ID.
    session = request.getSession(false);
    if(session != null)
      session.invalidate();
    session = request.getSession(true);
    returnString = session.getId();
    return returnString;
  }




  /**
   * This method takes the appropriate action for every request received.  Note that
   * the source of the request may be null.
   * This allows the process request to take multiple sources and function suitably.
   * The default implementation echoes the request message back.
   *
   * @param source Object      - the HttpServletRequest object
   * @param inMessage java.lang.String    - the request message
   * @return java.lang.String             - the reply message
   */
  public String processRequest(Object source,
                               String inMessage) throws com.garbeno.integration.ProcessException
	{
		// The default echoes the request body back, so doPost returns the input unchanged unless a
		// subclass overrides this.
		return inMessage;
	}

}
