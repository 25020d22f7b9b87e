/*
 * Copies each collected file line by line to every output, counting each line, then marks the file
 * done and archives it. A name starting with "bad" throws before anything is written, which sends
 * that file down the error path.
 */
package com.calvilia.test.collect;

import com.calvilia.annotation.Processor;
import com.calvilia.io.OutputWriter;
import com.calvilia.processor.CollectFileProcessor;
import com.calvilia.support.entity.CollectFile;
import com.calvilia.tuple.Tuple;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Copies each file to the outputs and archives it; a file whose name starts with "bad" throws.
 */
@Processor
public class CopyProcessor extends CollectFileProcessor {
	@Override
	public void process(CollectFile file, Tuple tuple) throws Exception {
		if(file.getFileName().startsWith("bad")) {
			throw new IOException("cannot read " + file.getFileName());
		}
		// The writer closes before success and archiving, so the output is complete before the
		// file is archived.
		try (OutputWriter writer = new OutputWriter(tuple, file.getFileName())) {
			for(String line: Files.readAllLines(Paths.get(file.getFilePath()))) {
				writer.writerLine(line);
				file.next();
			}
		}
		file.success();
		toArchive(new File(file.getFilePath()), tuple);
	}
}
