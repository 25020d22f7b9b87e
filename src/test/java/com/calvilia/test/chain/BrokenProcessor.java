package com.calvilia.test.chain;

import com.calvilia.annotation.Processor;

/**
 * Scanned before RecordingProcessor; its failure must not keep that one from being registered.
 */
@Processor
public class BrokenProcessor {
	public BrokenProcessor() {
		// Every construction fails, so this class never becomes a bean.
		throw new IllegalStateException("broken");
	}
}
