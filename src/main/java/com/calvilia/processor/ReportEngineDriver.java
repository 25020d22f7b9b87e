/*
 * Reports the progress of a run to the platform. init picks the report URL and interval from the
 * tuple, and setReportData starts one background thread on its first call; that thread posts the
 * current data every interval seconds while isRunning holds. sendResult stops the loop, waits one
 * second, then posts the final bean. sendReport is synchronized, so the final post and a periodic
 * post cannot run at the same time.
 */
package com.calvilia.processor;

import com.framework.common.utils.JsonUtils;
import com.framework.common.utils.RestConnection;
import com.framework.common.utils.StreamUtils;
import com.calvilia.contants.ComptArgsKey;
import com.calvilia.support.entity.ReportDataBean;
import com.calvilia.tuple.Tuple;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportEngineDriver {
	private static final String URL_SUFFIX = "/component/report";
	private static final String URL_SUFFIX_TEST = "/component-report-test";
	private Logger log = LoggerFactory.getLogger(getClass());
	
	private long deployNum;
	private Object reportData;
	private boolean isRunning = true;
	
	private String reportUrl;
	private int interval;
	private RestConnection conn;
	private Sender sender;
	private long beginTime;
	
	public void init(Tuple tuple) {
		// The mere presence of an is.test field selects the test endpoint instead of
		// /component/report.
		if(tuple.contains("is.test")) {
			this.reportUrl = tuple.getStringByField(ComptArgsKey.PLATFORM_URL) + URL_SUFFIX_TEST ;
		}else {
			this.reportUrl = tuple.getStringByField(ComptArgsKey.PLATFORM_URL) + URL_SUFFIX ;	
		}
		// The interval is in seconds and Sender multiplies it by 1000, so a value of 5 sleeps 5000
		// ms.
		this.interval = tuple.getIntegerByField(ComptArgsKey.REPORT_INTERVAL);
		try {
			this.conn = new RestConnection(reportUrl);
		} catch (Exception e) {
			throw new RuntimeException("create report connection failture", e);
		}
	}
	
	/**
	 * Later calls only replace the data and deploy number, and the running Sender picks them up on
	 * its next pass.
	 */
	public void setReportData(long deployNum, Object data) {
		this.reportData = data;
		this.deployNum = deployNum;
		
		if(sender == null) {
			this.beginTime = System.currentTimeMillis();
			sender = new Sender();
			sender.setName("report-thread");
			sender.setPriority(Thread.MAX_PRIORITY);
			sender.start();
		}
	}
	
	private class Sender extends Thread {
		@Override
		public void run() {
			while(isRunning) {
				try {
					process();
					// An exception here, such as an interrupt during sleep, is logged and the loop
					// continues.
					Thread.sleep(interval * 1000);
				} catch (Exception e) {
					log.error("Interval processing results report failure", e);
				} 
			}
		}
		
		private void process() {
			if(reportData != null) {
				ReportDataBean<?> resultBean = new ReportDataBean<>(deployNum, reportData);
				resultBean.setBeginTime(beginTime);
				sendReport(resultBean);
			}
		}
	}
	
	private synchronized void sendReport(ReportDataBean<?> data) {
		try {
			String json = JsonUtils.serial(data);
			log.debug("Send report message: " + json);
			
			String responseJson = conn.doPostJson(json, null);
			log.debug("Response report:" + responseJson);
		}catch(Exception e) {
			log.error("Failed to send the report message", e);
		}
	}
	
	public void sendResult(ReportDataBean<?> data) {
		// Stopping first keeps the Sender from starting new periodic posts after the final result,
		// though a pass already under way may still post once.
		shutdown();
		StreamUtils.sleep(1000L);
		sendReport(data);
	}
	
	public void shutdown() {
		this.isRunning = false;
	}

}
