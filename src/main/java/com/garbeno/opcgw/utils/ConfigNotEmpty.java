package com.garbeno.opcgw.utils;

/**
 * The node still has children.
 */
public class ConfigNotEmpty extends ConfigException {

	public ConfigNotEmpty() {
		super();
	}
}
