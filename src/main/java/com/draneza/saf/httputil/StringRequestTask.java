/*
 * Posts a JSON body to a url in the background and passes the response text and a status code to
 * the Context, which must implement ResultCallback. onPreExecute shows the manager's progress
 * dialog and registers the requester under the url. runRequest calls postJson. deliverResult
 * closes the dialog, logs the response under the "saf" tag and calls callback.
 */
package com.draneza.saf.httputil;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.draneza.saf.ResultCallback;
import com.draneza.saf.utils.DebugOutput;
import com.draneza.socialsecurity.activity.BaseFragment;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/** 执行HTTP请求任务 */
class StringRequestTask extends AsyncTask {

	public StringRequestTask(RequestManager manager, String body, Context context, String url, int requestType) {
		this.manager = manager;
		this.callback = (ResultCallback) context;
		this.body = body;
		this.context = context;
		this.url = url;
		this.requestType = requestType;
	}
	private BaseFragment fragment;
	private HttpRequestSender client;
	private Context context;
	private int requestType;
	String body;
	String result = null;
	private String url;
	final RequestManager manager;
	ResultCallback callback;

	// 0 成功，-1 失败，-2 超时，-3 已取消
	protected Integer runRequest(Integer... params) {
		int resultCode = 0;
		try {
			if(client.aborted) return -3;
			// postJson takes the body first and the url second, the reverse of the argument order
			// of postWithHeaders.
			result = client.postJson(body, url);
		} catch (Exception e) {
			// Logging happens before the failure is classified, so cancellations and timeouts also
			// appear in the log.
			Log.i("saf", e.toString());
			e.printStackTrace();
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

	protected void deliverResult(Integer resultCode) {// int 0为正常
		super.onPostExecute(resultCode);
		manager.closeProgressDialog(this);
		DebugOutput.showDebugMessage(context, DebugOutput.LOG, "saf", result);
		// On failure result is still null, so the callback gets null text with a negative code.
		callback.callback(resultCode, url, result);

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
	protected void onPreExecute() {// UI Thread
		super.onPreExecute();
		manager.showProgressDialog(this, requestType, url);

		client = manager.appBean.getRequester();
		manager.appBean.putCached(url, client);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[]) values);
	}

}
