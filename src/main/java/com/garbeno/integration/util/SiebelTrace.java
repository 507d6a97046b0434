package com.garbeno.integration.util;

import com.garbeno.common.common.CSSUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Singleton trace writer with one representation per log file.
 */
public class SiebelTrace implements SiebelTraceInterface, Serializable
{
    /**
     * Utility class for Trace.
     */
	private class Representation {
	    /**
	     * A null or empty name returns early, leaving no log file, so output goes to standard
	     * output and rotation is skipped.
	     */
	    public Representation(String inLogFileName) {
	        if (inLogFileName == null || inLogFileName.length() == 0 ) { 
	            return;
	        }

	        openFile(inLogFileName);

	        // The banner separates runs appended to the same file.
	        mFileWriter.println(
                    "---------------------------------------------------------------------------");
	        final String sTime;
	        synchronized (dateFormat) {
	            sTime = dateFormat.format(new Date());
	        }
	        mFileWriter.println("   New trace " + sTime);
	    }

	    public void trace(PrintWriter outStream, String details, boolean printStack) {
	        try {
	            // Size is checked before every write, so rotation happens in the middle of a run.
	            renameIfLong();

	            // A null stream means this representation's own writer; a caller stream gets the
	            // line, but rotation still acts on the file.
	            if (outStream == null) {
	                outStream = mFileWriter;
	            }

	            outStream.println(details);

	            // The stack is captured here, so it shows the path to the trace call, not the
	            // stack of any caught exception.
	            if (printStack) {
	                Throwable traceExc = new Throwable();
	                traceExc.fillInStackTrace();

	                traceExc.printStackTrace(outStream);
	            }

	            outStream.flush();
	        } catch (Exception e) {
	            // Logging failures are reported on standard error and never reach the caller.
	            System.err.println("[SIEBEL WARNING]\t Error during logging");

	            e.printStackTrace();
	        }
	    }

	    private void openFile(String inLogFileName) {

	        try {
	            if ((inLogFileName == null) || (inLogFileName.length() == 0)) {
	                mLogFileName = "SiebelJCALog.txt";
	                mLogFile = new File(mLogFileName);

	                mFOS = new FileOutputStream(mLogFileName, true);

	                final PrintStream pStream = new PrintStream(mFOS);

	                mFileWriter = new PrintWriter(pStream);
	            } else {
	                mLogFileName = inLogFileName;
	                mLogFile = new File(inLogFileName);

	                // The directory part is the name minus its last component, for example
	                // "logs/app/trace.txt" gives "logs/app/", and mkdirs creates it when it is
	                // missing.
	                final String sFileName = inLogFileName.substring(0, 
	                        inLogFileName.lastIndexOf(mLogFile.getName()));
	                final File oDirName = new File(sFileName);
	                oDirName.mkdirs();

	                // Append mode keeps earlier content of an existing file.
	                mFOS = new FileOutputStream(inLogFileName, true);

	                final PrintStream pStream = new PrintStream(mFOS);

	                mFileWriter = new PrintWriter(pStream);
	            }

	        } catch (FileNotFoundException fnfExc) {
	            // On failure mFileWriter keeps its previous target, which is standard output for a
	            // new representation.
	            System.err.println(format(SiebelTraceLevel.LOG_WARN, 
	                    "SiebelTrace", "Could not create log file " + mLogFileName));
	        } catch (IOException ioExc) {
	            System.err.println(format(SiebelTraceLevel.LOG_WARN, "SiebelTrace", 
	                    "Could not create log file " + mLogFileName));
	        }
	    }

	    private void renameIfLong() {
	        // The limit is 100,000,000 bytes, measured with File.length.
	        final int LOG_FILE_MAX_SIZE = 100000000; 

	        if (mLogFile == null)
	            return; // No log file has been initialized

	        if (mLogFile.length() < LOG_FILE_MAX_SIZE) {
                return;
            }

	        // The first dot is used, not the last: "trace.v2.log" becomes "trace_<millis>.v2.log",
	        // and a name without a dot gets the suffix at the end.
	        int sfxbegin = mLogFileName.indexOf('.',
	                mLogFileName.lastIndexOf(mLogFile.getName()));

	        if (sfxbegin == -1) {
                sfxbegin = mLogFileName.length();
            }

	        final StringBuffer sb = new StringBuffer(mLogFileName);
	        final long currTime = System.currentTimeMillis();
	        sb.insert(sfxbegin, "_" + Long.toString(currTime));

	        final String newName = sb.toString();

	        final File rotatedFile = new File(newName);

	        try {
	            if (mFOS != null) {
	                // The stream is closed before renaming, so the rename does not act on a file
	                // that is still open for writing.
	                mFOS.close(); // No further writes will be made to this !
	            }

	            if (!mLogFile.renameTo(rotatedFile)) {
	                throw new IOException();
	            }
	            // mLogFile.renameTo is a synchronous operation so we do not have to
	            // wait for the result
	        } catch (IOException io1Exc) {
	            // A failed rename is only reported; the same file is reopened in append mode, and
	            // the next write tries the rotation again.
	            System.err.println("rename failed");
	        }

	        // After a successful rename this starts a new, empty file under the original name.
	        this.openFile(this.mLogFileName); // Open the file
	    }

