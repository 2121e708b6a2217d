/*
 * Runs the TestNG lifecycle for every test class that extends it. At suite start it reads six
 * folder paths from JVM system properties into Global, creates those folders and starts the Chrome
 * service through WebDriverFactory. At suite end it stops that service. Around each test method it
 * creates a per-thread driver, maximizes its window and sets an implicit wait, then afterwards
 * closes the browser held by that same thread's driver.
 */
package com.calroza.base;

import com.calroza.constants.Global;
import com.calroza.lib.CommonUtils;
import com.calroza.lib.Log;
import com.calroza.lib.WebDriverFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.testng.ITestContext;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;

/**
 * This is Test core class. Add the Before and After methods. add all the common
 * logic here.
 *
 */
public abstract class BaseTest {

	/**
	 * Below method executed before Execution of test suite.
	 *
	 * @param context
	 * @throws Exception
	 */
	@BeforeSuite(alwaysRun = true)
	public void beforeSuite(ITestContext context) throws Exception {

		// Create output directories
		Log.info("Initialize output folders");
		// Folders are prepared before the Chrome service starts, so Global's paths are filled
		// before any test or the listener reads them.
		initializeOutputFolders();

		Log.info("In Before suite");
		// The service is started once per suite, while each test method creates its own driver
		// later in startWebDriverClient.
		WebDriverFactory.startChromeService();
	}

	/**
	 * Below method executed after execution of test suite.
	 *
	 * @throws IOException
	 */
	@AfterSuite(alwaysRun = true)
	public void afterSuite() throws IOException {

		Log.info("In After suite");

		// Stop Chrome driver
		Log.info("Closing Chrome driver service");
		// alwaysRun keeps this shutdown running even if earlier configuration methods failed,
		// pairing it with the start in beforeSuite.
		WebDriverFactory.stopChromeService();

	}

	/**
	 * Below method executed before execution of test methods.
	 *
	 * @throws Exception
	 */
	@BeforeMethod(alwaysRun = true)
	public void beforeMethod() throws Exception {
		
		Log.info("In Before Method");

		// Create Web Driver
		Log.info("Initializing driver for Chrome browser");
		startWebDriverClient();

	}

	/**
	 * Below method executed after execution of test methods.
	 *
	 * @throws Exception
	 */
	@AfterMethod(alwaysRun = true)
	public void afterMethod() throws Exception {

		Log.info("In After Method");

		// Close web browser
		WebDriver driver = WebDriverFactory.getDriverForThread();
		Log.info("Closing browser");
		// The driver is fetched for the current thread, so this must run on the thread that ran
		// beforeMethod; close() shuts the current browser window.
		driver.close();

	}

	/**
	 * Initialize driver for chrome
	 * 
	 * @throws Exception
	 */

	private void startWebDriverClient() throws Exception {

		// Initialize web driver for current thread
		WebDriverFactory.setDriverForThread();

		// This is read back right after setDriverForThread, the same per-thread lookup that
		// afterMethod and the listener use later.
		WebDriver driver = WebDriverFactory.getDriverForThread();

		// Maximize browser window
		driver.manage().window().maximize();

		// Set implicit wait timeout
		driver.manage().timeouts().implicitlyWait(30, TimeUnit.SECONDS);

	}

	/**
	 * Create file folders
	 */
	private void initializeOutputFolders() {

		// Workspace
		Global.WorkspaceFolderPath = System.getProperty("workspace.directory");
		// Each path comes from a system property such as -Dworkspace.directory=..., stored in
		// Global before its folder is made, so each property has to be supplied for the run.
		CommonUtils.makeDirs(Global.WorkspaceFolderPath);
		Log.info("Workspace folder path : " + Global.WorkspaceFolderPath);

		// Output
		Global.OutputFolderPath = System.getProperty("output.directory");
		CommonUtils.makeDirs(Global.OutputFolderPath);
		Log.info("Output folder path : " + Global.OutputFolderPath);

		// Download
		Global.DownloadFolderPath = System.getProperty("download.directory");
		CommonUtils.makeDirs(Global.DownloadFolderPath);
		Log.info("Download folder path : " + Global.DownloadFolderPath);

		// Log
		Global.LogFolderPath = System.getProperty("log.directory");
		CommonUtils.makeDirs(Global.LogFolderPath);
		Log.info("Log folder path : " + Global.LogFolderPath);

		// ScreenShot
		Global.ScreenShotFolderPath = System.getProperty("screenshot.directory");
		CommonUtils.makeDirs(Global.ScreenShotFolderPath);
		Log.info("Screenshot folder path : " + Global.ScreenShotFolderPath);
		
		// PDF
		Global.PDFFolderPath = System.getProperty("pdf.directory");
		CommonUtils.makeDirs(Global.PDFFolderPath);
		// This is the folder the listener moves the printed PDF into, renamed after the test case
		// name.
		Log.info("PDF folder path : " + Global.PDFFolderPath);
		
	}
	
}
