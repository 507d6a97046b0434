/*
 * Drives each deployment class (web service, inbound EJB, outbound EAR, message-driven bean,
 * resource adapter and REST) against one shared temporary tree and checks what each produced:
 * archive entries, a per-application properties file under root/applications holding state and
 * source, and lines in a shared deploy log. A one-time setup builds the folders, copies the build
 * file, creates empty jars where libraries are expected and writes a minimal WSDL. All tests add
 * to the same log and applications folder. The last test writes adapter and bean descriptors
 * straight from saved parameters and checks that they parse and hold the values, escaped.
 */
package com.garbeno.integration.deploy;

import static org.junit.jupiter.api.Assertions.*;

import com.garbeno.integration.deploy.common.DeployUtil;
import com.garbeno.integration.deploy.inbound.EJBDeployment;
import com.garbeno.integration.deploy.inbound.WSDeployment;
import com.garbeno.integration.deploy.mdb.MDBDeployment;
import com.garbeno.integration.deploy.mdb.MDBDescFileCreator;
import com.garbeno.integration.deploy.mdb.MDBSavedParams;
import com.garbeno.integration.deploy.outbound.EARDeployment;
import com.garbeno.integration.deploy.resourceadapter.RADeployment;
import com.garbeno.integration.deploy.resourceadapter.RAXmlSavedParams;
import com.garbeno.integration.deploy.resourceadapter.WebLogicRASavedParams;
import com.garbeno.integration.deploy.resourceadapter.XMLFileCreator;
import com.garbeno.integration.deploy.rest.RestDeployment;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.logging.LogManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each deployment kind through Ant on the stand-in build file in stubs/. */
class DeploymentTest {
	/**
	 * Both constants go unchanged to every deploy call; the log checks look for the server name.
	 */
	static final String URL = "t3://127.0.0.1:7001", SRV = "AdminServer";
	@TempDir static Path d;
	/**
	 * Set in setUp; wls ends in a slash because the tests append paths to it without one.
	 */
	static String root, wls, src;
	/**
	 * Captured per instance so restoreStreams can put them back if a deploy call redirects
	 * System.out or System.err.
	 */
	final PrintStream out = System.out, err = System.err;

	@BeforeAll
	static void setUp() throws Exception {
		root = d + "/root"; wls = d + "/wls/"; src = d + "/src";
		Files.createDirectories(d.resolve("root/REST"));
		Files.createDirectories(d.resolve("wls/server/lib"));
		Files.createDirectories(d.resolve("oracle/home"));
		Files.createDirectories(d.resolve("oracle/modules"));
		Files.createDirectories(d.resolve("gen/Acct/p"));
		// A source file under gen/Acct/p gives the web-service and EJB builds a wrapper class; the
		// web-service test expects web.xml to name it.
		Files.writeString(d.resolve("gen/Acct/p/AcctWrapper.java"), "class AcctWrapper {}");
		Files.copy(Path.of("stubs/build.xml"), d.resolve("root/build.xml"));
		// Opening and at once closing a JarOutputStream writes a valid empty archive, which is
		// enough where the builds expect a library file.
		for (String j : new String[] {"root/siebel.jar", "root/REST/Orders.war", "wls/server/lib/webservices.jar",
				"oracle/modules/glassfish.jaxws.rt_1.jar", "oracle/modules/javax.jws_2.0.jar",
				"oracle/modules/javax.xml.ws_2.1.1.jar", "oracle/modules/javax.xml.bind_2.1.1.jar"})
			new JarOutputStream(Files.newOutputStream(d.resolve(j))).close();
		// A WSDL with only its root element, so the outbound build has a file to take.
		Files.writeString(d.resolve("Quote.wsdl"), "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\"/>");
		// Points at the home folder made above; restoreLogging clears it after all tests.
		System.setProperty("oracle.home", d + "/oracle/home");
		// The deploy log goes to this one file, which log() reads back.
		DeployUtil.setDeployLogFilePath(d + "/deploy.log");
	}

	@AfterEach
	void restoreStreams() {
		System.setOut(out);
		System.setErr(err);
	}

	@AfterAll
	static void restoreLogging() throws Exception {
		System.clearProperty("oracle.home");
		// Rereading the configuration resets the JDK loggers, undoing handler and level changes
		// made during the tests.
		LogManager.getLogManager().readConfiguration();
	}

