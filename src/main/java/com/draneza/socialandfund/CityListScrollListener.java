/*
 * Shows the first letter of the top visible city in a short-lived overlay while the city list
 * scrolls. onScrollStateChanged stores the scroll state in pendingIndex, and onScroll checks it
 * before scheduling the overlay's hide.
 */
package com.draneza.socialandfund;

import android.view.View;
import android.widget.AbsListView;

class CityListScrollListener implements AbsListView.OnScrollListener {

	CityListScrollListener(CityListActivity a) {
		this.activity = a;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// The overlay appears only when the letter index has been laid out, the last touch lies
		// left of the index column and below screenHeight minus its height, a sort key exists for
		// the top row, and scrolling is not idle (state 0).
		if (activity.letterListView.getWidth() > 0
				&& activity.letterListView.getHeight() > 0
				&& activity.touchX < activity.screenWidth
						- activity.letterListView.getWidth()
				&& activity.touchY > activity.screenHeight
						- activity.letterListView.getHeight()
				&& activity.sortKeys.size() > firstVisibleItem
				&& activity.sortKeys.get(firstVisibleItem) != null
				&& activity.pendingIndex != 0) {
			activity.overlayNameView.setVisibility(View.VISIBLE);
			activity.overlayNameView.setText(activity.sortKeys.get(
					firstVisibleItem).substring(0, 1));
			// Removing the callback before posting again restarts the 500 ms timer, so the overlay
			// stays up until 500 ms after the last scroll event.
			activity.handler.removeCallbacks(activity.overlayHandler);
			activity.handler.postDelayed(activity.overlayHandler, 500);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.pendingIndex = scrollState;
	}
	
	final CityListActivity activity;

}
