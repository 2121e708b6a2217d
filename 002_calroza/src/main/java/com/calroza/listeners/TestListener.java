/*
 * Logs each test's outcome and, when a test context finishes, logs a summary of passed, failed and
 * skipped counts. On a failure it logs the throwable and reads the "testCaseName" attribute from
 * the result. It then saves a screenshot and a PDF of the page, both named after that test case.
 * The PDF is produced by printing the page with keyboard events and moving the newest PDF out of
 * the download folder. Both artifacts depend on the Global folder paths set by BaseTest and on the
 * driver registered for the current thread.
 */
package com.calroza.listeners;

import com.calroza.constants.Global;
import com.calroza.lib.CommonUtils;
import com.calroza.lib.Log;
import com.calroza.lib.WebDriverFactory;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.TestListenerAdapter;

public class TestListener extends TestListenerAdapter {

	@Override
	public void onStart(ITestContext testContext) {
		super.onStart(testContext);
	}

	@Override
	public void onTestFailure(ITestResult result) {
		super.onTestFailure(result);
		
		Log.info("-- Failed Test Method -- " + result.getMethod());
		// The cause is logged only when TestNG recorded a throwable for this failure.
		if (null != result.getThrowable()) {
			Log.error(result.getThrowable().getMessage(), result.getThrowable());
		}
		
		// Take screen shot if failed
		String testCaseName = (String) result.getAttribute("testCaseName");
		Log.info("Test Name : " + testCaseName);
		
		// The screenshot and the PDF each have their own try block, so a failure in one still lets
		// the other run and never propagates out of the listener.
		try {
			// Capture screen shot
			captureScreenshot(testCaseName);
		} catch (Exception e) {
			Log.error("Not able to take screenshot. ", e);
		}

		try {
			// Print as PDF
			downloadWebPageAsPDF(testCaseName);
		} catch (Exception e) {
			Log.error("Not able to print as PDF. ", e);
		}

	}

	@Override
	public void onTestSuccess(ITestResult result) {
		super.onTestSuccess(result);

		Log.info("-- Passed Test Method -- " + result.getMethod());
	}

	@Override
	public void onTestSkipped(ITestResult result) {
		super.onTestSkipped(result);

		Log.info("-- Skipped Test Method -- " + result.getMethod());

	}

	@Override
	public void onFinish(ITestContext testContext) {
		super.onFinish(testContext);

		int passTestCount = testContext.getPassedTests().size();
		int failTestCount = testContext.getFailedTests().size();
		int skippedTestCount = testContext.getSkippedTests().size();
		// The total is the sum of the three result sets; for example, 5 passed, 1 failed and 2
		// skipped gives 8.
		int totalTest = passTestCount + failTestCount + skippedTestCount;

		Log.info("\n\n----------- Current Execution Status -------------\n"
				+ "Total : " + totalTest + " | " + "Passed : " + passTestCount + " | " + "Failed : "
				+ failTestCount + " | " + "Skipped : " + skippedTestCount
				+ "\n--------------------------------------------------\n");

	}

	/**
	 * Capture screen shot
	 * 
	 * @throws IOException
	 */
	private void captureScreenshot(String testCaseName) throws IOException {

		WebDriver driver = WebDriverFactory.getDriverForThread();

		// For example, a folder "out/shots" and the test name "Login" give "out/shots" + separator
		// + "Login.jpg".
		String screenShotFilePath = Global.ScreenShotFolderPath + File.separator + testCaseName + ".jpg";
		Log.info("Capturing Screenshot : " + screenShotFilePath);
				
		// The driver is cast to TakesScreenshot, which writes the image to a temporary file; that
		// file is then copied to the target path.
		File scrFile = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
		File screenShotFile = new File(screenShotFilePath);
		FileUtils.copyFile(scrFile, screenShotFile);
	}

	/**
	 * Print as PDF logic using KeyBoard event
	 * 
	 * @throws AWTException
	 * @throws InterruptedException
	 * @throws IOException
	 */
	private void downloadWebPageAsPDF(String testCaseName) throws AWTException, InterruptedException, IOException {

		WebDriver driver = WebDriverFactory.getDriverForThread();
		Robot robot = new Robot();
		robot.delay(1000);

		// First generate JS event on web page to bring focus to current window.
		JavascriptExecutor javascript = (JavascriptExecutor) driver;
		// Opening and accepting a JavaScript alert brings the browser window into focus, so the
		// Robot key events that follow reach it. The 500 ms sleep gives the alert time to appear
		// before switchTo().alert().
		javascript.executeScript("alert('JS alert to bring window in focus!');");
		Thread.sleep(500);
		driver.switchTo().alert().accept();

		/*
		 * After getting window focus we can perform print operation on this
		 * web page using robot class by issuing ctr + p
		 */
		Log.info("Hit ctrl+p pto open print dialogue box for current page");
		// Control is pressed before P and released after it, so the system sees the Ctrl+P
		// combination.
		robot.keyPress(KeyEvent.VK_CONTROL);
		robot.keyPress(KeyEvent.VK_P);
		robot.keyRelease(KeyEvent.VK_P);
		robot.keyRelease(KeyEvent.VK_CONTROL);
		robot.delay(1000);

		// Pause till pdf file get downloaded.
		Thread.sleep(30000);
		
		// Get last modified pdf file from Download folder
		File lastModFile = CommonUtils.getLastFileModifiedFile(Global.DownloadFolderPath, "pdf");
		if (lastModFile == null) {
			throw new IOException("PDF file not downloaded to Dir : " + Global.DownloadFolderPath);
		}
		
		// Move downloaded PDF file from default download folder to output folder and rename it with Test Case name.
		Path temp = Files.move(Paths.get(lastModFile.getCanonicalPath()),
				Paths.get(Global.PDFFolderPath + File.separator + testCaseName + ".pdf"));

		if (temp != null) {
			Log.info("File renamed and moved successfully");
		} else {
			Log.error("Failed to move the file");
		}

		Thread.sleep(2000);
	}
}
