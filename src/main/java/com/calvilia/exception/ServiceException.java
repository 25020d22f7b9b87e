package com.calvilia.exception;

/**
 * Unchecked failure of a service step, with a message and an optional cause.
 */
public class ServiceException extends RuntimeException {
	private static final long serialVersionUID = -3406412466727426474L;

	public ServiceException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying cause in the stack trace.
	 */
	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
