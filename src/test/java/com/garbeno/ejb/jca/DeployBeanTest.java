/*
 * Calls the deploy session bean as a plain object, outside any container. The test writes
 * siebel.properties into a temporary folder and puts that folder on a URLClassLoader set as the
 * thread's context class loader, so the bean finds the file as a class-path resource. It then
 * deploys a schema, lists the deployed schemas, and undeploys the object, handing the session
 * token from the listing to the undeploy call. The original loader is restored in finally.
 */
package com.garbeno.ejb.jca;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.FileWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.garbeno.ejb.jca.peai_integration_object_deploy.DeployXSDInput;
import com.garbeno.ejb.jca.peai_integration_object_deploy.EAI_Integration_Object_DeploySessionEJBBean;
import com.garbeno.ejb.jca.peai_integration_object_deploy.UnDeployXSDInput;
import com.garbeno.integration.util.JCASessionProperties;
import com.garbeno.test.ObjectManager;

/** The deploy bean called as a plain object, configured by siebel.properties on the class path. */
class DeployBeanTest {

	@Test
	void deploysListsAndUndeploys(@TempDir Path dir) throws Exception {
		// try-with-resources closes the file before any loader reads it. The connect string comes
		// from the test ObjectManager.
		try (FileWriter w = new FileWriter(dir.resolve("siebel.properties").toFile())) {
			w.write("siebel.connection.string=" + ObjectManager.connectString() + "\n"
					+ "siebel.user.name=SADMIN\nsiebel.user.password=SADMIN\n");
		}
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		// The original loader is the parent, so every other class still resolves; the folder only
		// adds siebel.properties.
		thread.setContextClassLoader(new URLClassLoader(new URL[] { dir.toUri().toURL() }, loader));
		try {
			EAI_Integration_Object_DeploySessionEJBBean bean = new EAI_Integration_Object_DeploySessionEJBBean();
			DeployXSDInput deploy = new DeployXSDInput();
			deploy.setfIntegration_Object_Name("Account IO");
			deploy.setfXSD_String("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"/>");
			// A deploy made without session properties returns no session token.
			assertNull(bean.DeployXSD(deploy).getfSessionToken());

			JCASessionProperties session = new JCASessionProperties();
			session.setSessionType("Stateless");
			// A stateless listing returns a token, which the undeploy call reuses next.
			String token = bean.GetAllDeployedXSDs(session).getfSessionToken();
			assertNotNull(token);

			session = new JCASessionProperties();
			session.setSessionType("Stateless");
			session.setSessionToken(token);
			UnDeployXSDInput undeploy = new UnDeployXSDInput();
			undeploy.setfIntegration_Object_Name("Account IO");
			assertNotNull(bean.UnDeployXSD(undeploy, session).getfSessionToken());
		} finally {
			// Restoring the loader in finally keeps the temporary folder out of later tests even
			// when an assertion fails.
			thread.setContextClassLoader(loader);
		}
	}
}
