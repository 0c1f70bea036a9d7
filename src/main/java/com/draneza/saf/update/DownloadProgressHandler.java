/*
 * Receives download progress on the thread whose Looper was current when the checker was built,
 * and reads each message's what field as a percentage. The first message while firstDownload is
 * set creates and shows a horizontal progress dialog running from 0 to 100. Later messages only
 * move its bar until UpdateChecker dismisses it and sets firstDownload again.
 */
package com.draneza.saf.update;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class DownloadProgressHandler extends Handler {
    final UpdateChecker owner;

    DownloadProgressHandler(UpdateChecker updateChecker) {
        super();
        owner = updateChecker;
    }

    @Override
    public void handleMessage(Message msg) {

        int process = msg.what;
        if(owner.firstDownload){
            owner.progressDialog = new ProgressDialog(owner.context);
            owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            owner.progressDialog.setTitle("请稍等");
            owner.progressDialog.setMessage("正在下载...");
            owner.progressDialog.setMax(100);
            owner.progressDialog.setCanceledOnTouchOutside(false);
            owner.progressDialog.show();
            owner.firstDownload = false;
        }

        owner.progressDialog.setProgress(process);
    }

}
