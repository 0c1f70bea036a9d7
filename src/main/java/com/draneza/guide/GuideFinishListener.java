/*
 * Closes the guide when the jump button on the last page is clicked, reporting RESULT_OK to the
 * caller and sliding the next screen in.
 */
package com.draneza.guide;

import android.app.Activity;
import android.view.View;

import com.draneza.socialsecurity.R;

/**
 * Title: GuideFinishListener.java<br>
 * Description: 启动器跳转按钮的普通监听<br>
 * 
 */
class GuideFinishListener implements View.OnClickListener{
	final GuideActivity activity;
	
	GuideFinishListener(GuideActivity activity){
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The result is set before finish so it is delivered when the activity closes.
		activity.setResult(Activity.RESULT_OK);
		//结束引导页
		activity.finish();
		//动画切换效果
		activity.overridePendingTransition(R.anim.move_right_in, R.anim.move_left_out);
	}

}
