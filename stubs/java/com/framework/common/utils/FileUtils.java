/*
 * Stand-in for the shared utility library com.framework.common.utils, which no registry serves:
 * only the members this project calls, handed on to commons-io.
 */
package com.framework.common.utils;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.apache.commons.io.filefilter.IOFileFilter;

public class FileUtils {

	public static void forceMkdir(File directory) throws IOException {
		org.apache.commons.io.FileUtils.forceMkdir(directory);
	}

	public static Collection<File> listFiles(File directory, IOFileFilter fileFilter, IOFileFilter dirFilter) {
		return org.apache.commons.io.FileUtils.listFiles(directory, fileFilter, dirFilter);
	}
}
