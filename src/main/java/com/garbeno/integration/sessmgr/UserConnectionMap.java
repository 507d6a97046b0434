package com.garbeno.integration.sessmgr;

import com.garbeno.integration.jca.client.SiebelConnectionHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;

/**
 * This is a class to record the connection obtained by the user and map it to 
 * a user. The connection is returned back to this user only and not shared with
 * other user.
 */
public class UserConnectionMap  {
    /**
     * Map containing the user name as key and the connection as its value
     */
    private Map m_UserConnMap = null;
    
    /**
     * Each user maps to a list of connections, so one user may hold several at once.
     */
    public UserConnectionMap () {
        m_UserConnMap =  new HashMap();
    }
    
    /**
     * Adds into the map.
     * @param String username
     * @param Connection conn
     */
    public void put(String username, javax.resource.cci.Connection conn) {
        // A duplicate connection for the same user is added again rather than ignored.
        ArrayList list = (ArrayList)m_UserConnMap.get(username);
        if (list == null) {
            list = new ArrayList();
        }
        list.add(conn);
        m_UserConnMap.put(username, list);
        
    }
    
    /**
     * Removes from the map.
     * @param String username
     * @return connection object
     */
    public javax.resource.cci.Connection remove(String username) {
        // Unknown users give null; connections come back oldest first.
        ArrayList list = (ArrayList)m_UserConnMap.get(username);
        if (list == null) {
            return null;
        }
        javax.resource.cci.Connection conn =
            (javax.resource.cci.Connection)list.remove(0);
        // The key is dropped with its last connection so that isEmpty reflects only users that
        // still hold connections.
        if (list.isEmpty()){
            m_UserConnMap.remove(username);
        }
        return conn;
    }
    
    public boolean isEmpty() {
        return m_UserConnMap.isEmpty();
    }
    
    /**
     * Matches the connection with the last accessed time and remove it from the
     * map.
     * @param String username
     * @param long lastAccessed
     * @return connection object
     * @throws ResourceException
     */
    public javax.resource.cci.Connection MatchAndRemove (String userName, 
                        long lastAccessed) throws ResourceException {
        // Every stored connection must be a SiebelConnectionHandle, or the cast below throws
        // ClassCastException.
        javax.resource.cci.Connection conn = null;
        ArrayList list = (ArrayList)m_UserConnMap.get(userName);
        if (list == null) {
            return null;
        }
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            conn = (javax.resource.cci.Connection) itr.next();
            // Matching is by exact last accessed time; when two handles share that time, the first
            // in insertion order is removed.
            if (((SiebelConnectionHandle)conn).getLastAccessedTime() ==
                lastAccessed) {
                // Returning right after the removal keeps the iterator from being used on the
                // changed list.
                list.remove(conn);
                if (list.isEmpty()) {
                    m_UserConnMap.remove(userName);
                }
                return conn;
            }
        }
        return null;
    }
}
