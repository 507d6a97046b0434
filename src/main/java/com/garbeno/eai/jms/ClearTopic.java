/*
 * Drains the messages held for one durable subscription on a JMS topic. The client ID argument is
 * set on the connection and is also the subscription name, so each run with the same ID reaches
 * the same subscription. The subscriber is created through JMSCreateDurableSubscriber, and each
 * non-waiting receive through JMSCheckSubscribe. Both run via SiebelJNDISecurityContext.runAs with
 * the optional rau and rap, and receiving stops at the first null.
 */
package com.garbeno.eai.jms;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.jms.Message;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;

public class ClearTopic {

	public static void main(String[] args)
		throws Throwable {
	  	try {		
   			String		   tcf  = args[0];
   			String		   topic = args[1];
   			String		   clientID = args[2];
   			String		   user = null;
   			String		   pass = null;
   			String		   rau = null;
   			String		   rap = null;
   					

			InitialContext ctx = new InitialContext();
			// User and pass need at least five arguments, and rau and rap need at least seven.
			if(args.length>=5){
				user = args[3];
				pass = args[4];
			}
			if(args.length>=7){
				rau = args[5];
				rap = args[6];
			}
			// passwords are masked so they do not end up in the console output
			System.out.println("Clearing topic " + topic + " with " + user + "/" + (pass == null ? null : "****")
					+ "," + rau + "/" + (rap == null ? null : "****"));
            Topic				   topicdest 	= (Topic)ctx.lookup(topic);
            TopicConnectionFactory cf        	= (TopicConnectionFactory)ctx.lookup(tcf);
            TopicConnection 	   connection	= null;
			if(user!=null) connection  = cf.createTopicConnection(user, pass);
			else connection = cf.createTopicConnection();
			try {
			// JMS requires the client ID to be set before the connection is used for anything
			// else, so this call must stay first after creation.
			connection.setClientID(clientID);
			TopicSession session;
				session = connection.createTopicSession(
              	               false /* transacted */, Session.AUTO_ACKNOWLEDGE);
			TopicSubscriber subscriber = (TopicSubscriber)
				SiebelJNDISecurityContext.runAs(rau, rap, new JMSCreateDurableSubscriber(session, topicdest, clientID));
			System.out.print("Clearing topic " + topic + "...");
			connection.start();
			Message zapper = null;
			// Starts at -1 because the last pass receives null yet still increments: two messages
			// give -1, 0, 1 and 2.
			int count = -1;
			do
			{
				zapper = (Message) 
					SiebelJNDISecurityContext.runAs(
					rau, rap, new JMSCheckSubscribe(subscriber));
				System.out.print(".");
				count++;
			}
			while (zapper != null);
			// Closing the subscriber leaves the durable subscription in place, so messages
			// published later are kept for the next run with this client ID.
			subscriber.close();
			session.close();
			System.out.println("Cleared " + count + " message(s).");
			} finally {
				connection.close();
			}
		}
		catch(Throwable e) {
			System.err.println(e);
			e.printStackTrace();
			throw e;
		}
	}

	private static void resetStandardOutput(String fileName){
		try{
			FileOutputStream fos = new FileOutputStream(fileName, true);
			PrintStream out = new PrintStream(fos);
			System.setOut(out);
			System.setErr(out);
		}
		catch(FileNotFoundException e){
		  System.err.println("Could not find file "+fileName);
		}
	}
}
