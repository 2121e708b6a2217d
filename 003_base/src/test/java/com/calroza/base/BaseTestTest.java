/*
 * Runs a small suite on 003's BaseTest and checks that each of its methods got a maximized
 * browser of its own in the driver field, closed after the method while the service ran on.
 */
package com.calroza.base;

import static org.testng.Assert.assertEquals;

import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.annotations.Test;

public class BaseTestTest {

	@Test
	public void eachMethodGetsAMaximizedBrowserClosedAfterIt() {
		TestListenerAdapter results = new TestListenerAdapter();
		TestNG testng = new TestNG();
		testng.setOutputDirectory("target/inner-suite");
		testng.setTestClasses(new Class[] { SampleSuite.class });
		testng.addListener(results);
		testng.run();

		assertEquals(results.getFailedTests().size() + results.getConfigurationFailures().size(), 0,
				String.valueOf(results.getFailedTests()));
		assertEquals(results.getPassedTests().size(), 3);
	}
}
