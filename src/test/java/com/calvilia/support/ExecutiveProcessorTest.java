/*
 * Checks that ExecutiveProcessor.perform runs the registered executors sorted by order(). Each
 * executor gets the tuple emitted by the one before it, and the first gets the starting tuple.
 */
package com.calvilia.support;

import static org.junit.Assert.assertEquals;

import com.calvilia.executor.AbstractExecutor;
import com.calvilia.executor.ExecutorAdapter;
import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.tuple.Values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ExecutiveProcessorTest {

	private static Values values(String value) {
		Values values = new Values();
		values.add(value);
		return values;
	}

	/**
	 * An executor that records "name<from" with the name of the one before it, and emits its own.
	 */
	private static AbstractExecutor step(String name, int order, List<String> ran) {
		return new AbstractExecutor() {
			@Override
			public void execute(Tuple tuple) {
				ran.add(name + "<" + tuple.getStringByField("from"));
				emit(values(name));
			}

			@Override
			public int order() {
				return order;
			}

			@Override
			protected Fields outputFields() {
				return new Fields("from");
			}
		};
	}

	@Test
	public void executorsRunByOrderEachGettingTheTupleTheOneBeforeEmitted() throws Exception {
		List<String> ran = new ArrayList<>();
		// The executors are added out of order. "first" and "second" share order 1, and the
		// expected run keeps them in the order they were added, so the sort must not reorder equal
		// orders.
		ExecutorAdapter.add(step("last", 2, ran));
		ExecutorAdapter.add(step("first", 1, ran));
		ExecutorAdapter.add(step("second", 1, ran));
		ExecutiveProcessor.perform(new Tuple(values("start"), new Fields("from")));

		assertEquals(Arrays.asList("first<start", "second<first", "last<second"), ran);
	}
}
