/*
 * Stand-in for the shared utility library com.framework.common.utils, which no registry serves:
 * only the members this project calls, handed on to commons-lang3 where it has them.
 */
package com.framework.common.utils;

public class StringUtils {

	public static String[] split(String str, String separatorChars) {
		return org.apache.commons.lang3.StringUtils.split(str, separatorChars);
	}

	public static boolean isEmpty(CharSequence cs) {
		return org.apache.commons.lang3.StringUtils.isEmpty(cs);
	}

	public static boolean isNotEmpty(CharSequence cs) {
		return org.apache.commons.lang3.StringUtils.isNotEmpty(cs);
	}

	/**
	 * The value's text, trimmed, as a number; null stays null.
	 */
	public static Integer toInteger(Object value) {
		return value == null ? null : Integer.valueOf(value.toString().trim());
	}

	public static Long toLong(Object value) {
		return value == null ? null : Long.valueOf(value.toString().trim());
	}

	public static Double toDouble(Object value) {
		return value == null ? null : Double.valueOf(value.toString().trim());
	}

	public static Float toFloat(Object value) {
		return value == null ? null : Float.valueOf(value.toString().trim());
	}
}
