/*
 * Names the Tuple fields that carry component settings; the drivers read PLATFORM_URL, and
 * ReportEngineDriver also reads REPORT_INTERVAL, which is counted in seconds between reports.
 */
package com.calvilia.support;

public interface ComptArgsKey {
	
	String LOGGING_HOME = "logging.home";
	
	String DEPLOY_NUM = "deploy.num";
	
	String BATCH_NUMBER = "batch.number";
	
	String PLATFORM_URL = "platform.url";
	
	String REPORT_INTERVAL = "report.interval";
	
	String ARCHIVE_PATH = "archive.path";
	
	String FTP_HOST = "ftp.host";
	
	String FTP_PORT = "ftp.port";
	
	String FTP_USERNAME = "ftp.userName";
	
	String FTP_PASSWORD = "ftp.password";
	
	String INPUT_SOURCE = "input.source";
	
	String OUTPUT_SOURCE = "output.source";
	
	String ERROR_PATH = "error.path";
	/**网络请求容错比率*/
	String FAIL_RATE = "failure.rate";

}
