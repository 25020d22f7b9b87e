package com.calvilia.example;

import com.calvilia.annotation.Processor;
import com.calvilia.io.OutputWriter;
import com.calvilia.processor.CollectFileProcessor;
import com.calvilia.support.entity.CollectFile;
import com.calvilia.tuple.Tuple;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Writes each line of a UTF-8 text file upper-cased, under the file's own name, then archives it.
 * A file that is not UTF-8 text throws while it is read.
 */
@Processor
public class UpperCaseProcessor extends CollectFileProcessor {

	@Override
	public void process(CollectFile file, Tuple tuple) throws Exception {
		// start() sets state 1 before any line is counted.
		file.start();
		// The whole file is read before any output opens, so a file that fails to decode writes
		// nothing.
		List<String> lines = Files.readAllLines(Paths.get(file.getFilePath()));
		// Closing the writer flushes every output before success is set and the file is archived.
		try (OutputWriter writer = new OutputWriter(tuple, file.getFileName())) {
			for(String line: lines) {
				writer.writerLine(line.toUpperCase());
				// One count per line; a report's countLine sums these.
				file.next();
			}
		}
		file.success();
		toArchive(new File(file.getFilePath()), tuple);
	}
}
