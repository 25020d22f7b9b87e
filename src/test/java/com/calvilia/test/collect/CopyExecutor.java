/*
 * Binds the file-collecting executor to CopyProcessor, so the end-to-end test runs each input file
 * through it.
 */
package com.calvilia.test.collect;

import com.calvilia.annotation.Executive;
import com.calvilia.executor.CollectFileExecutor;

@Executive
public class CopyExecutor extends CollectFileExecutor<CopyProcessor> {
	@Override
	public Class<CopyProcessor> interfaceClass() {
		return CopyProcessor.class;
	}
}
