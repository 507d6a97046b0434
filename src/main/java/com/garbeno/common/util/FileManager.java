package com.garbeno.common.util;

import java.io.File;
import java.io.IOException;

/**
 * This class manages the "file system" that is created by this client in order to store
 * downloaded and uploaded attachments.
 */
public class FileManager {

    private static String m_siebelTmpDirName = null;
    private static String m_siebelTmpAttDirName = null;
    private static String m_siebelSessionTokenDirName = null;
    private static File m_siebelTmpAttDir = null;

	public static void main(String[] args) {
		try {
			FileManager fm = new FileManager();
			fm.createSiebelDirectories("C:/Oracle/MIDDLE~1/WLSERV~1.3/server");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    /**
     * This method recreates baseDir/_siebel_tmp and baseDir/_siebel_tmp/atttmp,
     * and creates baseDir/stpersist if it does not exist.
     */
    public static void createSiebelDirectories(String rootDir) throws IOException {

        // *** create temporary directory where files will be stored ***
        m_siebelTmpDirName = rootDir + "/_siebel_tmp";
        File siebelTmpDir = new File(m_siebelTmpDirName);

        // Each call wipes _siebel_tmp with all its contents. Deleting first also lets mkdirs
        // succeed, since it returns false for a directory that already exists.
        if (siebelTmpDir.exists()) {
            recursiveDelete(siebelTmpDir);
		}

        File tempDir = new File(m_siebelTmpDirName);

		if (!tempDir.mkdirs()) throw new IOException("Unable to create temporary directory:"+
                                                        tempDir.getAbsolutePath());

        // The createNewFile result is ignored; the lock file is removed when the JVM exits.
        File lockFile = new File(m_siebelTmpDirName,tempDir.getName() + ".lck");
        lockFile.createNewFile();
        lockFile.deleteOnExit();

        // *** create temporary attachment directory where files will be stored ***
        m_siebelTmpAttDirName = m_siebelTmpDirName + "/atttmp";
	    m_siebelTmpAttDir = new File(m_siebelTmpAttDirName);
        if (!m_siebelTmpAttDir.mkdirs()) throw new IOException("Unable to create temporary directory:"+
                                                                  m_siebelTmpAttDir.getAbsolutePath());

        lockFile = new File(m_siebelTmpAttDirName,m_siebelTmpAttDir.getName() + ".lck");
        lockFile.createNewFile();
        lockFile.deleteOnExit();

        // *** create the directory for the session tokens to be persisted in ***
		m_siebelSessionTokenDirName = rootDir + "/stpersist";
		tempDir = new File(m_siebelSessionTokenDirName);

		// Unlike _siebel_tmp, stpersist and its contents are kept between runs.
		if (!tempDir.exists()){
			if (!tempDir.mkdirs()) throw new IOException("Unable to create temporary directory:"+
														tempDir.getAbsolutePath());
		 }

		lockFile = new File(m_siebelSessionTokenDirName,tempDir.getName() + ".lck");
		lockFile.createNewFile();
		lockFile.deleteOnExit();		

    }

    /**
     * recursively delete a directory
     */
    public static void recursiveDelete(File dir) throws IOException{

        // listFiles returns null when dir is not a readable directory. The method stops at the
        // first file it cannot delete, leaving the rest in place.
        File f[] = dir.listFiles();

        for (int i=0; i<f.length; i++) {
            if (f[i].isDirectory()) {
                recursiveDelete(f[i]);
			} else {
		        if (!f[i].delete()) throw new IOException("Could not delete: "+f[i].getAbsolutePath());
			}
        }

        if (!dir.delete()) throw new IOException("Could not delete: "+ dir.getAbsolutePath());
    }
    /**
     * This method creates a temp file (see File.createTempFile)
     *
     * @param prefix
     * @param suffix
     * @return File
     * @throws IOException
     */
    public static File createTempFile(String prefix, String suffix)
        throws IOException {
        // createSiebelDirectories or setSiebelTmpAttDir must run first; with a null directory the
        // system default temp directory is used.
        return File.createTempFile(prefix, suffix, m_siebelTmpAttDir);
    }

    /**
     * The setters only record names; they create no directories.
     */
    public static void setSiebelTmpDirName(String siebelTmpDirName){
        m_siebelTmpDirName = siebelTmpDirName;
    }

    public static String getSiebelTmpDirName(){
        return m_siebelTmpDirName;
    }

    public static void setSiebelTmpAttDirName(String siebelTmpAttDirName){
        m_siebelTmpAttDirName = siebelTmpAttDirName;
    }

    public static String getSiebelTmpAttDirName(){
        return m_siebelTmpAttDirName;
    }

    public static void setSiebelSessionTokenDirName(String siebelSessionTokenDirName){
        m_siebelSessionTokenDirName = siebelSessionTokenDirName;
    }

    public static String getSiebelSessionTokenDirName(){
        return m_siebelSessionTokenDirName;
    }

    public static void setSiebelTmpAttDir(File siebelTmpAttDir){
        m_siebelTmpAttDir = siebelTmpAttDir;
    }

    public static File getSiebelTmpAttDir(){
        return m_siebelTmpAttDir;
    }
}
