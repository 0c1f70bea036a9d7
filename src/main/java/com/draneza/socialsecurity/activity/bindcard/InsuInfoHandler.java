/*
 * Handler for InsuInfoFragment's info query: a what of 0 carries an InsuInfoResp, which it stores
 * on the fragment together with its list before filling the views and showing the content layout.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.InsuInfoResp;

/**查询信息异步Handler                 */
class InsuInfoHandler extends Handler{
	final InsuInfoFragment insuFragment;

	InsuInfoHandler(InsuInfoFragment insuFragment){
		this.insuFragment = insuFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				insuFragment.insuInfo = (InsuInfoResp) msg.obj;
				// A null response skips filling and leaves the content layout's visibility as it
				// was.
				if (insuFragment.insuInfo != null){
					insuFragment.endoCapts = insuFragment.insuInfo.getList();
					insuFragment.fillInsuInfo();
					insuFragment.contentLayout.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
		}
	}
}
