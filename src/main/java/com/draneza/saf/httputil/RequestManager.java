/*
 * Starts the application's network tasks after checking storage and connectivity, and manages the
 * loading dialogs they show. Each entry point skips the request when appBean.cache already holds
 * its key; ListRequestTask, for one, caches its sender there while it runs. Dialogs are tracked
 * per task, and dismissing one aborts the sender cached under its key and resets the dialog text.
 */
package com.draneza.saf.httputil;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.draneza.saf.AppBean;
import com.draneza.saf.ResultCallback;
import com.draneza.saf.utils.DebugOutput;
import com.draneza.saf.utils.DialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class RequestManager
{
    private ResultCallback activity;
    private Context context;
    AppBean appBean;
    /**
     * Text for the next loading dialog; every dismissal resets both to the constructor defaults,
     * so setDialogText lasts only until some dialog closes.
     */
    String dialogTitle, dialogMessage;

    /**
     * The most recently shown dialog, the only one dismissProgressDialog acts on.
     */
    Dialog progressDialog;
    // The loading dialog each running request opened: a request that ends closes its own, not (and
    // so aborts) another request's.
    private final Map<AsyncTask<?, ?, ?>, Dialog> openDialogs = new HashMap<AsyncTask<?, ?, ?>, Dialog>();

    public RequestManager(AppBean appBean, Context ctx)
    {
        this.appBean = appBean;
        this.context = ctx;
        this.dialogTitle = "请稍等！";
        this.dialogMessage = "正在获取数据...";
    }

    public RequestManager(AppBean appBean, Context ctx, ResultCallback b)
    {
        this.appBean = appBean;
        this.context = ctx;
        this.activity = b;
        this.dialogTitle = "请稍等！";
        this.dialogMessage = "正在获取数据...";
    }

    public void dismissProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            // cancel() also dismisses, which fires the DialogDismissListener and aborts the
            // request under that dialog's key.
            progressDialog.cancel();
        }
    }

    public void showProgressDialog(AsyncTask<?, ?, ?> asyncTask, int style, String key)
    {
        progressDialog = DialogHelper.showLoadingDialog(context, style, dialogTitle, dialogMessage);
        // The task is recorded even when the helper returns null; closeProgressDialog then removes
        // the entry and cancels nothing.
        openDialogs.put(asyncTask, progressDialog);
        // The abort-on-dismiss listener is attached only to a dialog that is showing, so closing
        // one that never showed does not cancel its request.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.setOnDismissListener(new DialogDismissListener(this, key));
        }
    }

    void closeProgressDialog(AsyncTask<?, ?, ?> asyncTask)
    {
        // Cancelling here fires the dismiss listener as well, so the task's key also passes
        // through cancelRequest when its own dialog closes.
        Dialog dialog = openDialogs.remove(asyncTask);
        if (dialog != null && dialog.isShowing())
        {
            dialog.cancel();
        }
    }

    public void cancelRequest(String cacheKey)
    {
        // A null sender means nothing is cached under the key, and the call does nothing.
        HttpRequestSender httpRequestSender = appBean.getCached(cacheKey);
        if (httpRequestSender != null)
        {
            httpRequestSender.abort();
        }
    }

    public void setDialogText(String dialogTitle, String dialogMessage)
    {
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
    }

    // 下载图片
    public void sendRequestWithCallback(final Context context, ResultCallback activity, final String cacheKey,
            final String dirName, final Handler handler)
    {
        // 如果没有SD卡存在 不执行该任务
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            // Without mounted external storage the download is refused with a toast.
            Toast.makeText(this.context, "sd卡不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (appBean.isNetworkAvailable())
        {
            // A download whose key is already cached is not started a second time.
            if (!appBean.cache.containsKey(cacheKey))
            {
                FileDownloadTask task = new FileDownloadTask(this, context, activity, cacheKey, dirName, handler);
                task.execute(new Integer[0]);
            }
        }
        else
        {
            DialogHelper.showNetworkSettingsPrompt(context);
        }

    }

    // 下载文件
    public void sendRequest(final Context activity, final String cacheKey, final String dirName, final String fileName,
            final Handler handler)
    {
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            Toast.makeText(this.context, "sd卡不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (appBean.isNetworkAvailable())
        {
            if (!appBean.cache.containsKey(cacheKey))
            {
                FileDownloadTask downloadTask = new FileDownloadTask(this, activity, cacheKey, dirName, fileName, handler, 0);
                downloadTask.execute(new Integer[0]);
            }
        }
        else
        {
            DialogHelper.showNetworkSettingsPrompt(activity);
        }

    }

    // 下载文件
    public void sendRequest(final Context activity, final String cacheKey, final String dirName, final String fileName,
            int quenen)
    {
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            Toast.makeText(this.context, "sd卡不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (appBean.isNetworkAvailable())
        {
            if (!appBean.cache.containsKey(cacheKey))
            {
                // This overload starts the download without a progress handler.
                FileDownloadTask downloadTask = new FileDownloadTask(this, activity, cacheKey, dirName, fileName, 0);
                downloadTask.execute(new Integer[0]);
            }
        }
        else
        {
            DialogHelper.showNetworkSettingsPrompt(activity);
        }

    }

    public void startRequestTask(final Context context, String cacheKey, int tag)
    {
        if (appBean.isNetworkAvailable())
        {
            if (!appBean.cache.containsKey(cacheKey))
            {
                ByteRequestTask byteRequestTask = new ByteRequestTask(this, context, cacheKey, tag);
                byteRequestTask.execute(new Integer[0]);
            }
        }
        else
        {
            DialogHelper.showNetworkSettingsPrompt(context);
        }

    }

    public void postFormRequest(final List<NameValuePair> list, final Context activity, final String url,
            final int dialogStyle)
    {

        DebugOutput.showDebugMessage(activity, DebugOutput.LOG, "saf", "网络状态：" + appBean.isNetworkAvailable());
        if (appBean.isNetworkAvailable())
        {
            if (!appBean.cache.containsKey(url))
            {
                // When the manager was built with a ResultCallback that receives the result;
                // otherwise the Context given here must itself implement ResultCallback. The url
                // is also the cache key.
                ListRequestTask listRequestTask = this.activity == null ? new ListRequestTask(this, list, activity, url,
                        dialogStyle) : new ListRequestTask(this, list, activity, this.activity, url,
                        dialogStyle);
                listRequestTask.execute(new Integer[0]);
            }
        }
        else
        {
            DialogHelper.showNetworkSettingsPrompt(activity);
        }
    }

    public void sendMapRequest(final Map<String, String> map, final Context activity, final String url,
            final String body, final int dialogStyle, final int httpMethod)
    {

        DebugOutput.showDebugMessage(activity, DebugOutput.LOG, "saf", "网络状态：" + appBean.isNetworkAvailable());
        if (appBean.isNetworkAvailable())
        {
            // As with form requests, the url is the cache key, so a second call with the same url
            // while its entry exists does nothing.
            if (!appBean.cache.containsKey(url))
            {
                MapRequestTask mapRequestTask = new MapRequestTask(this, map, activity, url, body, dialogStyle,
                        httpMethod);
                mapRequestTask.execute(new Integer[0]);
            }
        }
        else
        {
            DialogHelper.showNetworkSettingsPrompt(activity);
        }
    }

    public void sendRequestWithNetworkCheck(final String body, final Context activity, final String url,
            final int dialogStyle)
    {
        DebugOutput.showDebugMessage(activity, DebugOutput.LOG, "saf", "网络状态：" + appBean.isNetworkAvailable());
        if (appBean.isNetworkAvailable())
        {
            if (!appBean.cache.containsKey(url))
            {
                StringRequestTask stringRequestTask = new StringRequestTask(this, body, activity, url, dialogStyle);
                stringRequestTask.execute(new Integer[0]);
            }
        }
        else
        {
            DialogHelper.showNetworkSettingsPrompt(activity);
        }
    }

    public void checkNetworkAndRequest(boolean isNetworkChecked, String body, Context context, final String url,
            final int dialogStyle)
    {
        // isNetworkChecked skips only this first test: sendRequestWithNetworkCheck checks
        // connectivity again, so with the network down, true ends in the settings prompt and false
        // in this toast.
        if (isNetworkChecked || appBean.isNetworkAvailable())
        {
            sendRequestWithNetworkCheck(body, context, url, dialogStyle);
        }
        else
        {
            Toast.makeText(context, "当前网络不可用,检测版本失败", Toast.LENGTH_SHORT).show();
        }
    }
}
