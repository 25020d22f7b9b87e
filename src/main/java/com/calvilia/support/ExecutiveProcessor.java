package com.calvilia.support;

import com.calvilia.executor.AbstractExecutor;
import com.calvilia.executor.ExecutorAdapter;
import com.calvilia.support.entity.ExecutorList;
import com.calvilia.tuple.Tuple;

public class ExecutiveProcessor {
	
	
	/**
	 * Runs every registered executor in list order, passing each the tuple left by the previous
	 * one; the first exception stops the chain.
	 */
	public static void perform(Tuple tuple) throws Exception {
		ExecutorList executors = ExecutorAdapter.getExecutorList();
		// each executor receives the tuple produced by the previous one
		for(AbstractExecutor executor:executors) {
			executor.execute(tuple);
			tuple = executor.getTuple();
		}
	}
	
}