	    private String mLogFileName = null;
	    private File mLogFile = null;
	    private FileOutputStream mFOS = null;
	    /**
	     * Writes go to standard output until a file is opened.
	     */
	    private PrintWriter mFileWriter = new PrintWriter(System.out);
	}

    /**
     * Singleton for Siebel trace.
     */
    private static volatile SiebelTrace sSiebelTraceSingleton = null;

    /**
     * Maps each normalized log file name to its Representation; entries are never removed, so
     * their streams stay open for reuse.
     */
    private static Hashtable sRepresentations = new Hashtable();

    // A static variable for the date and time format
    /**
     * Date Standard.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");

    // Environment variables
    private String logfile = null;
    /**
     * The default passes only FATAL and ERROR messages.
     */
    private int logLevel = SiebelTraceLevel.LOG_ERROR;

    /**
     * Default empty constructor for instance creation of Siebel Trace.
     */
    private SiebelTrace() {
    }

    /**
     * Instance creator to null for Siebel trace.
     * 
     * @return Siebel Trace instance object
     */
    public static SiebelTrace getInstance() {
        if (sSiebelTraceSingleton == null) {
            synchronized (SiebelTrace.class) {
                if (sSiebelTraceSingleton == null) {
                    final SiebelTrace instance = new SiebelTrace();
                    // The log file is set to null here; when the validator returns null for it, the
                    // empty name is used, whose representation writes to standard output.
                    instance.setLogfile(null);
                    sSiebelTraceSingleton = instance;
                }
            }
        }

        return sSiebelTraceSingleton;
    }

    /**
     * Default Trace call.
     * 
     * @param out
     *            PrintWriter out stream
     * @param iLevel
     *            int trace
     * @param sSubsystem
     *            String sub system
     * @param sDetails
     *            String details for tracing
     * @param isThrowable
     *            whether to print the stack trace
     */
    public void trace(final PrintWriter out, final int iLevel,
            final String sSubsystem, final String sDetails, 
            final boolean isThrowable) {
        // A higher number means more verbose; a message is dropped when its level is above the
        // current one.
        if (iLevel > getLogLevel()) {
            return;
        }

        Object representation = sRepresentations.get(this.logfile);

        if (representation != null) {
            boolean printStack = false;
            // DEBUG messages always carry a stack trace, even without isThrowable.
            if (isThrowable || (iLevel >= SiebelTraceLevel.LOG_DEBUG)) {
                printStack = true;
            }

            // The class-wide lock serializes writes to all files, so lines from different threads
            // do not interleave and rotation does not overlap a write.
            synchronized (SiebelTrace.class) {
                ((Representation) representation).trace(out, format(
                    iLevel, sSubsystem, sDetails), printStack);
            }
        }
    }


    /**
     * Used to log and trace error messages. Calls the five parameter trace.
     * 
     * @param out
     *            PrintWriter out stream
     * @param iLevel
     *            int trace
     * @param sSubsystem
     *            String sub system
     * @param sDetails
     *            String details for tracing
     */
    public void trace(final PrintWriter out, final int iLevel,
            final String sSubsystem, final String sDetails) {
        this.trace(out, iLevel, sSubsystem, sDetails, false);
    }

    /**
     * Get the log level type.
     * 
     * @return int flag
     */
    public int getLogLevel() {
        return this.logLevel;
    }

    /**
     * Set the given log level.
     * 
     * @param level
     *            log level type.
     */
    public void setLogLevel(final int level) {
        if (getLogLevel() == level) {
            return;
        }

        // Valid levels are 0 (FATAL) to 5 (DEBUG).
        if ((level < SiebelTraceLevel.LOG_FATAL) || (level > SiebelTraceLevel.LOG_DEBUG)) {
            throw new IllegalArgumentException("LogLevel");
        }

        // The message is traced before the change, so it appears only if the old level already
        // allows DEBUG.
        this.trace(null, SiebelTraceLevel.LOG_DEBUG, "SiebelTrace", "Log level set to " + level);

        this.logLevel = level;
    }

    /**
     * Note not efficient.
     * 
     * @param level
     *            set the level
     */
    public void setLogLevel(String level) {
        // The matching index becomes the level, so LOG_LEVEL order must match the numeric
        // constants. Unlike the int version, this one neither traces the change nor accepts null.
        final String sLevel = level.trim();

        for (int ii = 0; ii < SiebelTraceLevel.LOG_LEVEL.length; ii++) {
            if (SiebelTraceLevel.LOG_LEVEL[ii].trim().compareToIgnoreCase(sLevel) == 0) {
                this.logLevel = ii;
                return;
            }
        }

        throw new IllegalArgumentException("LogLevel");
    }

