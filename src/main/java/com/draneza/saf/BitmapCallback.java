/*
 * Callback that receives a loaded Bitmap along with a URL string.
 */
package com.draneza.saf;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapReady(Bitmap bitmap, String url);
}
