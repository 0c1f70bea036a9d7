/*
 * Keeps the guide pager's indicator radio group in step: each selected page position indexes
 * radioButtonIds to check its button, so that array needs one id per page; scroll callbacks do
 * nothing.
 */
package com.draneza.guide;

import android.support.v4.view.ViewPager;

/**
 * Title: GuidePageChangeListener.java<br>
 * Description: 引导页切换时选中对应的指示按钮<br>
 *
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.indicator.check(GuideActivity.radioButtonIds[position]);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
