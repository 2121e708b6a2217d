/*
 * Runs a small suite on 001's BaseTest with 001's TestListener, one passing and one failing method,
 * and checks what the run leaves behind: the six folders, the failure in the log with its
 * screenshot and PDF named after the method, and the summary line at the end of the run.
 */
package com.calroza.listeners;

import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.testng.TestNG;
import org.testng.annotations.Test;

public class BaseTestAndListenerTest {

	private static final List<String> FOLDER_PROPERTIES = List.of("workspace.directory", "output.directory",
			"download.directory", "log.directory", "screenshot.directory", "pdf.directory");

	@Test
	public void suiteLeavesFoldersScreenshotPdfAndSummary() throws IOException {
		for (String property : FOLDER_PROPERTIES) {
			FileUtils.deleteDirectory(new File(System.getProperty(property)));
		}

		TestNG testng = new TestNG();
		testng.setOutputDirectory("target/inner-suite");
		testng.setTestClasses(new Class[] { SampleSuite.class });
		testng.addListener(new TestListener());
		testng.run();

		for (String property : FOLDER_PROPERTIES) {
			assertTrue(new File(System.getProperty(property)).isDirectory(), property);
		}
		assertTrue(new File(System.getProperty("screenshot.directory"), "pageLacksAnElement.jpg").isFile());
		assertTrue(new File(System.getProperty("pdf.directory"), "pageLacksAnElement.pdf").isFile());
		String log = Files.readString(new File(System.getProperty("log.directory"), "automation.log").toPath(),
				StandardCharsets.UTF_8);
		assertTrue(log.contains("-- Failed Test Method -- " + "SampleSuite.pageLacksAnElement"), log);
		assertTrue(log.contains("NoSuchElementException"), log);
		assertTrue(log.contains("Total : 3 | Passed : 2 | Failed : 1 | Skipped : 0"), log);
	}
}
