/*
 * Static helpers print tagged debug lines to one shared PrintStream, System.err unless
 * setPrintStream replaces it. Only the printDefault overloads reach _print and write anything; the
 * entry, exit, trace, debug, error and exception printers and the four-argument print return
 * without output. The shorter print overloads forward to that four-argument form, filling in
 * funcUnknown or null.
 */
package com.garbeno.debug;

import java.io.PrintStream;

public final class SiebelDebug {

    private static PrintStream outStream = System.err;

    public static final boolean ENTRYCODE=false
;
    public static final boolean EXITCODE=false
;
    public static final boolean TRACECODE=false
;
    public static final boolean DEBUGCODE=false
;
    public static final boolean ERRORCODE=false
;
    public static final boolean DEFAULTCODE=false
;
    public static final boolean EXCEPTIONCODE=false
;

    /**
     * Each level is a distinct single bit (1, 2, 4, 8, 16, 32), so levels can be combined with
     * bitwise OR into one mask.
     */
    public static final int ENTRY = 0x0001;
    public static final int EXIT = 0x0002;
    public static final int TRACE = 0x0004;
    public static final int DEBUG = 0x0008;
    public static final int ERROR = 0x0010;
    public static final int EXCEPTION = 0x0020;
        
    private static final String entryStr = "ENTRY ";
    private static final String exitStr = "EXIT ";
    private static final String traceStr = "TRACE ";
    private static final String debugStr = "DEBUG ";
    private static final String errorStr = "ERROR ";
    private static final String exceptionStr = "EXCEPTION ";
    private static final String defaultStr = "DEFAULT ";
    private static final String funcUnknown = "Function Unknown";

    
    /**
     * The stream is static, so a new one takes effect for every caller. The method is private, so
     * only code in this class can change it.
     */
    private static final void setPrintStream(PrintStream pstream) {
        outStream = pstream;
    }
    
    /**
     * If outStream were set to null, this call would throw NullPointerException.
     */
    private static final void _print(String arg) {
        outStream.println(arg);
    }
    
    public static final void printEntry(String filename, String funcname, String optional) {
    }
            
    public static final void printEntry(String filename, String funcname) {
    }

    
    public static final void printExit(String filename, String funcname, String optional) {
    }
            
    public static final void printExit(String filename, String funcname) {
    }
    
    
    public static final void printTrace(String filename, String funcname, String optional) {
    }
            
    public static final void printTrace(String filename, String funcname) {
    }
    

    public static final void printDebug(String filename, String funcname, String optional) {
    }
            
    public static final void printDebug(String filename, String funcname) {
    }
    
        
    public static final void printError(String filename, String funcname, String optional) {
    }
            
    public static final void printError(String filename, String funcname) {
    }
    

    public static final void printException(String filename, String funcname, Exception e) {
    }

   
    
    public static final void printDefault(String filename, String funcname, String optional) {
            // With filename "A.java", funcname "run" and optional "msg", this prints "DEFAULT
            // File: A.java Func. Name:run --> msg".
            _print(defaultStr + "File: "+filename+" Func. Name:"+funcname+" --> "+optional);
    }
            
    public static final void printDefault(String filename, String funcname) {
        // Concatenating null gives the text "null", so the line ends with "--> null".
        _print(defaultStr + "File: "+filename+" Func. Name:"+funcname+" --> "+null);        
    }

    
    public static final void print(int type, String filename, String funcname, String optional) {
    }
    
    public static final void print(int type, String filename, String funcname) {
        print(type,filename,funcname,null);
    }
    
    public static final void print(int type, String filename) {
        print(type,filename,funcUnknown,null);
    }        

    /**
     * o must not be null, because getClass() on null throws NullPointerException. The class's
     * fully qualified name is passed as the filename.
     */
    public static final void print(int type, Object o) {
        print(type,o.getClass().getName(),funcUnknown,null);
    }    
    
    public static final void print(String filename, String funcname, Exception e) {
    }    

}
