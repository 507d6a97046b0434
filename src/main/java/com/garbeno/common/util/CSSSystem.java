/*
 * Finds the application's root directory by testing the working directory and then each class-path
 * entry for either the language jar or this class's compiled file under its package folders, and
 * caches the result in static fields. setLanguage must run before the first getRootPath, because
 * the root test reads the jar name that setLanguage builds. getNextPart walks a delimited string
 * through the shared cursor m_temp, so isOurRoot saves and restores that cursor around its own
 * use. The class also loads a configuration file of bracketed sections with key=value lines, and
 * keeps named stopwatch timers.
 */
package com.garbeno.common.util;

import com.garbeno.common.common.CSSUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;

//=====================================================================
//
//	CSSSystem
//
//	Declaration:  public class CSSSystem
//
//	Description:  this class provides some basic system information
//
//=====================================================================

public class CSSSystem {
	
	// const
	private static final String m_thisClass = "CSSSystem";
	
	// members
	private static	boolean	m_bInit = false;
	private static	String	m_classPath;
	private static	String	m_rootPath;
	private	static	String	m_userPath;
	private static	String	m_pathSeparator;
	private static	String	m_fileSeparator;
	private static	String	m_temp;
	private static	String	m_lang = "ENU";
	private	static	String	m_rootJar;
	
	protected	CSSSystem	() {
	}

	// language info
	public	static	void	setLanguage(String	lang) {
		if	(!	CSSUtilities.isEmpty(lang))
			m_lang = lang;
		// The jar name is rebuilt even when lang is empty, keeping the previous or default
		// language code.
		m_rootJar = "siebeltc_" + m_lang + ".jar";
	}
	
	public	static	String	getRootPath() {
		// The search runs only once after a success; if nothing matched, m_bInit stays false and
		// each later call searches again.
		initStatic();
		return m_rootPath;
	}
	
	public static	String	getRootJarPath() {
		return getRootPath() + m_rootJar;
	}
	
	public static	boolean	fileExists(String filePath) {
		File	testFile;
		
		testFile = new File(filePath);
		return testFile.exists();
	}
	
	private static	void	initStatic() {
		if	(m_bInit)
			return;
			
		// init
		m_userPath = System.getProperty("user.dir");
		m_classPath = System.getProperty("java.class.path");
		m_pathSeparator = System.getProperty("path.separator");
		m_fileSeparator = System.getProperty("file.separator");
		
		// The working directory stays the root if no candidate matches.
		m_rootPath = m_userPath;
		if	(null == m_pathSeparator)
			m_pathSeparator = ";";
		if	(null == m_fileSeparator)
			m_fileSeparator = "\\";
			
		// check for user path
		m_bInit = isOurRoot(m_userPath);
				
		// check for class path
		String	szTemp = getNextPart(m_classPath, m_pathSeparator, true);
		// Class-path entries are tried in order only while no match has been found, the working
		// directory having been tested first.
		while (!m_bInit && szTemp != null) {
			m_bInit = isOurRoot(szTemp);
			szTemp = getNextPart(m_classPath, m_pathSeparator, false);
		}
		
		if	(!m_bInit)
			CSSUtilities.ASSERT(false);
	}
	
	// returns the next separator-delimited part of szPath, null once all parts are consumed
	private static	String	getNextPart(String szPath, String szSeparator, boolean bInit) {
		// For "a;b" successive calls return "a", "b", then null; a trailing separator yields one
		// extra empty part before null.
		if	(bInit)
			m_temp = szPath;
		if	(null == m_temp)
			return null;
		
		String	retString;
		if	(m_temp.indexOf(szSeparator) >= 0) {
			retString = m_temp.substring(0, m_temp.indexOf(szSeparator));
			m_temp = m_temp.substring(m_temp.indexOf(szSeparator) + szSeparator.length());
		}
		else {
			retString = m_temp;
			m_temp = null;
		}
		return	retString;
	}
	
	private static	boolean	isOurRoot(String szPath) {
		String	szTemp = "";
		String	szCandidate = szPath.toLowerCase();
		String	rootCandidate = "";
		// check the jar file path
		if (szCandidate.endsWith(m_rootJar.toLowerCase()) && fileExists(szPath)) {
			// The jar name was matched ignoring case; cutting its length off keeps the directory
			// prefix, including any separator before the jar name.
			m_rootPath = szPath.substring(0, szPath.length() - m_rootJar.length());
			return true;
		}
		
		// append root
		if	(!szPath.endsWith(m_fileSeparator))
			szPath = szPath + m_fileSeparator;
		rootCandidate = szPath;
		
		// append package
		String	classPackage = new	CSSSystem().getClass().getName();
		// Keeps the package prefix up to this class name, whose dot-separated parts the loop below
		// turns into nested directories.
		classPackage = classPackage.substring(0, classPackage.indexOf(m_thisClass));
		
		// copy members and check package
		szTemp = m_temp;
		// Save the class-path cursor, since parsing the package reuses m_temp.
		szCandidate = getNextPart(classPackage, ".", true);
		while (!m_bInit && szCandidate != null) {
			szPath = szPath + szCandidate + m_fileSeparator;
			szCandidate = getNextPart(classPackage, ".", false);
		}
		m_temp = szTemp;
		
		// check for this class
		szPath = szPath + m_thisClass + ".class";
		if	(fileExists(szPath)) {
			m_rootPath = rootCandidate;
			return	true;
		}
		else {
			return	false;
		}
	}
		
