package com.garbeno.opcgw.utils;

/**
 * The node is not there.
 */
public class ConfigNodeNotExists extends ConfigException {

	public ConfigNodeNotExists() {
		super();
	}
}
