/*
 * Form exception that keeps its text outside Throwable; printStackTrace() writes that text to
 * standard error before the normal trace.
 */
package com.draneza.socialsecurity.Exception;

public class ViewException extends FormsException {

	private static final long serialVersionUID = 1L;
	private String message = null;

	public ViewException(String message) {
		super();
		this.message = message;
	}

	@Override
	public void printStackTrace() {
		if(message != null)
			System.err.println(message);
		super.printStackTrace();
	}

}
