/*
 * Dialog button handler that cancels the dialog whose button was clicked, which also fires any
 * cancel listener that dialog has.
 */
package com.draneza.personcenter;

import android.content.DialogInterface;

/** 
 * @description 类描述:对话框取消按钮事件监听
 * @see PersonCenterActivity 调用者
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener{
	final PersonCenterActivity activity;

	CancelDialogListener2( PersonCenterActivity activity){
		this.activity=activity;
	}


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel(); // 将dialog从屏幕中移除
    }
}
