/*
 * Keeps the tuple its init method receives, so tests can check that loading called init.
 */
package com.calvilia.test.chain;

import com.calvilia.annotation.Processor;
import com.calvilia.tuple.Tuple;

@Processor(initMethod = "init")
public class RecordingProcessor {
	public Tuple initTuple;

	public void init(Tuple tuple) {
		this.initTuple = tuple;
	}
}
