/*
 * Downloads an image with an HTTP POST on a background thread, decodes it into the static
 * MainActivity.avatarBitmap, and on success sends message 0 to the activity's handler so the UI
 * thread can show it. The static bitmap is how this thread hands the image to AvatarHandler, which
 * reads it when the message arrives.
 */
package com.draneza.socialandfund;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class AvatarDownloadThread extends Thread {
	String url;

	public AvatarDownloadThread(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			HttpParams httpParameters = httpClient.getParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			// Blocks this thread until the server answers or one of the timeouts above expires;
			// any IO failure jumps to the catch block and no message is sent.
			HttpResponse getResponse = httpClient.execute(httpPost);

			final int statusCode = getResponse.getStatusLine().getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity getResentity = getResponse.getEntity();
				if (getResentity != null) {
					InputStream content = getResentity.getContent();
					try {
						MainActivity.avatarBitmap = BitmapFactory
								.decodeStream(content);
					} finally {
						content.close();
					}
					// decodeStream returns null for data it cannot decode, so a reply that is not
					// an image leaves the bitmap null and the UI is not notified.
					if (MainActivity.avatarBitmap != null) {

						Log.d("saf", "下载的头像不为空，  要显示了！！！！！！");
						activity.handler.sendEmptyMessage(0);
					}
				}
			}
		} catch (Exception e) {
			Log.d("saf", "获取图片出现异常******" + e.toString());
			e.printStackTrace();
		} finally {
			// Runs after success, failure and non-200 status alike, so the client's connections
			// are released on every path.
			httpClient.getConnectionManager().shutdown();
		}
	}

	final MainActivity activity;

}
