/*
 * Tests the shared file helpers of executors and processors against a temporary folder. It checks
 * that a comma-separated output.source is split into paths and that every output directory is
 * created, nested ones included. It also checks that failed and finished files are moved into the
 * error and archive folders under their own names.
 */
package com.calvilia.executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvilia.processor.CollectFileProcessor;
import com.calvilia.test.collect.CopyExecutor;
import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.tuple.Values;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AbstractExecutorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a one-field tuple, which is enough for helpers that read a single setting.
	 */
	private static Tuple tuple(String field, String value) {
		Values values = new Values();
		values.add(value);
		return new Tuple(values, new Fields(field));
	}

	private File write(String path, String text) throws IOException {
		File file = new File(tmp.getRoot(), path);
		FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
		return file;
	}

	private String read(String path) throws IOException {
		return FileUtils.readFileToString(new File(tmp.getRoot(), path), StandardCharsets.UTF_8);
	}

	@Test
	public void outputDirectoriesAreListedAndCreated() throws IOException {
		String out1 = tmp.getRoot() + "/o1";
		// This path is two levels deep, so forceMkOutput must also create its parent.
		String out2 = tmp.getRoot() + "/o2/deep";
		Tuple tuple = tuple("output.source", out1 + "," + out2);
		AbstractExecutor executor = new CopyExecutor();

		// getOutputs splits at the comma, so "o1,o2/deep" gives both paths in that order.
		assertArrayEquals(new String[] {out1, out2}, executor.getOutputs(tuple));
		executor.forceMkOutput(tuple);
		assertTrue(new File(out1).isDirectory());
		assertTrue(new File(out2).isDirectory());
		// createDir accepts a directory that already exists (out1) alongside one it must make.
		executor.createDir(new String[] {out1, tmp.getRoot() + "/made"});
		assertTrue(new File(tmp.getRoot(), "made").isDirectory());
	}

	@Test
	public void filesMoveToTheErrorAndArchiveFoldersReplacingSameNames() throws IOException {
		File failed = write("in/f.txt", "new");
		// A file of the same name already sits in the error folder; saveError must replace it, so
		// the text there turns from "old" to "new".
		write("error/f.txt", "old");
		AbstractExecutor.saveError(failed.toPath(), tmp.getRoot() + "/error");
		assertFalse(failed.exists());
		assertEquals("new", read("error/f.txt"));

		File done = write("in/d.txt", "done");
		// toArchive takes its target folder from the tuple's archive.path and keeps the file's
		// name.
		CollectFileProcessor.toArchive(done, tuple("archive.path", tmp.getRoot() + "/archive"));
		assertFalse(done.exists());
		assertEquals("done", read("archive/d.txt"));
	}
}
