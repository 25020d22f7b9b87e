/*
 * Adds start and end timestamps and a failure counter to FileTransferInfo. start, success and
 * error set the inherited state to the matching IEntity code and record times. failureSize is
 * transient, so it restarts at 0 after deserialization.
 */
package com.calvilia.support.entity;

import com.framework.common.utils.ftp.FileTransferInfo;
import com.calvilia.contants.IEntity;

import java.io.File;

public class FtpTransferInfo extends FileTransferInfo {

    private static final long serialVersionUID = 9205881312674185233L;

    private long beginTime;

    private long endTime;

    private transient int failureSize;

    public FtpTransferInfo() {
        super();
    }

    public FtpTransferInfo(File file) {
        super(file);
    }

    public FtpTransferInfo(String filePath, String fileName) {
        super(filePath, fileName);
    }

    public FtpTransferInfo(String filePath, String fileName, long totalSize) {
        super(filePath, fileName, totalSize);
    }

    public void start() {
        this.setState(IEntity.PROCESSING);
        this.beginTime = System.currentTimeMillis();
    }

    public void success() {
        this.setState(IEntity.SUCCESS);
        this.endTime = System.currentTimeMillis();
    }

    public void error(String message) {
        this.setState(IEntity.FAILTURE);
        this.endTime = System.currentTimeMillis();

        // Each error call adds one and success never resets it, so three failed attempts on the
        // same transfer give 3 even after a later success.
        failureSize++;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFailureSize() {
        return failureSize;
    }

    public void setFailureSize(int failureSize) {
        this.failureSize = failureSize;
    }

}
