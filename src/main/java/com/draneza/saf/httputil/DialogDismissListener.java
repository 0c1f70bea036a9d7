/*
 * Dismiss listener for a request's loading dialog: closing the dialog aborts the sender cached
 * under its key and restores the manager's default dialog title and message.
 */
package com.draneza.saf.httputil;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener
{

    final RequestManager owner;

    DialogDismissListener(RequestManager requestmanager, String key)
    {
        owner = requestmanager;
        requestKey = key;

    }
    private final String requestKey;
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        owner.cancelRequest(requestKey);
        owner.dialogTitle = "请稍等！";
        owner.dialogMessage = "正在获取数据...";
    }
}
