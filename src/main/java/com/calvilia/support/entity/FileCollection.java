/*
 * Gathers every regular file under one or more comma-separated input directories into CollectFile
 * entries, then hands them out one by one through a cursor. It counts failures against a
 * configured rate and moves failed files into an error directory. init must run before hasNext,
 * next, plusFailureNumber or saveError, because those rely on the list, rate and error path it
 * sets. The failure fields and the error path are transient, while the list and cursor are
 * serialized.
 */
package com.calvilia.support.entity;

import com.framework.common.utils.CollectionUtils;
import com.framework.common.utils.FileUtils;
import com.framework.common.utils.StringUtils;
import com.google.common.collect.Lists;
import com.calvilia.exception.ServiceException;
import com.calvilia.tuple.Tuple;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.filefilter.TrueFileFilter;

public class FileCollection implements Serializable {

    private static final long serialVersionUID = 2209077210338258843L;

    private List<CollectFile> fileList;

    /**
     * Position of the next file to return; it equals the list size once every file has been handed
     * out.
     */
    private int index = 0;

    private Object outputSource;

    private transient int failureNumber = 0;

    private transient float failRate;

    private transient String errorPath;

    public FileCollection() {
    }

    public FileCollection(List<CollectFile> fileList) {
        this.fileList = fileList;
    }

    public void init(Tuple tuple) {
        // Reads failure.rate, error.path and input.source from the tuple.
        this.failRate = tuple.getFloatByField("failure.rate");
        this.errorPath = tuple.getStringByField("error.path");

        this.fileList = Lists.newLinkedList();
        String inputSource = tuple.getStringByField("input.source");
        String[] array = StringUtils.split(inputSource, ",");

        for (String directory : array) {
            Path path = Paths.get(directory);
            // Any missing or non-directory path aborts init with a RuntimeException; files
            // gathered from earlier directories stay in the list.
            if (Files.notExists(path) || !Files.isDirectory(path)) {
                throw new RuntimeException("The source directory path does not exists, path=" + directory);
            }

            // TrueFileFilter for both files and directories lists every file in every nested
            // subdirectory.
            Collection<File> files = FileUtils.listFiles(path.toFile(), TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE);
            Iterator<File> iter = files.iterator();
            while (iter.hasNext()) {
                File file = iter.next();
                this.fileList.add(new CollectFile(file));
            }
        }
    }

    public boolean hasNext() {
        if (fileList.size() == index) {
            return false;
        }
        return true;
    }

    public CollectFile next() {

        if (!this.hasNext()) {
            // Returns null rather than throwing once the cursor reaches the end.
            return null;
        }

        CollectFile file = this.fileList.get(index);
        index++;

        return file;
    }

    public boolean plusFailureNumber() {
        failureNumber += 1;

        // The float cast avoids integer division. With 10 files and a rate of 0.2, the second
        // failure gives 2/10 = 0.2 and returns true; without the cast this would be 0.
        float rate = (float) failureNumber / fileList.size();
        if (rate >= this.failRate) {
            return true;
        }

        return false;
    }

    public void saveError(CollectFile file) {

        Path parent = Paths.get(this.errorPath);
        // forceMkdir also creates any missing parent directories of the error path.
        if (Files.notExists(parent)) {
            try {
                FileUtils.forceMkdir(parent.toFile());
            } catch (IOException e) {
                throw new ServiceException("Failed to create archive directory:" + this.errorPath, e);
            }
        }

        try {
            File errorFile = new File(this.errorPath + "/" + file.getFileName());
            // A same-named file already in the error directory is deleted first, because
            // Files.move without REPLACE_EXISTING fails when the target exists.
            if(errorFile.exists()){
                errorFile.delete();
            }
            
            Files.move(Paths.get(file.getFilePath()),Paths.get(this.errorPath + "/" + file.getFileName()));
           
        } catch (IOException e) {
            throw new ServiceException("Failed to move file [" +
                                       file.getFileName() + "] to [" + this.errorPath + "]",e);
           
        }
    }

    public List<CollectFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<CollectFile> fileList) {
        this.fileList = fileList;
    }

    public long getCountLine() {

        // Returns 0 for a null or empty list; otherwise it sums disposeLine over all files.
        if (CollectionUtils.isEmpty(fileList)) {
            return 0l;
        }

        long countLine = 0l;

        for (CollectFile collectFile : fileList) {
            countLine = countLine + collectFile.getDisposeLine();
        }

        return countLine;
    }

    public Object getOutputSource() {
        return outputSource;
    }

    public void setOutputSource(Object outputSource) {
        this.outputSource = outputSource;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFailureNumber() {
        return failureNumber;
    }

    public void setFailureNumber(int failureNumber) {
        this.failureNumber = failureNumber;
    }

    public float getFailRate() {
        return failRate;
    }

    public void setFailRate(float failRate) {
        this.failRate = failRate;
    }

}
