/*
 * Empties a JMS queue from the command line: it looks up the queue and its connection factory by
 * their JNDI names, opens a non-transacted auto-acknowledge session and receives without waiting
 * until nothing is returned, then prints how many messages were removed. Each receive is run
 * through SiebelJNDISecurityContext.runAs with the optional rau and rap arguments.
 */
package com.garbeno.eai.jms;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;

public class ClearQueue {
	public static void main(String[] args)
		throws Throwable {
	  	try {		
    			String		   qcf = args[0];
    			String		   queue = args[1];

    			String			 rau = null;
    			String			 rap = null;
    			String			 user= null;
    			String			 pass= null;
    			
    			// Credentials are positional: four or more arguments supply user and pass, and six
    			// or more also supply rau and rap; with exactly five, rau and rap stay null.
    			if(args.length>=4){
    				user= args[2];
    				pass= args[3];
    			}
    			if(args.length>=6){
    				rau = args[4];
    				rap = args[5];
    			}
			System.out.println("Clearing queue " + queue + " with " + user + "," + rau);
    			InitialContext ctx = new InitialContext();
            Queue				   queuedest 	= (Queue)ctx.lookup(queue);
            QueueConnectionFactory cf        = (QueueConnectionFactory)ctx.lookup(qcf);
            QueueConnection connection  = null;
            if(user!=null) connection  = cf.createQueueConnection(user, pass);
            else connection = cf.createQueueConnection();
			System.out.println("Created connection");
			try {
            QueueSession session     = connection.createQueueSession(false /* transacted */,
																		Session.AUTO_ACKNOWLEDGE);
			System.out.println("Created session");
			System.out.print("Clearing queue " + queue + "...");
			// Without starting the connection no messages are delivered, so every receive would
			// return null at once and 0 would be reported.
			connection.start();
			Message zapper = null;
			// Starts at -1 because the loop also counts the final null receive: three messages
			// take the count through 0, 1, 2 and 3, so 3 is printed.
			int count = -1;
			do
			{
				zapper = (Message) 
					SiebelJNDISecurityContext.runAs(rau, rap, 
			        		new JMSReceiveNoWait(session, queuedest));
				System.out.print(".");
				count++;
			}
			while (zapper != null);

			System.out.println("Cleared " + count + " message(s).");
			session.close();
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

}
