package com.draneza.saf;

/**
 * Status arrives as a boxed Integer, so implementations must check it for null before unboxing.
 */
public interface ResultCallback {
	void callback(Integer statusCode, String url, String responseJson);

	/**
	 * Receives the download's URL instead of the response content.
	 */
	void callbackBigFile(Integer statusCode, String url);

	void callbackByte(Integer statusCode, String url, byte[] responseBytes);
}
