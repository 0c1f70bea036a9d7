/*
 * Starts the APK download when an update dialog button is clicked, saving to savePath as SBGJJ.apk
 * with a fresh progress handler.
 */
package com.draneza.saf.utils;

import android.content.DialogInterface;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.httputil.RequestManager;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    private final RequestManager requestManager;
    private final BaseActivity activity;
    private final String url;
    private final String savePath;

    UpdateDialogClickListener(final RequestManager requestManager, final BaseActivity activity, final String url,
                              final String savePath) {
        this.requestManager = requestManager;
        this.activity = activity;
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed; each click starts a new download, and the fixed name
        // matches the file DownloadProgressHandler checks before installing.
        requestManager.sendRequest(activity, this.url,
                this.savePath, "SBGJJ.apk", UpdateChecker.createHandler(activity));
    }
}
