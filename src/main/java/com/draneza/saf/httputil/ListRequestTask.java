/*
 * Background task that posts a form list through the application's shared sender and passes the
 * outcome to a ResultCallback on the UI thread. onPreExecute shows a loading dialog and caches the
 * sender under cacheKey, which is both the URL path and the key RequestManager.cancelRequest uses
 * to abort it. The background step posts the form and always removes that cache entry, and
 * onPostExecute closes this task's dialog and calls back with a status code, the key and the
 * response text.
 */
package com.draneza.saf.httputil;

import android.content.Context;
import android.os.AsyncTask;

import com.draneza.saf.ResultCallback;
import com.draneza.saf.utils.DebugOutput;

import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;

class ListRequestTask extends AsyncTask
{

    private HttpRequestSender httpRequestSender;
    @SuppressWarnings("rawtypes")
    public ListRequestTask(RequestManager requestManager, List list, Context activity, ResultCallback callback, String cacheKey,
            int style)
    {
        super();
        this.owner = requestManager;
        this.callback = callback;
        this.params = list;
        this.activity = callback;
        this.context = activity;
        this.cacheKey = cacheKey;
        this.style = style;
    }

    @SuppressWarnings("rawtypes")
    public ListRequestTask(RequestManager requestManager, List list, Context activity, String cacheKey, int dialogStyle)
    {
        super();
        this.owner = requestManager;
        // This constructor casts the Context to ResultCallback, so a context that does not
        // implement it throws ClassCastException.
        this.callback = (ResultCallback) activity;
        this.params = list;
        this.context = activity;
        this.cacheKey = cacheKey;
        this.style = dialogStyle;

    }

    final RequestManager owner;
    String result = null;
    ResultCallback callback;
    List<NameValuePair> params;
    private Context context;
    private ResultCallback activity;
    private String cacheKey;
    private int style;

    /**
     * Status codes: 0 success (result is still null on a non-200 reply), -1 other failure, -2
     * connect or read timeout, -3 aborted; the aborted test runs first, so an abort outranks a
     * timeout.
     */
    protected Integer executeRequest(Integer integers[])
    {
        int i = 0;
        try
        {
            if (!httpRequestSender.aborted)
            {
                result = httpRequestSender.postForm(params, cacheKey);
                i=0;
            }
            else
            {
                i = -3;
            }
        }
        catch (Exception e)
        {
            i = -1;
            System.out.println("异常信息");
            e.printStackTrace();
            if ((httpRequestSender.aborted) || (e instanceof ColseRequestException))
            {
                i = -3;
            }
            else if ((e instanceof ConnectTimeoutException) || (e instanceof SocketTimeoutException))
            {
                i = -2;
            }
        }
        finally
        {
            // The entry is removed on every path, so a new request under the same key can start
            // afterwards.
            owner.appBean.removeCached(cacheKey);
        }
        return Integer.valueOf(i);
    }

    protected void handleResult(Integer integer)
    {
        super.onPostExecute(integer);

        owner.closeProgressDialog(this);
        DebugOutput.showDebugMessage(context, DebugOutput.LOG, "saf", result);
        callback.callback(integer, cacheKey, result);
    }

    protected void updateProgress(Integer integers[])
    {
        super.onProgressUpdate(integers);
    }

    @Override
    protected Object doInBackground(Object[] obj)
    {
        return executeRequest((Integer[]) obj);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        handleResult((Integer) obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // 显示进度条
        owner.showProgressDialog(this, style, cacheKey);
        // The sender is fetched on the UI thread before doInBackground reads its aborted flag.
        httpRequestSender = owner.appBean.getRequester();
        owner.appBean.putCached(cacheKey, httpRequestSender);
    }

    @Override
    protected void onProgressUpdate(Object aobj[])
    {
        updateProgress((Integer[]) aobj);
    }

}
