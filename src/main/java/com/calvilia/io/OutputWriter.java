package com.calvilia.io;

import com.framework.common.utils.FileUtils;
import com.framework.common.utils.StringUtils;
import com.calvilia.contants.ComptArgsKey;
import com.calvilia.tuple.Tuple;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes each line to the same file name in every directory listed in OUTPUT_SOURCE.
 */
public class OutputWriter implements Closeable, Serializable{
	private static final long serialVersionUID = -4914495077020973547L;
	
	private List<BufferedWriter> writers;
	
	private int lineNumber = 0;
	
	public OutputWriter(Tuple tuple, String fileName) throws IOException {
		String output = tuple.getStringByField(ComptArgsKey.OUTPUT_SOURCE);
		String[] array = StringUtils.split(output, ",");
		// One writer per directory; for "a,b" and "x.txt" it writes a/x.txt and b/x.txt.
		writers = new ArrayList<>(array.length);
		for(String path: array) {
			FileUtils.forceMkdir(Paths.get(path).toFile());
			// Opens with the default options, so an existing file is truncated.
			BufferedWriter writer = Files.newBufferedWriter(Paths.get(path + "/" + fileName));
			writers.add(writer);
		}
	}
	
	public void writerLine(String line) throws IOException {
		for(BufferedWriter writer: writers) {
			writer.write(line);
			writer.newLine();
		}
		// Counts logical lines, not writes; two directories and three lines still give a count of
		// 3.
		lineNumber ++;
	}
	
	@Override
	public void close() throws IOException {
		// If one writer fails to close, the writers after it are left open.
		for(BufferedWriter writer: writers) {
			writer.flush();
			writer.close();
		}
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}
}
