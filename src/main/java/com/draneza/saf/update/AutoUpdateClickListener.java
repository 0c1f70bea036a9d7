/*
 * Positive button of the update dialog: it starts downloading the checker's downloadUrl into the
 * SheBao folder under external storage, handing over the checker as result callback and its
 * handler for progress messages.
 */
package com.draneza.saf.update;

import android.content.DialogInterface;
import android.os.Environment;

class AutoUpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;

    AutoUpdateClickListener(UpdateChecker updateChecker) {
        owner = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.httpClient.sendRequestWithCallback(owner.context, owner, owner.downloadUrl, Environment.getExternalStorageDirectory() + "/SheBao/", owner.progressHandler);
    }

}
