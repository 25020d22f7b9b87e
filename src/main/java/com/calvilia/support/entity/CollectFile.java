/*
 * Tracks one input file through processing: its path and name, a state code, begin and end times,
 * an error message and a count of handled lines. start, success and error move the state and stamp
 * the times. next counts lines only while readCount is at most 1.
 */
package com.calvilia.support.entity;

import com.calvilia.contants.IEntity;

import java.io.File;
import java.nio.file.Paths;

public class CollectFile implements IEntity {
    private static final long serialVersionUID = -908564180395256598L;

    /**
     * Transient, so after deserialization this is null while fileName is kept.
     */
    private transient String filePath;

    private String fileName;

    /**
     * Starts at 0 and is incremented by next().
     */
    private Long disposeLine = 0l;

    private int state = INITIALIZED;

    private String errorMessage = "";

    private long beginTime;

    private long endTime;

    /**
     * Transient, so it restarts at 0 after deserialization.
     */
    private transient int readCount = 0;

    /**
     * Stays null until setOutLines is called.
     */
    private Integer outLines;

    public CollectFile() {
    }

    public CollectFile(File file) {
        this.filePath = file.getPath();
        this.fileName = file.getName();
    }

    public CollectFile(String filePath) {
        this.filePath = filePath;
        // Only the last path element is kept as the name; for "/in/a/data.txt" it is "data.txt".
        this.fileName = Paths.get(filePath).getFileName().toString();
    }

    public void start() {
        this.state = PROCESSING;
        this.beginTime = System.currentTimeMillis();
    }

    public void success() {
        this.state = SUCCESS;
        this.endTime = System.currentTimeMillis();
    }

    public void next() {

        // Once addReadCount has been called twice (readCount 2), further calls leave disposeLine
        // unchanged; at readCount 0 or 1 each call adds one.
        if (readCount > 1) {
            return;
        }

        this.disposeLine++;
    }

    public void error(String message) {
        // Error records the end time just as success does, so the elapsed time is available for
        // failed files too.
        this.state = FAILTURE;
        this.errorMessage = message;
        this.endTime = System.currentTimeMillis();
    }

    public int readCount() {
        return readCount;
    }

    public void addReadCount() {
        this.readCount++;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDisposeLine() {
        // Unboxes the Long field, which is never null unless an instance is built with it absent,
        // such as through deserialization.
        return disposeLine;
    }

    public void setDisposeLine(long disposeLine) {
        this.disposeLine = disposeLine;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public Integer getOutLines() {
        return outLines;
    }

    public void setOutLines(Integer outLines) {
        this.outLines = outLines;
    }

}
