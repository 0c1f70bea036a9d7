/*
 * Runs LockActivity's delayed reset: message 0, sent 500 ms after a wrong pattern, clears the
 * drawn cells and allows input again; other codes are ignored.
 */
package com.draneza.gesture;

import android.os.Handler;
import android.os.Message;

class LockHandler extends Handler {
    final LockActivity activity;
    LockHandler(LockActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 清除pattern，延迟500ms发出的消息
                activity.patternView.clearPattern();
                activity.patternView.enableInput();
                break;
            default:
                break;
        }
    }
}
