/*
 * Checks the state codes of the progress records: 1 once started, 100 on success and 99 on error,
 * with the error text kept. It also checks that FileCollection sums its files' line counts and
 * that FtpTransferInfo counts each error call.
 */
package com.calvilia.support.entity;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ProgressRecordsTest {

	@Test
	public void collectedFilesCountLinesAndEndInSuccessOrError() {
		CollectFile done = new CollectFile("/in/a.txt");
		done.start();
		assertEquals(1, done.getState());
		done.next();
		done.next();
		done.success();
		assertEquals(100, done.getState());

		CollectFile failed = new CollectFile("/in/b.txt");
		failed.next();
		failed.error("broken");
		assertEquals(99, failed.getState());
		assertEquals("broken", failed.getErrorMessage());

		// done counted 2 lines and failed counted 1, so the sum is 3; an empty collection gives 0.
		assertEquals(3, new FileCollection(Arrays.asList(done, failed)).getCountLine());
		assertEquals(0, new FileCollection().getCountLine());
	}

	@Test
	public void transfersCountTheirFailures() {
		FtpTransferInfo info = new FtpTransferInfo("/in", "a.txt", 10);
		info.start();
		assertEquals(1, info.getState());
		info.error("first");
		info.error("second");
		assertEquals(99, info.getState());
		// Two error calls make 2 failures, and a later success still sets the state to 100.
		assertEquals(2, info.getFailureSize());
		info.success();
		assertEquals(100, info.getState());

		FTPFileList list = new FTPFileList();
		list.add(info);
		assertEquals(Arrays.asList(info), list.getFileList());
	}

	@Test
	public void reportsAndResultsCarryTheirCodes() {
		ReportDataBean<String> done = new ReportDataBean<>(7);
		assertEquals(1, done.getState());
		done.success();
		assertEquals(ReportDataBean.SUCCESS, done.getState());

		ReportDataBean<String> failed = new ReportDataBean<>(7);
		failed.setException(new IllegalStateException("stopped"));
		assertEquals(ReportDataBean.FAIL, failed.getState());
		assertEquals("stopped", failed.getErrorMsg());

		assertEquals("000", new Result().getCode());
		// A plain Result has code "000"; one built from an exception carries "1000001".
		assertEquals("1000001", new Result(new IllegalStateException("stopped")).getCode());
	}
}
