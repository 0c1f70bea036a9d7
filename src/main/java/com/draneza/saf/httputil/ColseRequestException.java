/*
 * Checked exception the request sender throws once a request is aborted.
 */
package com.draneza.saf.httputil;

public class ColseRequestException extends Exception {

	private static final long serialVersionUID = 1L;

}
