/*
 * Writes a small schema to a temporary file, generates classes from it, and checks one generated
 * field and the class for the root element. It then feeds a file whose root element is not a
 * schema and checks that generation reports failure and leaves no folder for that service.
 */
package com.garbeno.integration.codegen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An .xsd file becomes one class per complex type. */
class XSDCodeGeneratorTest {

	/**
	 * An XML comment sits between the two elements of the Account sequence; the fRevenue check
	 * below shows the element after it still becomes a field.
	 */
	private static final String XSD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"http://www.garbeno.com/xml/Account\""
			+ " xmlns:xsdLocal=\"http://www.garbeno.com/xml/Account\" elementFormDefault=\"qualified\""
			+ " xsdLocal:majorVersion=\"1\" xsdLocal:minorVersion=\"0\" xsdLocal:baseIntegrationObject=\"Account\">\n"
			+ "<xsd:element name=\"SiebelMessage\" type=\"xsdLocal:SiebelMessage\"/>\n"
			+ "<xsd:complexType name=\"SiebelMessage\"><xsd:sequence>"
			+ "<xsd:element name=\"Account\" type=\"xsdLocal:Account\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>"
			+ "</xsd:sequence></xsd:complexType>\n"
			+ "<xsd:complexType name=\"Account\"><xsd:sequence>"
			+ "<xsd:element name=\"Name\" type=\"xsd:string\" minOccurs=\"0\"/><!-- revenue -->"
			+ "<xsd:element name=\"Revenue\" type=\"xsd:decimal\" minOccurs=\"0\"/>"
			+ "</xsd:sequence></xsd:complexType>\n"
			+ "</xsd:schema>\n";

	@Test
	void generatesClassesFromXsd(@TempDir Path tmp) throws Exception {
		Path xsd = Files.writeString(tmp.resolve("Account.xsd"), XSD);
		File out = Files.createDirectories(tmp.resolve("out")).toFile();
		// The schema goes in as a file URI built from the path, not as a plain path.
		assertTrue(new XSDCodeGenerator(xsd.toUri().toString(), "AccountWS", "QueryPage", "SiebelMessage",
				out.getPath()).generateCode());
		// The package name is the three name arguments lowercased and joined behind a p, under the
		// service folder.
		File pkg = new File(out, "AccountWS/com/garbeno/local/paccountwsquerypagesiebelmessage");
		String account = Files.readString(new File(pkg, "Account.java").toPath());
		// Fields get an f prefix, so the decimal element Revenue becomes fRevenue; the source is
		// printed if the check fails.
		assertTrue(account.contains("fRevenue"), account);
		// The root element's class is named by joining the same three names.
		assertTrue(new File(pkg, "AccountWSQueryPageSiebelMessage.java").isFile());

		// a file that is not a schema is refused before any code is written
		Path bad = Files.writeString(tmp.resolve("bad.xsd"), "<notASchema/>");
		assertFalse(new XSDCodeGenerator(bad.toUri().toString(), "BadWS", "QueryPage", "SiebelMessage",
				out.getPath()).generateCode());
		assertFalse(new File(out, "BadWS").exists());
	}
}
