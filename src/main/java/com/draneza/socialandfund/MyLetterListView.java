/*
 * Draws a vertical letter index strip, "#" then A to Z, and lets a finger drag scroll a paired
 * ListView to the first row for the touched letter. Callers must supply the ListView, two
 * TextViews and a letter-to-position map through the setters before the first touch, since
 * dispatchTouchEvent uses all of them without null checks. Touches update selectedIndex and
 * pressed, and onDraw reads both to shade the strip and highlight the selected letter.
 */
package com.draneza.socialandfund;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

public class MyLetterListView extends View {

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public static String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };
	/**
	 * -1 means no letter is selected; it is set back to -1 on ACTION_UP.
	 */
	int selectedIndex = -1;
	Paint paint = new Paint();
	boolean pressed = false;
	WindowManager windowManager = null;
	TextView overlayText;
	ListView listView;
	TextView hintText;
	HashMap<String, Integer> letterPositions;

	public void setWindowManager(WindowManager windowManager) {
		this.windowManager = windowManager;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setTextViews(TextView overlayText, TextView hintText) {
		this.overlayText = overlayText;
		this.hintText = hintText;
	}

	public void setLetterPositions(HashMap<String, Integer> letterPositions) {
		this.letterPositions = letterPositions;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelected = selectedIndex;
		// Maps the touch height onto 27 equal rows: with a height of 540 and y = 100, 100 / 540 *
		// 27 = 5.0, giving index 5, which is "E". Touches above or below the view give
		// out-of-range values, which are clamped below.
		final int touchedIndex = (int) (y / getHeight() * LETTERS.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			pressed = true;
			if (oldSelected != touchedIndex) {
				selectedIndex = touchedIndex;
				if (selectedIndex >= LETTERS.length) {
					selectedIndex = LETTERS.length - 1;
				}
				if (selectedIndex < 0) {
					selectedIndex = 0;
				}
				hintText.setVisibility(View.GONE);
				overlayText.setText(LETTERS[selectedIndex]);
				overlayText.setVisibility(View.VISIBLE);
				// A synthetic ACTION_CANCEL ends any gesture the ListView is tracking, so it does
				// not fight the setSelection jump.
				this.listView.onTouchEvent(MotionEvent.obtain(0, 0,
						MotionEvent.ACTION_CANCEL, 0.f, 0.f, 0));
				// 滚动到指定字母开始的位置
				if (this.letterPositions.get(LETTERS[selectedIndex]) != null) {
					int position = this.letterPositions
							.get(LETTERS[selectedIndex]);
					listView.setSelection(position);
				}

				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			pressed = false;
			selectedIndex = -1;
			overlayText.setVisibility(View.INVISIBLE);
			invalidate();
			break;
		}
		return true; // 不会响应super的dispatchTouchEvent
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressed) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		final int height = getHeight();
		final int width = getWidth();
		// Each row gets an equal slice with its text baseline at the slice's bottom: with a height
		// of 540 each row is 20 px, and "A" (i = 1) is drawn at y = 40.
		final float singleHeight = height / 27.0F;
		for (int i = 0; i < 27; i++) {
			paint.setColor(Color.GRAY);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(16);
			paint.setAntiAlias(true);
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			final float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			final float yPos = i * singleHeight + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// Resetting stops the highlight colour and fake bold of the selected letter from
			// carrying over to the next letter.
			paint.reset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
