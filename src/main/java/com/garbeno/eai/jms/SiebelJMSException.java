/*
 * Carries a JMS service failure as a subtype string with an optional detail. Which constructor is
 * used decides the detail: none, a given string, or the cause's toString. getErrorMessage looks
 * the subtype up in the static text table and appends the detail. getStackTraceString renders the
 * stack trace, cause chain included, as one string.
 */
package com.garbeno.eai.jms;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

/**
 * Error of the JMS business service. The subtype names the step that failed (for example
 * MISSING_PARAMETER or LOOKING_UP_QUEUE) and is also the error code; the error message is the
 * subtype's text followed by the detail or by the cause.
 */
public class SiebelJMSException extends Exception
{
	private String m_subtype;
	/**
	 * Null after the one-argument constructor, and also when the third constructor gets a null
	 * cause.
	 */
	private String m_detail;

	/**
	 * Text of each subtype the service raises; a subtype not listed here is shown as it is.
	 */
	private static final Hashtable<String, String> m_messages = new Hashtable<String, String>();
	static {
		// Keys must match the constructor's subtype exactly, case included, because lookup uses
		// String.equals; a subtype with a different case falls back to the raw subtype.
		m_messages.put("MISSING_PARAMETER", "Required input parameter missing");
		m_messages.put("INVALID_ARGUMENT", "Invalid input argument");
		m_messages.put("INVALID_METHOD", "Invalid method name");
		m_messages.put("CREATING_JNDI_CONTEXT", "Error creating the JNDI context");
		m_messages.put("CLOSING_JNDI_CONNECTION", "Error closing the JNDI context");
		m_messages.put("LOOKING_UP_CONNECTION_FACTORY", "Error looking up the connection factory in JNDI");
		m_messages.put("LOOKING_UP_QUEUE", "Error looking up the queue in JNDI");
		m_messages.put("LOOKING_UP_TOPIC", "Error looking up the topic in JNDI");
		m_messages.put("LOGIN_USER", "Error authenticating the user with JNDI");
		m_messages.put("RUNNING_SECURE_ACTION", "Error running the JMS action");
		m_messages.put("CREATING_CONNECTION", "Error creating a connection");
		m_messages.put("OBTAINING_CONNECTION", "No connection obtained from the connection factory");
		m_messages.put("WRONG_CONNECTION_TYPE", "The connection is of the wrong type");
		m_messages.put("STARTING_CONNECTION", "Error starting the connection");
		m_messages.put("CLOSING_CONNECTION", "Error closing the connection");
		m_messages.put("SETTING_CONNECTION_CLIENT_ID", "Error setting the connection client ID");
		m_messages.put("CREATING_SESSION", "Error creating a session");
		m_messages.put("OBTAINING_QUEUE_SESSION", "No queue session obtained");
		m_messages.put("OBTAINING_TOPIC_SESSION", "No topic session obtained");
		m_messages.put("WRONG_SESSION_TYPE", "The session is of the wrong type");
		m_messages.put("CLOSING_SESSION", "Error closing the session");
		m_messages.put("COMMITTING_SESSION", "Error committing the session");
		m_messages.put("ROLLING_BACK_SESSION", "Error rolling back the session");
		m_messages.put("CREATING_SENDER", "Error creating a sender");
		m_messages.put("CLOSING_SENDER", "Error closing the sender");
		m_messages.put("SENDING_MESSAGE", "Error sending the message");
		m_messages.put("CREATING_RECEIVER", "Error creating a receiver");
		m_messages.put("CLOSING_RECEIVER", "Error closing the receiver");
		m_messages.put("RECEIVING_MESSAGE", "Error receiving a message");
		m_messages.put("CREATING_PUBLISHER", "Error creating a publisher");
		m_messages.put("CLOSING_PUBLISHER", "Error closing the publisher");
		m_messages.put("PUBLISHING_MESSAGE", "Error publishing the message");
		m_messages.put("CREATING_DURABLE_SUBSCRIBER", "Error creating a durable subscriber");
		m_messages.put("CLOSING_SUBSCRIBER", "Error closing the subscriber");
		m_messages.put("CREATING_TEXT_MESSAGE", "Error creating a text message");
		m_messages.put("CREATING_BYTES_MESSAGE", "Error creating a bytes message");
		m_messages.put("CREATING_OBJECT_MESSAGE", "Error creating an object message");
		m_messages.put("SETTING_MESSAGE_HEADER", "Error setting the message header");
		m_messages.put("SETTING_MESSAGE_PROPERTIES", "Error setting the message properties");
		m_messages.put("READING_MESSAGE_ID", "Error reading the message ID");
		m_messages.put("READING_HEADERS", "Error reading the message header");
		m_messages.put("READING_TEXT_MESSAGE", "Error reading the text message");
		m_messages.put("READING_BYTES_MESSAGE", "Error reading the bytes message");
		m_messages.put("READING_OBJECT_MESSAGE", "Error reading the object message");
		m_messages.put("UNSUPPORTED_MESSAGE_TYPE", "Unsupported message type");
		m_messages.put("READ_FILE_ERROR", "Error reading the file");
		m_messages.put("WRONG_CLASSPATH", "Wrong classpath");
		m_messages.put("JMS_EXCEPTION", "JMS error");
	}

	public SiebelJMSException(String subtype)
	{
		// The exception message is the bare subtype, while getErrorMessage gives the table text
		// instead.
		super(subtype);
		m_subtype = subtype;
	}

	public SiebelJMSException(String subtype, String detail)
	{
		// The exception message keeps the raw subtype, for example "INVALID_ARGUMENT:
		// JMSPriority=x", while getErrorMessage turns the same subtype and detail into "Invalid
		// input argument: JMSPriority=x".
		super(subtype + ": " + detail);
		m_subtype = subtype;
		m_detail = detail;
	}

	public SiebelJMSException(String subtype, Throwable cause)
	{
		// The superclass message is only the subtype, so the cause's text is copied into m_detail
		// to make getErrorMessage show it.
		super(subtype, cause);
		m_subtype = subtype;
		// A null cause leaves the detail null, so getErrorMessage returns only the subtype's text.
		m_detail = (cause == null) ? null : cause.toString();
	}

	public String getErrorSubtype()
	{
		return m_subtype;
	}

	public String getErrorCode()
	{
		return m_subtype;
	}

	public String getErrorMessage()
	{
		// String.valueOf turns a null subtype into "null", because Hashtable.get throws
		// NullPointerException on a null key. "null" matches no entry, so the fallback below shows
		// "null".
		String text = m_messages.get(String.valueOf(m_subtype));
		if (text == null)
			text = String.valueOf(m_subtype);
		// For subtype "LOOKING_UP_QUEUE" and detail "q", the result is "Error looking up the queue
		// in JNDI: q"; with no detail it is the text alone.
		return (m_detail == null) ? text : text + ": " + m_detail;
	}

	public String getStackTraceString()
	{
		StringWriter writer = new StringWriter();
		// The writer is created with autoflush on, and printStackTrace also prints any cause
		// chain; the result spans several lines.
		printStackTrace(new PrintWriter(writer, true));
		return writer.toString();
	}
}
