package com.draneza.socialsecurity.pop;

import android.content.Context;

/**
 * The items of a WheelView and the text size (sp) they are shown in.
 */
public class WheelArrayAdapter<T> {

	private final T[] items;
	private int textSize = 18;

	public WheelArrayAdapter(Context context, T[] items) {
		this.items = items;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	int getTextSize() {
		return textSize;
	}

	int getItemsCount() {
		return items.length;
	}

	String getItemText(int index) {
		return String.valueOf(items[index]);
	}
}
