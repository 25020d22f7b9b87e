/*
 * A LinkedList of executors kept in ascending order(). addExecutor inserts before the first
 * element with a strictly greater order, so executors with equal orders keep their insertion
 * order: adding orders 2, 1, 2 yields 1, 2, 2.
 */
package com.calvilia.support.entity;

import com.calvilia.executor.AbstractExecutor;

import java.util.LinkedList;

public class ExecutorList extends LinkedList<AbstractExecutor> {
    private static final long serialVersionUID = 567650763387035231L;

    public ExecutorList() {
        super();
    }

    public void addExecutor(AbstractExecutor e) {

        if (size() == 0) {
            addFirst(e);
            return;
        }

        for (int i = 0; i < size(); i++) {
            if (e.order() < get(i).order()) {
                add(i, e);
                return;
            }
        }

        addLast(e);
    }

}
