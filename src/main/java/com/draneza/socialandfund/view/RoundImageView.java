package com.draneza.socialandfund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The person center's avatar view. Its callers hand it bitmaps already made round
 * (FormatUtils.toCircleBitmap), so it draws them as a plain ImageView does.
 */
public class RoundImageView extends ImageView {

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
