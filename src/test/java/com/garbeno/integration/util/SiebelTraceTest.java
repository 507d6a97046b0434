/*
 * Runs SiebelTrace.main in a separate JVM with this test's class path and a temporary folder as
 * its working directory, since main writes its logs into the current folder. A stale test.txt.log
 * is planted first and must be gone afterwards. The console output, merged with stderr into
 * console.txt, must not report "delete failed". Line counts then check 500 info lines in the main
 * log and 1500 error lines across the two thread logs.
 */
package com.garbeno.integration.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The main, run as its own program in a fresh folder (it writes there), about 30 s. */
class SiebelTraceTest {

	@Test
	void mainReplacesItsOldLogAndWritesTheThreadLogs(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("test.txt.log"), "stale line of an earlier run\n");
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), SiebelTrace.class.getName())
				.directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(dir.resolve("console.txt").toFile()).start();
		// If the process is still running after 120 s, waitFor returns false and the test fails
		// here instead of hanging. The exit code is not checked.
		assertTrue(p.waitFor(120, TimeUnit.SECONDS));
		assertFalse(Files.readString(dir.resolve("console.txt")).contains("delete failed"));

		String main = Files.readString(dir.resolve("test.txt.log"));
		assertFalse(main.contains("stale"));
		assertEquals(500, count(main, "[SIEBEL INFO]"));
		// The threads share one current file, so their 1500 lines are split between the two logs.
		String threads = Files.readString(dir.resolve("testfile1.txt.log"))
				+ Files.readString(dir.resolve("testfile2.txt.log"));
		assertEquals(1500, count(threads, "[SIEBEL ERROR]"));
		assertTrue(threads.contains("thread 3 499"));
	}

	static long count(String text, String mark) {
		// Only lines that begin with the mark are counted, and lines are split on "\n" alone.
		return Stream.of(text.split("\n")).filter(l -> l.startsWith(mark)).count();
	}
}
