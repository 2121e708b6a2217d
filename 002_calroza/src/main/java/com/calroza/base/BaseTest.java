/*
 * Sets up and tears down the shared test environment for TestNG tests that extend this class. At
 * suite start it reads each output folder location from a system property, creates it through
 * CommonUtils.makeDirs, stores the returned path in a static field of Global, and then starts the
 * Chrome service. Before each test method it registers a driver for the current thread, maximizes
 * its window and sets an implicit wait. After each method it closes that thread's browser, and
 * after the suite it stops the service. The Global paths set here are what TestListener later uses
 * for screenshots and PDFs.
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

public abstract class BaseTest {

	/**
	 * alwaysRun = true makes TestNG run this setup whatever test groups are selected.
	 */
	@BeforeSuite(alwaysRun = true)
	public void beforeSuite(ITestContext context) throws Exception {
		Log.info("Initialize output folders");
		// Folders are set up before the Chrome service starts, so the Global paths are filled in
		// before any test runs.
		initializeOutputFolders();
		Log.info("In Before suite");
		WebDriverFactory.startChromeService();
	}

	@AfterSuite(alwaysRun = true)
	public void afterSuite() throws IOException {
		Log.info("In After suite");
		Log.info("Closing Chrome driver service");
		WebDriverFactory.stopChromeService();
	}

	@BeforeMethod(alwaysRun = true)
	public void beforeMethod() throws Exception{
		Log.info("In Before Method");
		Log.info("Initializing driver for Chrome browser");
		startWebDriverClient();
		
	}

	@AfterMethod(alwaysRun = true)
	public void afterMethod() throws Exception {
		Log.info("In After Method");
		// This is the driver that beforeMethod registered for this same thread.
		WebDriver driver = WebDriverFactory.getDriverForThread();
		Log.info("Closing browser");
		driver.close();
	}

	private void startWebDriverClient() throws Exception {
		// The set call comes first so that the get call that follows has a driver to return for
		// this thread.
		WebDriverFactory.setDriverForThread();		
		WebDriver driver = WebDriverFactory.getDriverForThread();
		driver.manage().window().maximize();
		// The wait value is given in seconds.
		driver.manage().timeouts().implicitlyWait(30, TimeUnit.SECONDS);
	}

	/**
	 * Most folders follow the same pattern: read a system property, pass it to makeDirs, and store
	 * the returned path back in Global in place of the raw property value. The download folder is
	 * different. It is built from user.home and is not created; for example, a user.home of
	 * "/home/u" gives "/home/u/Downloads/".
	 */
	private void initializeOutputFolders() throws IOException {
		String dirPath;
		
		// Current Workspace Directory
		Global.WorkspaceFolderPath = System.getProperty("workspace.directory");
		dirPath = CommonUtils.makeDirs(Global.WorkspaceFolderPath);
		Global.WorkspaceFolderPath = dirPath;
		Log.info("Workspace folder path : " + Global.WorkspaceFolderPath);
		
				
		// Output Folder
		Global.OutputFolderPath = System.getProperty("output.directory");
		dirPath = CommonUtils.makeDirs(Global.OutputFolderPath);
		Global.OutputFolderPath = dirPath;
		Log.info("Output folder path : " + Global.OutputFolderPath);
		
		// Download folder defined for Chrome
		Global.DownloadFolderPath = System.getProperty("user.home") + "/Downloads/";
		Log.info("Download folder path : " + Global.DownloadFolderPath);
		
		// Log Folder
		Global.LogFolderPath = System.getProperty("log.directory");
		dirPath = CommonUtils.makeDirs(Global.LogFolderPath);
		Global.LogFolderPath = dirPath;
		Log.info("Log folder path : " + Global.LogFolderPath);
		
		// Screen shot folder
		Global.ScreenShotFolderPath = System.getProperty("screenshot.directory");
		dirPath = CommonUtils.makeDirs(Global.ScreenShotFolderPath);
		Global.ScreenShotFolderPath = dirPath;
		Log.info("Screenshot folder path : " + Global.ScreenShotFolderPath);
		
		// Folder for saving all PDF files generated
		Global.PDFFolderPath = System.getProperty("pdf.directory");
		dirPath = CommonUtils.makeDirs(Global.PDFFolderPath);
		Global.PDFFolderPath = dirPath;
		Log.info("PDF folder path : " + Global.PDFFolderPath);
	}
}
