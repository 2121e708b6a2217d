/*
 * The sample suite for 003_base, whose BaseTest hands each test its browser in the driver field.
 */
package com.calroza.example;

import static org.testng.Assert.assertEquals;

import com.calroza.base.BaseTest;

import org.testng.annotations.Test;

public class SampleTest extends BaseTest {

	@Test
	public void pageShowsGreeting() {
		assertEquals(((SamplePage) new SamplePage(driver).get()).greeting(), "Hello from the sample page");
	}

	@Test
	public void pageHasLogin() {
		((SamplePage) new SamplePage(driver).get()).clickLogin();
	}
}
