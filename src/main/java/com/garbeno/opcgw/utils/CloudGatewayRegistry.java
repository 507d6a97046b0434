package com.garbeno.opcgw.utils;

import java.io.IOException;

/**
 * The cloud gateway registry, asked over REST for the ZooKeeper connect information. Its base URL
 * is the system property cg.registry.url, else the environment variable CG_REGISTRY_URL.
 */
public class CloudGatewayRegistry {
	private static final String URLProp = "cg.registry.url";
	private static final String URLEnv = "CG_REGISTRY_URL";

	/**
	 * Returns null when no base URL is set.
	 */
	public RegistryConnectInfo getCGRegistryConnectString() throws IOException,
	InterruptedException {
		String baseUrl = System.getProperty(URLProp, System.getenv(URLEnv));
		if (baseUrl == null || baseUrl.isEmpty())
			return null;
		return RegCallBckNtfy.ReadRegistryInfo(baseUrl);
	}
}
