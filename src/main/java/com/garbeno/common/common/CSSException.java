/*
 * Exception whose detail is an ordered list of error-message entries rather than a single message.
 * Every constructor first appends the exception's own entry, so index 0 always exists, and the
 * code and message getters and the two-value setErrorInfo forms work on that entry alone. The
 * constructors and addErrorMsg forms that take another CSSException append all of that exception's
 * entries after it, which flattens a chain of causes into one list. toString renders the whole
 * list as markup named after the runtime class.
 */
package com.garbeno.common.common;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the top-level exception class. All other exceptions will extend this
 * class. CSSException classes will always be instantiated with a major number
 * and a - possibly null - minor number (i.e. message).
 * 
 * The CSSException class acts as a container class for each object in it's
 * class hierarchy.
 */

public class CSSException extends Exception {



    // ////////////////////////////////////////////////////////////////////////
	// constructors
	// ////////////////////////////////////////////////////////////////////////
    protected CSSException() {
    	super();
    	
    	// The vector is created by its field initializer before this body runs, so it is ready
    	// here, and this entry becomes index 0.
    	m_errorObjArray.addElement(new SiebelErrorMsg());
    }

    public CSSException(int errCode) {
    	super();
    	
    	m_errorObjArray.addElement(new SiebelErrorMsg(errCode));
    }

    public CSSException(int errCode, String errMsg) {
    	super();
    	
    	m_errorObjArray.addElement(new SiebelErrorMsg(errCode, errMsg));
    }

	public CSSException(int errCode, String [] errMsg) {
		super();
		
		m_errorObjArray.addElement(new SiebelErrorMsg(errCode, errMsg));
	}

	public CSSException(int errCode, String errMsg, boolean isLiteral) {
		super();
		
		m_errorObjArray.addElement(new SiebelErrorMsg(errCode, errMsg, isLiteral));
	}

	public CSSException(int errCode, CSSException e) {
		super();
		
		m_errorObjArray.addElement(new SiebelErrorMsg(errCode));
		// The wrapped exception's entries follow the new entry in their original order, and the
		// entry objects are shared rather than copied.
		this.addErrorMsg(e);
	}

	public CSSException(int errCode, String errMsg, CSSException e) {
		super();

		m_errorObjArray.addElement(new SiebelErrorMsg(errCode, errMsg));
		this.addErrorMsg(e);
	}

	public CSSException(int errCode, String [] errMsg, CSSException e) {
		super();

		m_errorObjArray.addElement(new SiebelErrorMsg(errCode, errMsg));
		this.addErrorMsg(e);
	}



	// ////////////////////////////////////////////////////////////////////////
	// Public methods
	// ////////////////////////////////////////////////////////////////////////
	public final void setErrorInfo(int errCode, String errMsg) {
		((SiebelErrorMsg) m_errorObjArray.elementAt(0)).setErrorCode(errCode);
		((SiebelErrorMsg) m_errorObjArray.elementAt(0)).setErrorMsg(errMsg);
	}

	public final void setErrorInfo(CSSException e) {
		((SiebelErrorMsg) m_errorObjArray.elementAt(0)).setErrorCode(e.getErrorCode());
		((SiebelErrorMsg) m_errorObjArray.elementAt(0)).setErrorMsg(e.getErrorMessage());
	}

	public final void setErrorInfo(SiebelErrorMsg error) {
		m_errorObjArray.addElement(error);
	}

	public final void addErrorMsg(int nErrCode, String strErrMsg) {
		// Unlike the constructors that take a code and a message, this builds its entry with the
		// boolean flag set to true.
		m_errorObjArray.addElement(new SiebelErrorMsg(nErrCode, strErrMsg, true));
	}

	public final void addErrorMsg(SiebelErrorMsg error) {
		m_errorObjArray.addElement(error);
	}

	public final void addErrorMsg(CSSException e) {
		// The count is read once before the loop, so if e holds three entries, its indices 0 to 2
		// are appended in order after this exception's existing entries.
		int nErrCount = e.getErrorCount();
		for (int i=0;i<nErrCount;i++) {
			m_errorObjArray.addElement(e.getErrorMsgAt(i));
		}
	}

	public final Enumeration enumErrors() {
		// The enumeration walks the live vector, so entries added later by addErrorMsg may appear
		// in it.
		return m_errorObjArray.elements();
	}

	public final SiebelErrorMsg getErrorMsgAt(int i) {
		return (SiebelErrorMsg) m_errorObjArray.elementAt(i);
	}

	/**
	 * Returns this class's private static value, 0x00001000, for every subclass unless a subclass
	 * overrides this method.
	 */
	public int getMajorCode() {
    	return s_majorNumber;
    }

	public final int getErrorCode() {
		// Only entry 0 is consulted: the one the constructor created, or the one setErrorInfo
		// changed. Appended entries never affect this code.
		return ((SiebelErrorMsg) m_errorObjArray.elementAt(0)).getErrorCode();
	}

	public final String getErrorMessage() {
		return ((SiebelErrorMsg) m_errorObjArray.elementAt(0)).getErrorMsg();
	}

	public final int getErrorCount() {
		return m_errorObjArray.size();
	}

	public String toString() {
        String strRet = new String("<" + this.getClass().getName() + ">\n");

		// For an exception with two entries, the result is the class name in angle brackets, one
		// line per entry wrapped in the Error tags, and then the matching closing tag.
		for (int i=0;i<getErrorCount();i++)
            strRet = strRet.concat(ERR_START_TAG + ((SiebelErrorMsg) m_errorObjArray.elementAt(i)).toString() + ERR_END_TAG + "\n");

		strRet += "</" + this.getClass().getName() + ">";
        return strRet;
    }



	// ////////////////////////////////////////////////////////////////////////
	// data
	// ////////////////////////////////////////////////////////////////////////
	// This should be overridden in descendants with the major number of that
	// class. Range for this value is -2^31 to 2^31-1
	private static int s_majorNumber = 0x00001000;

	// XML strings
    private static String ERR_START_TAG = "<Error>";
    private static String ERR_END_TAG = "</Error>";

	// dynamic array of error objects
	private Vector m_errorObjArray	= new Vector();
}
