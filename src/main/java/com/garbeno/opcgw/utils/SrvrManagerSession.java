/*
 * Starts the srvrmgr command-line program as a child process and exchanges text requests and
 * replies with it over its standard input and output. open builds the executable path, launches it
 * with the gateway, enterprise, user and password arguments, reads the first block of output, then
 * hands the output reader to a SrvrReadTransaction running on its own thread. sendReceive writes a
 * request, wakes that thread, waits for the reply and returns the part from the first "@". open
 * must succeed before sendReceive or close is called, because all three use the process and reader
 * thread that open creates.
 */
package com.garbeno.opcgw.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class SrvrManagerSession extends Session {

	private Process m_process = null;
	private BufferedReader m_br = null;
	/**
	 * Writer for the child process's standard input; created by init, so it is null until open has
	 * started the process.
	 */
	private PrintStream m_process_in = null;

	private static final String WinOS = "Windows";
	private static final String SiebRoot = "SIEBEL_ROOT";
	private static final String debug = "DEBUG";
	private static final String w32ud = "w32ud";
	private static final String bin = "bin";
	private static final String WinOSTrim = "\r\nsrvrmgr> ";
	private static final String UnixOSTrim = "\nsrvrmgr> ";
	private static final String OSName = "os.name";

	SrvrReadTransaction m_readThread;
	Thread m_T1;

	public void init() {
		m_process_in = new PrintStream(m_process.getOutputStream());
	}

	@Override
	public void open(String gateway, String userName, String password,
			String enterprise, StringBuilder output)
					throws SrvrAdminConnectException {
		String m_output = new String();
		String exeName;
		// The executable name depends on the platform: "srvrmgr.exe" when os.name starts with
		// "Windows", otherwise "srvrmgr".
		if (System.getProperty(OSName).startsWith(WinOS)) {
			exeName = "srvrmgr.exe";
		} else {
			exeName = "srvrmgr";
		}

		// The root directory comes from the environment, or is the current directory when the
		// variable is unset.
		String siebRoot = System.getenv(SiebRoot);
		if (null == siebRoot) {
			siebRoot = ".";
		}

		StringBuilder path = new StringBuilder();
		path.append(siebRoot);
		path.append(File.separator);
		path.append(bin);
		path.append(File.separator);
		String debugFlag = System.getenv(debug);
		// Only the exact value "1" adds the extra folder; for example root "/r", a non-Windows
		// platform and DEBUG=1 give "/r/bin/w32ud/srvrmgr".
		if (null != debugFlag) {
			if (0 == debugFlag.compareTo("1")) {
				path.append(w32ud);
				path.append(File.separator);
			}
		}
		path.append(exeName);
		String[] command = { path.toString(), "/g", String.valueOf(gateway),
				"/e", String.valueOf(enterprise), "/u", String.valueOf(userName),
				"/p", String.valueOf(password), "/l", "enu", "/j" };
		char[] cbuf = new char[1024 * 1024];
		try {
			m_process = Runtime.getRuntime().exec(command);
			output.append(m_process.toString());
			// init must run after exec, because it wraps the new process's output stream.
			init();
		} catch (IOException e) {
			throw new SrvrAdminConnectException(8716405);
		}
		InputStreamReader reader = new InputStreamReader(
				m_process.getInputStream());
		m_br = new BufferedReader(reader);
		try {
			// One read of up to 1 MiB characters takes the program's first block of output, so
			// that it is not returned as the reply to the first request.
			m_br.read(cbuf, 0, 1024 * 1024);
		} catch (IOException e) {
			// On a failed read the input stream is closed and the process destroyed before
			// throwing, so no child process is left running.
			m_process_in.close();
			m_process.destroy();
			throw new SrvrAdminConnectException(8716405);
		}
		// From here on only the reader thread reads from m_br.
		m_readThread = new SrvrReadTransaction(m_br);
		m_T1 = new Thread(m_readThread);
		m_T1.start();
	}

	@Override
	public void close() {
		// Clearing the running flag and then interrupting lets the reader thread leave its wait
		// and end its loop.
		m_readThread.stop();
		m_T1.interrupt();
		m_process_in.close();
		m_process.destroy();
	}

	@Override
	public void sendReceive(Request request, Response response)
			throws SrvrAdminIOException {
		String m_output = null;
		m_process_in.println(request.getAsString());
		// The flush sends the request to the process before the reader is woken to collect the
		// reply.
		m_process_in.flush();
		m_readThread.notifyRead();
		// The reader clears its running flag when the stream ends or a read fails, so this reports
		// a dead process before waiting for a reply.
		if (!m_readThread.isrunning())
			throw new SrvrAdminIOException(8716588);
		m_output = m_readThread.getResponse();
		// The prompt is removed using the platform's line ending, so a reply ending in "\nsrvrmgr>
		// " on a non-Windows platform loses that suffix.
		if (System.getProperty(OSName).startsWith(WinOS)) {
			m_output = m_output.replace(WinOSTrim, "");
		} else {
			m_output = m_output.replace(UnixOSTrim, "");
		}
		// Only text from the first "@" is kept; for example "banner\n@row" gives "@row", and a
		// reply with no "@" is treated as an I/O error.
		if (m_output.contains("@"))
			response.setAsString(m_output.substring(
					m_output.indexOf("@"),
					m_output.length()));
		else
			throw new SrvrAdminIOException(8716588);
		return;
	}
}
