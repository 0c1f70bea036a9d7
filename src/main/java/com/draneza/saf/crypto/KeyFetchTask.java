/*
 * Performs the device-key exchange off the UI thread. onPreExecute takes a requester from the app
 * bean and caches it under the request path. doInBackground creates an RSA pair, posts the public
 * key and parses desKey and keyLen from the reply into the owning KeyLoader. onPostExecute
 * decrypts that key with the private key and publishes it in AppConstants. The two sides pass only
 * a status code: 0 ok, -1 error, -2 timeout, -3 cancelled, -4 bad reply.
 */
package com.draneza.saf.crypto;

import android.os.AsyncTask;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.httputil.ColseRequestException;
import com.draneza.saf.httputil.HttpRequestSender;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;

class KeyFetchTask extends AsyncTask<Integer, Integer, Integer> {
	String response;
	String requestUrl;
	String publicKeyEncoded;
	boolean keysGenerated;
	final KeyLoader owner;
	HttpRequestSender httpHelper;

	KeyFetchTask(KeyLoader keyLoader) {

		owner = keyLoader;
	}

	protected Integer fetchDesKey(Integer... params) {
		final int SUCCESS = 0, CONNECTIONTIMEOUT = -2, ERROR = -1,
				CANCELED = -3, INVALIDCODE = -4;
		try {
			// Checking for an abort before the costly key generation lets a request cancelled from
			// the dialog end at once.
			if (httpHelper.aborted)
				return CANCELED;

			keysGenerated = owner.rsaCipher.generateKeyPair();
			

			PublicKey pubKey = owner.rsaCipher.getPublicKey();
			PrivateKey privKey = owner.rsaCipher.getPrivateKey();
			try {
				// The key spec is fetched only to confirm that the key converts to an RSA public
				// spec; a failure there, or in encoding, returns ERROR.
				KeyFactory fact = KeyFactory
						.getInstance(RsaCipher.ALGORITHM);
				fact.getKeySpec(pubKey,
						RSAPublicKeySpec.class);
				publicKeyEncoded = owner.encodeKey(pubKey);
				// URL encoding keeps the '+' and '/' of the Base64 text intact inside the form
				// post.
				publicKeyEncoded = URLEncoder.encode(publicKeyEncoded, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				return ERROR;
			}
			owner.encodeKey(privKey);

			List<NameValuePair> formData = new ArrayList<NameValuePair>();
			formData.add(new BasicNameValuePair("txnId", "1SYS020005"));
			formData.add(new BasicNameValuePair("imei",
					AppConstants.appPassword));
			formData.add(new BasicNameValuePair("flag", "1"));
			formData.add(new BasicNameValuePair("pubKey", publicKeyEncoded));
			response = httpHelper.postForm(formData, requestUrl);
			if (response == null)
				return ERROR;

			// keysGenerated is reused here to hold the parse result; an unparsable reply counts as
			// an invalid reply.
			keysGenerated = owner.responseParser.load(response);
			if (!keysGenerated) {
				return INVALIDCODE;
			}
			owner.desKey = owner.responseParser.selectFirstText("desKey");
			owner.keyLength = owner.responseParser.selectFirstText("keyLen");
			if (owner.desKey == null || owner.keyLength == null) {
				return INVALIDCODE;
			}
			// A keyLen that is not a number throws NumberFormatException, which the outer catch
			// turns into ERROR.
			owner.keyLengthValue = Integer.valueOf(owner.keyLength);
			if (owner.keyLengthValue != AppConstants.desKeyLength)
				return INVALIDCODE;
		} catch (Exception e) {
			// Cancellation is tested before the timeout types, so an aborted request that surfaces
			// as a timeout still reports CANCELED.
			if (httpHelper.aborted || e instanceof ColseRequestException)
				return CANCELED;
			if (e instanceof ConnectTimeoutException
					|| e instanceof SocketTimeoutException)
				return CONNECTIONTIMEOUT;
			return ERROR;
		} finally {
			// Runs on every exit, early returns included, so the requester cached in onPreExecute
			// is always removed.
			owner.appBean.removeCached(requestUrl);
		}

		return SUCCESS;
	}

	protected void handleResult(Integer errorCode) {
		super.onPostExecute(errorCode);
		// Cancelling also dismisses the dialog, so when loadData installed OwnerDismissListener,
		// its request cancellation runs here too, after the request has ended.
		owner.progressDialog.cancel();
		/** 链接超时 */

		final int SUCCESS = 0, ERROR = -1, CONNECTIONTIMEOUT = -2, CANCELED = -3, INVALIDCODE = -4;
		// errorCode unboxes for each comparison; codes other than -2, -3 and -4 take the final
		// branch, ERROR included.
		if (CONNECTIONTIMEOUT == errorCode) {

			owner.showLoadFailedDialog();
		} else if (errorCode == CANCELED)
			return;
		else if (errorCode == INVALIDCODE) {

			owner.showLoadFailedDialog();

		} else {
			String desKey = owner.rsaCipher.decrypt(owner.desKey,
					owner.rsaCipher.getPrivateKey());
			if (desKey == null) {
				owner.showLoadFailedDialog();
			} else {
				// Keeps only the last keyLengthValue characters of the decrypted text: a
				// 24-character result with a key length of 8 becomes substring(16). A shorter
				// result makes substring throw.
				AppConstants.deviceKey = desKey
						.substring(desKey.length() - owner.keyLengthValue);
				// The flag is set before the callback, so code run by onFinish already sees the
				// key as loaded.
				AppConstants.desKeyLoaded = true;
				if (owner.callback != null)
					owner.callback.onFinish();
			}
		}

	}

	@Override
	protected Integer doInBackground(Integer... params) {

		return fetchDesKey(params);

	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The same path is the cache key removed in fetchDesKey's finally block and the request
		// that OwnerDismissListener cancels.
		requestUrl = "/getDesKey.do";
		httpHelper = owner.appBean.getRequester();
		owner.appBean.putCached(requestUrl, httpHelper);
	}

}
