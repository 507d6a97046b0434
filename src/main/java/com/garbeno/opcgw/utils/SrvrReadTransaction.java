/*
 * Collects the child process's replies on a background thread, with two monitors for the hand-off.
 * m_ReadEvent with m_IsRead tells the thread that a request was sent, and m_DataEvent with
 * m_IsData tells the caller that a reply is ready. run reads chunks until the accumulated text
 * contains "srvrmgr>" or the stream ends, then stores the text and signals. getResponse waits up
 * to 60 seconds for that signal.
 */
package com.garbeno.opcgw.utils;

import java.io.BufferedReader;
import java.io.IOException;

public class SrvrReadTransaction implements Runnable {
	private String m_output = null;
	private BufferedReader m_br;
	private static final String PromptTrim = "srvrmgr>";
	/**
	 * Becomes false when the stream ends or a read fails, so getResponse reports an error instead
	 * of returning partial text.
	 */
	private boolean response_status = true;
	private boolean m_running = true;
	Object m_DataEvent = new Object();
	Object m_ReadEvent = new Object();
	private boolean m_IsRead = false;
	private boolean m_IsData = false;

	public SrvrReadTransaction(BufferedReader br) {
		m_br = br;
	}

	public void notifyRead() {
		synchronized (m_DataEvent) {
			// The data flag is cleared before the reader is woken, so getResponse waits for this
			// request's reply and not an older one.
			m_IsData = false;
		}
		synchronized (m_ReadEvent) {
			m_IsRead = true;
			m_ReadEvent.notify();
		}
	}

	public String getResponse() throws SrvrAdminIOException {
		synchronized (m_DataEvent) {
			if (!m_IsData) {
				try {
					m_DataEvent.wait(60000);
				} catch (InterruptedException e) {
				}
			}
			// If no reply arrives within 60 seconds, or the wait is interrupted, an exception is
			// thrown.
			if (!m_IsData)
				throw new SrvrAdminIOException(8716588);
			m_IsData = false;
			if (!response_status)
				throw new SrvrAdminIOException(8716588);
			return m_output;
		}
	}

	public void stop() {
		setrunning(false);
	}


	@Override
	public void run() {
		while (isrunning()) {
			try {
				synchronized (m_ReadEvent) {
					if (!m_IsRead)
						m_ReadEvent.wait();
				}
			} catch (InterruptedException e) {
			}
			StringBuffer sb = new StringBuffer();
			char[] cbuf = new char[1024 * 1024];
			// The flag is checked again because an interrupt also ends the wait; without a
			// request, the loop just checks whether it is still running.
			if (m_IsRead) {
				synchronized (m_ReadEvent) {
					m_IsRead = false;
				}
				while (true) {
					int read = 0;
					try {
						read = m_br.read(cbuf, 0, 1024 * 1024);
						if (read < 0) {
							response_status = false;
							stop();
							break;
						}
						sb.append(cbuf, 0, read);
						m_output = sb.toString();
						// Chunks are joined before the check, so the prompt is still found when it
						// is split across two reads.
						if (m_output.contains(PromptTrim)) {

							response_status = true;
							break;
						}
					} catch (IOException e) {
						response_status = false;
						stop();
						break;
					}
				}
				// signal waiting readers once the reply is complete or the stream has ended
				synchronized (m_DataEvent) {
					m_IsData = true;
					m_DataEvent.notify();
				}
			}
		}
	}

	public boolean isrunning() {
		return m_running;
	}

	public void setrunning(boolean m_running) {
		this.m_running = m_running;
	}

}
