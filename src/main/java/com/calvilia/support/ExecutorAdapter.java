/*
 * Finds every class in a package that carries the Executive annotation, creates each one through
 * its no-argument constructor and adds it to a single static ExecutorList that is shared for the
 * life of the JVM. The list keeps executors sorted by order(). Any exception stops the rest of the
 * loading and is only logged, so executors added before it stay in the list.
 */
package com.calvilia.support;

import com.framework.common.utils.ClassUtil;
import com.framework.common.utils.CollectionUtils;
import com.calvilia.annotation.Executive;
import com.calvilia.executor.AbstractExecutor;
import com.calvilia.support.entity.ExecutorList;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 调度加载器
 * 
 *
 */
public class ExecutorAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(ExecutorAdapter.class);
    private static ExecutorList executorList = new ExecutorList();

    public static void load(Package pkg) {
        try {
            List<Class<?>> clazzes = ClassUtil.getByPackageAndAnnotation(pkg, Executive.class);

            if (CollectionUtils.isEmpty(clazzes)) {
                return;
            }

            for (Class<?> clazz : clazzes) {
                // The class needs an accessible no-argument constructor and must extend
                // AbstractExecutor; otherwise the exception is caught below and the remaining
                // classes are skipped.
                add((AbstractExecutor) clazz.newInstance());
            }

        } catch (Exception e) {
            LOG.error("The load scheduler failed.", e);
        }
    }

    /**
     * Synchronized so that concurrent adds cannot interleave inside the sorted insert; reads
     * through getExecutorList take no lock.
     */
    public static synchronized void add(AbstractExecutor e) {
        executorList.addExecutor(e);
    }

    public static ExecutorList getExecutorList() {
        return executorList;
    }
}
