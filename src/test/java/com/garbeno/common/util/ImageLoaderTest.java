/*
 * Writes a jar that holds a 160x80 PNG and starts a private Xvfb display. It runs ImageLoader's
 * main in a child JVM on that display, then polls xwininfo until a window titled with the jar and
 * entry names shows up. The test checks that the window has the image's size, and the finally
 * block stops both processes.
 */
package com.garbeno.common.util;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The main shows an image read from a jar in a window of a private Xvfb display (skipped without Xvfb). */
class ImageLoaderTest {

	/**
	 * True when some folder on PATH holds an executable named tool.
	 */
	static boolean onPath(String tool) {
		return Stream.of(System.getenv("PATH").split(File.pathSeparator))
				.anyMatch(d -> Files.isExecutable(Path.of(d, tool)));
	}

	@Test
	void mainShowsTheJarImageInAWindowOfItsSize(@TempDir Path dir) throws Exception {
		// Without both tools the test is reported as skipped, not failed.
		assumeTrue(onPath("Xvfb") && onPath("xwininfo"), "Xvfb and xwininfo (x11-utils) are needed");
		BufferedImage img = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
		img.getGraphics().setColor(Color.ORANGE);
		img.getGraphics().fillRect(0, 0, 160, 80);
		Path jar = dir.resolve("icons.jar");
		// Closing the zip stream writes the archive's directory, so the jar is complete before the
		// child JVM reads it.
		try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(jar))) {
			z.putNextEntry(new ZipEntry("com/garbeno/ssa/ui/laf/icons/logo.png"));
			ImageIO.write(img, "png", (OutputStream) z);
		}

		// With -displayfd 1, Xvfb picks a free display number itself and prints it on stdout; the
		// line below reads it.
		Process xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "640x480x24")
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		Process app = null;
		try {
			String display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
			ProcessBuilder pb = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
					"-cp", System.getProperty("java.class.path"), ImageLoader.class.getName(), jar.toString(), "logo.png")
					.redirectErrorStream(true).redirectOutput(dir.resolve("app.txt").toFile());
			pb.environment().put("DISPLAY", display);
			app = pb.start();
			String window = null;
			// Polls at most 60 times, 500 ms apart, which gives the window about 30 seconds to
			// appear.
			for (int i = 0; i < 60 && window == null; i++) {
				Thread.sleep(500);
				Process info = new ProcessBuilder("xwininfo", "-root", "-tree", "-display", display).start();
				// The title looked for combines the jar's file name and the entry name, "icons.jar
				// / logo.png".
				window = new BufferedReader(new InputStreamReader(info.getInputStream())).lines()
						.filter(l -> l.contains("icons.jar / logo.png")).findFirst().orElse(null);
				info.waitFor();
			}
			// xwininfo prints geometry as WIDTHxHEIGHT+X+Y, so "160x80+" means the window has
			// exactly the image's size.
			assertTrue(window != null && window.contains("160x80+"), window + " " + Files.readString(dir.resolve("app.txt")));
		} finally {
			if (app != null)
				app.destroy();
			xvfb.destroy();
		}
	}
}
