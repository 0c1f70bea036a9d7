/*
 * Caches the view lookups of one province row, including the arrow shown for provinces that lead
 * on to a city list and the more footer, so recycled rows skip findViewById.
 */
package com.draneza.socialandfund.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProvinceViewHolder {

	ProvinceViewHolder() {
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
	TextView nameView;

	/**
	 * 选中状态图标
	 */
	ImageView selectedIcon;

	/**
	 * 到城市选择的图标
	 */
	ImageView toCityIcon;
	LinearLayout moreLayout;
	ImageView moreIcon;
	TextView moreText;

}
