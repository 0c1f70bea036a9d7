/*
 * Negative button of the update dialog. It ends the app only when both forceUpdate and hasUpdate
 * equal "1": it finishes the context, which must then be an Activity, and kills the current
 * process. Otherwise only the dialog's own closing happens.
 */
package com.draneza.saf.update;

import android.app.Activity;
import android.content.DialogInterface;

class ForceExitClickListener implements DialogInterface.OnClickListener{
    final UpdateChecker owner;

    ForceExitClickListener(UpdateChecker updateChecker) {
        owner = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.forceUpdate.equals("1") && owner.hasUpdate.equals("1")) {
            ((Activity)owner.context).finish();
            // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
            android.os.Process.killProcess(android.os.Process.myPid());
            System.gc();
            System.exit(0);
        }

    }

}
