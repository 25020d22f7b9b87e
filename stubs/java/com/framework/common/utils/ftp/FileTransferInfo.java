/*
 * Stand-in for the shared utility library com.framework.common.utils, which no registry serves:
 * only the members this project calls.
 */
package com.framework.common.utils.ftp;

import java.io.File;
import java.io.Serializable;

/**
 * A file to transfer and the state of its transfer.
 */
public class FileTransferInfo implements Serializable {

	private static final long serialVersionUID = -2380385311540707335L;

	private String filePath;
	private String fileName;
	private long totalSize;
	private int state;

	public FileTransferInfo() {
	}

	public FileTransferInfo(File file) {
		this(file.getPath(), file.getName(), file.length());
	}

	public FileTransferInfo(String filePath, String fileName) {
		this.filePath = filePath;
		this.fileName = fileName;
	}

	public FileTransferInfo(String filePath, String fileName, long totalSize) {
		this(filePath, fileName);
		this.totalSize = totalSize;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
