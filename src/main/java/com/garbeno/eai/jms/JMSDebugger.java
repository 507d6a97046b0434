/*
 * Runs a series of diagnostic checks on a JMS setup and collects their readable results into one
 * report string. The static entry points check and check64 build a fresh instance and store the
 * input property set. They then dispatch on a method name to one check or to checkAll, log the
 * report and write it as the output property set's value. The checks share state through instance
 * fields: checkJNDIContext builds the InitialContext, checkJNDIObjects uses it to look up the
 * connection factory and the queue or topic, and checkJMSServer uses those for a send/receive or
 * publish/subscribe round trip. Each later check first runs the one it depends on when that one's
 * field is still null, and every message goes through println, which only appends to the report.
 */
package com.garbeno.eai.jms;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.jar.JarFile;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.Reference;

/**
 * <p/>
 * The JMS Debugger is a class that performs various checks to help a user
 * configure JMS services within Siebel Business Applications. These checks
 * include:<br>
 * • CLASSPATH<br>
 * • JNDI<br>
 * • JMS<br>
 * When the tool command-line is run, it will run all of the checks. When the
 * tool is invoked via the JMS Transport's Diagnose service method, only parts
 * of the code will be run depending on which input parameters were provided.
 * <br>
 */
public class JMSDebugger {

    /**
     * The output.
     */
    private String output;

    /**
     * The line separator.
     */
    private static final String newline = System.getProperty("line.separator");

    /**
     * The JMS Topic to publish to
     */
    private Topic topic;

    /**
     * The JMS Queue to send to
     */
    private Queue queue;

    /**
     * The JMS connection factory
     */
    private ConnectionFactory connectionFactory;

    /**
     * JNDI Initial Context
     */
    private InitialContext jndi;

    /**
     * The input parameters to the Diagnose service method
     */
    private SiebelPropertySet input;

    /**
     * The JNDI environment parameters
     */
    private Hashtable environment = null;

    /**
     * Default constructor
     */
    public JMSDebugger() {
        // Starts the report empty so that the first println concatenation does not begin with the
        // text "null".
        this.output = "";
    }

    /**
     * If JMS tool is invoked from the command-line.
     *
     * @param args the command-line arguments
     */
    public static void main(String[] args) throws SiebelBusinessServiceException {

        // The service is built with a fixed log file and error-level tracing; the diagnostic
        // report comes back through the output property set printed below.
        JMSBusinessService jmsBS = new JMSBusinessService("f:\\debug_scratch\\jms\\jmsdebugger.log", JMSTraceLevel.LOG_ERROR);
        // Parse command-line arguments
        SiebelPropertySet in = new SiebelPropertySet();
        SiebelPropertySet out = new SiebelPropertySet();
        // Arguments are positional: factory name, then the word queue (any case) or anything else
        // for a topic, then the destination name, then optionally username and password; at least
        // three are needed, and once a fourth is given a fifth is read as well.
        in.setProperty("ConnectionFactory", args[0]);
        if (args[1].equalsIgnoreCase("queue")) {
            in.setProperty("SendQueue", args[2]);
        }
        else {
            in.setProperty("Topic", args[2]);
        }
        if (args.length > 3) {
            in.setProperty("ConnectionUsername", args[3]);
            in.setProperty("ConnectionPassword", args[4]);
        }

        // CheckAll is passed as the method name, and whatever the service places in out is printed
        // whole.
        jmsBS.doInvokeMethod("CheckAll", in, out);
        System.out.println("Output property set: ");
        System.out.println(out.toString());
    }

