package com.garbeno.integration.deploy.common;

import java.util.logging.Level;

/**
 * Log levels for the text that SiebelDeployment redirects from System.out and System.err into the
 * deployment log through LogOutputStream. Both rank above INFO, so the root logger's default level
 * lets them through to the log file.
 */
public class StdOutErrorLevel extends Level {

	public static final Level STDOUT = new StdOutErrorLevel("STDOUT", Level.INFO.intValue() + 53);

	public static final Level STDERR = new StdOutErrorLevel("STDERR", Level.INFO.intValue() + 54);

	private StdOutErrorLevel(String name, int value) {
		super(name, value);
	}
}
