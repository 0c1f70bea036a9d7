/*
 * Dialog button handler that opens the card-binding screen from the person-center activity. It
 * starts that screen with startActivityForResult and request code 0, so the activity's own
 * onActivityResult receives the outcome.
 */
package com.draneza.personcenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

/**
 * @description 类描述:前往绑卡的事件监听器
 * @see PersonCenterActivity 调用者
 */
class BindCardClickListener implements DialogInterface.OnClickListener{
	final PersonCenterActivity activity;

	BindCardClickListener(PersonCenterActivity activity){
		this.activity=activity;
	}


    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity,BindCardActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
