/*
 * Page object of the sample page shipped with the example: load() opens it, isLoaded() checks its
 * title.
 */
package com.calroza.example;

import static org.testng.Assert.assertEquals;

import com.calroza.base.BasePage;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;

public class SamplePage extends BasePage {

	public SamplePage(WebDriver driver) {
		this.driver = driver;
	}

	@Override
	protected void load() {
		driver.get(SamplePage.class.getResource("/sample.html").toString());
	}

	@Override
	protected void isLoaded() throws Error {
		assertEquals(driver.getTitle(), "Sample page");
	}

	public String greeting() {
		return driver.findElement(By.id("greeting")).getText();
	}

	// The page has no login button: this lookup fails, to show a failure's evidence
	public void clickLogin() {
		driver.findElement(By.id("login")).click();
	}
}
