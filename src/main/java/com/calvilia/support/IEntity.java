/*
 * Serializable base for entities, with shared integer status codes.
 */
package com.calvilia.support;

import java.io.Serializable;

public interface IEntity extends Serializable {
	
	int INITIALIZED = 0;
	
	int SUCCESS = 100;
	
	int FAILTURE = 99;
	
	int PROCESSING = 1;

}
