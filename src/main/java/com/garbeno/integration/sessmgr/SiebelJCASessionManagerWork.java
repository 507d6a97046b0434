/*
 * Runs as long-running JCA work that pings stateful connections and drops invalid ones. While
 * m_doWork is true it sleeps 300000 ms, walks the keys of m_Connections, and sends an Echo to "EAI
 * JCA Service" on each handle idle longer than m_thresholdTime. The handle being checked is
 * published in the shared m_pingConnectionHandle field and later cleared under m_lock with a
 * signalAll on m_connObject. Both constructors leave m_doWork false, so setDoWork(true) must come
 * before run; release stops the loop.
 */
package com.garbeno.integration.sessmgr;

import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.jca.client.SiebelInteraction;
import com.garbeno.integration.jca.client.SiebelInteractionSpec;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.util.SiebelUserProperties;

import java.util.Enumeration;

import javax.resource.ResourceException;
import javax.resource.cci.ConnectionFactory;
import javax.resource.spi.work.Work;

import weblogic.connector.extensions.LongRunning;

/**
 * Session manager that runs as long running JCA work and pings the stateful
 * connections at regular intervals, removing the ones that are no longer valid.
 */
@LongRunning
public class SiebelJCASessionManagerWork extends SiebelJCASessionManager implements Work {
  /**
   * Volatile, so a release() from another thread is seen by the loop without taking m_lock.
   */
  private volatile boolean m_doWork;

  public SiebelJCASessionManagerWork(ConnectionFactory connectionFactory,
      SiebelUserProperties userProperties, String sessionKey) {
    super(connectionFactory, userProperties, sessionKey);
    m_doWork = false;
  }

  public SiebelJCASessionManagerWork() {
    m_doWork = false;
  }

  public void run() {
    SiebelPropertySetRecord pingRecord = new SiebelPropertySetRecord();
    SiebelInteraction interaction = null;

    while (m_doWork) {
      try {
        Thread.sleep(300000L);
      } catch (InterruptedException ex) {
        SiebelTrace.getInstance().trace(null, 1,
            "SiebelJCASessionManager.run()",
            "Interrupt exception occured on sweep thread during sleep");
        // Restores the interrupt status before leaving run, because the catch cleared it.
        Thread.currentThread().interrupt();
        break;
      }

      SiebelTrace.getInstance().trace(null, 3,
          "SiebelJCASessionManager.run()",
          "Checking validity of stateful connection after interval");
      Enumeration e = m_Connections.keys();
      // Rechecked after the sleep, so a release during the wait stops the sweep before any ping.
      if (!m_doWork) {
        break;
      }
      while (m_doWork) {
        m_lock.lock();
        String s;
        try {
          if (!e.hasMoreElements()) {
            break;
          }

          s = (String) e.nextElement();

          m_pingConnectionHandle = (SiebelConnectionHandle) m_Connections.get(s);

        } finally {
          m_lock.unlock();
        }

        // The finally below is not reached here, so a skipped entry causes no signalAll.
        if (m_pingConnectionHandle == null) {
          continue;
        }
        try {
          // Times are in milliseconds: with a threshold of 5000, a handle last used 8000 ms ago is
          // pinged and one used 2000 ms ago is left alone.
          if (System.currentTimeMillis()
              - ((SiebelConnectionHandle) m_pingConnectionHandle).getLastAccessedTime() > m_thresholdTime) {

            interaction = (SiebelInteraction) m_pingConnectionHandle.createInteraction();
            SiebelInteractionSpec spec = new SiebelInteractionSpec(
                "EAI JCA Service", "Echo", false);

            //Invoke a method (which is Echo in this case) on the JCA Service
            SiebelPropertySetRecord output = (SiebelPropertySetRecord) interaction.execute(spec, pingRecord);
            close(interaction, null);
            // Nulling it keeps the catch from closing this interaction again if a later entry
            // fails in createInteraction.
            interaction = null;
          }
        } catch (ResourceException ex) {
          // A handle whose echo failed but still reports valid stays mapped for the next sweep.
          if (!((SiebelConnectionHandle) m_pingConnectionHandle).isValid()) {
            m_Connections.remove(s);
          }
          close(interaction, null);
        } finally {
          m_lock.lock();
          try {
            m_pingConnectionHandle = null;
            m_connObject.signalAll();
          } finally {
            m_lock.unlock();
          }
        }
      }
    }

  }

  public void release() {
    SiebelTrace.getInstance().trace(null, 3,
        "SiebelJCASessionManager.release ()", "Stopping sweep thread...");
    // A sleep in progress is not cut short; the loop ends at its next check.
    m_doWork = false;
  }

  public void setDoWork(boolean status) {
    m_doWork = status;
  }

  public boolean isDoWork() {
    return m_doWork;
  }

}
