package com.calvilia.tuple;

import java.util.ArrayList;

/**
 * The values of a Tuple, in the same order as its Fields.
 */
public class Values extends ArrayList<Object> {
	/**
	 * Elements need not be strings: a byte array is stored too.
	 */
	private static final long serialVersionUID = -1160370744066722376L;
}
