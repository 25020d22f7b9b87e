/*
 * Writes the same lines to a file of one name in each directory listed, comma-separated, under
 * OUTPUT_SOURCE, creating each directory first. lineNumber counts calls to writerLine rather than
 * lines per writer, and close flushes and closes every writer.
 */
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

import org.apache.commons.io.IOUtils;

public class OutputWriter implements Closeable, Serializable{
	private static final long serialVersionUID = -4914495077020973547L;
	
	private List<BufferedWriter> writers;
	
	/**
	 * Counts once per writerLine call: with two outputs, three calls give 3, not 6. setLineNumber
	 * can reset or preset the count.
	 */
	private int lineNumber = 0;
	
	public OutputWriter(Tuple tuple, String fileName) throws IOException {
		String output = tuple.getStringByField(ComptArgsKey.OUTPUT_SOURCE);
		String[] array = StringUtils.split(output, ",");
		writers = new ArrayList<>(array.length);
		try {
			for(String path: array) {
				FileUtils.forceMkdir(Paths.get(path).toFile());
				BufferedWriter writer = Files.newBufferedWriter(Paths.get(path + "/" + fileName));
				writers.add(writer);
			}
		} catch (IOException e) {
			// The writers already opened are closed before the failure is passed on.
			IOUtils.closeQuietly(this);
			throw e;
		}
	}
	
	/**
	 * If one writer fails, the loop stops there, so earlier writers already hold the line while
	 * lineNumber is not incremented.
	 */
	public void writerLine(String line) throws IOException {
		for(BufferedWriter writer: writers) {
			writer.write(line);
			writer.newLine();
		}
		lineNumber ++;
	}
	
	@Override
	public void close() throws IOException {
		// Every writer is closed even when one fails; the first failure is thrown after the loop.
		IOException failure = null;
		for(BufferedWriter writer: writers) {
			// try-with-resources closes the writer after flush, even when flush throws.
			try (BufferedWriter open = writer) {
				open.flush();
			} catch (IOException e) {
				if(failure == null) {
					failure = e;
				}
			}
		}
		if(failure != null) {
			throw failure;
		}
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}
}
