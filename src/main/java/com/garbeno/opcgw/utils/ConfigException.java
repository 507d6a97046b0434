package com.garbeno.opcgw.utils;

/**
 * Base of the configuration-store errors.
 */
public class ConfigException extends Exception {

	public ConfigException() {
		super();
	}
}
