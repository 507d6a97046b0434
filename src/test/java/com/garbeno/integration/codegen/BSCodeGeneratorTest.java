/*
 * Builds a business-service model in memory, runs the code generator into a temporary folder, and
 * checks the names of the Java files it wrote and that the system compiler accepts them. The model
 * has one method with three arguments and a user property holding double quotes. Generation must
 * succeed before the walk, and the walk must end before compiling, since the compiler gets exactly
 * the files found.
 */
package com.garbeno.integration.codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.integration.common.BSMethodArgs;
import com.garbeno.integration.common.BSMethodObject;
import com.garbeno.integration.common.BSObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A business service gives the wrapper, EJB and adapter sources, and they compile. */
class BSCodeGeneratorTest {

	@Test
	void generatedSourcesCompile(@TempDir Path tmp) throws Exception {
		Vector<BSMethodArgs> args = new Vector<BSMethodArgs>();
		// The three arguments use three different direction constants; the expected list below
		// holds both an input and an output class for the method.
		args.add(new BSMethodArgs("Text", "1-A1", BSCodeGenerator.INPUT_ONLY, "String", ""));
		args.add(new BSMethodArgs("Count", "1-A2", BSCodeGenerator.INPUT_OUTPUT, "Alias", ""));
		args.add(new BSMethodArgs("Reply", "1-A3", BSCodeGenerator.OUTPUT_ONLY, "String", ""));
		Vector<BSMethodObject> methods = new Vector<BSMethodObject>();
		methods.add(new BSMethodObject("Echo", "1-M1", args));
		BSObject bs = new BSObject("EAI Echo", "1-BS1", methods);
		Properties userProps = new Properties();
		// A value with double quotes: written into a string literal without escaping, it would
		// stop the compile step below from returning 0.
		userProps.setProperty("Mode", "say \"hi\"");
		bs.setBsUserProps(userProps);

		File out = Files.createDirectories(tmp.resolve("out")).toFile();
		assertTrue(new BSCodeGenerator(bs, out.getPath(), "EchoWS").generateCode(null, false));

		List<Path> sources;
		// Files.walk keeps directory handles open until closed, so try-with-resources closes it;
		// the walk descends into the package folders.
		try (Stream<Path> s = Files.walk(out.toPath())) {
			sources = s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
		}
		// Sorting by bare file name makes the check independent of walk order and package folders;
		// a missing or extra file fails it.
		List<String> names = sources.stream().map(p -> p.getFileName().toString()).sorted().collect(Collectors.toList());
		assertEquals(List.of("EAI_EchoBusServAdapter.java", "EchoInput.java", "EchoOutput.java",
				"EchoWSSessionEJB.java", "EchoWSSessionEJBBean.java", "EchoWSSessionEJBLocal.java",
				"EchoWSSessionEJBRemote.java", "EchoWSWrapper.java"), names);

		// the generated code builds on the JCA adapter classes
		Stream<String> javacArgs = Stream.concat(Stream.of("-nowarn", "-d", tmp.resolve("classes").toString(),
				"-cp", System.getProperty("java.class.path")), sources.stream().map(Path::toString));
		// The test's own class path supplies the adapter classes the generated code refers to; run
		// returns 0 only if every file compiles, and a JDK is needed because a plain runtime has
		// no system compiler.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javacArgs.toArray(String[]::new)));
	}
}
