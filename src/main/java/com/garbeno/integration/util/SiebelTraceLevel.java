package com.garbeno.integration.util;

import java.io.Serializable;

/**
 * Log level definitions.
 */
public class SiebelTraceLevel implements Serializable {
	/**
	 * Static flags definition for the logging mechanism.
	 */
	public static final int LOG_FATAL = 0;

	/**
	 * Static flags definition for the logging mechanism.
	 */
	public static final int LOG_ERROR = 1;

	/**
	 * Static flags definition for the logging mechanism.
	 */
	public static final int LOG_WARN = 2;

	/**
	 * Static flags definition for the logging mechanism.
	 */
	public static final int LOG_INFO = 3;

	/**
	 * Static flags definition for the logging mechanism.
	 */
	public static final int LOG_DETAIL = 4;

	/**
	 * Static flags definition for the logging mechanism.
	 */
	public static final int LOG_DEBUG = 5;

	/**
	 * Array of string with the log levels.
	 */
	public static final String[] LOG_LEVEL = { "FATAL", "ERROR", "WARN",
			"INFO", "DETAIL", "DEBUG" };

	/**
	 * Method simply returns the type of logging level.
	 * 
	 * @param iLevel
	 *            the defined type for tracing.
	 * @return The level of logging according to the iLevel selection.
	 */
	public static String getLogLevelName(final int iLevel) {
		// Out-of-range levels such as -1 or 6 give "UNKNOWN" instead of an index error; the lookup
		// relies on LOG_LEVEL listing names in the order of the constants 0 to 5.
		return ((iLevel < LOG_FATAL) || (iLevel > LOG_DEBUG)) ? "UNKNOWN"
				: LOG_LEVEL[iLevel];
	}
}
