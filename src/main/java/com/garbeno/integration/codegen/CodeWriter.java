/*
 * Writes generated source files to disk from a property set whose children each carry a Name,
 * Code, Package and FileName property and optionally SOAPHandler XML. WriteCode checks the target
 * root, then for each child that has code, a name and a file name turns the dotted package into a
 * subdirectory path, creates any missing directory one level at a time, and overwrites the file
 * with the code. When handler XML is present it also writes handlers.xml beside that file. The
 * first failure ends the run with false, leaving files written for earlier children in place, and
 * each step is reported through the SiebelTrace singleton.
 */
package com.garbeno.integration.codegen;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelTrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

//--- This class is responsible to write code to file
//--- All it does is writing code to file
public class CodeWriter 
{
	/**
	 * Root directory under which package subdirectories and files are created; checked only when
	 * WriteCode runs.
	 */
	private String m_directoryPath;
	public static final String CODE_PROPERTY = "Code";
	public static final String NAME_PROPERTY = "Name";
	public static final String FILE_NAME_PROPERTY = "FileName";
	public static final String PACKAGE_PROPERTY = "Package";
	/**
	 * Property key for handler XML; the file it is written to is always named handlers.xml.
	 */
	public static final String HANDLER_XML = "SOAPHandler";

    public CodeWriter(String directoryPath)
    {
    	m_directoryPath = directoryPath;
    	SiebelTrace.getInstance().trace(null, 3, "CodeWriter:CodeWriter", "Created Code Writer object");
    }
    
    //--- Traverse inputPS to get to Code Gen 
    //--- Code Gen PS contains child PS each member contains a file name and the code
    //--- for this file name
    //--- Save code from this PS to the file name
    public boolean WriteCode(SiebelPropertySet inputPS)
    {
        String directoryPath = m_directoryPath;
        String path = null;
        String code = null;
        String name = null;
        String pack = null;
        String fileName = null;
        String handlerXml = null;
        String packPath, dir;
        File f;
        boolean dirCreated = false;
        int curr;
 
       	FileOutputStream outputStream = null;
       	SiebelPropertySet child;
        
        trace(3, "CodeWriter:WriteCode", "Enter Write Code.");

        //--- Check if Target Output Directory is defined
        if (directoryPath == null || (directoryPath.equals(""))){
        	trace(1, "CodeWriter:WriteCode", CSSMsgMgr.get(8716816));
        	return false;
        }
        
        // Removes only one trailing separator, so "/out/" becomes "/out" and later joins with the
        // separator do not double it.
        if (directoryPath.endsWith(System.getProperty("file.separator")))
        {
        	directoryPath = directoryPath.substring(0, directoryPath.length() - 1);
        }
        
        trace(3, "CodeWriter:WriteCode", "Writing to file.");
        
        for (int i =0; i < inputPS.getChildCount(); i++)
        {
        	child = inputPS.getChild(i);
        	
        	if (child == null){
        		continue;
        	}

            name = child.getProperty(NAME_PROPERTY);
            code = child.getProperty(CODE_PROPERTY);
            pack = child.getProperty(PACKAGE_PROPERTY);
            fileName = child.getProperty(FILE_NAME_PROPERTY);
            handlerXml =  child.getProperty(HANDLER_XML);
            
            // A missing Package means the default package, so the file goes in the root directory. On
            // Unix, "com.acme" becomes "com/acme/".
            packPath = (pack == null) ? "" : pack.replace(".", System.getProperty("file.separator"));
            // Adds a trailing separator so the package can be joined directly with the file name
            // and so the walk below finds a separator after every segment; a null package stays
            // "".
            pack = (pack == null) ? "" : packPath + System.getProperty("file.separator");
            
            // Children missing any of these properties are skipped silently and do not make the
            // result false.
            if (code == null || (code.equals("")) || (name == null) || (name.equals("")) || (fileName == null) || (fileName.equals(""))){
            	continue;
            }
            else{
            	path = directoryPath + System.getProperty("file.separator") +  pack  +  fileName;
            }
            
	        dir = directoryPath;
	        
	        // Check whether this directory already exists
	        if (dirCreated == false) {
	        	packPath = pack;
	        	// Walks the package one segment at a time because File.mkdir creates only the last
	        	// level; for root "/out" and "com/acme/", it checks or creates "/out/com" and then
	        	// "/out/com/acme", and an existing non-directory at any level fails the whole run.
	        	do {
		            curr = packPath.indexOf(System.getProperty("file.separator"));
		            
		            if (curr != -1){
			            dir = dir + System.getProperty("file.separator") + packPath.substring(0, curr);
			            f = new File(dir);
			            
			           	if (f.exists()){
			        		if (f.isDirectory()) {
			        			trace(5, "CodeWriter:WriteCode", "Found directory " + f.getName());
			        		}
			        		else{
			        			trace(1, "CodeWriter:WriteCode", CSSMsgMgr.get(8716817,f.getName()));		
			        			return false;
			        		}
			        	}
			        	else {
			        		boolean res = f.mkdir();
			        		if (res == false){
			        			trace(1, "CodeWriter:WriteCode", CSSMsgMgr.get(8716818,f.getName()));		
			        			return false;
			        		}
			        	}
		        	}
		            
		            // When curr is -1 this keeps the whole string, and the loop condition then
		            // ends the walk.
		            packPath = packPath.substring(curr+1);
	        	}while (curr != -1);
	        	
	        }
	        
            try {
            	f = new File(path);

            	// An existing file is deleted and recreated, so its old content is replaced rather
            	// than appended to.
            	if (f.exists()){
            		f.delete();
            	}
            	outputStream = new FileOutputStream(f);
            		
            	if (f.exists()){
            		// getBytes uses the platform default charset, so non-ASCII code is encoded
            		// according to the running system.
            		outputStream.write(code.getBytes());
            		outputStream.flush();
            	}
            	outputStream.close();
            	
            	//--- Write SOAP Handlers file, if one is returned
            	if (handlerXml != null){
	              	// handlers.xml sits in the package directory, so two children with handler XML
	              	// in the same package overwrite each other and the last one written remains.
	              	path = directoryPath + System.getProperty("file.separator") +  pack + "handlers.xml";
	            	f = new File(path);

	            	if (f.exists()){
	            		f.delete();
	            	}
	            	
	            	outputStream = new FileOutputStream(f);
		            		
	            	if (f.exists()){
	            		outputStream.write(handlerXml.getBytes());
	            		outputStream.flush();
	            	}
	            	outputStream.close();
            	}
            	
            } catch (FileNotFoundException exc1) {
            	trace(1, "CodeWriter:WriteCode", CSSMsgMgr.get(8716819));		
            	exc1.printStackTrace();
            	// Returning here stops the loop, so later children are not written.
            	return false;
            }catch (IOException ioe)
            {
            	trace(1, "CodeWriter:WriteCode", CSSMsgMgr.get(8716808));		            	
            	ioe.printStackTrace();
            	return false;
            }
            finally {
            	// Runs after the explicit closes too; closing an already closed FileOutputStream
            	// has no effect, so this only matters when a write or flush threw.
            	if (outputStream != null) {
            		try {
            			outputStream.close();
            		} catch (IOException closeExc) {
            			closeExc.printStackTrace();
            		}
            	}
            }
        }   
        return true;
    }

    /**
     * Passes the level, subsystem and details to the SiebelTrace singleton with null as the first
     * argument.
     */
    public void trace(int level, String subsystem, String details)
    {
    	 SiebelTrace traceObj = SiebelTrace.getInstance();
    	 traceObj.trace(null, level, subsystem, details);
    }
}
