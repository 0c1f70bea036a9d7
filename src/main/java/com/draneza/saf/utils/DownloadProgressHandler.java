/*
 * Turns download progress messages, whose what field holds a percentage, into a horizontal
 * progress dialog, and at 100 opens the package installer on the downloaded APK. It shares
 * UpdateChecker's showProgress flag and progressDialog, so one dialog spans the whole download.
 */
package com.draneza.saf.utils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.draneza.saf.BaseActivity;

import java.io.File;

class DownloadProgressHandler extends Handler {
    private final BaseActivity activity;

    DownloadProgressHandler(final BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int progress = msg.what;
        // showProgress is true exactly while no dialog exists, so the first message creates the
        // dialog and later ones only update it; the setProgress call below relies on that.
        if (UpdateChecker.showProgress) {
            UpdateChecker.progressDialog = new ProgressDialog(this.activity);
            UpdateChecker.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            UpdateChecker.progressDialog.setTitle("请稍等");
            UpdateChecker.progressDialog.setMessage("正在下载...");
            UpdateChecker.progressDialog.setMax(100);
            UpdateChecker.progressDialog.setCanceledOnTouchOutside(false);
            UpdateChecker.progressDialog.show();
            UpdateChecker.showProgress = false;
        }
        UpdateChecker.progressDialog.setProgress(progress);
        if (progress == 100) {
            UpdateChecker.progressDialog.dismiss();
            UpdateChecker.progressDialog = null;
            // Resetting the flag lets the next download open a fresh dialog.
            UpdateChecker.showProgress = true;

            // 判断文件是否存在，如果不存在，则提示用户重试
            File file = new File(Environment.getExternalStorageDirectory() + "/SheBao/", "SBGJJ.apk");
            if (!file.exists()) {
                Toast.makeText(this.activity, "文件下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

            this.activity.startActivity(i);
        }

    }

}
