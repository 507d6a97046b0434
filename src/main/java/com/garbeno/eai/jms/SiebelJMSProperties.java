package com.garbeno.eai.jms;

import com.garbeno.data.SiebelPropertySet;

import java.util.Enumeration;
import java.util.HashMap;

import javax.jms.DeliveryMode;
import javax.jms.Message;

/**
 * Reads the inputs of the JMS business service from its input property set. Each accessor reads
 * the set when it is called, so values written into the set later are seen. The static fields are
 * the input names, and only those: EAIOutboundJavaBusSvc reads every static field of this class
 * as the name of an input to strip from a reply.
 */
public class SiebelJMSProperties
{
	public static final String CONNECTION_FACTORY = "ConnectionFactory";
	public static final String CONNECTION_USERNAME = "ConnectionUsername";
	public static final String CONNECTION_PASSWORD = "ConnectionPassword";
	public static final String SEND_QUEUE = "SendQueue";
	public static final String SEND_USERNAME = "SendUsername";
	public static final String SEND_PASSWORD = "SendPassword";
	public static final String RECEIVE_QUEUE = "ReceiveQueue";
	public static final String RECEIVE_USERNAME = "ReceiveUsername";
	public static final String RECEIVE_PASSWORD = "ReceivePassword";
	public static final String RECEIVE_TIMEOUT = "ReceiveTimeout";
	public static final String TOPIC = "Topic";
	public static final String TOPIC_USERNAME = "TopicUsername";
	public static final String TOPIC_PASSWORD = "TopicPassword";
	public static final String SUBSCRIBER_IDENTIFIER = "SubscriberIdentifier";
	public static final String JMS_TYPE = "JMSType";
	public static final String JMS_CORRELATION_ID = "JMSCorrelationID";
	public static final String JMS_REPLY_TO = "JMSReplyTo";
	public static final String JMS_DELIVERY_MODE = "JMSDeliveryMode";
	public static final String JMS_PRIORITY = "JMSPriority";
	public static final String JMS_EXPIRATION = "JMSExpiration";
	public static final String JMS_CONNECTOR = "JMSConnector";
	public static final String COMMIT_TRANSACTION = "CommitTransaction";
	public static final String IS_RECEIVER = "IsReceiver";
	public static final String DISTRIBUTED_DESTINATIONS = "DistributedDestinations";
	public static final String DISABLE_JNDI_OBJECT_CACHING = "DisableJNDIObjectCaching";
	public static final String ENABLE_JNDI_OBJECT_CACHING = "EnableJNDIObjectCaching";
	public static final String JNDI_ENCRYPTION_SEED = "JNDIEncryptionSeed";
	public static final String JNDI_ENCRYPTION_CHECK = "JNDIEncryptionCheck";
	/** Prefix of the inputs that become message properties (without the prefix). */
	public static final String MESSAGE_PROPERTY_PREFIX = "SIEBEL_JMS:";

	private SiebelPropertySet m_propertySet;
	private String m_replyTo = null;

	public SiebelJMSProperties(SiebelPropertySet propertySet)
	{
		m_propertySet = propertySet;
	}

	public SiebelPropertySet getPropertySet()
	{
		return m_propertySet;
	}

	private String get(String name)
	{
		return m_propertySet.getProperty(name);
	}

	private boolean isTrue(String name)
	{
		String value = get(name);
		return value != null && value.trim().equalsIgnoreCase("true");
	}

	public String connectionFactory()		{ return get(CONNECTION_FACTORY); }
	public String connectionUsername()		{ return get(CONNECTION_USERNAME); }
	public String connectionPassword()		{ return get(CONNECTION_PASSWORD); }
	public String sendQueue()				{ return get(SEND_QUEUE); }
	public String sendUsername()			{ return get(SEND_USERNAME); }
	public String sendPassword()			{ return get(SEND_PASSWORD); }
	public String receiveQueue()			{ return get(RECEIVE_QUEUE); }
	public String receiveUsername()			{ return get(RECEIVE_USERNAME); }
	public String receivePassword()			{ return get(RECEIVE_PASSWORD); }
	public String topic()					{ return get(TOPIC); }
	public String topicUsername()			{ return get(TOPIC_USERNAME); }
	public String topicPassword()			{ return get(TOPIC_PASSWORD); }
	public String subscriberIdentifier()	{ return get(SUBSCRIBER_IDENTIFIER); }
	public String correlationID()			{ return get(JMS_CORRELATION_ID); }
	public String disableJNDIObjectCaching(){ return get(DISABLE_JNDI_OBJECT_CACHING); }
	public String enableJNDIObjectCaching()	{ return get(ENABLE_JNDI_OBJECT_CACHING); }
	public String jndiEncryptionSeed()		{ return get(JNDI_ENCRYPTION_SEED); }
	public String jndiEncryptionCheck()		{ return get(JNDI_ENCRYPTION_CHECK); }

