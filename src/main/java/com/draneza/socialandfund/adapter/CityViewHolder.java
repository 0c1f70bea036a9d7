/*
 * Caches the view lookups of one city row (letter header, name, tick and more footer) so that
 * recycled rows skip findViewById.
 */
package com.draneza.socialandfund.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CityViewHolder {

	CityViewHolder() {
	}

	/**
	 * 字母
	 */
	LinearLayout letterLayout;
	/**
	 * 城市
	 */
	RelativeLayout cityLayout;
	/**
	 * 字母
	 */
	TextView letterView;
	/**
	 * 城市名字
	 */
	TextView cityNameView;

	/**
	 * 选中状态图标
	 */
	ImageView selectedIcon;

	/**
	 * 更多Layout
	 */
	LinearLayout moreLayout;
	ImageView moreIcon;

}
