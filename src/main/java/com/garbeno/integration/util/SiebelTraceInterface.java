package com.garbeno.integration.util;

import java.io.PrintWriter;

/**
 * Different implementation need to be provided in case of
 * dfferent implementation is thinkable
 */
public interface SiebelTraceInterface {
	/**
	 * @param out
	 *            PrinWriter data
	 * @param iLevel
	 *            defined type int for trace level
	 * @param sSubsystem
	 *            String for Subsystem
	 * @param sDetails
	 *            String for details
	 */
	void trace(PrintWriter out, int iLevel,
		String sSubsystem, String sDetails);

	/**
	 * @return int ref to the log level
	 */
	int getLogLevel();

	/**
	 * @param iLevel
	 *            int ref to the log level
	 */
	void setLogLevel(int iLevel);
}