	// configuration file access
	private	static	Hashtable	m_cfgSections = new Hashtable();
	public	static	boolean		readConfigFile(String name) {
		Hashtable	currentSection = null;
		FileInputStream		file = null;
		try {
			// Earlier sections are dropped even if this read then fails.
			m_cfgSections.clear();
			File	cfgFile = new File(name);
			file = new FileInputStream(cfgFile);
			InputStreamReader	in = new InputStreamReader(file);
			StreamTokenizer	tokenizer = new StreamTokenizer(in);
			// A semicolon starts a comment to end of line, and double quotes delimit values that
			// may hold spaces.
			tokenizer.commentChar((int)';');
			tokenizer.eolIsSignificant(false);
			tokenizer.quoteChar((int)'"');
			while (true) {
				if (tokenizer.nextToken() == StreamTokenizer.TT_EOF) {
					break;
				}
				// check for section
				if	(tokenizer.ttype == '[') {
					// A section header must be [name] with a word token; a malformed header leaves
					// the previous section current.
					if	(tokenizer.nextToken() == StreamTokenizer.TT_WORD) {
						String	sectName = tokenizer.sval;
						if	(tokenizer.nextToken() == ']') {
							currentSection = new Hashtable();
							m_cfgSections.put(sectName, currentSection);
						}
					}
				}
				else if	(tokenizer.ttype == StreamTokenizer.TT_WORD) {
					String	keyName = tokenizer.sval;
					if	(tokenizer.nextToken() == '=') {
						tokenizer.nextToken();
						// Numbers are parsed as numeric tokens by default, so a value like 10 is
						// skipped; a key before any section header fails the whole read.
						if	(tokenizer.ttype == StreamTokenizer.TT_WORD || tokenizer.ttype == '"') {
							currentSection.put(keyName, tokenizer.sval);
						}
					}
				}
			}
		}
		catch (Exception e) {
			// A missing or unreadable file returns false, keeping any sections parsed before the
			// failure.
			return	false;
		}
		finally {
			if	(file != null) {
				try {
					file.close();
				}
				catch (Exception e) {
				}
			}
		}
		return	true;
	}
	
	/**
	 * Returns null for an unknown section or before any file was read.
	 */
	public	static	Hashtable	getCfgSection(String	name) {
		if	(m_cfgSections == null)
			return null;
		else
			return (Hashtable) m_cfgSections.get(name);
	}
	
	// special configuration values
	private	static	String	m_alternateColor = null;
	public	static	boolean	isListAlternateColor() {
		// The flag is read from the Preferences section once and cached, so a config file read
		// later does not change it.
		if	(null == m_alternateColor) {
			m_alternateColor = "false";
			Hashtable	preferences = getCfgSection("Preferences");
			if	(null != preferences) {
				String	alternateColor = (String) preferences.get("ListAlternateColor");
				if	(null != alternateColor && alternateColor.equalsIgnoreCase("true"))
					m_alternateColor = "true";
			}
		}

		return	(m_alternateColor.equalsIgnoreCase("true"));
	}
	
	// timing info
	private static Hashtable	m_timers = new Hashtable();
	public	static void	startTimer(String	name) {
		Timer	timer = (Timer) m_timers.get(name);
		if	(timer == null) {
			timer = new Timer(name);
			m_timers.put(name, timer);
		}
		// Starting an existing timer only moves its start time, keeping accumulated totals.
		timer.start();
	}
	
	public	static void	stopTimer(String	name) {
		Timer	timer = (Timer) m_timers.get(name);
		if	(timer != null)
			timer.stop();
	}
	
	public	static void	resetTimer(String	name) {
		Timer	timer = (Timer) m_timers.get(name);
		if	(timer != null)
			timer.reset();
	}
	
	public	static void	printTimer(String	name) {
		Timer	timer = (Timer) m_timers.get(name);
		if	(timer != null)
			timer.print();
	}
	
	public	static void	printTimers() {
		Enumeration	timers = m_timers.elements();
		Timer	timer;
		while (timers.hasMoreElements()) {
			timer = (Timer) timers.nextElement();
			if	(timer != null)
				timer.print();
		}
	}
	
	public	static void	removeTimer(String	name) {
		m_timers.remove(name);
	}
	
	public	static void	removeTimers() {
		m_timers.clear();
	}
	
	// nested class used by timers
	static	class	Timer {
		protected	String	m_name;
		protected	long	m_time;
		protected	long	m_max;
		protected	long	m_min;
		protected	long	m_total;
		protected	int		m_count;
	
		Timer(String	name) {
			m_name = name;
			reset();
		}
		
		void	start() {
			m_time = System.currentTimeMillis();
		}
		
		void	stop() {
			// Each stop records the time since the last start or stop, then restarts the clock, so
			// repeated stops measure consecutive intervals.
			long	time = System.currentTimeMillis() - m_time;
			m_total += time;
			if	(time > m_max)
				m_max = time;
			if	(time < m_min)
				m_min = time;
			m_count++;
			m_time = System.currentTimeMillis();
		}
		
		void	reset() {
			m_time = System.currentTimeMillis();
			m_max = 0;
			// Minimum starts at Long.MAX_VALUE so the first stop always sets it.
			m_min = Long.MAX_VALUE;
			m_total = 0;
			m_count = 0;
		}
		
		void	print() {
			// Prints times in seconds, the average being the total divided by the stop count.
			System.out.println("Timer: " + m_name + "\tTotal: " + NumberFormat.getInstance().format((double) m_total/1000) +
				"\tCalls: " + m_count +
				"\tAve.: " + NumberFormat.getInstance().format((double) m_total/1000/m_count) +
				"\tMax: " + NumberFormat.getInstance().format((double) m_max/1000) +
				"\tMin: " + NumberFormat.getInstance().format((double) m_min/1000));
		}
	}
}
