/*
 * Runs FileManager's main as a separate JVM whose working folder is the test's temp folder. It
 * then checks that main has recreated the attachment temp folder empty and left the stpersist
 * folder and its file unchanged.
 */
package com.garbeno.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The main, run as its own program; its root folder is a relative path here, so it lands in the working folder. */
class FileManagerTest {

	@Test
	void mainRecreatesTmpFoldersAndKeepsStpersist(@TempDir Path dir) throws Exception {
		// The file system treats this string as relative, so resolve nests it inside the temp
		// folder, where main finds it through its working folder.
		Path root = dir.resolve("C:/Oracle/MIDDLE~1/WLSERV~1.3/server");
		Files.createDirectories(root.resolve("_siebel_tmp/atttmp"));
		Files.writeString(root.resolve("_siebel_tmp/atttmp/old.bin"), "old");
		Files.createDirectories(root.resolve("stpersist"));
		Files.writeString(root.resolve("stpersist/token"), "kept");

		// A child JVM with the test's own class path runs main as its own program, and directory
		// sets its working folder to the temp folder.
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), FileManager.class.getName())
				.directory(dir.toFile()).inheritIO().start();
		// Waits at most 60 seconds, so a main that hangs fails the test instead of blocking it.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());

		assertTrue(Files.isDirectory(root.resolve("_siebel_tmp/atttmp")));
		assertFalse(Files.exists(root.resolve("_siebel_tmp/atttmp/old.bin")));
		assertEquals("kept", Files.readString(root.resolve("stpersist/token")));
	}
}
