/*
 * Turns LoadingActivity's delayed messages into navigation. STATE_GUIDE starts the guide for a
 * result so LoadingActivity sees it return. STATE_MAIN opens the main screen and finishes the
 * splash so Back does not return to it.
 */
package com.draneza;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.draneza.guide.GuideActivity;
import com.draneza.socialandfund.MainActivity;

class LoadingHandler extends Handler {                // 处理跳转信号的handler
    final LoadingActivity activity;
    LoadingHandler(LoadingActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LoadingActivity.STATE_GUIDE:
                // 跳转高亮页面
                Intent intent = new Intent(activity, GuideActivity.class);
                activity.startActivityForResult(intent, activity.REQUEST_GUIDE);
                break;
            case LoadingActivity.STATE_MAIN:
                Intent intent1 = new Intent(activity, MainActivity.class);
                activity.startActivity(intent1);
                activity.finish();
                break;
            // Code 2 only finishes the activity without opening another screen.
            case 2:
                activity.finish();
                break;
            default:
                break;
        }
        }
}
