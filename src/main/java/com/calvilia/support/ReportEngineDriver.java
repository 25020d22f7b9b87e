/*
 * Keeps posting a component's latest report data to the platform report endpoint, then posts a
 * final result. init picks the test or normal endpoint and reads the interval. The first
 * setReportData call starts the Sender, which posts a ReportDataBean every interval seconds while
 * isRunning holds. sendResult stops that loop, waits a second and posts the final bean. sendReport
 * is synchronized, so the final post and a periodic post never overlap.
 */
package com.calvilia.support;

import com.framework.common.utils.JsonUtils;
import com.framework.common.utils.RestConnection;
import com.framework.common.utils.StreamUtils;
import com.calvilia.support.entity.ReportDataBean;
import com.calvilia.tuple.Tuple;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportEngineDriver {
	
	private Logger log = LoggerFactory.getLogger(getClass());
	
	private static final String URL_SUFFIX_TEST = "/component-report-test";
	private static final String URL_SUFFIX = "/component/report";
	
	private String reportUrl;
	
	private RestConnection conn;
	
	private boolean isRunning = true;
	
	private int interval;
	
	private long beginTime;
	
	private Object reportData;
	
	private Sender sender;
	
	private long deployNum;
	
	public void init(Tuple tuple) {
		// Only the presence of the is.test field selects the test endpoint; its value is ignored.
		if(tuple.contains("is.test")) {
			this.reportUrl = tuple.getStringByField(ComptArgsKey.PLATFORM_URL)+URL_SUFFIX_TEST;
		} else {
			this.reportUrl = tuple.getStringByField(ComptArgsKey.PLATFORM_URL)+URL_SUFFIX;
		}
		this.interval = tuple.getIntegerByField(ComptArgsKey.REPORT_INTERVAL);
		try {
			this.conn = new RestConnection(reportUrl);
		} catch (Exception e) {
			throw new RuntimeException("create report connection failture", e);
		}
	}
	
	public void setReportData(long deployNum, Object reportData) {
		this.reportData = reportData;
		this.deployNum = deployNum;
		// the periodic report thread is started on the first data update
		if(this.sender == null){
			this.beginTime = System.currentTimeMillis();
			this.sender = new Sender();
			this.sender.setName("report-thread");
			this.sender.setPriority(Thread.MAX_PRIORITY);
			this.sender.start();
		}
	}
	
	private synchronized void sendReport(ReportDataBean<?> bean) {
		try {
			String json = JsonUtils.serial(bean);
			log.debug("Send report message: " + json);
			String responseJson = conn.doPostJson(json, null);
			log.debug("Response report:" + responseJson);
		} catch(Exception e) {
			// Failures are only logged, so a lost report neither stops the Sender nor reaches the
			// caller of sendResult.
			log.error("Failed to send the report message", e);
		}
	}
	
	public void sendResult(ReportDataBean<?> bean) {
		shutdown();
		StreamUtils.sleep(1000L);
		sendReport(bean);
	}
	
	public void shutdown() {
		isRunning = false;
	}
	
	private class Sender extends Thread {
		
		@Override
		public void run() {
			while(isRunning){
				try {
					process();
					sleep(interval * 1000);
				} catch(Exception e){
					log.error("Interval processing results report failure", e);
				}
			}
		}
		
		private void process() {
			// The cycle is skipped if setReportData was given null.
			if(reportData != null) {
				ReportDataBean<?> bean  = new ReportDataBean<Object>(deployNum, reportData);
				bean.setBeginTime(beginTime);
				sendReport(bean);
			}
		}
		
	}

}
