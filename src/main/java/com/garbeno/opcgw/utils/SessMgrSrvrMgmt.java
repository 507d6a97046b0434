package com.garbeno.opcgw.utils;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps open sessions in one static map shared by every caller, keyed by the session id that
 * Session.open writes out.
 */
public class SessMgrSrvrMgmt {
    // note the declarations of map and synch are static
	private static HashMap<String, Session> m_sessionmap = new HashMap<String, Session>();
    private static ReentrantLock m_synch = new ReentrantLock();
    // ids whose session is out of the map for a send, and those of them closed meanwhile
    private static HashSet<String> m_sending = new HashSet<String>();
    private static HashSet<String> m_closePending = new HashSet<String>();
    
   static {
	   //Load resource messages. When an error occurs, this API returns the appropraite
	   // message
	   try {
		 CSSMsgMgr.loadMessages("enu");
	   } catch (CSSException e) {
	   }
   }

    private SessMgrSrvrMgmt() {
    }
    
    /**
     * Opens the session before taking the lock, so a slow connect does not block other callers. An
     * existing entry with the same id is replaced.
     */
    public static void Open(String hostName, String userName, String pass, 
			String loc, StringBuilder sessId) throws SrvrAdminConnectException {

		Session sess = new SrvrManagerSession();
		sess.open(hostName, userName, pass, loc, sessId);

		// store in hashmap
		m_synch.lock();
		m_sessionmap.put(sessId.toString(), sess);
		m_synch.unlock();

	}

    public static void Close(String sessId)
    {
         // get session from sessid
    	m_synch.lock();
        Session sess = m_sessionmap.get(sessId);
        if(sess != null) {
              sess.close();
        } else if (m_sending.contains(sessId)) {
              m_closePending.add(sessId);
        }
        m_sessionmap.remove(sessId);
        m_synch.unlock();

    }

    public static void SendRecieve(Request req, Response resp, String sessId) 
    		 throws ServerAdminException
    {
        // get session from sessid

         m_synch.lock();
         Session sess = m_sessionmap.get(sessId);

         // While a send is in progress the session is out of the map. A second concurrent send
         // with the same id finds null and fails on sess; a Close meanwhile is carried out when
         // the send puts the session back.
         m_sessionmap.remove(sessId);  // removed so that only one thread can
         // send data over the connection at one time
         if (sess != null) {
             m_sending.add(sessId);
         }
        m_synch.unlock();


        try {
            sess.sendReceive(req, resp);
        } catch (SrvrAdminIOException e) {
            // The session is put back after a failed exchange too, so the id can still be closed.
            putBack(sessId, sess);
            throw e;
        }

        putBack(sessId, sess);

    }

    private static void putBack(String sessId, Session sess) {
        m_synch.lock();
        m_sending.remove(sessId);
        if (m_closePending.remove(sessId)) {
            sess.close();
        } else {
            m_sessionmap.put(sessId, sess);
        }
        m_synch.unlock();
    }
}
