/*
 * Click handler for the share page's back button that replays a back-key press through the page's
 * own onKeyDown, passing a null key event.
 */
package com.draneza.personcenter;

import android.view.KeyEvent;
import android.view.View;

/**
 * @desc  类描述:分享页面的返回事件监听器
 * @see  RecommendApp  调用者
 */
class RecommendBackListener implements View.OnClickListener{

	final RecommendApp app;

	RecommendBackListener(RecommendApp app){
		this.app=app;
	}


    @Override
    public void onClick(View v) {
        app.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
