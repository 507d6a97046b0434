package com.garbeno.opcgw.utils;

/**
 * The node to create is already there.
 */
public class ConfigNodeExists extends ConfigException {

	public ConfigNodeExists() {
		super();
	}
}
