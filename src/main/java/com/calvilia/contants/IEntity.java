/*
 * Serializable base type carrying integer status codes: 0 initialized, 1 processing, 99 failure,
 * 100 success.
 */
package com.calvilia.contants;

import java.io.Serializable;

public interface IEntity extends Serializable {
	public static final int INITIALIZED = 0;
	public static final int SUCCESS = 100;
	public static final int FAILTURE = 99;
	public static final int PROCESSING = 1;
}
