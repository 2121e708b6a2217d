/*
 * The sample suite for 001_calroza and 002_calroza: one test that passes on the sample page and
 * one that fails on an element the page lacks. 002's listener names the evidence after the
 * testCaseName attribute.
 */
package com.calroza.example;

import static org.testng.Assert.assertEquals;

import com.calroza.base.BaseTest;
import com.calroza.lib.WebDriverFactory;

import org.testng.Reporter;
import org.testng.annotations.Test;

public class SampleTest extends BaseTest {

	@Test
	public void pageShowsGreeting() {
		assertEquals(open("pageShowsGreeting").greeting(), "Hello from the sample page");
	}

	@Test
	public void pageHasLogin() {
		open("pageHasLogin").clickLogin();
	}

	private SamplePage open(String testCaseName) {
		Reporter.getCurrentTestResult().setAttribute("testCaseName", testCaseName);
		return (SamplePage) new SamplePage(WebDriverFactory.getDriverForThread()).get();
	}
}
