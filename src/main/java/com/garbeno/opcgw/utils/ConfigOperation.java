/*
 * Declares create, read, update and delete of string data stored at a path, plus child listing and
 * an existence check; each method reports failures as IOException or as the ConfigException
 * subclass named for the case.
 */
package com.garbeno.opcgw.utils;

import java.io.IOException;
import java.util.List;

/**
 * Operations on the configuration nodes of the gateway; ZKConfigOperations keeps them in ZooKeeper.
 */
public interface ConfigOperation {

	public void create(String path, String data)
			throws IOException, ConfigException, ConfigNodeExists;

	public String read(String path)
			throws IOException, ConfigException, ConfigNodeNotExists;

	public void update(String path, String data)
			throws IOException, ConfigException, ConfigNodeNotExists;

	/**
	 * Besides a missing node, delete also declares ConfigBadVersion and ConfigNotEmpty, so callers
	 * must be ready for a version mismatch or for a node that still has children.
	 */
	public void delete(String path)
			throws IOException, ConfigException, ConfigNodeNotExists,
			ConfigBadVersion, ConfigNotEmpty;

	public List<String> getChildren(String path)
			throws IOException, ConfigException, ConfigNodeNotExists;

	public Boolean exists(String path)
			throws IOException, ConfigException, ConfigNodeNotExists;
}
