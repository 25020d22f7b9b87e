/*
 * Checks that ProcessorUtils.load builds each @Processor class in a package and calls its init
 * method with the tuple. It also checks that one bean is registered per class, and that putBean
 * replaces that bean instead of adding another.
 */
package com.calvilia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calvilia.test.chain.RecordingProcessor;
import com.calvilia.tuple.Fields;
import com.calvilia.tuple.Tuple;
import com.calvilia.tuple.Values;

import org.junit.Test;

public class ProcessorUtilsTest {

	@Test
	public void annotatedClassesAreInitialisedAndRegisteredOncePerClass() {
		Tuple tuple = new Tuple(new Values(), new Fields());
		ProcessorUtils.load(RecordingProcessor.class.getPackage(), tuple);
		assertSame(tuple, ProcessorUtils.getBean(RecordingProcessor.class).initTuple);

		RecordingProcessor replacement = new RecordingProcessor();
		ProcessorUtils.putBean(replacement);
		assertSame(replacement, ProcessorUtils.getBean(RecordingProcessor.class));
		assertEquals(1, ProcessorUtils.getAllBean().size());
	}
}
