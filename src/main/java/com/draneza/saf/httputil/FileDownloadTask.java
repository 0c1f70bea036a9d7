/*
 * Downloads a url to a file under saveDir in the background and reports the outcome through
 * callbackBigFile. onPreExecute takes a requester from appBean, attaches the optional progress
 * Handler and registers the requester under the url. runRequest downloads; if that throws, it
 * deletes the partial file and turns the failure into a status code. deliverResult closes the
 * manager's progress dialog and delivers the code. The first constructor takes the callback
 * explicitly, while the other two cast the Context to ResultCallback.
 */
package com.draneza.saf.httputil;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.draneza.saf.ResultCallback;

import java.io.File;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class FileDownloadTask extends AsyncTask {

	public FileDownloadTask(RequestManager manager, Context context, ResultCallback callback, String url, String saveDir, Handler handler) {
		this.manager = manager;
		this.callback = callback;
		this.context = context;
		this.url = url;
		this.saveDir = saveDir;
		// saved under the last segment of the url
		this.fileName = url.substring(url.lastIndexOf("/") + 1);
		this.handler = handler;
	}
	public FileDownloadTask(RequestManager manager, Context context, String url, String saveDir, String fileName, int requestType) {
		this.manager = manager;
		this.callback = (ResultCallback) context;
		this.context = context;
		this.url = url;
		this.saveDir = saveDir;
		this.fileName = fileName;
		this.requestType = requestType;
	}
	public FileDownloadTask(RequestManager manager, Context context, String url, String saveDir, String nameCallback, Handler handler, int requestType) {
		this.manager = manager;
		this.callback = (ResultCallback) context;
		this.fileName = nameCallback;
		this.context = context;
		this.url = url;
		this.saveDir = saveDir;
		this.fileName = nameCallback;
		this.handler = handler;
		this.requestType = requestType;
	}
	private String fileName;
	private String url;
	private String saveDir;
	private HttpRequestSender client;
	private Handler handler;
	private Context context;
	private int requestType;
	int resultCode = -1;
	final RequestManager manager;
	ResultCallback callback;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		client = manager.appBean.getRequester();
		// Only the first and third constructors set handler; the second leaves it null and skips
		// this call.
		if(handler!=null)
			client.setProgressHandler(handler);
		manager.appBean.putCached(url, client);
	}

	private void deleteFile() {
		File file = new File(saveDir, fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	// -1 失败，-2 超时，-3 已取消；否则为下载结果
	protected Integer runRequest(Integer... params) {
		try {
			if(client.aborted) return -3;
			// On success the task reports whatever downloadFile returns rather than a fixed 0.
			resultCode = client.downloadFile(url, saveDir, fileName);
		} catch (Exception e) {
			// Runs before the code is chosen, so a cancelled, timed-out or failed download also
			// removes any partial file at saveDir/fileName.
			deleteFile();
			if (client.aborted || e instanceof ColseRequestException) {
				return -3;
			} else if (e instanceof ConnectTimeoutException  || e instanceof SocketTimeoutException) {
				return -2;
			}
			return -1;
		}
		finally {
			manager.appBean.removeCached(url);
		}
		return resultCode;
	}

	protected void deliverResult(Integer resultCode) {
		super.onPostExecute(resultCode);
		manager.closeProgressDialog(this);
		callback.callbackBigFile(resultCode, url);
	}

	protected void updateProgress(Integer... progress) {
		super.onProgressUpdate(progress);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return runRequest((Integer[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();// 取消后的回调
	}

	@Override
	protected void onPostExecute(Object resultCode) {
		deliverResult((Integer) resultCode);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[]) values);
	}

}
