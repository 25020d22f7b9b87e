/*
 * Tests that ScheduleApplication.run scans the given class's package and builds its processors and
 * executors. It checks that processors are injected into @Resource fields, that executors are
 * chained by order, and that the log is written under logging.home. It also checks that arguments
 * become tuple fields split at the first colon.
 */
package com.calvilia.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calvilia.test.chain.ChainedExecutor;
import com.calvilia.test.chain.EmittingExecutor;
import com.calvilia.test.chain.RecordingExecutor;
import com.calvilia.test.chain.RecordingProcessor;
import com.calvilia.tuple.Tuple;
import com.calvilia.utils.ProcessorUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScheduleApplicationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void runLoadsInjectsAndChainsTheCallersBeans() throws Exception {
		File logs = tmp.newFolder("logs");
		ScheduleApplication.run(EmittingExecutor.class, "platform.url:http://127.0.0.1:1", "report.interval:1", "logging.home:" + logs);

		List<RecordingExecutor> ran = RecordingExecutor.RAN;
		assertEquals(2, ran.size());
		assertTrue(ran.get(0) instanceof EmittingExecutor);
		assertTrue(ran.get(1) instanceof ChainedExecutor);
		assertEquals(logs.toString(), ran.get(0).received.getStringByField("logging.home"));
		assertEquals("EmittingExecutor", ran.get(1).received.getStringByField("from"));
		// One bean per class: both executors got the same RecordingProcessor instance, even though
		// BrokenProcessor in the same package fails to build.
		RecordingProcessor processor = ProcessorUtils.getBean(RecordingProcessor.class);
		assertSame(processor, ran.get(0).processor);
		assertSame(processor, ran.get(1).processor);
		String log = FileUtils.readFileToString(new File(logs, "executor.log"), StandardCharsets.UTF_8);
		assertTrue(log.contains("Task completion"));
	}

	@Test
	public void argumentsSplitAtTheFirstColonAndBlankOnesAreSkipped() {
		// " " is skipped as blank, and "key:a:b" splits at its first colon only, giving key =
		// "a:b".
		Tuple tuple = new ScheduleApplication(getClass()).initTuple("a:1", " ", "key:a:b");
		assertEquals("1", tuple.getStringByField("a"));
		assertEquals("a:b", tuple.getStringByField("key"));
	}
}
