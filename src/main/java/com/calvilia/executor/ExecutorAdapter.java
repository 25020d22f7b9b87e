/*
 * Scans a package for classes marked with Executive, builds one instance of each, and registers it
 * in a single static ExecutorList shared by every caller; load feeds add, and getExecutorList
 * returns that same list.
 */
package com.calvilia.executor;

import com.framework.common.utils.ClassUtil;
import com.framework.common.utils.CollectionUtils;
import com.calvilia.annotation.Executive;
import com.calvilia.support.entity.ExecutorList;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExecutorAdapter {
    
    private static final Logger LOG = LoggerFactory.getLogger(ExecutorAdapter.class);
    private static ExecutorList executorList = new ExecutorList();

    public static void load(Package pkg) {
        try {
            // A failure while scanning the package is caught by the outer handler, logged, and
            // leaves the list unchanged.
            final List<Class<?>> clazzes = ClassUtil.getByPackageAndAnnotation(pkg, Executive.class);
            if (CollectionUtils.isEmpty(clazzes)) {
                return;
            }
            
            for (final Class<?> clazz : clazzes) {
                // Each annotated class needs an accessible no-arg constructor and must extend
                // AbstractExecutor; a failing class is logged and skipped, and later classes are
                // still added.
                try {
                    add((AbstractExecutor)clazz.newInstance());
                } catch (final Exception e) {
                    LOG.error("The load scheduler failed: " + clazz.getName(), e);
                }
            }
        } catch (final Exception e) {
            LOG.error("The load scheduler failed.", e);
        }
    }
    
    /**
     * Synchronized on the class, so concurrent add or load calls register executors one at a time.
     */
    public static synchronized void add(AbstractExecutor e) {
        executorList.addExecutor(e);
    }

    /**
     * Returns the live shared list, so later registrations show up through this same reference.
     */
    public static ExecutorList getExecutorList() {
        return executorList;
    }
    
}
