/*
 * Draws a 3×3 grid of dots and turns a touch drag across them into an ordered list of cells. It
 * reports each step to the PatternListener: onPatternCleared on touch down or cancel,
 * onPatternStart at the first dot hit, onPatternCellAdded after each new dot, and
 * onPatternDetected on lift. The list pattern and the grid selected are kept in step, and onDraw
 * reads both to colour lines and dots by the DisplayMode. Geometry is recomputed from the size and
 * padding on each call. Patterns convert to and from digit strings, which is also how view state
 * is saved.
 */
package com.draneza.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 gesture pad: touching and dragging across the dots draws a pattern, reported to the
 * PatternListener. A pattern is stored as the dot numbers 0-8 (row*3+column), e.g. "0124".
 */
public class LockPatternView extends View {

	/** Correct draws the pattern normally, Wrong in red. */
	public enum DisplayMode {
		/**
		 * Modes are saved by ordinal, so reordering these constants changes what a restored state
		 * means.
		 */
		Correct, Wrong
	}

	private static final int COLOR_DOT = Color.LTGRAY;
	private static final int COLOR_CORRECT = Color.rgb(0x1E, 0x78, 0xD2);
	private static final int COLOR_WRONG = Color.RED;

	private final List<PatternCell> pattern = new ArrayList<PatternCell>();
	/**
	 * Mirrors membership in pattern so addCellAt can refuse a used dot at once; any change to one
	 * must change the other.
	 */
	private final boolean[][] selected = new boolean[3][3];
	private PatternListener listener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	/**
	 * True from the first dot hit until lift; it gates the trailing line in onDraw and the report
	 * on ACTION_UP.
	 */
	private boolean inProgress = false;
	private float touchX;
	private float touchY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	/**
	 * Also resets the mode to Correct, so a pattern shown as Wrong returns to normal colours.
	 */
	public void clearPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				selected[i][j] = false;
			}
		}
		displayMode = DisplayMode.Correct;
		inProgress = false;
		invalidate();
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	public static String patternToString(List<PatternCell> pattern) {
		StringBuilder sb = new StringBuilder();
		for (PatternCell cell : pattern) {
			// Each cell becomes the digit row*3+column, e.g. cells (0,0), (0,1), (1,1) give "014".
			sb.append((char) ('0' + cell.row * 3 + cell.column));
		}
		return sb.toString();
	}

	public static List<PatternCell> stringToPattern(String string) {
		List<PatternCell> result = new ArrayList<PatternCell>();
		for (int i = 0; i < string.length(); i++) {
			// Expects only the digits '0'..'8' that patternToString writes: '5' gives row 5/3 = 1,
			// column 5%3 = 2.
			int index = string.charAt(i) - '0';
			result.add(new PatternCell(index / 3, index % 3));
		}
		return result;
	}

	/** Side of the square grid area. */
	private float gridSize() {
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
	}

	private float centerX(int column) {
		float size = gridSize();
		// Centres the square in the spare width: width 300, height 200, no padding gives size 200,
		// left 50, columns at about 83, 150 and 217.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		return left + size / 3 * (column + 0.5f);
	}

	private float centerY(int row) {
		float size = gridSize();
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		return top + size / 3 * (row + 0.5f);
	}

	/** The dot under (x, y), or null; a dot answers within a third of its cell from its centre. */
	private PatternCell hitCell(float x, float y) {
		// The radius is 0.35 of a cell, e.g. 35 px for 100 px cells; since 2×0.35 < 1, at most one
		// dot can match.
		float radius = gridSize() / 3 * 0.35f;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				float dx = x - centerX(column);
				float dy = y - centerY(row);
				if (dx * dx + dy * dy <= radius * radius) {
					return new PatternCell(row, column);
				}
			}
		}
		return null;
	}

	private void addCellAt(float x, float y) {
		PatternCell cell = hitCell(x, y);
		if (cell == null || selected[cell.row][cell.column]) {
			return;
		}
		// A gesture starts only at the first dot hit, so a press that never reaches a dot fires
		// neither onPatternStart nor onPatternDetected.
		if (!inProgress) {
			inProgress = true;
			if (listener != null) {
				listener.onPatternStart();
			}
		}
		selected[cell.row][cell.column] = true;
		pattern.add(cell);
		if (listener != null) {
			listener.onPatternCellAdded(pattern);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			addCellAt(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			// Move events can batch samples; testing the historical points keeps a fast swipe from
			// skipping dots it crossed.
			for (int i = 0; i < event.getHistorySize(); i++) {
				addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			addCellAt(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			if (inProgress) {
				inProgress = false;
				if (listener != null) {
					listener.onPatternDetected(pattern);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// An unconstrained side takes the other side's size and both are cut to the smaller; an
		// EXACTLY spec can still make the view non-square, and gridSize then centres the square.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = height;
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			height = width;
		}
		int size = Math.min(width, height);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellSize = gridSize() / 3;
		int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;

		// 连线
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(cellSize / 12);
		paint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			PatternCell a = pattern.get(i - 1);
			PatternCell b = pattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
		}
		if (inProgress && !pattern.isEmpty()) {
			PatternCell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
		}

		// 点
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				float cx = centerX(column);
				float cy = centerY(row);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(cellSize / 30);
				paint.setColor(selected[row][column] ? color : COLOR_DOT);
				canvas.drawCircle(cx, cy, cellSize * 0.3f, paint);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(cx, cy, cellSize * (selected[row][column] ? 0.12f : 0.08f), paint);
			}
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// inProgress is not saved, so a restored pattern appears finished, without a trailing
		// line.
		return new SavedState(super.onSaveInstanceState(), patternToString(pattern), displayMode.ordinal(), inputEnabled);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// clearPattern resets the mode to Correct, so it must run before the saved cells and mode
		// are put back.
		clearPattern();
		for (PatternCell cell : stringToPattern(ss.pattern)) {
			selected[cell.row][cell.column] = true;
			pattern.add(cell);
		}
		displayMode = DisplayMode.values()[ss.displayMode];
		inputEnabled = ss.inputEnabled;
	}

	/** The drawn pattern, its display mode and whether input is open. */
	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		final String pattern;
		final int displayMode;
		final boolean inputEnabled;

		SavedState(Parcelable superState, String pattern, int displayMode, boolean inputEnabled) {
			super(superState);
			this.pattern = pattern;
			this.displayMode = displayMode;
			this.inputEnabled = inputEnabled;
		}

		SavedState(Parcel in) {
			super(in);
			pattern = in.readString();
			displayMode = in.readInt();
			inputEnabled = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			// Written in the order the Parcel constructor reads them; changing one order without
			// the other corrupts restored state.
			dest.writeString(pattern);
			dest.writeInt(displayMode);
			dest.writeInt(inputEnabled ? 1 : 0);
		}
	}
}
