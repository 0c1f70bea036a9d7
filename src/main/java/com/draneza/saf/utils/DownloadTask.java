/*
 * Runnable run on the thread pool of ImageCache: it fetches the bytes for url with the given
 * requester and posts a RequestInfo to the cache's handler, so decoding, saving and callbacks
 * happen on the handler's thread.
 */
package com.draneza.saf.utils;

import android.os.Message;

import com.draneza.saf.BitmapCallback;
import com.draneza.saf.httputil.HttpRequestSender;
import com.draneza.saf.image.RequestInfo;

class DownloadTask implements Runnable {

    final ImageCache cache;

    private BitmapCallback callback;
    private HttpRequestSender request;
    private String url;
    
    public DownloadTask(ImageCache cache, String url, BitmapCallback callback, 
                        HttpRequestSender req) {
        this.cache = cache;
        this.callback = callback;
        this.request = req;
        this.url = url;
    }
    
    @Override
    public void run() {
        try {
            byte[] data = request.fetchBytes(url, cache.appBean);
            Message m = Message.obtain();
            m.obj = new RequestInfo(data, url, request, callback);
            cache.handler.sendMessage(m);
        } catch (Exception ex) {
            // A failed fetch still posts a message with null data, so the handler clears the
            // in-flight mark and a later display call can retry.
            Message m = new Message();
            m.obj = new RequestInfo(null, url, request, callback);
            cache.handler.sendMessage(m);
        }
    }
}
