/*
 * Runs Selenium tests under TestNG. A Chrome driver service is started once per suite, and each
 * test method gets a fresh, maximized browser client in the public driver field, which is closed
 * afterwards; the service is stopped when the suite ends.
 */
package com.calroza.base;

import com.calroza.lib.WebDriverFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.testng.ITestContext;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;

public abstract class BaseTest{

    public WebDriver driver;

    /**
     * alwaysRun makes TestNG run this even when group filters exclude it, so the service exists
     * before any client is requested.
     */
    @BeforeSuite(alwaysRun = true)
    public void beforeSuite(ITestContext context) throws Exception {
        System.out.println("In Before suite");
        WebDriverFactory.startChromeService();
    }

    @AfterSuite(alwaysRun = true)
    public void afterSuite() throws IOException {
        System.out.println("In After suite");
        System.out.println("Closing Chrome driver service");
        WebDriverFactory.stopChromeService();
    }

    @BeforeMethod(alwaysRun=true)
    public void beforeMethod() throws Exception{
        System.out.println("In Before Method");
        System.out.println("Initializing driver for Chrome browser");
        driver = startWebDriverClient();
    }

    @AfterMethod(alwaysRun=true)
    public void afterMethod() throws Exception{
        System.out.println("In After Method");
        // Closes the browser window of the client created in beforeMethod.
        driver.close();
    }

    protected synchronized WebDriver startWebDriverClient() throws Exception{
        WebDriver driver = WebDriverFactory.getWebdriver();
        driver.manage().window().maximize();
        // Element lookups wait up to 30 seconds for an element to appear.
        driver.manage().timeouts().implicitlyWait(30, TimeUnit.SECONDS);
        return driver;
    }

}