	/**
	 * Reads the record written for a deployed application and returns its state and source joined
	 * by a space, such as active followed by the archive path; a missing record throws.
	 */
	static String app(String name) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(root + "/applications/" + name + ".properties")) {
			p.load(in);
		}
		return p.getProperty("state") + " " + p.getProperty("source");
	}

	static String log() throws Exception {
		return Files.readString(d.resolve("deploy.log"));
	}

	@Test
	void webServiceBuildsDeploysAndCleans() throws Exception {
		WSDeployment ws = new WSDeployment();
		ws.init(src, root, wls);
		ws.setRes_ref_name("eis/SiebelRef");
		ws.setJndi_name("eis/Siebel");
		assertTrue(ws.builddeploywebservice("Acct", "1", d + "/gen", "weblogic", "pw", URL, SRV));
		// The path is built from the source root, inbound, the name, the version, deploy/WS and
		// the name followed by WebSvc.war.
		String war = src + "/inbound/Acct/1/deploy/WS/AcctWebSvc.war";
		assertEquals("active " + war, app("AcctWebSvc"));
		// The web-service build also leaves a client jar in the server's lib folder.
		assertTrue(new File(wls + "server/lib/wlfullclient.jar").exists());
		try (JarFile j = new JarFile(war)) {
			assertNotNull(j.getEntry("WEB-INF/weblogic.xml"));
			assertTrue(new String(j.getInputStream(j.getEntry("WEB-INF/web.xml")).readAllBytes())
					.contains("com.garbeno.service.jca.pacct.AcctWrapper"));
		}
		assertTrue(log().contains("Deploy " + war + " to server AdminServer"));
		// The password must appear nowhere in the log.
		assertFalse(log().contains("pw"));

		// Cleaning deletes the war, so starting the same application afterwards returns false and
		// logs that it is not deployed.
		assertTrue(ws.clean("Acct", "1", d + "/gen", "weblogic", "pw", URL));
		assertFalse(new File(war).exists());
		assertFalse(ws.start("AcctWebSvc", war, "weblogic", "pw", URL, SRV));
		assertTrue(log().contains("AcctWebSvc is not deployed"));
	}

	@Test
	void ejbBuildsAndDeploysEar() throws Exception {
		EJBDeployment ejb = new EJBDeployment();
		ejb.init(src, root, wls, "enu");
		ejb.setRes_ref_name("eis/SiebelRef");
		ejb.setJndi_name("eis/Siebel");
		ejb.setejb_jndi_name("ejb/Acct");
		ejb.settrans_timeout("300");
		assertTrue(ejb.builddeployEJB("Acct", "1", d + "/gen", "weblogic", "pw", URL, SRV));
		// Same layout as the web service, under deploy/EJB, with EJB.ear after the name.
		String ear = src + "/inbound/Acct/1/deploy/EJB/AcctEJB.ear";
		assertEquals("active " + ear, app("AcctEJB"));
		try (JarFile j = new JarFile(ear)) {
			assertNotNull(j.getEntry("META-INF/weblogic-application.xml"));
			assertNotNull(j.getEntry("AcctEJB.jar"));
		}
	}

	@Test
	void outboundEarBuildsAndDeploys() throws Exception {
		EARDeployment ear = new EARDeployment();
		ear.init(src, root, wls, "enu");
		ear.setstrLogFile("out.log");
		ear.setstrLogLevel("DEBUG");
		ear.setstrOutboundJNDIName("ejb/Quote");
		ear.setstrOutboundTransTime("120");
		// Takes the WSDL path where the inbound builds take a source folder; the archive lands
		// under outbound, the name and version 2.
		assertTrue(ear.builddeployOutboundEAR("Quote", "2", d + "/Quote.wsdl", "weblogic", "pw", URL, SRV));
		String file = src + "/outbound/Quote/2/deploy/Quote.ear";
		assertEquals("active " + file, app("Quote"));
		try (JarFile j = new JarFile(file)) {
			assertNotNull(j.getEntry("META-INF/weblogic-application.xml"));
			assertNotNull(j.getEntry("APP-INF/lib/QuoteProxy.jar"));
			assertNotNull(j.getEntry("Quote.jar"));
		}
	}

	@Test
	void mdbBuildsDeploysAndUndeploys() throws Exception {
		MDBSavedParams p = new MDBSavedParams();
		p.setEJBname("OrderMDBBean");
		MDBDeployment mdb = new MDBDeployment();
		mdb.InitXMLParameters(p, "enu");
		assertTrue(mdb.buildDeployMDB("OrderMDB", d + "/mdb", root, "weblogic", "pw", URL, SRV));
		// The jar lands under mdb and the application name inside the folder passed as build root,
		// while the record is written under root.
		String jar = d + "/mdb/mdb/OrderMDB/SiebelMDB.jar";
		assertEquals("active " + jar, app("OrderMDB"));
		try (JarFile j = new JarFile(jar)) {
			assertNotNull(j.getEntry("META-INF/weblogic-ejb-jar.xml"));
		}
		// Undeploying deletes the application's record.
		mdb.undeployresourceAdapter("OrderMDB", "weblogic", "pw", URL);
		assertFalse(new File(root + "/applications/OrderMDB.properties").exists());
	}

	@Test
	void resourceAdapterBuildsDeploysAndUndeploys() throws Exception {
		RADeployment ra = new RADeployment();
		ra.InitXMLParameters(new RAXmlSavedParams(), new WebLogicRASavedParams());
		ra.setSecurityModel("CustomRolesAndPolicies");
		assertTrue(ra.builddeployResourceAdapter("SiebelRA", d + "/ra", root, "weblogic", "pw", URL, SRV));
		// The adapter is deployed as a folder, not an archive, and the library jar from root is
		// copied into it.
		assertEquals("active " + d + "/ra/resourceadapter/SiebelRA", app("SiebelRA"));
		assertTrue(new File(d + "/ra/resourceadapter/SiebelRA/siebel.jar").exists());
		// The security model chosen before deploying is written to the log.
		assertTrue(log().contains("Security model CustomRolesAndPolicies"));
		ra.undeployresourceAdapter("SiebelRA", "weblogic", "pw", URL);
		assertFalse(new File(root + "/applications/SiebelRA.properties").exists());
	}

	@Test
	void restWarDeploys() throws Exception {
		RestDeployment rest = new RestDeployment();
		rest.setSecurityModel("DDOnly");
		assertTrue(rest.builddeployREST("Orders", root, "weblogic", "pw", URL, SRV));
		assertEquals("active " + root + "/REST/Orders.war", app("Orders"));
		// A name with no war in root/REST makes the call return false instead of throwing.
		assertFalse(rest.builddeployREST("Missing", root, "weblogic", "pw", URL, SRV));
	}

	@Test
	void descriptorsCarryTheSavedParameters() throws Exception {
		RAXmlSavedParams rp = new RAXmlSavedParams();
		rp.setMachineName("127.0.0.1");
		// A password with & and < checks that the descriptor escapes markup; unescaped, the parse
		// in parsed() would throw.
		rp.setPassword("p&ss<1");
		WebLogicRASavedParams wp = new WebLogicRASavedParams();
		wp.setJndiName("eis/Siebel");
		wp.setRAJNDIName("eis/SiebelRA");
		XMLFileCreator x = new XMLFileCreator(rp, wp);
		assertTrue(x.CreateRAXml(d + "/ra.xml"));
		assertTrue(x.CreateWLSRaXml(d + "/weblogic-ra.xml"));
		// Only the machine name was set, so the rest of this URL comes from the parameter object's
		// other values.
		String url = "siebel.tcpip.none.none://127.0.0.1:2321/siebel/EAIObjMgr_enu";
		String ra = parsed("ra.xml"), wlsRa = parsed("weblogic-ra.xml");
		assertTrue(ra.contains("<config-property-value>" + url + "</config-property-value>"));
		assertTrue(ra.contains("<config-property-value>p&amp;ss&lt;1</config-property-value>"));
		assertTrue(wlsRa.contains("<value>" + url + "</value>"));
		// The closing tag after each value keeps the shorter name from matching inside the longer
		// one.
		assertTrue(wlsRa.contains(" <jndi-name>eis/SiebelRA</jndi-name>") && wlsRa.contains(">eis/Siebel</jndi-name>"));

		MDBSavedParams mp = new MDBSavedParams();
		mp.setMDBName("OrderMDB");
		mp.setEJBname("OrderMDBBean");
		mp.setRAJNDIName("eis/SiebelRA");
		MDBDescFileCreator m = new MDBDescFileCreator(mp);
		assertTrue(m.CreateEJBJarXML(d + "/ejb-jar.xml"));
		assertTrue(m.CreateWLSEJBJarXML(d + "/weblogic-ejb-jar.xml"));
		String ejb = parsed("ejb-jar.xml"), wlsEjb = parsed("weblogic-ejb-jar.xml");
		assertTrue(ejb.contains("<display-name>OrderMDB</display-name>") && ejb.contains("<ejb-name>OrderMDBBean</ejb-name>"));
		assertTrue(wlsEjb.contains("<ejb-name>OrderMDBBean</ejb-name>")
				&& wlsEjb.contains("<max-beans-in-free-pool>10</max-beans-in-free-pool>")
				&& wlsEjb.contains("<resource-adapter-jndi-name>eis/SiebelRA</resource-adapter-jndi-name>"));
	}

	/** The file's text, after checking that it is well-formed XML. */
	static String parsed(String name) throws Exception {
		File f = d.resolve(name).toFile();
		// The parse throws on malformed XML, failing the test before any text check; the parsed
		// document is discarded.
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
		return Files.readString(f.toPath());
	}
}
