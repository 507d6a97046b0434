package com.garbeno.eai.jms;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log of the JMS business service and tools, shared by the whole JVM. A line is written when
 * its level (JMSTraceLevel) is at most the level set; it goes to the log file set last, appended,
 * or to standard error while no file is set.
 */
public class SiebelJMSLogger
{
	public static final String newline = System.getProperty("line.separator");

	private static int m_logLevel = JMSTraceLevel.LOG_ERROR;
	private static String m_logFile = null;
	private static PrintWriter m_writer = null;

	private SiebelJMSLogger()
	{
	}

	/**
	 * Directs the log to the named file (appending); null sends it to standard error. Setting
	 * the file already in use keeps it open.
	 */
	public static synchronized void setLogFile(String logFile)
	{
		if (logFile == null ? m_logFile == null : logFile.equals(m_logFile))
			return;
		if (m_writer != null)
			m_writer.close();
		m_writer = null;
		m_logFile = logFile;
		if (logFile != null)
		{
			try
			{
				m_writer = new PrintWriter(new FileWriter(logFile, true), true);
			}
			catch (IOException e)
			{
				System.err.println("Cannot open JMS log file " + logFile + ": " + e.getMessage());
			}
		}
	}

	public static synchronized void setLogLevel(int logLevel)
	{
		m_logLevel = logLevel;
	}

	public static synchronized int getLogLevel()
	{
		return m_logLevel;
	}

	/**
	 * Logs a message about the given destination (a queue or topic name, or null).
	 */
	public static void log(int level, String destination, String msg)
	{
		write(level, (destination == null ? "" : "[" + destination + "] ") + msg);
	}

	/**
	 * Logs a message with the stack trace of the given throwable.
	 */
	public static void log(int level, String msg, Throwable t)
	{
		if (level > getLogLevel())
			return;
		StringWriter trace = new StringWriter();
		if (t != null)
			t.printStackTrace(new PrintWriter(trace, true));
		write(level, msg + newline + trace);
	}

	private static synchronized void write(int level, String text)
	{
		if (level > m_logLevel)
			return;
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())
				+ " " + JMSTraceLevel.getLogLevelName(level) + " " + text;
		if (m_writer != null)
			m_writer.println(line);
		else
			System.err.println(line);
	}
}
