package com.garbeno.eai.jms;

import com.garbeno.common.crypt.SiebelCipher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;

/**
 * This utility encodes the credentials in a JNDI property file and stores the
 * encryption seed through srvrmgr.
 */
public class EncodeJndiProperties extends Thread {

	/**
	 * Per-instance fields serve the stream-reader threads; the static fields hold state for the
	 * single run driven by main.
	 */
	private InputStream	m_is = null;
	private String m_type = null;
	private static String m_jndiFileName = null;
	private static String m_siebelCipherSeed = null;
	private static String m_srvrmgrpath = null;
	private static String m_subsystem_name = null;
	private static String m_gtwyServerName = null;
	private static String m_gtwyServerPort = null;
	private static String m_enterprise = null;
	private static String m_gtwyServerUsername = null;
	private static String m_gtwyServerPassword = null;
	/**
	 * Set by any reader thread that sees a line on stderr and read by main only after both threads
	 * are joined.
	 */
	private static boolean m_checkError = false;
	private static Vector<String> m_jndiFileContents = null;
	private static Vector<String> m_jndiFileContentsForRestore = null;
	
	public EncodeJndiProperties(InputStream is, String type) {
		this.m_is  = is;
		this.m_type = type;
		// Each new reader resets the shared flag, so both readers must be built before either
		// starts or an early error line could be lost.
		m_checkError = false;
	}
	
	/**
	 * Used to restore the original contents of the jndi.properties file
	 * in case of any errors.
	 */
	private static void restoreJndiProperties()
	{
		// Overwrites the file with the lines captured before encoding; a failure here ends the
		// process with status 1.
		try{
			System.out.print("\n\tRestoring original contents of jndi.properties file...");
			FileWriter fw = new FileWriter(m_jndiFileName);
			BufferedWriter bw = new BufferedWriter(fw);
			for(int i=0; i<m_jndiFileContentsForRestore.size(); i++)
				bw.write(((String)m_jndiFileContentsForRestore.get(i)) + "\n");
			bw.close();
		}
		catch(Exception e){
			e.printStackTrace();
			System.out.println("Error occured while restoring jndi properties file : " + e.getMessage());
			System.exit(1);
		}
		System.out.println("Done!");
	}
	
	/**
	 * This function captures the error stream as well as the output stream of the process
	 * which executes srvrmgr executable.
	 */
	public void run() {
		try {
			InputStreamReader isr = new InputStreamReader(this.m_is);
			BufferedReader br = new BufferedReader(isr);
			
			String line=null;
			// Lines are echoed with the stream type as prefix so stderr and stdout output from
			// srvrmgr can be told apart.
			while ((line = br.readLine()) != null) {
				if(this.m_type.equalsIgnoreCase("error"))
				{
					//Any line on the error stream is a sign of error.
					m_checkError = true;
				}
				System.out.println(this.m_type + "\t> " + line);
			}
		} catch (Exception e) {
			System.out.println("Error occured while capturing process output : " + e.getMessage());
			System.out.println("" + e.getStackTrace());
		}
	}
	
	/**
	 * Prints the usage of this utility.
	 */
	public static void printUsage(){
		String temp = "";
		temp += "\n\nUsage \"java EncodeJndiProperties <jndi file name> <encryption seed> <srvrmgr path> <Gateway Server Name> <Gateway Server Port> <Siebel Enterprise> <Username> <Password> <Named Subsystem>\"";
		temp += "\n\n";
		temp += "\t <JNDI file name> - Full path of the jndi file which is to encoded." + "\n";
		temp += "\t <Encryption seed> - Encryption seed for encoding the jndi.properties credentials." + "\n";
		temp += "\t <SRVRMGR path> - Full path for srvrmgr executable." + "\n";
		temp += "\t <Gateway Server Name> - Gateway server name." + "\n";
		temp += "\t <Gateway Server Port> - Gateway server port." + "\n";
		temp += "\t <Siebel Enterprise> - Gateway server port." + "\n";
		temp += "\t <Gateway Server Username> - Username to connect to gateway server ." + "\n";
		temp += "\t <Gateway Server Password> - Password to connect to gateway server ." + "\n";
		temp += "\t <Named Subsystem name> - Named subsystem name to set the seed for decryption." + "\n";
		System.out.println(temp);
	}
	
