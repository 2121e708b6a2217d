/*
 * The inner suite that BaseTestAndListenerTest runs on 002's BaseTest: one method that passes
 * on a small page and one that fails on an element that the page lacks, named for the listener
 * through the testCaseName attribute.
 */
package com.calroza.listeners;

import static org.testng.Assert.assertEquals;

import com.calroza.base.BaseTest;
import com.calroza.lib.WebDriverFactory;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.testng.Reporter;
import org.testng.annotations.Test;

public class SampleSuite extends BaseTest {

	private static final String PAGE = "data:text/html,<title>Sample</title><p id='greeting'>Hello</p>";

	// The paragraph appears two seconds after the page loads, so only an implicit wait finds it.
	private static final String LATE_PAGE = "data:text/html,<script>setTimeout(function(){"
			+ "document.body.innerHTML='<p id=late>Late</p>'},2000)</script>";

	@Test
	public void pageHasItsTitle() {
		WebDriver driver = WebDriverFactory.getDriverForThread();
		driver.get(PAGE);
		assertEquals(driver.getTitle(), "Sample");
	}

	@Test
	public void pageLacksAnElement() {
		Reporter.getCurrentTestResult().setAttribute("testCaseName", "pageLacksAnElement");
		WebDriver driver = WebDriverFactory.getDriverForThread();
		driver.get(PAGE);
		driver.findElement(By.id("missing"));
	}

	@Test
	public void elementAddedLaterIsFound() {
		WebDriver driver = WebDriverFactory.getDriverForThread();
		driver.get(LATE_PAGE);
		driver.findElement(By.id("late"));
	}
}