    /**
     * This method is invoked from the JMS Transport Business Service's Diagnose
     * service method.
     *
     * @param mthd   the service method to execute
     * @param in     the input parameters to the Diagnose service method
     * @param out    the output parameters of the Diagnose service method
     */
    public static void check(String mthd, SiebelPropertySet in, SiebelPropertySet out) throws SiebelJMSException {

        // A new instance per call keeps report text and looked-up JMS objects from carrying over
        // between diagnose requests.
        JMSDebugger jmsDebugger = new JMSDebugger();

        try {

            // Input must be stored first, because every check reads its parameters from this.input
            // and the masked input set becomes the first line of the report.
            jmsDebugger.input(in);

            // Method names match case-insensitively, so CheckAll and checkAll both run every
            // check; an unrecognised name throws INVALID_METHOD.
            if (mthd.equalsIgnoreCase("checkClasspath")) {
                jmsDebugger.checkClasspath();
            }
            else if (mthd.equalsIgnoreCase("checkJNDIContext")) {
                jmsDebugger.checkJNDIContext();
            }
            else if (mthd.equalsIgnoreCase("checkJNDIObjects")) {
                jmsDebugger.checkJNDIObjects();
            }
            else if (mthd.equalsIgnoreCase("checkJMSServer")) {
                jmsDebugger.checkJMSServer();
            }
            else if (mthd.equalsIgnoreCase("checkAll")) {
                jmsDebugger.checkAll();
            }
            else {
                throw new SiebelJMSException("INVALID_METHOD", mthd);
            }
        }
        catch (SiebelJMSException jmsEx) {
            // Check failures already carry an error code and reach the caller unchanged, so in
            // that case nothing is logged and out is not written.
            throw jmsEx;
        }
        catch (Throwable t) {
            // Any other failure becomes report text with its full stack trace instead of
            // propagating, and control continues to the logging below.
            jmsDebugger.println("An unexpected error occurred: " + t.toString());
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter, true);
            t.printStackTrace(printWriter);
            jmsDebugger
                .println(new String(stringWriter.getBuffer()));
        }

        jmsDebugger.println("SUCCESSFUL TEST");

        // output test result to log file
        SiebelJMSLogger.log(JMSTraceLevel.LOG_DETAIL, null, newline + jmsDebugger.output);

