package com.garbeno.integration.mq;

import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.garbeno.integration.ProcessException;
import com.garbeno.integration.ProcessRequest;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * A server that communicates with Siebel via Websphere MQ 
 * using JMS standards.
 *
 */

public class SiebelMqBaseServer implements ProcessRequest, MessageListener {

    /**
     * These defaults are used for any constructor argument passed as null.
     */
    protected String           m_inputQueueName     = DEFAULT_INPUT_QUEUE_NAME;
    protected String           m_outputQueueName    = DEFAULT_OUTPUT_QUEUE_NAME;
    protected String           m_queueManagerName   = DEFAULT_MESSAGE_QUEUE_NAME;

    protected Queue            m_inputQueue;
    protected Queue            m_outputQueue;
    protected QueueSender      m_queueSender;
    protected QueueReceiver    m_queueReceiver;
    protected QueueSession     m_queueSession;
    protected QueueConnection          m_queueConnection;
    protected MQQueueConnectionFactory m_queueConnectionFactory;

    protected static final String DEFAULT_INPUT_QUEUE_NAME   = "SiebelInputQueue";
    protected static final String DEFAULT_OUTPUT_QUEUE_NAME  = "SiebelOutputQueue";
    protected static final String DEFAULT_MESSAGE_QUEUE_NAME = "SiebelQueueManager";
    /**
     * These values are written as URI options into the output queue name built in initConnection.
     */
    protected static          int PERSISTENCE                = 1;
    protected static          int PRIORITY                   = 5;
    protected static          int TARGETCLIENT               = 1;
    
    /**
     * Default Constructor
     * Connects to the default Message Queue 
	 * <b>SiebelQueueManager</b> with input queue named<br>
     * <b>SiebelInputQueue</b> and output queue named <br>
     * <b>SiebelOutputQueue</b>
     * 
     * @exception javax.jms.JMSException
     */

    public SiebelMqBaseServer() throws JMSException {
        initConnection();
    }

    /**
     * Constructor
     * Connects to the specified Message Queue  
     * with specified input queue and the default
     * output queue <b>SiebelOutputQueue</b>
     * 
     * @param queueManagerName java.lang.String
     * @param inputQueueName java.lang.String
     * @exception javax.jms.JMSException
     */

    public SiebelMqBaseServer(String queueManagerName, String inputQueueName) throws JMSException {
        if(queueManagerName != null)
            m_queueManagerName = queueManagerName;
        if(inputQueueName != null)
            m_inputQueueName = inputQueueName;
        initConnection();
    }
    
    /**
     * Constructor
     * Connects to the specified Message Queue  
     * with specified input queue and the specified
     * output queue 
     * 
     * @param queueManagerName java.lang.String
     * @param inputQueueName java.lang.String
     * @param outputQueueName java.lang.String
     * @exception javax.jms.JMSException
     */

    public SiebelMqBaseServer(String queueManagerName, String inputQueueName,
            String outputQueueName) throws JMSException {
        if(queueManagerName != null)
            m_queueManagerName = queueManagerName;
        if(inputQueueName != null)
            m_inputQueueName = inputQueueName;
        if(outputQueueName != null)
            m_outputQueueName = outputQueueName;
        initConnection();
    }

    /**
     * This method initializes the queues,  
     * and prepares to receive requests .
     *
     * @exception javax.jms.JMSException
     */

    public void initConnection() throws JMSException 
    {

        // Only the output queue is addressed by this URI with options; the input queue is created
        // from its bare name.
        String strOutputQueueName = "queue://"
                + m_queueManagerName + '/' + m_outputQueueName
                + "?persistence="  + PERSISTENCE 
                + "&priority="     + PRIORITY 
                + "&targetClient=" + TARGETCLIENT;

        // Initialize the QueueConnectionFactory, create a new connection,
        // start it, and create a new session.  No connection considerations
        // are necessary on the JMS side.

        m_queueConnectionFactory = new MQQueueConnectionFactory();
        // Must be set before createQueueConnection so the connection goes to the chosen queue
        // manager.
        m_queueConnectionFactory.setQueueManager(m_queueManagerName);
        m_queueConnection = 
            m_queueConnectionFactory.createQueueConnection();
        try {
        // The connection is started before the listener is set, so the order of these steps
        // decides when the first message may arrive.
        m_queueConnection.start();
        // Non-transacted with AUTO_ACKNOWLEDGE: a message counts as consumed once onMessage
        // returns normally; a runtime exception thrown from onMessage leads to redelivery.
        m_queueSession = m_queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

        // Now we apply this session to obtain references to the
        // input and output queues and connect senders and receivers to each

        m_inputQueue = m_queueSession.createQueue(m_inputQueueName);
        m_outputQueue = m_queueSession.createQueue(strOutputQueueName);
        m_queueReceiver = m_queueSession.createReceiver(m_inputQueue);
        m_queueSender = m_queueSession.createSender(m_outputQueue);

        // Know when a new message arrives
        m_queueReceiver.setMessageListener(this);
        } catch (JMSException e) {
            try {m_queueConnection.close();}catch(Exception ce){}
            throw e;
        }
    }