	/**
	 * Entry-point function for this utility.
	 * 
	 * @param args The list of input arguments specified on the command line.
	 */
	public static void main(String[] args)
	{
		//This utility requires 9 arguments to successfully execute.
		if(args.length < 9)
		{
			printUsage();
			System.exit(1);
		}
		
		//Get the list of input arguments.
		m_jndiFileName = args[0];
		File jndiFile = new File(m_jndiFileName);
		// The path must contain "jndi.properties" in any case and exist; anything else stops the
		// run before the file is touched.
		if(!m_jndiFileName.toLowerCase().contains("jndi.properties") || !jndiFile.exists()){
			System.out.println("Specified JNDI file doesnot exists. Check the filename and path.");
			System.exit(1);
		}
		
		m_siebelCipherSeed = args[1];
		m_srvrmgrpath= args[2];
		File srvrmgr = new File(m_srvrmgrpath);
		if(!m_srvrmgrpath.toLowerCase().contains("srvrmgr") || !srvrmgr.exists()){
			System.out.println("Invalid srvrmgr path specified. Check the filename and path.");
			System.exit(1);
		}
		
		m_gtwyServerName = args[3];
		m_gtwyServerPort = args[4];
		try{
			// Only checks that the port parses as an integer; the original string is what goes
			// into the command.
			Integer.parseInt(m_gtwyServerPort);
		}
		catch(NumberFormatException numFrmtExcep){
			System.out.println("Invalid gateway server port value. Enter a valid number.");
			System.exit(1);
		}
		
		m_enterprise = args[5];
		m_gtwyServerUsername = args[6];
		m_gtwyServerPassword = args[7];
		m_subsystem_name = args[8];
		
		m_jndiFileContents = new Vector<String>();
		m_jndiFileContentsForRestore = new Vector<String>();

		try {
			//Read the jndi.properties file and encode the credentials.
			String line = "";
			System.out.println("\n\t1. Reading JNDI Properties file : " + m_jndiFileName);
			//Read File Line By Line
			FileInputStream fis = new FileInputStream(m_jndiFileName);
			DataInputStream in = new DataInputStream(fis);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			// Every line is kept unchanged for restore, and the encoded copy differs only in
			// credential lines.
			while ((line = br.readLine()) != null)   {
				m_jndiFileContentsForRestore.add(line);
				// Matches any line containing the key and an '=', comments included; the text after the first
				// '=' is trimmed and encrypted, while the key part before it keeps its spacing.
				if(line.trim().toLowerCase().contains("java.naming.security.credentials") && line.indexOf("=") >= 0)
				{
					//Encrypt the password.
					int passwordIndex = line.indexOf("=");
					String key = line.substring(0, passwordIndex);
					String pwd = line.substring(passwordIndex + 1);
					SiebelCipher encoder = new SiebelCipher(m_siebelCipherSeed);
					String encodedValue = encoder.encrypt(pwd.trim());
					String encodedLine = key + "=" + encodedValue;
					m_jndiFileContents.add(encodedLine);
				}
				else
				{
					m_jndiFileContents.add(line);
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error occured while reading jndi properties file : " + e.getMessage());
			System.exit(1);
		}
		
		try{
			//Update jndi.properties file with encrypted password.
			System.out.print("\n\t2. Writing encoded JNDI properties file...");
			// The file is overwritten before srvrmgr runs, so any later failure depends on
			// restoreJndiProperties to undo it.
			FileWriter fw = new FileWriter(m_jndiFileName);
			BufferedWriter bw = new BufferedWriter(fw);
			for(int i=0; i<m_jndiFileContents.size(); i++)
				bw.write(((String)m_jndiFileContents.get(i)) + "\n");
			bw.close();
		}
		catch(Exception e){
			e.printStackTrace();
			System.out.println("Error occured while writting jndi properties file : " + e.getMessage());
			System.exit(1);
		}
		System.out.println("Done!");
		
		System.out.println("\n\t3. Preparing srvrmgr commands for storing seed value.");
		Random random = new Random();
		String tmpfname = "";
		File sysCmdsFile = null;
		try{
			 // The random number only varies the prefix; createTempFile already makes the name
			 // unique. The file is removed on JVM exit.
			 sysCmdsFile = File.createTempFile("srvrcmds_"+ random.nextInt(99999), ".cmd");
			 sysCmdsFile.deleteOnExit();
			 tmpfname = sysCmdsFile.getAbsolutePath();
			 
			 FileWriter fw = new FileWriter(sysCmdsFile);
			 BufferedWriter bw = new BufferedWriter(fw);
			 String sysCmd = "";
			//Change the parameters.
			 sysCmd = "change param JNDIEncryptionSeed=" + m_siebelCipherSeed + " for named subsystem " + m_subsystem_name + "\n";
			 bw.write(sysCmd);
			 System.out.print("\t- Command 1 : " + sysCmd);
			 sysCmd = "change param JNDIEncryptionCheck=TRUE for named subsystem " + m_subsystem_name + "\n";
			 bw.write(sysCmd);
			 System.out.print("\t- Command 2 : " + sysCmd);
			 bw.close();
		}
		catch(Exception e){
			System.out.println("Error in creating temporary file for storing srvrmgr commands.");
			System.out.println("Check permissions to create file and rerun the utility.");
			//Restore the original contents of jnid.properties
			restoreJndiProperties();
			System.exit(1);
		}
	
		/** Build srvrmgr excution command. */
		String srvrmgrArgs = "";
		// The string starts with a space so it can follow the executable path directly; the
		// gateway host is passed both as /s and as part of /g host:port.
		srvrmgrArgs = srvrmgrArgs + " ";
		srvrmgrArgs = srvrmgrArgs + "/s" + " " + m_gtwyServerName + " ";
		srvrmgrArgs = srvrmgrArgs + "/g" + " " + m_gtwyServerName + ":" + m_gtwyServerPort + " ";
		srvrmgrArgs = srvrmgrArgs + "/e" + " " + m_enterprise + " ";
		srvrmgrArgs = srvrmgrArgs + "/u" + " " + m_gtwyServerUsername + " ";
		srvrmgrArgs = srvrmgrArgs + "/p" + " " + m_gtwyServerPassword + " ";
		srvrmgrArgs = srvrmgrArgs + "/i" + " " + tmpfname;

		System.out.println("\n\t4. Connecting to Server Manager to set encryption seed for decryption.");
		Process proc = null;
		EncodeJndiProperties str_error, str_output = null;
		try {
			// The command is a single string split on whitespace by exec, so paths or values with
			// spaces break the arguments.
			String execCmd = m_srvrmgrpath + srvrmgrArgs;
			//The gateway password is masked in the printed command.
			System.out.println("\t- Executing system command : \n\t  "
					+ execCmd.replace(" /p " + m_gtwyServerPassword + " ", " /p **** "));
			System.out.println("\n************************************ SRVRMGR - START **************************************\n");
			proc = Runtime.getRuntime().exec(execCmd);
			str_error = new EncodeJndiProperties(proc.getErrorStream(), "Error");
			str_output = new EncodeJndiProperties(proc.getInputStream(), "Output");
			str_error.start();
			// Both streams are drained on their own threads so that a full pipe buffer cannot
			// block srvrmgr before waitFor.
			str_output.start();
			str_error.join();
			str_output.join();
			if(proc.waitFor() != 0)
				m_checkError = true;
		} catch (Exception e) {
			e.printStackTrace();
			m_checkError = true;
		}
		System.out.println("\n************************************ SRVRMGR - END *****************************************\n");
		
		//In case of any errors, restore the original contents of the jndi.properties file. 
		if(m_checkError){
			System.out.println("\tERROR OCCURED WHILE EXECUTING SRVRMGR COMMAND. Please verify the command details above.");
			//Restore the original contents of jnid.properties
			restoreJndiProperties();
		}
	}
}
