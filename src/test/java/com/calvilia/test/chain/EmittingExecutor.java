/*
 * Runs first, at order 1, so ChainedExecutor receives its emitted tuple.
 */
package com.calvilia.test.chain;

import com.calvilia.annotation.Executive;

@Executive
public class EmittingExecutor extends RecordingExecutor {
	@Override
	public int order() {
		return 1;
	}
}
