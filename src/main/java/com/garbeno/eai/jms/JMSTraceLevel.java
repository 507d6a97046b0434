/*
 * Defines the numeric log levels, from 0 for FATAL up to 5 for DEBUG, together with their display
 * names.
 */
package com.garbeno.eai.jms;

import java.io.Serializable;

/**
 * JMS trace level constants
 */
public class JMSTraceLevel implements Serializable {

  private static final long serialVersionUID = 427643L;

  // JMS Log levels constants
   public static final int LOG_FATAL = 0;
   public static final int LOG_ERROR = 1;
   public static final int LOG_WARN = 2;
   public static final int LOG_INFO = 3;
   public static final int LOG_DETAIL = 4;
   public static final int LOG_DEBUG = 5;

   public static final String[] LOG_LEVEL = {
                                             "FATAL", 
                                             "ERROR", 
                                             "WARN", 
                                             "INFO", 
                                             "DETAIL",
                                             "DEBUG"};

   /*
    * Converts trace level to a String.
    * @param level the trace level.
    */
   public static String getLogLevelName(int level) {
      // The constants double as indexes into LOG_LEVEL, so the array must keep the same order; for
      // example LOG_DETAIL, 4, maps to DETAIL, while 6 or -1 yields UNKNOWN.
      return (level < LOG_FATAL || level > LOG_DEBUG) ? "UNKNOWN" : LOG_LEVEL[level];
   }

}
