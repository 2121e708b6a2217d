/*
 * The inner suite that BaseTestTest runs on 003's BaseTest: the first method keeps its browser,
 * the second checks that it has its own and that the first one was closed after its method; the
 * third finds an element that the page adds two seconds after loading.
 */
package com.calroza.base;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNotSame;
import static org.testng.Assert.assertThrows;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriver;
import org.testng.annotations.Test;

public class SampleSuite extends BaseTest {

	private static WebDriver firstDriver;

	@Test(priority = 1)
	public void firstMethodGetsAMaximizedBrowser() {
		assertMaximized();
		firstDriver = driver;
	}

	@Test(priority = 2)
	public void secondMethodGetsItsOwnBrowserAfterTheFirstIsClosed() {
		assertNotSame(driver, firstDriver);
		assertThrows(NoSuchSessionException.class, firstDriver::getTitle);
		assertMaximized();
	}

	@Test(priority = 3)
	public void elementAddedLaterIsFound() {
		// The paragraph appears two seconds after the page loads, so only an implicit wait finds it.
		driver.get("data:text/html,<script>setTimeout(function(){"
				+ "document.body.innerHTML='<p id=late>Late</p>'},2000)</script>");
		driver.findElement(By.id("late"));
	}

	private void assertMaximized() {
		List<?> screen = (List<?>) ((JavascriptExecutor) driver)
				.executeScript("return [screen.availWidth, screen.availHeight];");
		Dimension size = driver.manage().window().getSize();
		assertEquals(List.of((long) size.getWidth(), (long) size.getHeight()), screen);
	}
}