    /**
     * This method implements the Message Listener interface.
     * It is invoked as soon as a message is received .
     *
     * @param message javax.jms.Message
     */

    public void onMessage(Message message){
        try {
            // Any other message type is dropped with only a console line and, under
            // auto-acknowledge, is not redelivered.
            if (message instanceof javax.jms.TextMessage) {
                try 
                {
		    String outString = null;
		    // A null reply means nothing is sent back; the request message ID becomes the reply's
		    // correlation ID.
		    if ((outString = processRequest(m_inputQueue, ((javax.jms.TextMessage)message).getText())) != null)
	                    sendMessage(message.getJMSMessageID(), outString);
                } 
		catch (ProcessException pe) 
		{
		    System.out.println("Process Exception : " + pe.getMessage());
		    throw new RuntimeException(pe);
                }
            } 
	    else
	        System.out.println("Process Exception : Invalid message type.");
        } 
	catch (javax.jms.JMSException jmse) 
	{
            System.out.println("JMSException :" + jmse.getMessage());
            throw new RuntimeException(jmse);
        } 
	catch (Exception e) 
	{
            System.out.println("Exception    :" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * This method takes the appropriate action for every request received.
     * You need to override this method to implement your own logic
     * @param inputQueue javax.jms.Queue    - the input queue for which a message is being received
     * @param inMessage java.lang.String    - the request message
     * @return java.lang.String             - the reply message
     * @exception com.garbeno.integration.ProcessException
     */

    public String processRequest(Object inputQueue, String inMessage) throws ProcessException 
    {
        // The base implementation always returns null, so no reply is sent until a subclass
        // overrides this.
        String outputString = null;

        // Process the incoming message
        // We do nothing here

        System.out.println("Just received : " + inMessage);

        return outputString;
    }

    /**
     * Close the connectors when server is terminated
     */

    public void finalize() 
    {
		// Each close is guarded separately so a failure or a null field does not skip closing the
		// rest; receiver and sender go first, the connection last.
		try {m_queueReceiver.close();}catch(Exception e){}
		try {m_queueSender.close();}catch(Exception e){}
		try {m_queueSession.close();}catch(Exception e){}
		try {m_queueConnection.close();}catch(Exception e){}
    }

    /**
     * This Method is a main method.  It enables you to start the
     * SiebelMqBaseServer from the command prompt. To run from the command prompt,
     * type java -cp classpath
     * SiebelMqBaseServer -mgr mgrName -in inputqName -out outputqName,
     * and then press Enter.
     */
    
    public static void main(String[] argv) {
	    String mgrName = null;
	    String inqName = null;
	    String outqName = null;
	    // A flag given as the last argument throws ArrayIndexOutOfBoundsException because ++i
	    // reads past the end; unknown arguments are ignored.
	    for (int i = 0; i < argv.length;i++) 
	    {
    		if (argv[i].equalsIgnoreCase("-mgr"))
    		{
    		    mgrName = argv[++i];
    		}
    		else if (argv[i].equalsIgnoreCase("-in")) 
    		{
    		    inqName = argv[++i];
    		} 
    		else if (argv[i].equalsIgnoreCase("-out")) 
    		{
    		    outqName = argv[++i];
    		} 
	    }
        try {
            // The listener registered in initConnection keeps the instance reachable, so the
            // unused local does not end receiving.
            SiebelMqBaseServer MQExample = new SiebelMqBaseServer(mgrName, inqName, outqName );
        } 
	catch (javax.jms.JMSException jmse) 
	{
            System.out.println(jmse.getMessage()); // print exception message		
            System.exit(1);
        }

	// Keep the process alive so the listener keeps receiving messages

	while(true)
        {
        }
    }

    /**
     * This method sends the response to the request received
     * @param correlationID java.lang.String 
     * @param messageText java.lang.String
     */

    public void sendMessage(String correlationID, String messageText) throws javax.jms.JMSException 
    {
	TextMessage message = m_queueSession.createTextMessage(messageText);
        // A null correlation ID leaves the reply with no correlation ID set.
        if (correlationID != null) {
	    message.setJMSCorrelationID(correlationID);
	}
	m_queueSender.send (message);
    }

}
