/*
 * Checks the two file jobs that BaseTest and the listeners rest on: creating the output folders and
 * finding the PDF that the browser printed last.
 */
package com.calroza.lib;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.testng.annotations.Test;

/**
 * Checks CommonUtils in a scratch folder under target: makeDirs must build two nested levels and
 * return its input unchanged, and getLastFileModifiedFile must choose by modification time among
 * files of the asked extension only. Each test first deletes its folder so leftovers from earlier
 * runs can't count.
 */
public class CommonUtilsTest {

	private final File root = new File("target/common-utils-test");

	@Test
	public void makeDirsCreatesNestedFoldersAndReturnsThePath() throws IOException {
		FileUtils.deleteDirectory(root);
		String path = root.getPath() + File.separator + "a" + File.separator + "b";

		assertEquals(CommonUtils.makeDirs(path), path);
		assertTrue(new File(path).isDirectory());
	}

	@Test
	public void getLastFileModifiedFileReturnsTheNewestFileOfTheExtension() throws IOException {
		File dir = new File(root, "download");
		FileUtils.deleteDirectory(dir);
		dir.mkdirs();
		File older = new File(dir, "older.pdf");
		File newer = new File(dir, "newer.pdf");
		File newest = new File(dir, "newest.txt");
		FileUtils.touch(older);
		FileUtils.touch(newer);
		FileUtils.touch(newest);
		// Fixed times make the order independent of touch speed: newest.txt has the latest time,
		// but the pdf filter drops it, so newer.pdf beats older.pdf.
		older.setLastModified(1_000_000L);
		newer.setLastModified(2_000_000L);
		newest.setLastModified(3_000_000L);

		assertEquals(CommonUtils.getLastFileModifiedFile(dir.getPath(), "pdf"), newer);
		// No name ends with jpg, so the stream is empty and orElse gives null.
		assertNull(CommonUtils.getLastFileModifiedFile(dir.getPath(), "jpg"));
	}
}