        // write output to output property set
        out.setValue(jmsDebugger.output);
    }

    /**
  * This method is invoked from the JMS Transport Business Service's Diagnose
  * service method.
  *
  * @param mthd          the service method to execute
  * @param in            the input parameters to the Diagnose service method
  * @param out           the output parameters of the Diagnose service method
  * @param environment   the JNDI environment parameters
  */
    public static void check64(String mthd, SiebelPropertySet in, SiebelPropertySet out, Hashtable environment)
        throws SiebelJMSException {

        // Same flow as check, except that the JNDI environment table is installed before anything
        // else runs.
        JMSDebugger jmsDebugger = new JMSDebugger();

        try {
            // Must precede any check: checkJNDIContext takes the initial context factory and
            // provider URL from this table, and checkClasspath counts it as a found
            // jndi.properties; a null table leaves both features off.
            jmsDebugger.setEnvironment(environment);

            jmsDebugger.input(in);
            if (mthd.equalsIgnoreCase("checkClasspath")) {
                jmsDebugger.checkClasspath();
            }
            else if (mthd.equalsIgnoreCase("checkJNDIContext")) {
                jmsDebugger.checkJNDIContext();
            }
            else if (mthd.equalsIgnoreCase("checkJNDIObjects")) {
                jmsDebugger.checkJNDIObjects();
            }
            else if (mthd.equalsIgnoreCase("checkJMSServer")) {
                jmsDebugger.checkJMSServer();
            }
            else if (mthd.equalsIgnoreCase("checkAll")) {
                jmsDebugger.checkAll();
            }
            else {
                throw new SiebelJMSException("INVALID_METHOD", mthd);
            }
        }
        catch (SiebelJMSException jmsEx) {
            throw jmsEx;
        }
        catch (Throwable t) {
            jmsDebugger.println("An unexpected error occurred: " + t.toString());
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter, true);
            t.printStackTrace(printWriter);
            jmsDebugger
                .println(new String(stringWriter.getBuffer()));
        }

        jmsDebugger.println("SUCCESSFUL TEST");
        // output test result to log file
        SiebelJMSLogger.log(JMSTraceLevel.LOG_DETAIL, null, newline + jmsDebugger.output);
        // write output to output property set
        out.setValue(jmsDebugger.output);

    }

    /**
     * Tests publish and subscriber.
     */
    private void publishSubscribe() throws SiebelJMSException {

        // The topic object itself is not looked up here; it must already have been set by
        // checkJNDIObjects.
        String topicName = this.input.getProperty("Topic");
        String username = this.input.getProperty("ConnectionUsername");
        String password = this.input.getProperty("ConnectionPassword");
        TopicConnection connection = null;
        TopicSession session = null;
        TopicSubscriber subscriber = null;

        // create subscriber
        String subscriberName = "DurSubTest01";
        // The durable subscription is created before publishing so that the broker holds the test
        // message for it; the fixed name serves as both client ID and subscription name, so the
        // later unsubscribe must use the same string.
        try {
            println("Creating a durable subscriber \"" + subscriberName + "\" on " + topicName + "...");
            // This connection is opened without credentials; the username and password are instead
            // passed to runAs together with JMSCreateDurableSubscriber.
            connection = ((TopicConnectionFactory) connectionFactory).createTopicConnection();
            // JMS requires the client ID to be set right after the connection is created and
            // before it is used, which durable subscriptions depend on.
            connection.setClientID(subscriberName);
            session = connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            subscriber = (TopicSubscriber) SiebelJNDISecurityContext.runAs(username, password,
                new JMSCreateDurableSubscriber(session, topic, subscriberName));
            // Starting the connection enables delivery to the subscriber for the check step
            // further down.
            connection.start();
        }
        catch (Exception ex) {
            println("ERROR:  Exception creating durable subscriber:  " + ex.toString());
            // On failure both objects are closed with errors ignored, and the error is rethrown
            // with code CREATING_DURABLE_SUBSCRIBER.
            try {
                if (connection != null) {
                    connection.close();
                }
                if (session != null) {
                    session.close();
                }
            }
            catch (JMSException jmsEx) { }
            throw new SiebelJMSException("CREATING_DURABLE_SUBSCRIBER", "ERROR:  JMSException creating durable subscriber:  " + ex.toString());
        }

        // publish message on a separate connection
        TopicConnection pubConnection = null;
        try {
            // The formatted weekday, month, day and 12-hour time only make the message body
            // recognisable; the text is never compared on receipt.
            SimpleDateFormat formatter = new SimpleDateFormat("E MMM d h:mm a");
            println("Publishing a message to " + topicName + "...");
            // Unlike the subscriber, the publisher uses its own connection opened with the
            // username and password, and it is closed as soon as the message is handed over.
            pubConnection = ((TopicConnectionFactory) connectionFactory).createTopicConnection(username, password);
            TopicSession pubSession = pubConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            TextMessage msg = pubSession.createTextMessage();
            msg.setText("A TextMessage published by Diagnose " + formatter.format(new Date(System.currentTimeMillis())));
            SiebelJNDISecurityContext.runAs(username, password, new JMSPublish(pubSession, topic, msg));
            pubConnection.start();
            pubSession.close();
            pubConnection.close();
        }
        catch (Exception ex) {
            println("ERROR:  Exception publishing message:  " + ex.toString());
            try {
                if (pubConnection != null) {
                    pubConnection.close();
                }
            }
            catch (JMSException jmsEx) { }
            // A failed publish still removes the durable subscription, so it does not remain on
            // the server for the next run.
            removeDurableSubscriber(subscriber, session, subscriberName, connection);
            throw new SiebelJMSException("PUBLISHING_MESSAGE", "ERROR:  JMSException publishing message:  " + ex.toString());
        }

        //check message subscribed
        try {
            println("Subscriber checking for message on " + topicName + "...");
            // JMSCheckSubscribe runs under the same credentials; a null result means no message
            // arrived and is treated as an error.
            Message received = (Message) SiebelJNDISecurityContext.runAs(username, password, new JMSCheckSubscribe(subscriber));
            if (received == null) {
                println("ERROR:  No message received");
                // This exception is caught by the handler below, so the subscription is still
                // removed and the error is rethrown with the checking-subscription text.
                throw new SiebelJMSException("PUBLISHING_MESSAGE", "ERROR:  No message received");
            }
            println("Received message");
            // remove durable subscriber
            println("Removing durable subscriber...");
            // The subscriber is closed before unsubscribe, because JMS refuses to remove a durable
            // subscription that still has an active consumer; the session and connection are
            // closed after that.
            subscriber.close();
            session.unsubscribe(subscriberName);
            session.close();
            connection.close();
        }
        catch (Exception ex) {
            removeDurableSubscriber(subscriber, session, subscriberName, connection);
            println("ERROR:  Exception checking subscription: " + ex.toString());
            throw new SiebelJMSException("PUBLISHING_MESSAGE", "ERROR:  JMSException checking subscription: " + ex.toString());
        }
    }

    /**
     * After a failed publish or check: closes the subscriber, removes its durable subscription
     * and closes the connection, ignoring failures.
     */
    private static void removeDurableSubscriber(TopicSubscriber subscriber, TopicSession session,
            String subscriberName, TopicConnection connection) {
        // Each step group has its own try, so a failed close or unsubscribe still lets the
        // connection close; errors are dropped because the caller is already reporting a failure.
        try {
            subscriber.close();
            session.unsubscribe(subscriberName);
        }
        catch (JMSException jmsEx) { }
        try {
            connection.close();
        }
        catch (JMSException jmsEx) { }
    }

    /**
     * Tests send and receive.
     */
    private void sendReceive() throws SiebelJMSException {

        // Credentials here come from SendUsername and SendPassword, not from the connection pair
        // used for JNDI and publish/subscribe.
        SimpleDateFormat formatter = new SimpleDateFormat("E MMM d h:mm a");
        String queueName = this.input.getProperty("SendQueue");
        String username = this.input.getProperty("SendUsername");
        String password = this.input.getProperty("SendPassword");

        QueueConnection c = null;
        QueueSession q = null;
        Message msg = null;

        try {
            println("Create connection");
            // A missing or empty username opens a connection without credentials; otherwise
            // username and password are both passed, and the password may be null.
            if (username == null || username.equals("")) {
                c = ((QueueConnectionFactory) connectionFactory).createQueueConnection();
            }
            else {
                c = ((QueueConnectionFactory) connectionFactory).createQueueConnection(username, password);
            }

            q = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

            // send message
            println("Sending a message to " + queueName + "...");
            msg = q.createTextMessage();
            ((TextMessage) msg).setText("A TextMessage sent by Diagnose " + formatter.format(new Date(System.currentTimeMillis())));
            // Sending works on a connection that is not yet started, so the message goes out
            // before start is called.
            SiebelJNDISecurityContext.runAs(username, password, new JMSSend(q, queue, msg));

            // read message
            println("Receiving a message from " + queueName + "...");
            // Consumers receive nothing until the connection is started, so start must come before
            // the receive.
            c.start();
            // receiveNoWait does not block; if the sent message is not yet available it yields
            // null, which is reported as an error below.
            msg = (Message) SiebelJNDISecurityContext.runAs(username, password, new JMSReceiveNoWait(q, queue));
            if (msg == null) {
                println("ERROR:  No message received.");
                // Caught by the handler below, which closes the connection and rethrows the error
                // with the send/receive text.
                throw new SiebelJMSException("SENDING_MESSAGE", "ERROR:  No message received.");
            }
            else {
                println("Received message:" + msg);
            }
            q.close();
            c.close();
        }
        catch (Exception ex) {
            println("ERROR:  Exception during send/receive: " + ex.toString());
            // Closing the connection also closes its session, so only c is closed here.
            try {
                if (c != null) {
                    c.close();
                }
            }
            catch (JMSException jmsEx) { }
            throw new SiebelJMSException("SENDING_MESSAGE", "ERROR:  JMSException during send/receive: " + ex.toString());
        }
    }

    /**
     * Calls all of the check- methods in the tool.
     *
     * @throws   SiebelJMSException  the wrapper exception containing the actual
     *      exception.
     */
    private void checkAll() throws SiebelJMSException {

        // Steps run in dependency order: classpath, JNDI context, administered objects, then the
        // server round trip; a false result ends the sequence quietly, and a thrown
        // SiebelJMSException ends it too.
        println("1. Checking classpath ...");
        this.checkClasspath();

        println(newline + "2. Checking JNDI context...");
        if (!this.checkJNDIContext()) {
            return;
        }

        println(newline + "3. Checking JNDI administered objects...");
        // False from checkJNDIObjects, for example when neither SendQueue nor Topic is set, skips
        // the server test.
        if (!this.checkJNDIObjects()) {
            return;
        }

        println(newline + "4. Checking JMS server ...");
        this.checkJMSServer();
    }

    /**
     * Test the JMS server.
     */
    private void checkJMSServer() throws SiebelJMSException {

        // Checks if connection factory exists.
        if (connectionFactory == null) {
            // When run on its own, this check first looks up the administered objects; a false
            // result leaves nothing to test.
            if (!this.checkJNDIObjects()) {
                return;
            }
        }

        // The queue takes precedence: when both SendQueue and Topic are set, only the queue is
        // looked up, so only send/receive runs; with neither set, nothing is tested.
        if (queue != null) {
            // test point-to-point: send and receive
            println("Found queue; testing point-to-point (send and receive)...");
            this.sendReceive();
        }
        else if (topic != null) {
            // test publish and subscribe
            println("Found topic; testing publish and subscribe...");
            this.publishSubscribe();
        }
    }

    /**
     * Method for checking JMS administered objects.
     *
     * @return   a true indicator value if the check is successful, false
     *      otherwise.
     */
    private boolean checkJNDIObjects() throws SiebelJMSException {

        // Builds the JNDI context if this instance has none yet; the return value is ignored
        // because failures are thrown.
        if (this.jndi == null) {
            this.checkJNDIContext();
        }

        // A missing ConnectionFactory property is fatal and is thrown as MISSING_PARAMETER.
        String factoryName = this.input.getProperty("ConnectionFactory");
        if (factoryName == null) {
            println("ERROR:  Property ConnectionFactory not specified.");
            throw new SiebelJMSException("MISSING_PARAMETER", "ERROR:  Property ConnectionFactory not specified.");
        }

        // lookup writes its own reason to the report and returns null on any failure, and that
        // null is raised here as LOOKING_UP_CONNECTION_FACTORY.
        connectionFactory = (ConnectionFactory) this.lookup(factoryName, ConnectionFactory.class);
        if (connectionFactory == null) {
            throw new SiebelJMSException("LOOKING_UP_CONNECTION_FACTORY", "JNDI Look up for " + factoryName + " Failed");
        }

        String queueName = this.input.getProperty("SendQueue");
        String topicName = null;

        // SendQueue wins over Topic; topicName stays null when a queue name is given, and the
        // error branch below relies on this to pick the error code.
        if (queueName != null) {
            this.queue = (Queue) this.lookup(queueName, Queue.class);
        }
        else if ((topicName = this.input.getProperty("Topic")) != null) {
            this.topic = (Topic) this.lookup(topicName, Topic.class);
        }
        else {
            println("WARNING:  Neither property SendQueue nor Topic specified.");
            return false;
        }

        // One name is always set at this point, so a failed lookup throws LOOKING_UP_QUEUE or
        // LOOKING_UP_TOPIC with that name.
        if (this.queue == null && this.topic == null) {
            println("WARNING:  Could not find queue or topic.");
            if (queueName != null) {
                throw new SiebelJMSException("LOOKING_UP_QUEUE", "JNDI Look up for " + queueName + " Failed");
            }
            else if (topicName != null) {
                throw new SiebelJMSException("LOOKING_UP_TOPIC", "JNDI Look up for " + topicName + " Failed");
            }
            return false;
        }

        return true;
    }

    /**
  * Generic JNDI Object checking and retrieval
  *
  */
    private Object lookup(String name, java.lang.Class cl) {

        // Returns the bound object only when it is an instance of cl; every other outcome prints a
        // reason and returns null.
        Object result = null;

        // Try to retrieve the object from JNDI
        try {
            // A NamingException, such as an unbound name, is reported and yields null rather than
            // propagating.
            result = this.jndi.lookup(name);
        }
        catch (NamingException e) {
            println("ERROR:  JNDI cannot find an object named " + name);
            return null;
        }

        // If the retrieved object is an instance of the specified class, return it.
        if (cl.isInstance(result)) {
            println("Successfully retrieved " + name + ", a " + cl.getName());
            return result;
        }

        // Otherwise, attempt to get the class name from the retrieved Reference object
        String className = null;
        try {
            // A JNDI Reference names the class the binding would produce; anything that is neither
            // cl nor a Reference is reported as such.
            className = ((Reference) result).getClassName();
        }
        catch (java.lang.ClassCastException cce) {
            println("ERROR:  JNDI found an object named " + name + newline + "        but it is neither a " + cl + " nor a javax.naming.Reference");
            return null;
        }

        // See if the class indicated by the Reference can be found in CLASSPATH
        try {
            // If the referenced class loads, the binding is still not of type cl, so control falls
            // through to the type-mismatch message; only an unloadable class gets the classpath
            // message.
            Class.forName(className);
        }
        catch (ClassNotFoundException c) {
            println("ERROR:  Object retrieved from JNDI under the name of " + name + newline
                + "        refers to an instance of the class " + className + newline
                + "        but that class is not found in classpath.");
            return null;
        }
        println("ERROR:  Retrieved an object of type " + className + " instead of type " + cl.getName());
        return null;
    }

    /**
     * Test JNDI context.
     *
     * @return   true if JNDI context was successfully created, false otherwise.
     */
    private boolean checkJNDIContext() throws SiebelJMSException {

        try {
            // Credentials are added only when given; factory and provider URL are copied only when
            // the stored table holds both, otherwise InitialContext uses its own defaults, such as
            // a jndi.properties resource on the classpath.
            String connectionUserName = this.input.getProperty("ConnectionUsername");
            String connectionPassword = this.input.getProperty("ConnectionPassword");
            Hashtable initContextEnv = new Hashtable();
            if (connectionUserName != null) initContextEnv.put(Context.SECURITY_PRINCIPAL, connectionUserName);
            if (connectionPassword != null) initContextEnv.put(Context.SECURITY_CREDENTIALS, connectionPassword);
            if (this.environment != null && this.environment.get(Context.INITIAL_CONTEXT_FACTORY) != null && this.environment
                    .get(Context.PROVIDER_URL) != null) {
                initContextEnv.put(Context.INITIAL_CONTEXT_FACTORY, this.environment.get(Context.INITIAL_CONTEXT_FACTORY));
                initContextEnv.put(Context.PROVIDER_URL, this.environment.get(Context.PROVIDER_URL));
            }
            // enable SSL for the JNDI connection
            println("enabling SSL ");
            // SSL is requested on every context this method builds, whatever the other settings
            // are.
            initContextEnv.put(Context.SECURITY_PROTOCOL, "ssl");
            // A NamingException while creating the context is fatal and thrown as
            // CREATING_JNDI_CONTEXT; the two listings below only add error lines.
            this.jndi = new InitialContext(initContextEnv);
            println("Created JNDI InitialContext with ");
        }
        catch (NamingException e) {
            println("ERROR:  Cannot create JNDI InitialContext: " + e.toString());
            throw new SiebelJMSException("CREATING_JNDI_CONTEXT", "Cannot create JNDI InitialContext: " + e.toString());
        }
        try {
            Hashtable env = this.jndi.getEnvironment();
            for (Enumeration enumer = env.keys(); enumer.hasMoreElements(); ) {
                String key = (String) enumer.nextElement();
                // Only the credentials entry is masked with asterisks; every other environment
                // value is printed as it is.
                String value = Context.SECURITY_CREDENTIALS.equals(key) ? "********" : env.get(key).toString();
                println("  " + key + " = " + value);
            }
        }
        catch (NamingException e) {
            println("ERROR retrieving environment from JNDI InitialContext: " + e.getMessage());
        }
        try {
            println("The InitialContext has the following entries:");
            NameClassPair entry = null;
            // Listing the empty name lists the bindings at the root of the context; failures here
            // add an error line, and the method still returns true.
            for (NamingEnumeration enums = this.jndi.list(""); enums.hasMoreElements(); ) {
                entry = (NameClassPair) enums.next();
                println("  " + entry.getName() + " (" + entry.getClassName() + ")");
            }
        }
        catch (NamingException e) {
            println("ERROR retrieving listing from JNDI InitialContext: " + e.getMessage());
        }

        return true;
    }

    /**
     * Method for checking CLASSPATH
     */
    private void checkClasspath() throws SiebelJMSException {

        // Walks each java.class.path entry: an archive that cannot be opened or a path that does
        // not exist stops the check with WRONG_CLASSPATH, while a missing jndi.properties only
        // produces a warning.
        boolean jndiExists = false;
        println("");
        String classpath = System.getProperty("java.class.path");
        println("java.class.path = " + classpath);
        println("");

        // Entries are split on the platform path separator; for example, a.jar:classes on Unix
        // yields a.jar, opened as an archive, and classes, checked as a directory.
        StringTokenizer tokenizer = new StringTokenizer(classpath, System.getProperty("path.separator"));
        while (tokenizer.hasMoreTokens()) {
            String nextToken = tokenizer.nextToken();

            // Check if token is a jar file
            if (nextToken.endsWith(".jar") || nextToken.endsWith(".zip")) {

                JarFile jar;
                try {
                    // Opening the archive checks both that it exists and that it is readable; .zip
                    // entries are opened as jars too.
                    jar = new JarFile(nextToken);
                }
                catch (IOException e) {
                    println("ERROR:  Cannot find jar file " + nextToken + newline + "  ");
                    throw new SiebelJMSException("WRONG_CLASSPATH", "ERROR:  Cannot find jar file " + nextToken + newline + "Please check CLASSPATH");
                }
                println("Found jar file " + jar.getName() + " with " + jar.size() + " entries.");

                // getEntry matches the exact entry name, so only a jndi.properties at the archive
                // root is noticed.
                if (jar.getEntry("jndi.properties") != null) {
                    println("NOTE:  A jndi.properties file is present in " + jar.getName());
                    jndiExists = true;
                }
                try {
                    jar.close();
                }
                catch (IOException e) { }
            }
            else {
                File dir = new File(nextToken);
                // A missing non-archive path is fatal, whereas an existing plain file is only
                // listed.
                if (!(dir.exists())) {
                    println("Cannot find file/dir " + dir.getAbsolutePath());
                    throw new SiebelJMSException("WRONG_CLASSPATH", "Cannot find file/dir " + dir.getAbsolutePath() + newline + "Please check CLASSPATH");
                }
                else if (dir.isDirectory()) {
                    println("Found directory " + dir.getAbsolutePath());
                    // check if jndi.properties file exists
                    String[] jndi = dir.list(new FilenameFilter() {
                        public boolean accept(File dir, String filename) {
                            if (filename.equals("jndi.properties")) {
                                return true;
                            }
                            return false;
                        }
                    });
                    // The filter passes only the exact name jndi.properties, so a non-empty array
                    // means that file sits directly in the directory.
                    if (jndi.length > 0) {
                        println("NOTE:  A jndi.properties file is present in " + dir.getAbsolutePath());
                        jndiExists = true;
                    }
                }
                else {
                    println("Found file " + dir.getAbsolutePath());
                }
            }
        }

        // A supplied environment table counts as a found jndi.properties and suppresses the
        // warning below.
        if (this.environment != null) {
            println("NOTE:  A jndi.properties file is present in CLASSPATH.");
            jndiExists = true;
        }
        if (!jndiExists) {
            println("WARNING:  No jndi.properties file was found in the CLASSPATH");
        }
    }

    /**
     * Print line to output.
     *
     * @param s  the specified string.
     */
    private void println(String s) {
        // Appends the platform line separator; the report grows by string concatenation over the
        // whole run.
        this.output += s + newline;
    }

    /**
     * Set input property set.
     */
    private void input(SiebelPropertySet in) {
        // The unmasked set is kept for property lookups; only the copy printed in the report is
        // masked.
        this.input = in;
        // The input set is echoed into the report with password values masked.
        println("Input property set: " + maskPasswords(in));
    }

    /**
     * Works on the toString text: each non-empty ConnectionPassword or SendPassword value is
     * replaced where it appears as name, " = ", value, so ConnectionPassword = abc becomes
     * ConnectionPassword = ********; any other rendering is left unchanged, and empty values are
     * skipped.
     */
    private String maskPasswords(SiebelPropertySet in) {
        String text = in.toString();
        String[] names = {"ConnectionPassword", "SendPassword"};
        for (int i = 0; i < names.length; i++) {
            String value = in.getProperty(names[i]);
            if (value != null && value.length() > 0) {
                text = text.replace(names[i] + " = " + value, names[i] + " = ********");
            }
        }
        return text;
    }

    /**
     * Set environment parameter hashtable.
     */
    private void setEnvironment(Hashtable environment) {
        // Stored as given and may be null; checkJNDIContext and checkClasspath both handle null.
        this.environment = environment;
    }
}
