/*
 * Round-trips a property-set tree through a string and through a file. The tree helper builds a
 * root that has a value with an asterisk, an empty property, a property of a chosen length, a
 * binary child and a nested child. Trees are compared with SiebelHierarchyImpl equality, and the
 * binary bytes and the nested leaf are checked on their own. The file test adds values longer than
 * the read chunk, two-byte characters cut at chunk ends, file references, and reuse of the same
 * objects for a later string round trip.
 */
package com.garbeno.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garbeno.common.util.FileManager;
import com.garbeno.integration.util.SiebelHierarchyImpl;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SiebelPropertySetTest {

	/**
	 * longValue and bytes let the file test make values longer than one read chunk.
	 */
	private static SiebelPropertySet tree(String longValue, byte[] bytes) {
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType("Root");
		ps.setValue("root*value");
		ps.setProperty("Name", "Alice");
		ps.setProperty("Empty", "");
		ps.setProperty("Long", longValue);
		SiebelPropertySet bin = new SiebelPropertySet();
		bin.setType("Bin");
		// The bytes include 0 and -1, which must come back unchanged.
		bin.setByteValue(bytes);
		ps.addChild(bin);
		// the first child of an empty set goes in at index 0
		SiebelPropertySet leaf = new SiebelPropertySet();
		leaf.setType("Leaf");
		leaf.setProperty("k", "v");
		SiebelPropertySet mid = new SiebelPropertySet();
		mid.setType("Mid");
		assertTrue(mid.insertChildAt(leaf, 0));
		ps.addChild(mid);
		return ps;
	}

	private static void assertSameTree(SiebelPropertySet expected, SiebelPropertySet actual) {
		// Equality of the hierarchies is checked first; the binary value and the nested leaf are
		// then compared on their own.
		assertEquals(new SiebelHierarchyImpl(expected), new SiebelHierarchyImpl(actual));
		assertArrayEquals(expected.getChild(0).getByteValue(), actual.getChild(0).getByteValue());
		assertEquals("v", actual.getChild(1).getChild(0).getProperty("k"));
	}

	@Test
	void stringRoundTrip() {
		SiebelPropertySet ps = tree("x", new byte[] { 1, 2, 0, -1 });
		// The constructor that takes a string decodes it into a new set.
		SiebelPropertySet back = new SiebelPropertySet(ps.encodeAsString());
		assertSameTree(ps, back);
		assertEquals(2, back.getChildCount());
	}

	@Test
	void fileRoundTrip(@TempDir Path dir) throws Exception {
		// FileManager's attachment folder is pointed at the temp folder before any file encoding
		// or decoding takes place.
		FileManager.setSiebelTmpAttDir(dir.toFile());
		// values longer than the 1617-byte read chunk
		byte[] bytes = new byte[5000];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) i;
		SiebelPropertySet ps = tree("abc".repeat(1000), bytes);
		SiebelPropertySet noFile = new SiebelPropertySet();
		noFile.setType("NoFile");
		// An empty file reference comes back as child 2 with an empty value.
		noFile.setFileReference("");
		ps.addChild(noFile);
		// 13 characters repeated 300 times gives 3900 bytes, which is also longer than a read
		// chunk.
		byte[] attached = "attached*data".repeat(300).getBytes();
		File att = Files.write(dir.resolve("att.bin"), attached).toFile();
		SiebelPropertySet ref = new SiebelPropertySet();
		ref.setType("Att");
		ref.setFileReference(att.getPath());
		ps.addChild(ref);
		SiebelPropertySet last = new SiebelPropertySet();
		last.setType("Last");
		last.setProperty("end", "y");
		ps.addChild(last);

		File file = dir.resolve("ps.txt").toFile();
		assertTrue(ps.encodeToFile(file));
		SiebelPropertySet back = new SiebelPropertySet();
		assertTrue(back.decodeFromFile(file));

		assertEquals(ps.getProperty("Long"), back.getProperty("Long"));
		assertArrayEquals(bytes, back.getChild(0).getByteValue());
		assertEquals("", back.getChild(2).getValue());
		// The decoded reference names a file that holds exactly the attached bytes.
		assertArrayEquals(attached, Files.readAllBytes(new File(back.getChild(3).getFileReference()).toPath()));
		assertEquals("y", back.getChild(4).getProperty("end"));
		assertTrue(back.decodeFromFile(file));	// decoding again replaces what the set held
		assertEquals(5, back.getChildCount());

		// characters of two bytes: a value longer than a read chunk, and one that the first chunk cuts in two
		ps.setProperty("Long", "\u00e9".repeat(2000));
		assertTrue(ps.encodeToFile(file));
		assertTrue(back.decodeFromFile(file));
		assertEquals(ps.getProperty("Long"), back.getProperty("Long"));
		SiebelPropertySet cut = new SiebelPropertySet();
		cut.setType("Root");
		cut.addChild(new SiebelPropertySet());
		cut.getChild(0).setType("Mid");
		// Values of 0 to 3 é characters shift the byte offsets, so some two-byte character falls
		// across the end of the first chunk.
		for (int i = 0; i < 300; i++)
			cut.getChild(0).setProperty("k" + i, "\u00e9".repeat(i % 4));
		assertTrue(cut.encodeToFile(file));
		assertTrue(back.decodeFromFile(file));
		assertEquals(new SiebelHierarchyImpl(cut), new SiebelHierarchyImpl(back));

		// the same objects then encode and decode strings again
		ps.removeChild(3);
		ps.removeChild(2);
		// back already holds a decoded file tree, and decoding the string into its underlying
		// object must replace that tree.
		assertTrue(back.getUnderlyingObject().decodeFromString(ps.encodeAsString()));
		assertSameTree(ps, back);
	}
}