    /**
     * Push stack call.
     * 
     * @param sSubsystem
     *            String sub system for tracing.
     */
    public void pushStack(String sSubsystem) {
        // not implemented
    }

    /**
     * Pop the stack.
     */
    public void popStack() {
        // not implemented
    }

    /**
     * Format call on the date.
     * 
     * @param iLevel
     *            int trace
     * @param sSubsystem
     *            String sub system for tracing.
     * @param sDetails
     *            String details.
     * @return the formatted string
     */
    protected String format(final int iLevel, final String sSubsystem, 
            final String sDetails) {
        // The result is "[SIEBEL <level>]", a tab, the thread, a tab, then "[<timestamp>]
        // [<subsystem>] <details>".
        final String sTime;
        synchronized (dateFormat) {
            sTime = dateFormat.format(new Date());
        }
        return "[SIEBEL " + SiebelTraceLevel.getLogLevelName(iLevel) + "]\t"
                + Thread.currentThread().toString() + "\t[" + 
                sTime + "] " + "[" + sSubsystem + "] "
                + sDetails;
    }

    /**
     * Set the log file.
     * 
     * @param inLogFile
     *            String in log file name.
     */
    public synchronized void setLogfile(final String inLogFile) {
        // A null result from the validator becomes the empty name, which writes to standard
        // output.
        String logFile = CSSUtilities.ValidateAndFormatLogFileName(inLogFile);

        if (logFile == null) {
            logFile = new String();
        }

        // Setting the current file again does nothing.
        if (logFile.equals(this.logfile)) {
            return;
        }

        // A representation is created once per name and reused, so switching back to an earlier
        // name writes to the stream that is already open.
        if (sRepresentations.get(logFile) == null) {
            sRepresentations.put(logFile, new Representation(logFile));
        }

        // The current file is held by the singleton, so a switch here redirects every caller, not
        // only this thread.
        this.logfile = logFile;
    }

    /**
     * Main driver for trace execution.
     * 
     * @param argv
     *            String argumentes for launch jvm.
     */
    public static void main(final String[] argv) {
        try {
            final SiebelTrace tracer = SiebelTrace.getInstance();

            tracer.setLogLevel(SiebelTraceLevel.LOG_DEBUG);

            final File file = new File("test.txt.log");

            // delete returns false when the file does not exist, which is normal on a first run.
            if (!file.delete()) {
                System.err.println("delete failed");
            }

            for (int i = 0; i < sNumIters; i++) {
                tracer.setLogfile("test.txt");
                tracer.trace(null, SiebelTraceLevel.LOG_INFO, "Module", "A long message "
                        + Integer.toString(i));
                Thread.sleep(sSleepTime);
            }

            // t1, t2 and t3 share the singleton's single current file, so each line goes to
            // whichever file any thread set last.
            tracer.setLogfile(null);

            final Thread t1 = new Thread() {
                SiebelTrace c1 = SiebelTrace.getInstance();

                public void run() {
                    for (int i = 0; i < sNumIters; i++) {
                        c1.setLogfile("testfile1.txt");
                        c1.trace(null, SiebelTraceLevel.LOG_ERROR, "Module",
                                "A long message in thread 1 "
                                        + Integer.toString(i));
                        try {
                            Thread.sleep(sSleepTime);
                        } catch (InterruptedException ie) {
                            // do nothing
                        }
                    }
                }
            };

            final Thread t2 = new Thread() {
                SiebelTrace c1 = SiebelTrace.getInstance();

                public void run() {
                    for (int i = 0; i < sNumIters; i++) {
                        c1.setLogfile("testfile1.txt");
                        c1.trace(null, SiebelTraceLevel.LOG_ERROR, "Module",
                                "A long message in thread 2 "
                                        + Integer.toString(i));
                        try {
                            Thread.sleep(sSleepTime);
                        } catch (InterruptedException ie) {
                            // do nothing
                        }
                    }
                }
            };

            final Thread t3 = new Thread() {
                SiebelTrace c1 = SiebelTrace.getInstance();

                public void run() {
                    for (int i = 0; i < sNumIters; i++) {
                        c1.setLogfile("testfile2.txt");
                        c1.trace(null, SiebelTraceLevel.LOG_ERROR, "Module",
                                    "A long message in thread 3 "
                                        + Integer.toString(i));
                        try {
                            Thread.sleep(sSleepTime);
                        } catch (InterruptedException ie) {
                            // do nothing
                        }
                    }
                }
            };

            // main returns right after starting the threads; each thread runs for about 500 × 30
            // ms = 15 s.
            t1.start();
            t2.start();
            t3.start();
        } catch (InterruptedException iExc) {
            iExc.printStackTrace(System.out);
        }
    }

    /**
     * Static num iters define.
     */
    static final int sNumIters = 500;

    /**
     * Static sleep time.
     */
    static final int sSleepTime = 30;
}
