/*
 * Binds the file-collecting executor to UpperCaseProcessor, so each collected input file is handed
 * to that processor.
 */
package com.calvilia.example;

import com.calvilia.annotation.Executive;
import com.calvilia.executor.CollectFileExecutor;

/**
 * Runs every input file through UpperCaseProcessor.
 */
@Executive
public class UpperCaseExecutor extends CollectFileExecutor<UpperCaseProcessor> {

	@Override
	public Class<UpperCaseProcessor> interfaceClass() {
		return UpperCaseProcessor.class;
	}
}
