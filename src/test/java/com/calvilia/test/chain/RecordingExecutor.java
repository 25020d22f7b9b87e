package com.calvilia.test.chain;

import com.calvilia.executor.AbstractExecutor;
import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.tuple.Values;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * Records the executors in the order they ran and the tuple each got, then emits its class name.
 */
public abstract class RecordingExecutor extends AbstractExecutor {
	/**
	 * Static and never cleared here, so it holds entries from every run in the JVM.
	 */
	public static final List<RecordingExecutor> RAN = new ArrayList<>();

	/**
	 * Filled in by the loader with the registered RecordingProcessor bean.
	 */
	@Resource
	public RecordingProcessor processor;

	public Tuple received;

	@Override
	public void execute(Tuple tuple) {
		received = tuple;
		RAN.add(this);
		Values values = new Values();
		values.add(getClass().getSimpleName());
		emit(values);
	}

	@Override
	protected Fields outputFields() {
		// The next executor reads this class's simple name under "from".
		return new Fields("from");
	}
}
