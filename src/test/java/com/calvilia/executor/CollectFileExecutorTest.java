/*
 * Runs the whole schedule end to end, with CopyExecutor over a temporary folder and a recording
 * platform. Each test then checks the output, archive and error folders and the last progress
 * report the platform received. The first case has one failure under the failure rate. The second
 * has failures that reach the rate and stop the run. The third has a missing input directory.
 */
package com.calvilia.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvilia.RecordingPlatform;
import com.calvilia.support.ScheduleApplication;
import com.calvilia.test.collect.CopyExecutor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CollectFileExecutorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private RecordingPlatform platform;
	private File in;

	@Before
	public void setUp() throws IOException {
		// Each test is a new run; the executors of the one before are not run again.
		ExecutorAdapter.getExecutorList().clear();
		platform = new RecordingPlatform(null);
		in = tmp.newFolder("in");
	}

	@After
	public void tearDown() {
		platform.close();
	}

	/**
	 * Passes every setting as a "key:value" argument; the two output paths check that each copy
	 * goes to both.
	 */
	private void run(String failureRate) throws Exception {
		String root = tmp.getRoot().toString();
		ScheduleApplication.run(CopyExecutor.class, "platform.url:" + platform.url(), "report.interval:1", "deploy.num:7",
				"input.source:" + in, "output.source:" + root + "/out1," + root + "/out2", "error.path:" + root + "/error",
				"archive.path:" + root + "/archive", "failure.rate:" + failureRate);
	}

	private void write(String path, String text) throws IOException {
		FileUtils.writeStringToFile(new File(tmp.getRoot(), path), text, StandardCharsets.UTF_8);
	}

	private String read(String path) throws IOException {
		return FileUtils.readFileToString(new File(tmp.getRoot(), path), StandardCharsets.UTF_8);
	}

	/**
	 * Each recorded request is "path body", so the JSON report starts after the first space.
	 */
	private JSONObject lastReport() {
		String last = platform.requests.get(platform.requests.size() - 1);
		return JSON.parseObject(last.substring(last.indexOf(' ') + 1));
	}

	@Test
	public void everyFileGoesThroughTheProcessorAndFailedOnesToTheErrorPath() throws Exception {
		// Inputs sit in nested folders, yet the outputs and the archive hold them flat under their
		// own names.
		write("in/a/one.txt", "one\n");
		write("in/b/c/two.txt", "two\n");
		write("in/bad.txt", "new");
		write("error/bad.txt", "old");
		// CopyProcessor throws for bad.txt. One failure out of three files is 1/3, which is under
		// the 0.5 rate, so the run completes.
		run("0.5");

		for(String out: new String[] {"out1", "out2"}) {
			assertEquals("one\n", read(out + "/one.txt"));
			assertEquals("two\n", read(out + "/two.txt"));
		}
		assertEquals("one\n", read("archive/one.txt"));
		assertEquals("two\n", read("archive/two.txt"));
		assertEquals("new", read("error/bad.txt"));
		// No input is left: two files were archived and one was moved to error, where it replaced
		// the older bad.txt.
		assertEquals(0, FileUtils.listFiles(in, null, true).size());
		assertEquals(100, lastReport().getIntValue("state"));
		// State 100 marks the finished run. A countLine of 2 is one line from each copied file;
		// the failed file adds none.
		assertEquals(2, lastReport().getJSONObject("data").getIntValue("countLine"));
	}

	@Test
	public void failuresReachingTheRateStopTheRun() throws Exception {
		write("in/ok.txt", "ok\n");
		write("in/bad.txt", "bad\n");
		// One failure out of two files is 0.5, which reaches the rate, so the run throws and
		// reports state 99 with that message.
		assertThrows(Exception.class, () -> run("0.5"));

		assertTrue(new File(tmp.getRoot(), "error/bad.txt").exists());
		assertEquals(99, lastReport().getIntValue("state"));
		assertEquals("Error ratio exceeds threshold [0.5]", lastReport().getString("errorMsg"));
	}

	@Test
	public void aMissingInputDirectoryIsAnError() throws Exception {
		// Deleting the still-empty input folder leaves the configured input path missing.
		in.delete();
		assertThrows(Exception.class, () -> run("0.5"));

		// Only one request goes out, the failure report, and its error message names the missing
		// path.
		assertEquals(1, platform.requests.size());
		assertTrue(platform.requests.get(0).startsWith("/component/report "));
		assertEquals(99, lastReport().getIntValue("state"));
		assertTrue(lastReport().getString("errorMsg").contains(in.toString()));
	}
}
