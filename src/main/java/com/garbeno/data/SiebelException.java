/*
 * Carries a Siebel error as major and minor numbers plus a message and a detailed message. These
 * are either set directly through constructors and setters or taken from a wrapped CSSException.
 * When a CSSException is wrapped, getErrorCode and getDetailedMessage read from it instead of the
 * local fields, while the other getters still return the fields copied at construction. toString
 * renders the fields as a tagged text block between the Exception begin and end tags.
 */
package com.garbeno.data;

import com.garbeno.common.common.CSSException;

/**
  Exception carrying a Siebel major and minor error number together with a message and a detailed message.
*/
public class SiebelException extends Exception 
{
	/**
	 * Null unless the CSSException constructor ran; its presence switches getErrorCode,
	 * getDetailedMessage and toString to their wrapped branches.
	 */
	private CSSException cssException;
	private int fieldMajorNumber = SiebelExceptionConstants.DEFAULT_EXCEPTION_MAJOR;
	private int fieldMinorNumber = SiebelExceptionConstants.DEFAULT_EXCEPTION_MINOR;
	/**
	 * Message and detail start as the Siebel default text, so a null argument to a constructor or
	 * setter leaves this default in place.
	 */
	private String fieldMessage = new String(SiebelExceptionConstants.SBL_DEF_MSG);
	private String fieldDetailMessage = new String(SiebelExceptionConstants.SBL_DEF_MSG);

	private static String MINOR_START_TAG = "<Minor No.>";
	private static String MINOR_END_TAG = "</Minor No.>";
	private static String MAJOR_START_TAG = "<Major No.>";
	private static String MAJOR_END_TAG = "</Major No.>";

	private static String MSG_START_TAG = "<Message>";
	private static String MSG_END_TAG = "</Message>";

	private static String DMSG_START_TAG = "<DetailedMessage>";
	private static String DMSG_END_TAG = "</DetailedMessage>";


/**
  This is the empty constructor for setting a Default error message.
*/

public SiebelException() 
{
	super();
	this.fieldMajorNumber = SiebelExceptionConstants.DEFAULT_EXCEPTION_MAJOR;
	this.fieldMinorNumber = SiebelExceptionConstants.DEFAULT_EXCEPTION_MINOR;
}

public SiebelException(CSSException Ex)
{
	// Ex must be non-null, as its codes are read right away; the detail message is not copied from
	// it and keeps its default.
	cssException = Ex;
	fieldMajorNumber = cssException.getMajorCode();
	fieldMinorNumber = cssException.getErrorCode();
	fieldMessage = cssException.getErrorMessage();
}

/**
  Constructor for passing an Error Number.
*/

public SiebelException(int MajorNumber, int MinorNumber) 
{
	super();
	this.fieldMajorNumber = MajorNumber;
	this.fieldMinorNumber = MinorNumber;
}

/**
  Constructor for passing an Error Number.
*/

public SiebelException(int MajorNumber, int MinorNumber, String Message) 
{
	super();
	this.fieldMajorNumber = MajorNumber;
	this.fieldMinorNumber = MinorNumber;
	if (Message != null)
		this.fieldMessage = Message;
}

/**
  Constructor for passing an Error Number and an Detailed Message.
*/

public SiebelException(int MajorNumber, int MinorNumber, String Message, String DetailMessage) 
{
	super();
	this.fieldMajorNumber = MajorNumber;
	this.fieldMinorNumber = MinorNumber;
	if (Message != null)
		this.fieldMessage = Message;
	if (DetailMessage != null)
		this.fieldDetailMessage = DetailMessage;
}

public int getErrorCode()
{
	// While wrapped, setMinorNumber does not change this result, because the wrapped exception's
	// code is returned instead of the field.
	if (cssException != null)
		return cssException.getErrorCode();
	return fieldMinorNumber;
}

public String getDetailedMessage()
{
	if (cssException != null)     
		return cssException.toString();
	return fieldDetailMessage;
}

public String getErrorMessage()
{
	return fieldMessage;
}

public int getMajorNumber()
{
	return fieldMajorNumber;
}

/**
 * Overrides Throwable's message: no constructor passes text to super, so this returns the same
 * field as getErrorMessage.
 */
public String getMessage()
{
	return fieldMessage;
}

public int getMinorNumber()
{
	return fieldMinorNumber;
}

public void setDetailMessage(String detailMessage)
{
	if (detailMessage != null)
		fieldDetailMessage = detailMessage;
}

public void setMajorNumber(int majorNumber)
{
	fieldMajorNumber = majorNumber;
}

public void setMessage(String message)
{
	if (message != null)
		fieldMessage = message;
}

public void setMinorNumber(int minorNumber)
{
	fieldMinorNumber = minorNumber;
}

/**
 * The toString() method returns an XML representation of a SiebelException
 */
public String toString()
{
	if (cssException != null)
	{
		// Only a wrapped exception reporting more than one error appends its own text before the
		// end tag; otherwise the output matches the unwrapped form.
		if (cssException.getErrorCount() > 1)
		{
			return (SiebelExceptionConstants.BeginExpTag + "\n" + MAJOR_START_TAG + fieldMajorNumber + MAJOR_END_TAG + MINOR_START_TAG 
			+ fieldMinorNumber + MINOR_END_TAG  + MSG_START_TAG + fieldMessage  + MSG_END_TAG + DMSG_START_TAG + fieldDetailMessage
			+ DMSG_END_TAG + "\n" + cssException + SiebelExceptionConstants.EndExpTag);
		}
		else 
			return SiebelExceptionConstants.BeginExpTag + "\n" + MAJOR_START_TAG + fieldMajorNumber + MAJOR_END_TAG + MINOR_START_TAG 
			+ fieldMinorNumber + MINOR_END_TAG  + MSG_START_TAG + fieldMessage  + MSG_END_TAG + DMSG_START_TAG + fieldDetailMessage
			+ DMSG_END_TAG + "\n" + SiebelExceptionConstants.EndExpTag;
	}

	// For example, new SiebelException(1, 2, "x") yields "<Exception>", a newline, "<Major
	// No.>1</Major No.><Minor No.>2</Minor
	// No.><Message>x</Message><DetailedMessage>Unknown</DetailedMessage>", a newline and
	// "</Exception>".
	return SiebelExceptionConstants.BeginExpTag + "\n" + MAJOR_START_TAG + fieldMajorNumber + MAJOR_END_TAG + MINOR_START_TAG 
	+ fieldMinorNumber + MINOR_END_TAG  + MSG_START_TAG + fieldMessage  + MSG_END_TAG + DMSG_START_TAG + fieldDetailMessage
	+ DMSG_END_TAG + "\n" + SiebelExceptionConstants.EndExpTag;   
}
}
