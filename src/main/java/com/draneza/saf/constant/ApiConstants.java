package com.draneza.saf.constant;

import android.os.Environment;

/**
 * 接口相关常量
 */
public class ApiConstants {

    /**
     * 图片缓存目录，以"/"结尾
     */
    public static final String cacheDir = Environment.getExternalStorageDirectory() + "/SheBao/cache/";

    /**
     * 下发短信验证码的号码，短信监听按此号码读取收件箱
     */
    public static final String servicePhone = "10690000";
}
