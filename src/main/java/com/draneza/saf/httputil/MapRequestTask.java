/*
 * Sends a header-carrying POST, GET or PUT request chosen by httpMethod and passes the response
 * text to the Context, which must implement ResultCallback since the constructor casts it.
 * onPreExecute shows the progress dialog and registers the requester under the url. runRequest
 * performs the call in the background. deliverResult closes the dialog, logs the response through
 * DebugOutput and calls callback with the status code.
 */
package com.draneza.saf.httputil;

import android.content.Context;
import android.os.AsyncTask;

import com.draneza.saf.ResultCallback;
import com.draneza.saf.utils.DebugOutput;

import java.net.SocketTimeoutException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/** 执行HTTP请求任务 */
class MapRequestTask extends AsyncTask {

	public MapRequestTask(RequestManager manager, Map params, Context context,String url,String body, int requestType, int httpMethod) {
		this.manager = manager;
		this.callback = (ResultCallback) context;
		this.params = params;
		this.context = context;
		this.httpMethod = httpMethod;
		this.body = body;
		this.url = url;
		this.requestType = requestType;
	}
	private HttpRequestSender client;
	private Context context;
	private int httpMethod;
	private String body;
	private String url;
	private int requestType;
	String result = null;
	Map<String,String> params;
	final RequestManager manager;
	ResultCallback callback;

	// 0 成功，-1 失败，-2 超时，-3 已取消
	protected Integer runRequest(Integer... params) {
		int resultCode = 0;
		try {
			if(client.aborted) return -3;
			// 0 is POST, 1 GET and 2 PUT; any other value sends nothing and falls through to code
			// 0 with result still null.
			switch (httpMethod) {
			case 0:
				result = client.postWithHeaders(url,body, this.params);
				break;
			case 1:
				result = client.getWithHeaders(url,body, this.params);
				break;
			case 2:
				result = client.putWithHeaders(url,body, this.params);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			// aborted is tested before the exception type, so a request whose requester was
			// aborted and that then fails with SocketTimeoutException reports -3, not -2.
			if (client.aborted || e instanceof ColseRequestException) {
				return -3;
			} else if (e instanceof ConnectTimeoutException  || e instanceof SocketTimeoutException) {
				return -2;
			}
			return -1;
		}
		finally {
			// Also runs on the early -3 return, so the url is unregistered on every path out of
			// this method.
			manager.appBean.removeCached(url);
		}
		return resultCode;
	}
	protected void deliverResult(Integer resultCode) {// int 0为正常
		super.onPostExecute(resultCode);
		manager.closeProgressDialog(this);
		DebugOutput.showDebugMessage(context, DebugOutput.LOG, "log", result);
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
