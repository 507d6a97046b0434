package com.garbeno.integration.deploy.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collects written bytes and passes them to a java.util.logging Logger as one record on each
 * flush.
 */
public class LogOutputStream extends ByteArrayOutputStream{

	private String lineSeparator;
	private Logger logger;
	private Level level;
	
	/**
	 * Leaves logger and level null, so flushing a non-empty buffer through this constructor throws
	 * a NullPointerException.
	 */
	public LogOutputStream(){
		
	}
	
	public LogOutputStream(Logger logger, Level level){
		this.logger = logger;
		this.level = level; 
		// Holds the platform line separator, so a buffer holding only a newline is skipped as
		// blank.
		lineSeparator = System.getProperty("line.separator"); 
	}
	
	@Override
	public void flush() throws IOException {
		// Reading and resetting happen under one lock, so bytes written in between cannot be lost
		// or logged twice.
		synchronized (this) {
			super.flush();
			String record = this.toString();
			super.reset();

			// Empty buffers and buffers holding only a line separator are not logged.
			if(record.length() == 0 || record.equals(lineSeparator)){
                      return;
			}
			logger.logp(level, "", "",record);
		}
	}
	
}
