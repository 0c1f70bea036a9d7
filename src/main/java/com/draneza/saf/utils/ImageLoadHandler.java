/*
 * Handles DownloadTask results on the thread that owns the cache's handler: it clears the URL's
 * in-flight mark, decodes any bytes, stores the bitmap through saveBitmap and passes it to the
 * callback.
 */
package com.draneza.saf.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.draneza.saf.image.RequestInfo;

class ImageLoadHandler extends Handler {

    final ImageCache cache;
    
    ImageLoadHandler(ImageCache cache) {
        this.cache = cache;
    }

    @Override
    public void handleMessage(Message msg) {
        RequestInfo info = (RequestInfo) msg.obj;
        String url = info.getUrl();

        cache.appBean.removeCached(url);

        Object obj = info.getData();

        // Null data means the fetch failed, and then no callback runs.
        if (obj != null) {
            byte[] data = (byte[]) obj;
            Bitmap bitmap = BitmapUtils.decodeBitmap(data);
            cache.saveBitmap(url, bitmap);
            info.getCallback().onBitmapReady(bitmap, url);
        }
    }
}
