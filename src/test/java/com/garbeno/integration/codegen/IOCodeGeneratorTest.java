/*
 * Reads an integration object from an in-memory H2 database that the connect string fills from a
 * SQL script, checks the model built from it, then generates classes and looks for the expected
 * files. The constructor configures one transaction object per test instance, and its connection
 * is released after each test. A second test looks up component fields and components by object
 * name without generating anything.
 */
package com.garbeno.integration.codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;
import com.garbeno.integration.xsdcreator.DBProperties;
import com.garbeno.integration.xsdcreator.SiebelDBTransaction;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An integration object read from the stand-in repository (H2, stubs/repository) becomes classes. */
class IOCodeGeneratorTest {

	/**
	 * JUnit creates a new instance for each test method, so each test gets its own transaction
	 * object and settings.
	 */
	private final SiebelDBTransaction db = new SiebelDBTransaction();

	IOCodeGeneratorTest() {
		DBProperties props = new DBProperties();
		props.setUsername("sadmin");
		props.setPassword("");
		props.setOraDriver("org.h2.Driver");
		// INIT runs the script when a connection opens; the script path is relative to the working
		// directory, so the tests must run from the project root.
		props.setDbConnectString("jdbc:h2:mem:j21;INIT=RUNSCRIPT FROM 'stubs/repository/repository.sql'");
		db.setDbConsts(props);
	}

	@AfterEach
	void close() {
		// Runs after each test, whether it passed or failed, so no connection is left open between
		// tests.
		db.ReleaseDbConnection();
	}

	@Test
	void generatesClassesForRepositoryObject(@TempDir Path tmp) throws Exception {
		XSDObject io = db.BuildXSDObjectFromIO("AccountAttOrderAttCopy");
		assertEquals("1", io.getMajorVersion());
		assertEquals("EAI Data Adapter", io.getXoUserProps().getProperty("Adapter Service"));
		// Components come back as a list: index 0 is expected to be the account and index 1 the
		// association component checked below.
		XSDComponent account = io.getXsdComponents().get(0);
		// the inactive field "Old Code" is left out; the user key comes with its two fields
		assertEquals(Arrays.asList("Name", "Location"), account.getFieldNames());
		assertEquals(2, account.getXcKeys().get(0).getKeyFields().size());
		assertEquals("Y", io.getXsdComponents().get(1).getXcUserProps().getProperty("Association"));

		File out = Files.createDirectories(tmp.resolve("out")).toFile();
		assertTrue(new IOCodeGenerator(io, out.getPath(), "AccountWS").generateCode());
		// The package folder is the object name lowercased behind a p, under a folder named after
		// the web-service argument.
		File pkg = new File(out, "AccountWS/com/garbeno/local/paccountattorderattcopy");
		// OrderEntry_OrdersIC shows the component name "Order Entry - Orders" with its spaces
		// dropped and " - " turned into an underscore.
		for (String c : new String[] {"AccountAttOrderAttCopyIO", "AccountIC", "OrderEntry_OrdersIC"}) {
			assertTrue(new File(pkg, c + ".java").isFile(), c);
		}
	}

	@Test
	void listsComponentFieldsOfNamedObject() {
		Vector<String> ics = new Vector<String>(Arrays.asList("Order Entry - Orders"));
		// Each field is prefixed by its component name in square brackets, and the three come back
		// in this order.
		assertEquals(Arrays.asList("[Order Entry - Orders]Order Number", "[Order Entry - Orders]Order Date",
				"[Order Entry - Orders]Revenue"), db.GetICFieldsFromIC(ics, "AccountAttOrderAttCopy"));
		// Looks up the components of a different object; the result holds just one.
		assertEquals(Arrays.asList("Account"), db.GetICForIO("Account"));
	}
}
