/*
 * Runs as long-running work that repeatedly polls one JMS queue and hands each received message to
 * registered message endpoints. run() loops while the active flag is set; each consumeMessages()
 * pass walks the consumer table once, doing one timed receive per consumer and wrapping each
 * message in sender work for that consumer. The queue, connection factory and log file are static,
 * set through the adapter's setters, so every instance uses the same values. The adapter adds and
 * removes consumers under the table's lock, and stopPolling() empties the table and clears the
 * flag so the loop ends.
 */
package com.garbeno.integration.adapter;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.spi.endpoint.SiebelEndpointConsumer;
import com.garbeno.integration.util.SiebelTrace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkManager;
import javax.resource.spi.work.WorkRejectedException;

import weblogic.connector.extensions.LongRunning;

/**
 * Marked for the WebLogic work manager because run() keeps its thread until the work is released
 * or stopped.
 */
@LongRunning
public class SiebelJCAAdapterReceiverWork
  implements Work, Serializable
{
  /**
   * volatile so release() or stopPolling() from another thread is seen by the polling loop without
   * locking.
   */
  private volatile boolean m_active = false;
  /**
   * transient: the work manager and consumer table are not serialized with this work.
   */
  protected transient WorkManager m_workManager;
  /**
   * Maps each MessageEndpointFactory to its SiebelEndpointConsumer; every access that changes it
   * locks on the table itself.
   */
  private transient Hashtable m_endpointConsumers = null;
  /**
   * Static, so all receiver instances share these settings pushed from the adapter.
   */
  private static String m_receiveQueue = null;
  private static String m_conFactory = null;
  private static String m_logFile = null;

  public static void setReceiveQueue(String p_receiveQueue)
  {
    m_receiveQueue = p_receiveQueue;
  }

  public static void setConFactory(String p_conFactory)
  {
    m_conFactory = p_conFactory;
  }

  public static void setLogFile(String p_logFile)
  {
    m_logFile = p_logFile;
  }

  public SiebelJCAAdapterReceiverWork(WorkManager manager)
  {
    this.m_active = true;
    this.m_workManager = manager;

    m_endpointConsumers = new Hashtable();
  }

  /**
   * Called by the work manager to ask the work to end; the loop exits at its next check of the
   * flag.
   */
  public void release()
  {
    this.m_active = false;
  }

  public void run()
  {
    SiebelTrace.getInstance().trace(null,
    		3,
    		"SiebelJCAAdapterReceiverWork.run",
    		"Consuming messages");

    // Errors from a pass are traced at level 0 and polling continues; only clearing m_active ends
    // the loop.
    while (this.m_active)
    {
      try
      {
        consumeMessages();
      }
      catch (Exception ex)
      {
        SiebelTrace.getInstance().trace(null,
        		0,
        		"SiebelJCAAdapterReceiverWork.run",
        		ex.getMessage());
      }
    }
  }

  /**
   * One pass over the consumers: each gets its own receive from the shared queue, so a message
   * goes to whichever consumer the pass is on; when the enumeration runs out, run() starts a new
   * pass.
   */
  private void consumeMessages()
  {
    Enumeration endpointFactories = this.m_endpointConsumers.elements();

    while (true)
    {
      SiebelEndpointConsumer endPointConsumer;
      // Only the active check and the fetch of the next consumer hold the lock; receiving and
      // delivery run outside it, so adding or removing consumers is not blocked by a pending
      // receive.
      synchronized (m_endpointConsumers)
      {
        if (!(this.m_active))
          return;
        if (!(endpointFactories.hasMoreElements()))
          return;

        endPointConsumer = (SiebelEndpointConsumer)endpointFactories.nextElement();
      }

      try
      {
        SiebelPropertySet inputMsg = new SiebelPropertySet();
        JMSBusinessService jmsService = new JMSBusinessService(m_logFile, SiebelTrace.getInstance().getLogLevel());
        SiebelPropertySet outputMsg = new SiebelPropertySet();

        //call JMS adapter
        inputMsg.setProperty("ConnectionFactory", m_conFactory);
        inputMsg.setProperty("ReceiveQueue", m_receiveQueue);
        inputMsg.setProperty("JMSType", "ObjectMessage");
        inputMsg.setProperty("JMSConnector", "true");
        // The receive waits at most a second, so the active flag is checked again while the
        // queue is empty.
        inputMsg.setProperty("ReceiveTimeout", "1000");

        // The trace text shows the configured queue value.
        SiebelTrace.getInstance().trace(null, 3, "SiebelJCAAdapterReceiverWork.consumeMessages ","Receiving message from : " + m_receiveQueue);

        jmsService.doInvokeMethod("Receive", inputMsg, outputMsg);
        // A new JMS service is created and destroyed for every receive.
        jmsService.destroy();
        // A timeout moves on to the next consumer without delivering anything.
        if ("true".equals(outputMsg.getProperty("TimedOut")))
          continue;

        SiebelTrace.getInstance().trace(null,
        		5,
        		"SiebelJCAAdapterReceiverWork.consumeMessages ",
        		"Received message : " + outputMsg.toString());

        // The message is stored on the consumer before sender work is built around that consumer.
        endPointConsumer.setSiebelMessage(new SiebelPropertySetRecord(outputMsg));

        scheduleJCAAdapterSender(endPointConsumer);
      }
      catch (Exception ex)
      {
        SiebelTrace.getInstance().trace(null,
        		1, "SiebelJCAAdapterReceiverWork.consumeMessages ",
        		ex.getMessage());
      }
    }
  }

  /**
   * Scheduling failures, including rejected work, are logged, and the received message is then
   * delivered on this thread.
   */
  private void scheduleJCAAdapterSender(SiebelEndpointConsumer endPointConsumer)
    throws Exception
  {
    SiebelJCAAdapterSenderWork sendWork = new SiebelJCAAdapterSenderWork(endPointConsumer);
    try
    {
      SiebelTrace.getInstance().trace(null,
          3,
          "SiebelJCAAdapterReceiverWork.scheduleJCAAdapterSender ",
          "scheduling sender work");

      this.m_workManager.scheduleWork(sendWork);
    }
    catch (WorkRejectedException ex)
    {
      SiebelTrace.getInstance().trace(null,
        		1,
        		"SiebelJCAAdapterReceiverWork.scheduleJCAAdapterSender ",
        		"Unable to schedule work : " + ex.getMessage());
      sendWork.run();
    }
    catch (Exception ex) {
      SiebelTrace.getInstance().trace(null,
          1,
          "SiebelJCAAdapterReceiverWork.scheduleJCAAdapterSender ",
          ex.getMessage());
      sendWork.run();
    }
  }

  /**
   * Empties the table before clearing the flag; the adapter calls this from stop().
   */
  public void stopPolling()
  {
    removeAllEndpointConsumers();

    this.m_active = false;
  }

  public void addEndpointConsumer(MessageEndpointFactory endpoint, SiebelEndpointConsumer endpointConsumer)
  {
    synchronized (this.m_endpointConsumers)
    {
      this.m_endpointConsumers.put(endpoint, endpointConsumer);
    }
  }

  public void removeEndpointConsumer(MessageEndpointFactory endpoint)
  {
    synchronized (this.m_endpointConsumers)
    {
      this.m_endpointConsumers.remove(endpoint);
    }
  }

  /**
   * Removes keys one by one while holding the table lock; a failure on one key is traced and the
   * remaining keys are still tried.
   */
  private void removeAllEndpointConsumers()
  {
    synchronized (this.m_endpointConsumers)
    {
      Enumeration keys = this.m_endpointConsumers.keys();

      if (keys != null)
      {
        while (keys.hasMoreElements())
          try
          {
            Object key = keys.nextElement();
            this.m_endpointConsumers.remove(key);
          }
          catch (Exception ex)
          {
            SiebelTrace.getInstance().trace(null,
            		1,
            		"SiebelJCAAdapterReceiverWork.removeAllEndpointConsumers ",
            		"Unable to remove endpoint consumer : " + ex.getMessage());
          }
      }
    }

    this.m_endpointConsumers = null;
  }
}
