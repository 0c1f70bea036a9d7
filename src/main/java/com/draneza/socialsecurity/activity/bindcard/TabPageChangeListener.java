/*
 * Keeps InsuInfoFragment's tab strip in step with its ViewPager; only page selection is handled,
 * swapping the strip background and the colours of the two tab labels, while scroll callbacks do
 * nothing.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.support.v4.view.ViewPager;

import com.draneza.socialsecurity.R;

/**Tab索引改变监听器 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener{
	final InsuInfoFragment insuFragment;
	TabPageChangeListener(InsuInfoFragment insuFragment){
		this.insuFragment = insuFragment;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 uses background tab1_a with the endoCapt label in title_text and the common label
		// in tab_text_blue; page 1 uses tab1_b and swaps the two colours; any other position
		// leaves the strip unchanged.
		switch (position) {
			case 0:
				insuFragment.pageIndexLayout.setBackgroundResource(R.drawable.tab1_a);
				insuFragment.endoCaptTabText.setTextColor((insuFragment.activity).getResources().getColor(R.color.title_text));
				insuFragment.commonTabText.setTextColor((insuFragment.activity).getResources().getColor(R.color.tab_text_blue));
				break;
			case 1:
				insuFragment.pageIndexLayout.setBackgroundResource(R.drawable.tab1_b);
				insuFragment.endoCaptTabText.setTextColor((insuFragment.activity).getResources().getColor(R.color.tab_text_blue));
				insuFragment.commonTabText.setTextColor((insuFragment.activity).getResources().getColor(R.color.title_text));
				break;
			default:
				break;
		}
	}

}
