/*
 * Holds mutable static paths shared by the whole suite. BaseTest fills in the folder fields at
 * suite start, and TestListener reads the screenshot, download and PDF folders when a test fails.
 */
package com.calroza.constants;

public class Global {
	
	// Hard coded ChromeDriver path
	public static String chromeDriverPath = "C:\\Selenium_Automation\\selenium\\chromedriver\\chromedriver.exe";
	
	// Workspace path
	public static String WorkspaceFolderPath;
	
	// Output folder location
	public static String OutputFolderPath;
	
	// Default download directory for browser
	public static String DownloadFolderPath;
	
	// Log folder where all logs are saved
	public static String LogFolderPath;
	
	// Screenshot folder
	public static String ScreenShotFolderPath;
	
	// PDF folder
	public static String PDFFolderPath;
}
