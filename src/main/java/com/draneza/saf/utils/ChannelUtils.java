/*
 * Static helpers for the app version, SMS verification codes, releasing view images and free
 * external storage; none of them keep state.
 */
package com.draneza.saf.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelUtils {

    /**
     * 当前客户端版本名（清单中的versionName），取不到时为""
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 从短信正文中取出6位验证码；没有时返回""
     */
    public static String extractVerifyCode(String sms) {
        // The lookarounds reject digits inside longer numbers: "code 123456." gives "123456",
        // "1234567" gives nothing; the first match wins.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(sms);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 释放视图树中图片控件与背景持有的图片，页面销毁时调用
     */
    public static void releaseImages(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Recurses into nested groups; the passed group's own background is left alone, only
            // its descendants' are cleared.
            if (child instanceof ViewGroup) {
                releaseImages((ViewGroup) child);
            } else if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(null);
            }
            if (child.getBackground() != null) {
                // The callback is detached first so the drawable no longer points back to the
                // view.
                child.getBackground().setCallback(null);
                child.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * 外部存储的可用字节数
     */
    public static long getAvailableSize() {
        // Bytes usable by this app on the volume holding the external storage root.
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
