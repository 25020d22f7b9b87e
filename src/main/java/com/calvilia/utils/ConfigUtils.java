package com.calvilia.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads settings from application.properties on the classpath, when there is one.
 */
public class ConfigUtils {
	
	/**
	 * The file is loaded again on every call; a missing file gives defaultValue.
	 */
	public static String getConfig(String key, String defaultValue) {
		Properties props = new Properties();
		try (InputStream in = ConfigUtils.class.getClassLoader().getResourceAsStream("application.properties")) {
			if(in != null) {
				props.load(in);
			}
		} catch (IOException e) {
			// An I/O error while loading gives defaultValue, even for keys the file holds.
			return defaultValue;
		}
		return props.getProperty(key, defaultValue);
	}
}
