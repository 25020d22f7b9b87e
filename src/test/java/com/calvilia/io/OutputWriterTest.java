/*
 * Checks that OutputWriter writes each line into every directory of a comma-separated
 * output.source, creating the nested one. It also checks that a line is counted once however many
 * outputs receive it, so three lines to two outputs give 3.
 */
package com.calvilia.io;

import static org.junit.Assert.assertEquals;

import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.tuple.Values;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OutputWriterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void eachLineGoesToEveryOutputAndIsCountedOnce() throws Exception {
		File a = new File(tmp.getRoot(), "a");
		File b = new File(tmp.getRoot(), "b/c");
		Values values = new Values();
		values.add(a + "," + b);
		try (OutputWriter writer = new OutputWriter(new Tuple(values, new Fields("output.source")), "x.txt")) {
			writer.writerLine("1");
			writer.writerLine("2");
			writer.writerLine("3");
			assertEquals(3, writer.getLineNumber());
		}
		// The try block has already closed the writer, so the files are read complete.
		for(File dir: new File[] {a, b}) {
			assertEquals(Arrays.asList("1", "2", "3"), Files.readAllLines(new File(dir, "x.txt").toPath()));
		}
	}
}
