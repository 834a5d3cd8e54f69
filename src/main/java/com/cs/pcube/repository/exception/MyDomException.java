/*
 * Abstract unchecked exception base that only forwards a message and an optional cause to
 * RuntimeException.
 */
package com.cs.pcube.repository.exception;

abstract public class MyDomException extends RuntimeException {
	public MyDomException(String message) {
		super(message);
	}

	public MyDomException(String message, Throwable cause) {
		super(message, cause);
	}
}
