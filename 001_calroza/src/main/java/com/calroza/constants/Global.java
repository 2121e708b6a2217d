/*
 * Mutable static folder paths, filled by BaseTest from system properties at suite start and read
 * by the listener.
 */
package com.calroza.constants;

public class Global {

	public static String WorkspaceFolderPath;

	public static String OutputFolderPath;

	public static String DownloadFolderPath;

	public static String LogFolderPath;

	public static String ScreenShotFolderPath;
	
	public static String PDFFolderPath;

}
