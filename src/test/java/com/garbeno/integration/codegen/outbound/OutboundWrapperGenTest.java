/*
 * Compiles four hand-written JAX-WS client sources (a service, its port interface, and the request
 * and response wrapper beans) into a class folder, then runs two generators in child JVMs against
 * it. The wrapper generator writes wrapper sources into that class folder and the dispatcher bean
 * into the output folder; the wrappers are compiled again against the proxy classes. The
 * dispatcher generator, run alone into a fresh folder, writes the session interfaces and a bean
 * that creates the wrapper. Each step reads what the one before wrote, so the order is fixed.
 */
package com.garbeno.integration.codegen.outbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.integration.codegen.outbound.dispatchergen.OutboundDispatcherGen;
import com.garbeno.integration.codegen.outbound.wrappergen.OutboundWrapperGen;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Compiled JAX-WS proxy classes give the outbound wrapper and the dispatcher session bean. */
class OutboundWrapperGenTest {

	private static final String PKG = "package com.example.echo;\n";

	/**
	 * Each row pairs a simple class name, used as the file name, with its source, since javac
	 * wants a public top-level type in a file of the same name.
	 */
	private static final String[][] PROXY = {
		{"EchoService", PKG + "import javax.xml.namespace.QName; import javax.xml.ws.*;\n"
			+ "@WebServiceClient(name = \"EchoService\", targetNamespace = \"urn:echo\")\n"
			+ "public class EchoService extends Service {\n"
			+ "  public EchoService() { super(null, new QName(\"urn:echo\", \"EchoService\")); }\n"
			+ "  @WebEndpoint(name = \"EchoPort\")\n"
			+ "  public EchoPort getEchoPort() { return super.getPort(new QName(\"urn:echo\", \"EchoPort\"), EchoPort.class); }\n}\n"},
		{"EchoPort", PKG + "import javax.jws.*; import javax.xml.ws.*;\n"
			+ "@WebService(name = \"EchoPort\", targetNamespace = \"urn:echo\")\npublic interface EchoPort {\n"
			+ "  @WebMethod @WebResult(name = \"text\", targetNamespace = \"\")\n"
			+ "  @RequestWrapper(localName = \"echo\", targetNamespace = \"urn:echo\", className = \"com.example.echo.Echo\")\n"
			+ "  @ResponseWrapper(localName = \"echoResponse\", targetNamespace = \"urn:echo\", className = \"com.example.echo.EchoResponse\")\n"
			+ "  String echo(@WebParam(name = \"text\", targetNamespace = \"\") String text);\n}\n"},
		{"Echo", PKG + "import javax.xml.bind.annotation.*;\n@XmlAccessorType(XmlAccessType.FIELD) @XmlType(name = \"echo\")\n"
			+ "public class Echo { protected String text;\n"
			+ "  public String getText() { return text; } public void setText(String v) { text = v; } }\n"},
		{"EchoResponse", PKG + "import javax.xml.bind.annotation.*;\n@XmlAccessorType(XmlAccessType.FIELD) @XmlType(name = \"echoResponse\")\n"
			+ "public class EchoResponse { protected String text;\n"
			+ "  public String getText() { return text; } public void setText(String v) { text = v; } }\n"},
	};

	@Test
	void generatesWrapperAndDispatcher(@TempDir Path tmp) throws Exception {
		Path src = Files.createDirectories(tmp.resolve("src"));
		Path classes = tmp.resolve("proxy");
		// Three option slots come before the source paths: -nowarn, -d and the output folder.
		String[] javac = new String[PROXY.length + 3];
		javac[0] = "-nowarn"; javac[1] = "-d"; javac[2] = classes.toString();
		for (int i = 0; i < PROXY.length; i++) {
			// Files.writeString returns the path it wrote, so each source is saved and listed for
			// javac in one step; -d then places the classes under their package folders.
			javac[i + 3] = Files.writeString(src.resolve(PROXY[i][0] + ".java"), PROXY[i][1]).toString();
		}
		// Exit code 0 means all four sources compiled; the generators are given the class folder,
		// not the sources.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac));

		Path out = tmp.resolve("out");
		run(OutboundWrapperGen.class, classes, out);
		// The wrapper is read from the class folder, not from out, and its file name is the port
		// name behind an underscore.
		String wrapper = Files.readString(classes.resolve("com/garbeno/eai/outbound/wrapper/_EchoPort.java"));
		assertTrue(wrapper.contains("getEchoPort"), wrapper);
		assertTrue(Files.isRegularFile(classes.resolve("com/garbeno/eai/outbound/wrapper/DispatcherWrapperFactoryMethod.java")));
		// the wrappers compile against the proxy classes
		try (Stream<Path> w = Files.list(classes.resolve("com/garbeno/eai/outbound/wrapper"))) {
			// -proc:none turns off annotation processing, and the class path puts the proxy
			// classes first so the wrappers resolve the port and service types.
			Stream<String> javacArgs = Stream.concat(Stream.of("-nowarn", "-proc:none", "-d", tmp.resolve("wrapper").toString(),
					"-cp", classes + File.pathSeparator + System.getProperty("java.class.path")), w.map(Path::toString));
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javacArgs.toArray(String[]::new)));
		}
		String bean = Files.readString(out.resolve("com/garbeno/eai/outbound/dispatcher/DispatcherSessionBean.java"));
		// The generated bean is expected to compare a string named sendpoint with the port name
		// from the WebEndpoint annotation.
		assertTrue(bean.contains("sendpoint.equals(\"EchoPort\")"), bean);

		Path only = tmp.resolve("dispatcher");
		// The dispatcher generator runs alone into a separate folder, so its files can't be
		// confused with those the first run left in out.
		run(OutboundDispatcherGen.class, classes, only);
		for (String f : new String[] {"DispatcherSession", "DispatcherSessionLocal", "DispatcherSessionRemote"}) {
			assertTrue(Files.isRegularFile(only.resolve("com/garbeno/eai/outbound/dispatcher/" + f + ".java")), f);
		}
		// The bean from this run creates the wrapper class with new.
		assertTrue(Files.readString(only.resolve("com/garbeno/eai/outbound/dispatcher/DispatcherSessionBean.java"))
				.contains("new _EchoPort()"));
	}

	/** Runs the generator's main as its users do: a JVM with the proxy classes on the class path. */
	private static void run(Class<?> main, Path classes, Path out) throws Exception {
		// A child JVM from the same java.home, with the proxy classes first on the class path,
		// gets the class folder and the output folder as its two arguments.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				classes + File.pathSeparator + System.getProperty("java.class.path"), main.getName(),
				classes.toString(), out.toString()).inheritIO().start();
		// inheritIO sends the child's output to the test console; waitFor blocks until it exits,
		// and a nonzero exit fails with the generator's name.
		assertEquals(0, p.waitFor(), main.getSimpleName());
	}
}
