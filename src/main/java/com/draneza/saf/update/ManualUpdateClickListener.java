package com.draneza.saf.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "手动更新": opens the download address in a browser, so the user fetches and installs the package
 * by hand.
 */
class ManualUpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;

    ManualUpdateClickListener(UpdateChecker updateChecker) {
        owner = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.downloadUrl));
        owner.context.startActivity(intent);
    }

}