	/** The JMS type header; "ObjectMessage" sends the whole input set as an object message. */
	public String jmsType()
	{
		String type = get(JMS_TYPE);
		return (type == null) ? "" : type;
	}

	/** The reply-to queue name: the one set by replyTo(String), else the JMSReplyTo input. */
	public String replyTo()
	{
		return (m_replyTo != null) ? m_replyTo : get(JMS_REPLY_TO);
	}

	public void replyTo(String queueName)
	{
		m_replyTo = queueName;
	}

	public boolean isJMSConnector()				{ return isTrue(JMS_CONNECTOR); }
	public boolean isReceiver()					{ return isTrue(IS_RECEIVER); }
	public boolean hasDistributedDestinations()	{ return isTrue(DISTRIBUTED_DESTINATIONS); }

	/** The session is committed after each call unless CommitTransaction is "false". */
	public boolean commitTransaction()
	{
		String value = get(COMMIT_TRANSACTION);
		return value == null || !value.trim().equalsIgnoreCase("false");
	}

	/** Milliseconds to wait for a message; 0 (the default) waits until one arrives. */
	public long receiveTimeout() throws SiebelJMSException
	{
		return parseLong(RECEIVE_TIMEOUT, 0L);
	}

	/** PERSISTENT (the default) or NON_PERSISTENT, by name or number. */
	public int deliveryMode() throws SiebelJMSException
	{
		String value = get(JMS_DELIVERY_MODE);
		if (value == null || value.trim().equals(""))
			return Message.DEFAULT_DELIVERY_MODE;
		if (value.trim().equalsIgnoreCase("PERSISTENT"))
			return DeliveryMode.PERSISTENT;
		if (value.trim().equalsIgnoreCase("NON_PERSISTENT"))
			return DeliveryMode.NON_PERSISTENT;
		return (int)parseLong(JMS_DELIVERY_MODE, Message.DEFAULT_DELIVERY_MODE);
	}

	public int priority() throws SiebelJMSException
	{
		return (int)parseLong(JMS_PRIORITY, Message.DEFAULT_PRIORITY);
	}

	/** Time to live in milliseconds; 0 (the default) never expires. */
	public long expiration() throws SiebelJMSException
	{
		return parseLong(JMS_EXPIRATION, Message.DEFAULT_TIME_TO_LIVE);
	}

	private long parseLong(String name, long defaultValue) throws SiebelJMSException
	{
		String value = get(name);
		if (value == null || value.trim().equals(""))
			return defaultValue;
		try
		{
			return Long.parseLong(value.trim());
		}
		catch (NumberFormatException e)
		{
			throw new SiebelJMSException("INVALID_ARGUMENT", name + "=" + value);
		}
	}

	/** The message properties: every input named SIEBEL_JMS:name, keyed by name. */
	public HashMap getMessageProperties()
	{
		HashMap<String, String> properties = new HashMap<String, String>();
		Enumeration names = m_propertySet.getPropertyNames();
		while (names.hasMoreElements())
		{
			String name = (String)names.nextElement();
			if (name.startsWith(MESSAGE_PROPERTY_PREFIX) && name.length() > MESSAGE_PROPERTY_PREFIX.length())
				properties.put(name.substring(MESSAGE_PROPERTY_PREFIX.length()), get(name));
		}
		return properties;
	}

	// The message body: the value of the input set, as text, bytes or a file reference.
	public boolean isStringValue()	{ return m_propertySet.isStringValue(); }
	public String getValue()		{ return m_propertySet.getValue(); }
	public byte[] getByteValue()	{ return m_propertySet.getByteValue(); }
	public boolean isFileRef()		{ return m_propertySet.isFileRef(); }
	public String getFileRef()		{ return m_propertySet.getFileRef(); }

	/** Logs the inputs, with passwords masked. */
	public void log()
	{
		StringBuilder text = new StringBuilder("Input properties:");
		Enumeration names = m_propertySet.getPropertyNames();
		while (names.hasMoreElements())
		{
			String name = (String)names.nextElement();
			String value = name.toLowerCase().contains("password") ? "****" : get(name);
			text.append(SiebelJMSLogger.newline).append("  ").append(name).append(" = ").append(value);
		}
		SiebelJMSLogger.log(JMSTraceLevel.LOG_DETAIL, (String)null, text.toString());
	}
}
