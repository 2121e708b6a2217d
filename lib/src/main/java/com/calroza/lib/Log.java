/*
 * Static logging facade on log4j2 used by every BaseTest and TestListener. Where the lines go is
 * set by log4j2.xml: the console and a file in the folder named by the log.directory property.
 */
package com.calroza.lib;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Log {

	private static final Logger LOGGER = LogManager.getLogger(Log.class);

	public static void info(String message) {
		LOGGER.info(message);
	}

	public static void error(String message) {
		LOGGER.error(message);
	}

	public static void error(Throwable throwable) {
		LOGGER.error(throwable.getMessage(), throwable);
	}

	public static void error(String message, Throwable throwable) {
		LOGGER.error(message, throwable);
	}
}
