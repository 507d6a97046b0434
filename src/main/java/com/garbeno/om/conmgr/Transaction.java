package com.garbeno.om.conmgr;

import com.garbeno.om.sisnapi.Packet;
import com.garbeno.om.sisnapi.Request;

/**
 * One request and its response. The sender waits on the transaction's lock
 * until the listener thread sets the response (and notifies) or the
 * transaction is abandoned. The "Fast" methods expect the caller to hold the
 * lock already.
 */
public class Transaction
{
	private Request m_request;
	private Packet m_response;
	private int m_sequence;
	private String m_connectionId;
	private long m_startTime;
	private long m_stopTime;
	private boolean m_bDone;
	private boolean m_bAbandoned;

	public Transaction()
	{
	}

	public synchronized void reset()
	{
		m_request = null;
		m_response = null;
		m_sequence = 0;
		m_connectionId = null;
		m_startTime = 0;
		m_stopTime = 0;
		m_bDone = false;
		m_bAbandoned = false;
	}

	public synchronized void setRequest(Request request)
	{
		m_request = request;
	}

	public synchronized Request getRequest()
	{
		return m_request;
	}

	public void setRequestFast(Request request)
	{
		m_request = request;
	}

	public Request getRequestFast()
	{
		return m_request;
	}

	public void setResponseFast(Packet response)
	{
		m_response = response;
		m_bDone = true;
		notifyAll();
	}

	public Packet getResponseFast()
	{
		return m_response;
	}

	public synchronized boolean isDone()
	{
		return m_bDone;
	}

	public synchronized boolean isAbandoned()
	{
		return m_bAbandoned;
	}

	public synchronized void abandon()
	{
		abandonFast();
	}

	public void abandonFast()
	{
		m_bAbandoned = true;
		notifyAll();
	}

	public synchronized int getSequence()
	{
		return m_sequence;
	}

	public void setSequenceFast(int sequence)
	{
		m_sequence = sequence;
	}

	public int getSequenceFast()
	{
		return m_sequence;
	}

	public synchronized String getConnectionId()
	{
		return m_connectionId;
	}

	public void setConnectionIdFast(String connectionId)
	{
		m_connectionId = connectionId;
	}

	public void setStartTimeFast(long time)
	{
		m_startTime = time;
	}

	public synchronized void setStopTime(long time)
	{
		m_stopTime = time;
	}

	public void setStopTimeFast(long time)
	{
		m_stopTime = time;
	}

	/**
	 * Milliseconds from start to stop; 0 when the times were not taken.
	 */
	public synchronized long getDuration()
	{
		return getDurationFast();
	}

	public long getDurationFast()
	{
		return (m_startTime == 0 || m_stopTime < m_startTime) ? 0 : m_stopTime - m_startTime;
	}
}
