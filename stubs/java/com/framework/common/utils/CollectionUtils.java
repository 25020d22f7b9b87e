/*
 * Stand-in for the shared utility library com.framework.common.utils, which no registry serves:
 * only the members this project calls.
 */
package com.framework.common.utils;

import java.util.Collection;

public class CollectionUtils {

	public static boolean isEmpty(Collection<?> coll) {
		return coll == null || coll.isEmpty();
	}
}
