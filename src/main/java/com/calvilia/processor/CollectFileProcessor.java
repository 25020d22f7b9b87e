/*
 * Base for the per-file handlers that CollectFileExecutor calls. toArchive moves a processed file
 * into the directory named by ARCHIVE_PATH, creating that directory when it is absent.
 */
package com.calvilia.processor;

import com.framework.common.utils.FileUtils;
import com.calvilia.contants.ComptArgsKey;
import com.calvilia.exception.ServiceException;
import com.calvilia.support.entity.CollectFile;
import com.calvilia.tuple.Tuple;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public abstract class CollectFileProcessor {
	public abstract void process(CollectFile file, Tuple tuple) throws Exception; 
	
	public static void toArchive(File file, Tuple tuple) {
		String archivePath = tuple.getStringByField(ComptArgsKey.ARCHIVE_PATH);
		Path parent = Paths.get(archivePath);
		if(Files.notExists(parent)) {
			try {
				FileUtils.forceMkdir(parent.toFile());
			} catch (IOException e) {
				throw new ServiceException("Failed to create archive directory:" + archivePath, e);
			}
		}
		try {
			File archiveFile = new File(archivePath + "/" + file.getName());
			// An existing file of the same name is deleted, and the move also uses
			// REPLACE_EXISTING, so a file archived twice under one name keeps only the latest
			// copy.
			if(archiveFile.exists()) {archiveFile.delete();}
			Files.move(file.toPath(), Paths.get(archivePath + "/" + file.getName()), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new ServiceException("Failed to move file:" + file.getName(), e);
		}
	}	
}
