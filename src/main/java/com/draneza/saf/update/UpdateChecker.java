/*
 * Asks the server whether a newer app version exists, offers it in a dialog, and opens a
 * downloaded package only if its signatures match the running app. checkUpdate posts a form
 * through a RequestManager that the constructor gives this object as its callback. callback stores
 * the reply fields and calls showUpdateDialog, whose button listeners read the package-private
 * fields directly. Download progress goes to progressHandler, and callbackBigFile checks the file
 * and launches the installer.
 */
package com.draneza.saf.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.draneza.saf.AppBean;
import com.draneza.saf.ResultCallback;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.httputil.RequestManager;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.draneza.saf.utils.DialogHelper;

public class UpdateChecker implements ResultCallback {
	
	Context context;
	
	RequestManager httpClient;
	
	/**
	 * 最新版本
	 */
	private String latestVersion = null;

	/**
	 * 是否有更新
	 */
	String hasUpdate = null;
	
	/**
	 * 是否强制更新
	 */
	String forceUpdate = null;
	
	/**
	 * 下载路径
	 */
	String downloadUrl = null;
	
	/**
	 * 更新内容
	 */
	private String updateContent = null;
	
	/**
	 * True until the first progress message creates progressDialog; callbackBigFile sets it back
	 * so that the next download gets a fresh dialog.
	 */
	boolean firstDownload = true;
	
	Handler progressHandler = new DownloadProgressHandler(this);
	
	ProgressDialog progressDialog;
	
	
	public UpdateChecker(Context context, AppBean appBean) {
		this.context = context;
		httpClient = new RequestManager(appBean, context, this);
	}
	
	
	private void showUpdateDialog(){
		// Nothing is shown unless hasUpdate is "1". Example: appVersion 2.0 and latestVersion 2.1
		// give the title 当前版本:2.0, 发现新版本:2.1, and the warning is appended when forceUpdate is also
		// "1".
		if("1".equals(hasUpdate)){
			StringBuffer sb = new StringBuffer();
			sb.append("当前版本:");
			sb.append(AppConstants.appVersion);
			sb.append(", 发现新版本:");
			sb.append(latestVersion);
			if("1".equals(forceUpdate)){
				sb.append(", 如不更新可能会造成客户端无法使用");
			}
			
			Dialog updateDialog = new AlertDialog.Builder(context)
				.setTitle(sb.toString())
				.setMessage("更新内容：\n" + updateContent)
				.setPositiveButton("自动更新", new AutoUpdateClickListener(this))
				.setNeutralButton("手动更新", new ManualUpdateClickListener(this))
				.setNegativeButton("暂不更新", new ForceExitClickListener(this)).create();
			updateDialog.setCanceledOnTouchOutside(false);
			updateDialog.show();
		}
	}
	

	/**
	 * 检测新版本
	 */
	public void checkUpdate() {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("txnId", "1COM000003"));
		nvps.add(new BasicNameValuePair("clientVersion", AppConstants.appVersion));
		nvps.add(new BasicNameValuePair("clientPrj", "SBGJJ"));

		// This path must stay equal to the one callback compares against, or the reply is ignored.
		httpClient.postFormRequest(nvps, context, "/getAppUpdate.php", DialogHelper.TYPE_NONE);

	}

	
	@Override
	public void callback(Integer requestID, String url, String result) {
		// Only requestID 0 with a non-empty result is handled, and the text is parsed twice, once
		// for head and once for body. Any exception raised while handling it is caught and
		// printed.
		if (requestID.intValue() == 0 && result != null && !"".equals(result)) {
			if (url.equals("/getAppUpdate.php")) {
				try {
					Map<String, Object> root = JsonUtils.parseNestedMap(result, "head");
					Map<String, Object> body = JsonUtils.parseNestedMap(result, "body");
					String errCode = FormatUtils.toSafeString(root.get("stat"));
					// Fields are copied only when head's stat equals "00"; any other stat leaves
					// the earlier values in place.
					if("00".equals(errCode)){
						hasUpdate = FormatUtils.toSafeString(body.get("has"));
						forceUpdate = FormatUtils.toSafeString(body.get("force"));
						downloadUrl = FormatUtils.toSafeString(body.get("url"));
						latestVersion = FormatUtils.toSafeString(body.get("newVer"));
						updateContent = FormatUtils.toSafeString(body.get("content"));
						showUpdateDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void callbackBigFile(Integer requestID, String url) {
		// Reacts only to the finished download whose url matches the one this object started, with
		// requestID 0.
		if (requestID.intValue() == 0 && url.equals(downloadUrl)) {
			if(progressDialog != null){
				progressDialog.dismiss();
			}
			firstDownload = true;
			// This is the directory AutoUpdateClickListener passes for the download; the file is named
			// after the last segment of the url.
			File appFile = new File(Environment.getExternalStorageDirectory() + "/SheBao/", url.substring(url.lastIndexOf("/") + 1));
			// A package that cannot be read, or whose signatures differ from the installed app's,
			// is deleted and never opened.
			if (!isSignedLikeInstalledApp(appFile)) {
				appFile.delete();
				return;
			}
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(appFile), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	/**
	 * Compares the archive's signatures with the running package's as sets, so order does not
	 * matter: {A,B} equals {B,A}, but {A} differs from {A,B}. Returns false when the archive
	 * cannot be parsed, when either side has no signatures, or when the app's own package is not
	 * found.
	 */
	private boolean isSignedLikeInstalledApp(File apkFile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void callbackByte(Integer requestID, String url, byte[] result) {

	}

}
