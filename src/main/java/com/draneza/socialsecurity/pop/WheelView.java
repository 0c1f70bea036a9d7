package com.draneza.socialsecurity.pop;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

/**
 * A wheel that scrolls through the items of its WheelArrayAdapter; the row in the middle is the
 * current item.
 */
public class WheelView extends NumberPicker {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** How many rows show at once; this wheel always shows three, as its one caller asks. */
	public void setVisibleItems(int count) {
	}

	public void setViewAdapter(WheelArrayAdapter<?> adapter) {
		String[] texts = new String[adapter.getItemsCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = adapter.getItemText(i);
		}
		// The displayed values must be cleared before the range shrinks below their count.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(Math.max(texts.length - 1, 0));
		if (texts.length > 0) {
			setDisplayedValues(texts);
		}
		setWrapSelectorWheel(false);
		if (Build.VERSION.SDK_INT >= 29) {
			setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(),
					getResources().getDisplayMetrics()));
		}
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}

	public int getCurrentItem() {
		return getValue();
	}
}
