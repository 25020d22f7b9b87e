/*
 * Base for steps that run against a Tuple of settings. Subclasses implement execute and order, and
 * may call emit to store a result Tuple built from outputFields, which getTuple then returns. The
 * helpers read the comma-separated OUTPUT_SOURCE list to create or return output directories, and
 * saveError moves a failed file into an error directory.
 */
package com.calvilia.executor;

import com.framework.common.utils.FileUtils;
import com.framework.common.utils.StringUtils;
import com.calvilia.contants.ComptArgsKey;
import com.calvilia.exception.ServiceException;
import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.tuple.Values;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class AbstractExecutor implements ComptArgsKey {
	private Tuple tuple;
	
	public abstract void execute(Tuple tuple) throws Exception;
	
	/**
	 * 设置执行顺序， 值越小，优化级越高，越优先执行， 若相同则表示执行顺序未知
	 */
	public abstract int order();
	
	protected abstract Fields outputFields();
	
	/**
	 * Replaces any tuple emitted before, so only the latest emit is kept; getTuple returns null
	 * until emit is first called.
	 */
	protected void emit(Values vals) {
		this.tuple = new Tuple(vals, outputFields());
	}
	
	public Tuple getTuple() {
		return this.tuple;
	}
	
	/**
	 * Only an IOException from directory creation is wrapped. For "a,b", a is created before b, so
	 * a failure on b leaves a in place.
	 */
	public void forceMkOutput(Tuple tuple) {
		String output = tuple.getStringByField(OUTPUT_SOURCE);
		try {
			String[] array = StringUtils.split(output, ",");
			for(String path: array) {
				FileUtils.forceMkdir(Paths.get(path).toFile());
			}	
		} catch (IOException e) {
			throw new ServiceException("Failed to create output directory:" + output);
		}
	}
	
	public String[] getOutputs(Tuple tuple) {
		String output = tuple.getStringByField(OUTPUT_SOURCE);
		return StringUtils.split(output, ",");
	}
	
	public void createDir(String[] dirs) throws IOException {
		for(String dir: dirs) {
			if(Files.notExists(Paths.get(dir))) {
				FileUtils.forceMkdir(new File(dir));
			}
		}
	}
	
	/**
	 * Static, so it needs no executor instance. A file of the same name already in errorPath is
	 * deleted first, because Files.move without REPLACE_EXISTING fails on a clash.
	 */
	public static void saveError(Path path, String errorPath) {
		Path parent = Paths.get(errorPath);
		if(Files.notExists(parent)) {
			try {
				FileUtils.forceMkdir(parent.toFile());
			} catch (IOException e) {
				throw new ServiceException("Failed to create archive directory:" + errorPath, e);
			}
		}
		try {
			File errorFile = new File(errorPath + "/" + path.getFileName());
			if(errorFile.exists()) { errorFile.delete(); }
			Files.move(Paths.get(path.toString()), Paths.get(errorPath  + "/" + path.getFileName()));
		} catch (IOException e) {
			throw new ServiceException("Failed to move file ["+path.getFileName()+"] to ["+errorPath+"]", e);
		}
	}	
}
