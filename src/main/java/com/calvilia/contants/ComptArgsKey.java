/*
 * Holds the field names that settings are looked up by in a Tuple; AbstractExecutor implements
 * this interface, so its subclasses use the keys without qualification.
 */
package com.calvilia.contants;

public interface ComptArgsKey {
	public static final String LOGGING_HOME = "logging.home";
	public static final String DEPLOY_NUM = "deploy.num";
	public static final String BATCH_NUMBER = "batch.number";
	public static final String PLATFORM_URL = "platform.url";
	public static final String REPORT_INTERVAL = "report.interval";
	public static final String ARCHIVE_PATH = "archive.path";
	
	public static final String FTP_HOST = "ftp.host";
	public static final String FTP_PORT = "ftp.port";
	public static final String FTP_USERNAME = "ftp.userName";
	public static final String FTP_PASSWORD = "ftp.password";
	
	public static final String INPUT_SOURCE = "input.source";
	/**
	 * OUTPUT_SOURCE holds a comma-separated list of directories, which the executor and
	 * OutputWriter split on commas.
	 */
	public static final String OUTPUT_SOURCE = "output.source";
	
	public static final String ERROR_PATH = "error.path";

	public static final String FAIL_RATE = "failure.rate";

}
