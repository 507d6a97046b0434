package com.garbeno.opcgw.utils;

/**
 * The node's version is not the one given.
 */
public class ConfigBadVersion extends ConfigException {

	public ConfigBadVersion() {
		super();
	}
}
