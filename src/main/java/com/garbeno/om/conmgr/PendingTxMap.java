package com.garbeno.om.conmgr;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The transactions of a connection waiting for their response, by sequence
 * number.
 */
public class PendingTxMap
{
	private Hashtable m_map = new Hashtable();

	public synchronized void addTransaction(Transaction tx)
	{
		m_map.put(new Integer(tx.getSequenceFast()), tx);
	}

	public synchronized Transaction removeTransaction(int sequence)
	{
		return (Transaction)m_map.remove(new Integer(sequence));
	}

	public synchronized boolean isEmpty()
	{
		return m_map.isEmpty();
	}

	/**
	 * Abandons every pending transaction, waking its sender, and empties the map.
	 */
	public void abandonAll()
	{
		Hashtable pending;
		// taken out under the map's lock, abandoned outside it (a sender may hold its
		// transaction's lock while it asks the map)
		synchronized(this) {
			pending = m_map;
			m_map = new Hashtable();
		}
		for(Enumeration e = pending.elements(); e.hasMoreElements();)
			((Transaction)e.nextElement()).abandon();
	}
}
