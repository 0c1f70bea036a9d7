/*
 * Drives the in-app update flow through shared static state. requestUpdate posts the client key
 * and current version. checkVersion parses the server's JSON reply into the static fields and
 * reports whether a newer version exists. showUpdateDialog reads those fields, and its download
 * listener saves the APK under /SheBao/. checkVersion must run first, or the dialog shows empty
 * text and downloads from "".
 */
package com.draneza.saf.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.httputil.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {

    /**
     * True while no progress dialog exists; DownloadProgressHandler turns it off when it creates
     * the dialog and back on at 100 percent.
     */
    static boolean showProgress = true;
    static ProgressDialog progressDialog = null;

    public static String downloadUrl = "";
    public static String needUpdate = "";
    public static String version = "";
    public static String newFunction = "";

    public static Handler createHandler(BaseActivity activity) {
        return new DownloadProgressHandler(activity);
    }

    public static Boolean isNewerVersion(String currentVersion, String newerVersion) {
        try {
            // The arguments are swapped so that a positive result means newerVersion is ahead:
            // "1.0.1" against a current "1.0.0" gives 1, so true. A non-numeric part or a null
            // version lands in the catch and yields false.
            if (compareVersions(newerVersion, currentVersion) > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Compares dotted versions part by part as numbers ("2.0" is newer than "1.9.1"); a missing
     * part counts as 0. Throws NumberFormatException for a part that is not a number (e.g. "").
     */
    public static int compareVersions(String version, String other) {
        String[] parts = version.split("\\.");
        String[] others = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, others.length); i++) {
            // Parsing makes "1.10" newer than "1.2" (10 against 2), which a plain string
            // comparison would get wrong.
            int a = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int b = i < others.length ? Integer.parseInt(others[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    public static void showUpdateDialog(BaseActivity activity, DialogInterface.OnClickListener listener) {

        Dialog cd;
        // 未指定监听器时使用默认的下载监听器
        if (listener == null)
            listener = createDownloadListener(activity, downloadUrl);

        // With needUpdate "1" the update button is the only way out, because the dialog is also
        // made non-cancelable below.
        if ("1".equals(needUpdate)) {
            // 强制更新
            cd = new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(newFunction).setPositiveButton("更新", listener)
                    .create();
        } else {
            cd = new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(newFunction).setPositiveButton("以后再说", null)
                    .setNeutralButton("立即更新", listener).create();
        }
        cd.setCanceledOnTouchOutside(false);
        cd.setCancelable(false);
        cd.show();
    }

    /**
     * 检查最新版本
     *
     * @param jsonResult 后台返回的数据
     */
    public static boolean checkVersion(BaseActivity activity, String jsonResult) {
        try {
            Map<String, String> map = JsonUtils.parseStringMap(jsonResult);
            String msgcde = map.get("msgcde");
            if (TextUtils.isEmpty(msgcde)) {
                // Appending "" turns a missing key into the text "null" rather than a null
                // reference; a missing version then fails to parse, and isNewerVersion returns
                // false.
                needUpdate = map.get("need_update") + "";
                downloadUrl = map.get("appurl") + "";

                Log.i("saf", "请求到的下载地址：" + downloadUrl);

                version = map.get("version") + "";
                Log.i("saf", version);

                newFunction = map.get("new_function") + "";
                return isNewerVersion(AppConstants.appVersion, version);

            } else {
                // Codes other than 1, 2 and 3 show nothing; every non-empty code returns false.
                if (msgcde.equals("1")) {
                    Toast.makeText(activity, "连接数据库失败", Toast.LENGTH_SHORT).show();
                } else if (msgcde.equals("2")) {
                    Toast.makeText(activity, "系统中查不到这个版本的应用", Toast.LENGTH_SHORT).show();
                } else if (msgcde.equals("3")) {
                    Toast.makeText(activity, "参数错误", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            Toast.makeText(activity, "解析版本更新出现异常", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        return false;
    }

    public static DialogInterface.OnClickListener createDownloadListener(BaseActivity activity, String url) {
        // Each call creates a new RequestManager bound to this activity.
        RequestManager requestManager = new RequestManager(activity.app, activity);
        String savePath = Environment.getExternalStorageDirectory() + "/SheBao/";
        return new UpdateDialogClickListener(requestManager, activity, url, savePath);
    }

    /**
     * 封装最新版本请求参数
     */
    public static void requestUpdate(BaseActivity activity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientkey", "202");
        params.put("appversion", AppConstants.appVersion);
        params.put("type", "2");
        String json = "";
        try {
            json = JsonUtils.toJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If serialization fails, the request is still sent with an empty body.
        activity.sendJsonPostRequestVER(json, activity, "/getAppUpdate.php",
                DialogHelper.TYPE_LOADING);
    }

}
