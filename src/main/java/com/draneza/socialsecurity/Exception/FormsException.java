/*
 * Unchecked exception type: each of the four constructors hands its message and cause straight to
 * RuntimeException, so throwers need not declare it.
 */
package com.draneza.socialsecurity.Exception;

public class FormsException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FormsException() {
		super();
	}

	public FormsException(String exceptionMessage) {
		super(exceptionMessage);
	}

	public FormsException(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
	}

	public FormsException(Throwable reason) {
		super(reason);
	}
}
