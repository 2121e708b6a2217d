/*
 * Starts one ChromeDriverService per suite and creates Chrome browsers on it: one kept per thread
 * for 001 and 002, or a new one for each call for 003. The driver executable comes from the
 * webdriver.chrome.driver property, else Global.chromeDriverPath. Ctrl+P in these browsers saves
 * the page as a PDF into Global.DownloadFolderPath without a dialog.
 */
package com.calroza.lib;

import com.calroza.constants.Global;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;

public class WebDriverFactory {

	private static ChromeDriverService service;

	private static final ThreadLocal<WebDriver> driverForThread = new ThreadLocal<>();

	public static void startChromeService() throws IOException {
		String driverPath = System.getProperty("webdriver.chrome.driver", Global.chromeDriverPath);
		service = new ChromeDriverService.Builder().usingDriverExecutable(new File(driverPath))
				.usingAnyFreePort().build();
		service.start();
	}

	public static void stopChromeService() {
		if (service != null) {
			service.stop();
		}
	}

	public static void setDriverForThread() {
		driverForThread.set(getWebdriver());
	}

	public static WebDriver getDriverForThread() {
		return driverForThread.get();
	}

	public static WebDriver getWebdriver() {
		ChromeOptions options = new ChromeOptions();
		// Ctrl+P prints at once to the last used destination, which the prefs set to Save as PDF.
		options.addArguments("--kiosk-printing");
		Map<String, Object> prefs = new HashMap<>();
		prefs.put("printing.print_preview_sticky_settings.appState",
				"{\"recentDestinations\":[{\"id\":\"Save as PDF\",\"origin\":\"local\",\"account\":\"\"}],"
						+ "\"selectedDestinationId\":\"Save as PDF\",\"version\":2}");
		// 003 sets no folders, so its browsers keep Chrome's own download folder.
		if (Global.DownloadFolderPath != null) {
			String downloadPath = new File(Global.DownloadFolderPath).getAbsolutePath();
			prefs.put("savefile.default_directory", downloadPath);
			prefs.put("download.default_directory", downloadPath);
		}
		options.setExperimentalOption("prefs", prefs);
		return new ChromeDriver(service, options);
	}
}
