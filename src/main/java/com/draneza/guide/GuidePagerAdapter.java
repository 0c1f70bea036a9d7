/*
 * Supplies a fixed list of already-inflated page views to a ViewPager. Each page's key object is
 * the view itself, so instantiateItem adds and returns the list entry, and isViewFromObject
 * compares by identity. destroyItem removes the view at that position again. The list is held by
 * reference, so the page count follows its size. State saving keeps nothing.
 */
package com.draneza.guide;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.draneza.socialsecurity.R;

import java.util.ArrayList;

/**
 * Title: GuidePagerAdapter.java
 * Description: 启动页的viewpager的适配器<br>
 *
 */
public class GuidePagerAdapter extends PagerAdapter{
	private ArrayList<RelativeLayout> pages;
	protected static final int indicatorSelectorRes = 
			R.drawable.guide_indicator_selector;
	
	/**
	 * 初始化GuidePagerAdapter并将生产的界面List集合赋值给内部成员
	 *
	 */
	public GuidePagerAdapter(ArrayList<RelativeLayout> pages){
		// The caller's list is kept as is, not copied.
		this.pages = pages;
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View, int, java.lang.Object)
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#finishUpdate(android.view.View)
	 */
	@Override
	public void finishUpdate(View container) {

	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// With the guide's three pages this returns 3, giving positions 0 to 2.
		return pages.size();
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		// Returning the same view that was added lets isViewFromObject match the page to its key
		// by reference.
		return pages.get(position);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity check: a page only matches the exact view object returned for it.
		return arg0 == arg1;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#restoreState(android.os.Parcelable, java.lang.ClassLoader)
	 */
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#saveState()
	 */
	@Override
	public Parcelable saveState() {
		// No page state is saved, so restoreState has nothing to read back.
		return null;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#startUpdate(android.view.View)
	 */
	@Override
	public void startUpdate(View container) {
	}

	
}
