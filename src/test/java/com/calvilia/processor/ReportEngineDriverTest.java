/*
 * Tests ReportEngineDriver against a recording platform. After setReportData, the driver keeps
 * posting the live data to /component/report without further calls. sendResult then posts the
 * final report. When is.test is set, the result goes to /component-report-test instead.
 */
package com.calvilia.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvilia.RecordingPlatform;
import com.calvilia.support.entity.ReportDataBean;
import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.tuple.Values;

import java.util.List;

import org.junit.Test;

public class ReportEngineDriverTest {

	/**
	 * Values line up with the given field names in order: the URL, an interval of "1", then an
	 * empty value that counts only when a third name is passed. Passing is.test with that empty
	 * value is enough to select the test path.
	 */
	private static Tuple tuple(String url, String... fields) {
		Values values = new Values();
		values.add(url);
		values.add("1");
		values.add("");
		return new Tuple(values, new Fields(fields));
	}

	private static JSONObject body(String request) {
		return JSON.parseObject(request.substring(request.indexOf(' ') + 1));
	}

	@Test
	public void liveDataIsReportedEveryIntervalThenTheResult() throws Exception {
		try (RecordingPlatform platform = new RecordingPlatform("")) {
			ReportEngineDriver driver = new ReportEngineDriver();
			driver.init(tuple(platform.url(), "platform.url", "report.interval"));
			driver.setReportData(7, "live");
			// Polls every 50 ms, for at most five seconds, until two live reports have arrived.
			for(long end = System.currentTimeMillis() + 5000; platform.requests.size() < 2 && System.currentTimeMillis() < end;) {
				Thread.sleep(50);
			}
			ReportDataBean<String> result = new ReportDataBean<>(7);
			result.setData("done");
			result.success();
			driver.sendResult(result);

			List<String> requests = platform.requests;
			// At least three requests: the two live reports waited for plus the result; more live
			// reports may arrive before the result.
			assertTrue(requests.size() >= 3);
			for(String request: requests.subList(0, 2)) {
				assertTrue(request.startsWith("/component/report "));
				assertEquals(7, body(request).getIntValue("deployNum"));
				assertEquals("live", body(request).getString("data"));
			}
			JSONObject last = body(requests.get(requests.size() - 1));
			// success() set the state to 100, and the last report carries that state.
			assertEquals(100, last.getIntValue("state"));
			assertEquals("done", last.getString("data"));
		}
	}

	@Test
	public void isTestSendsToTheTestPath() throws Exception {
		try (RecordingPlatform platform = new RecordingPlatform("")) {
			ReportEngineDriver driver = new ReportEngineDriver();
			driver.init(tuple(platform.url(), "platform.url", "report.interval", "is.test"));
			driver.sendResult(new ReportDataBean<>(7));

			// Only the result is posted, since no live data was ever set.
			assertEquals(1, platform.requests.size());
			assertTrue(platform.requests.get(0).startsWith("/component-report-test "));
		}
	}
}
