/*
 * Holds FTP transfer records together with counters for total and uploaded files. The list is
 * created on the first add, so getFileList returns null until then. totalFiles changes only
 * through its setter, while addUpload increments uploadFiles by one per call.
 */
package com.calvilia.support.entity;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class FTPFileList implements Serializable {

    List<FtpTransferInfo> fileList;

    private int totalFiles = 0;

    private int uploadFiles = 0;

    public void add(FtpTransferInfo info) {
        if (fileList == null) {
            this.fileList = Lists.newArrayList();
        }
        this.fileList.add(info);
    }

    public void addUpload() {
        this.uploadFiles++;
    }

    public List<FtpTransferInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<FtpTransferInfo> fileList) {
        this.fileList = fileList;
    }

    public int getTotalFiles() {
        return totalFiles;
    }

    public void setTotalFiles(int totalFiles) {
        this.totalFiles = totalFiles;
    }

    public int getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(int uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

}
