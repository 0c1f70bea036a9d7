/*
 * Static helpers for a main-thread Handler and a connectivity check.
 */
package com.draneza.saf.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.draneza.saf.AppBean;

public class NetworkUtils {

    /**
     * 应用默认的页面切换Handler，接收BaseActivity发出的what=0消息；FormsActivity换上自己的Handler来设置标题
     */
    public static Handler createHandler(AppBean appBean) {
        // Bound to the application's main looper, so its messages run on the UI thread whichever
        // thread creates it.
        return new Handler(appBean.getMainLooper());
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, reported as offline.
        return info != null && info.isConnected();
    }
}
