/*
 * Bundles the downloaded bytes with their URL and the BitmapCallback so the receiver can match a
 * result to its requester; getData() returns the bytes typed as Object.
 */
package com.draneza.saf.image;

import com.draneza.saf.BitmapCallback;
import com.draneza.saf.httputil.HttpRequestSender;

/**
 * 一次图片下载的结果：下载线程交给ImageCache的Handler，data为null表示下载失败
 */
public class RequestInfo {

    private Object data;
    private String url;
    private HttpRequestSender request;
    private BitmapCallback callback;

    public RequestInfo(byte[] data, String url, HttpRequestSender request, BitmapCallback callback) {
        this.data = data;
        this.url = url;
        this.request = request;
        this.callback = callback;
    }

    public Object getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public BitmapCallback getCallback() {
        return callback;
    }
}
