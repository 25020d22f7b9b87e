package com.calvilia.example;

import com.calvilia.support.ScheduleApplication;

/**
 * A caller of the library: its executors and processors live in this package.
 */
public class ExampleApplication {

	public static void main(String[] args) throws Exception {
		// Each argument is a key:value pair, split at the first colon.
		ScheduleApplication.run(ExampleApplication.class, args);
	}
}
