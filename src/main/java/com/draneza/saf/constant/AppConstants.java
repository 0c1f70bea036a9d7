package com.draneza.saf.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用级常量与运行期取值
 */
public class AppConstants {

    /**
     * 设备标识，每个请求以"imei"发送；AppBean.onCreate中赋值
     */
    public static String appPassword = "";

    /**
     * 当前客户端版本号，LoadingActivity启动时赋值
     */
    public static String appVersion = "";

    /**
     * 证件类型代码 -> 显示名称；查不到的代码原样显示
     */
    public static final Map<String, String> ID_TYPE_NAMES = new HashMap<String, String>();

    /**
     * DES密钥长度，/getDesKey.do返回的keyLen须与之相等
     */
    public static final int desKeyLength = 8;

    /**
     * 从服务端取得的DES密钥
     */
    public static String deviceKey = null;

    /**
     * 取得DES密钥后置为true
     */
    public static boolean desKeyLoaded = false;
}
