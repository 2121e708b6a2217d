/*
 * Logs TestNG test outcomes and gathers evidence from the browser owned by the current thread. On
 * a failure it logs the throwable, saves a screenshot to the screenshot folder and prints the
 * current page to PDF through keyboard automation, both named after the test method. When a test
 * context finishes, it logs the pass, fail and skip counts. Both capture steps read folder paths
 * that BaseTest stored in Global and take the driver from WebDriverFactory. Their exceptions are
 * only logged, so the listener calls return normally.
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

/**
 * Test Listeners helps to capture specific behavior of test execution. Similar
 * to test lifecycle interceptors.
 *
 */
public class TestListener extends TestListenerAdapter {

	/**
	 * On start of test execution, this method will get executed.
	 */
	@Override
	public void onStart(ITestContext testContext) {
		// Delegating keeps TestListenerAdapter's own bookkeeping intact; nothing else happens at
		// start.
		super.onStart(testContext);
	}

	/**
	 * On Test execution failure event, this method will get executed.
	 */
	@Override
	public void onTestFailure(ITestResult result) {
		// The super call records the failure in the adapter before anything is logged.
		super.onTestFailure(result);
		Log.info("-- Failed Test Method -- " + result.getMethod());
		// A result may carry no throwable, so one is logged only when present.
		if (null != result.getThrowable()) {
			Log.error(result.getThrowable());
		}

		// Each failure's evidence is named after its test method, so one failure does not replace
		// another's.
		String testCaseName = result.getMethod().getMethodName();
		try {
			captureScreenshot(testCaseName);
		} catch (Exception e) {
			// Any exception from capturing is only logged, so onTestFailure still returns
			// normally.
			Log.error("Not able to take screenshot. ", e);
		}

		try {
			// The PDF is printed here, while the failed test's browser is still open; AWT,
			// interrupt or IO errors are caught and logged.
			downloadWebPageAsPDF(testCaseName);
		} catch (Exception e) {
			Log.error("Not able to print as PDF. ", e);
		}
	}

	/**
	 * On Test execution success event, this method will get executed.
	 */
	@Override
	public void onTestSuccess(ITestResult result) {
		super.onTestSuccess(result);
		Log.info("-- Passed Test Method -- " + result.getMethod());
	}

	/**
	 * On test execution skip event, this method will get executed.
	 */
	@Override
	public void onTestSkipped(ITestResult result) {
		super.onTestSkipped(result);
		Log.info("-- Skipped Test Method -- " + result.getMethod());
	}

	/**
	 * On completion of test execution, this method will get executed
	 */
	@Override
	public void onFinish(ITestContext testContext) {
		super.onFinish(testContext);

		int passTestCount = testContext.getPassedTests().size();
		int failTestCount = testContext.getFailedTests().size();
		int skippedTestCount = testContext.getSkippedTests().size();
		// Example: 5 passed, 2 failed and 1 skipped give Total : 8.
		int totalTest = passTestCount + failTestCount + skippedTestCount;

		Log.info("\n\n----------- Current Execution Status -------------\n" + "Total : " + totalTest + " | Passed : "
				+ passTestCount + " | Failed : " + failTestCount + " | Skipped : " + skippedTestCount
				+ "\n--------------------------------------------------\n");

	}

	/***
	 * Captures screenshot of browser when test fails
	 * 
	 * @param testCaseName
	 * @throws IOException
	 */
	private void captureScreenshot(String testCaseName) throws IOException {

		// The lookup is per calling thread, so the screenshot shows that thread's browser.
		WebDriver driver = WebDriverFactory.getDriverForThread();

		// Capture screenshot & Save to screenshot folder
		String screenShotFilePath = Global.ScreenShotFolderPath + File.separator + testCaseName + ".jpg";
		Log.info("Capturing Screenshot : " + screenShotFilePath);

		// The cast requires the driver to implement TakesScreenshot; the image lands in a
		// temporary file that is then copied to the target path.
		File scrFile = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
		File screenShotFile = new File(screenShotFilePath);
		FileUtils.copyFile(scrFile, screenShotFile);

	}

	/***
	 * Downloads the current web page as PDF document using browser print dialog
	 * 
	 * @param testCaseName
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws AWTException
	 */
	private void downloadWebPageAsPDF(String testCaseName) throws AWTException, InterruptedException, IOException {

		WebDriver driver = WebDriverFactory.getDriverForThread();

		// Robot sends OS-level key events that reach the browser's print dialog, which WebDriver
		// calls cannot; its constructor throws AWTException in a headless environment.
		Robot robot = new Robot();
		robot.delay(1000);

		JavascriptExecutor javascript = (JavascriptExecutor) driver;
		// Raising a JavaScript alert and then accepting it brings the browser window to the front,
		// so the key presses below go to it.
		javascript.executeScript("alert('JS alert to bring window in focus!');");

		// The half-second pause gives the alert time to appear before switchTo().alert() looks for
		// it.
		Thread.sleep(500);
		driver.switchTo().alert().accept();

		Log.info("Hit ctrl+p pto open print dialogue box for current page");

		// open the print pop up window with ctrl+p key combination
		robot.keyPress(KeyEvent.VK_CONTROL);
		// Ctrl is held while P is pressed and released, and Ctrl is released last, forming the
		// Ctrl+P chord.
		robot.keyPress(KeyEvent.VK_P);
		robot.keyRelease(KeyEvent.VK_P);
		robot.keyRelease(KeyEvent.VK_CONTROL);
		robot.delay(1000);

		// Waits 30 seconds for the print flow to leave a PDF before the download folder is
		// searched for the newest pdf file.
		Thread.sleep(30000);

		// Find the latest modified file in the download path which has file
		// extension as pdf
		File lastModFile = CommonUtils.getLastFileModifiedFile(Global.DownloadFolderPath, "pdf");

		// Rename the newly downloaded pdf file and move the file to
		// PDF directory
		Path temp = Files.move(Paths.get(lastModFile.getCanonicalPath()),
				Paths.get(Global.PDFFolderPath + File.separator + testCaseName + ".pdf"));
		// The file is renamed to the test case name in the PDF folder; with no replace option the
		// move throws if that file already exists, and onTestFailure's catch then logs it.
		if (temp != null)

			Log.info("File renamed and moved successfully");

		else
			Log.error("Failed to move the file");

		Thread.sleep(2000);
	}
}
