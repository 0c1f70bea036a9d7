/*
 * Holds the state that KeyFetchTask and the two dialog listeners share: context, progress dialog,
 * RSA cipher, XML reader and the key fields the task fills in. loadData can show a cancellable
 * progress dialog, then starts the task. The task reads rsaCipher, writes desKey and the key
 * length back here, and ends in showLoadFailedDialog or the callback. The constructor casts the
 * context to BaseActivity, so it must be one.
 */
package com.draneza.saf.crypto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.draneza.saf.AppBean;
import com.draneza.saf.BaseActivity;
import com.draneza.saf.xml.XmlReader;
import com.draneza.saf.utils.AbstractCallback;
import com.draneza.saf.utils.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * rsa 秘钥获取及解密
 */
public class KeyLoader {

	Context context;
	ProgressDialog progressDialog;
	String keyLength;
	RsaCipher rsaCipher;
	/** 解析器 */
	XmlReader responseParser = null;
	AppBean appBean;
	String desKey;
	int keyLengthValue;
	AbstractCallback callback;
	// 回调
	public void setCallback(AbstractCallback callback) {
		this.callback = callback;
	}

	public KeyLoader(Context context) {
		this.context = context;
		// loadData(true) replaces this dialog; with false, the task later cancels this instance,
		// which was never shown.
		progressDialog = new ProgressDialog(context);
		appBean = ((BaseActivity) context).app;
		responseParser = new XmlReader();
		rsaCipher = new RsaCipher();
	}

	String encodeKey(Key key) {
		// KeyFetchTask uses this to send the public key as Base64 text of its encoded bytes.
		return Base64.encodeToString(key.getEncoded(), Base64.DEFAULT);
	}

	public static PrivateKey decodePrivateKey(String str)
			throws NoSuchAlgorithmException, InvalidKeySpecException {

		// Reverses encodeKey for a private key: Base64 text, then PKCS#8 bytes, then an RSA
		// PrivateKey.
		byte[] decoded = Base64.decode(str, Base64.DEFAULT);
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decoded);

		return KeyFactory.getInstance(RsaCipher.ALGORITHM).generatePrivate(
				keySpec);
	}

	/**
	 * 数据加载失败提示框
	 */
	final void showLoadFailedDialog() {
		// No dialog is shown once the activity is finishing; confirming the dialog finishes the
		// activity through FinishClickListener.
		if (!((Activity) context).isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("数据加载失败,无法使用该功能");
			builder.setTitle("提示");

			builder.setPositiveButton("确认", new FinishClickListener(this));
			builder.create().show();
		}

	}

	public void loadData(boolean showDialog) {
		if (showDialog) {
			progressDialog = ProgressDialog.show(context, "请稍等", "数据加载中...");
			progressDialog.setCanceledOnTouchOutside(false);
			// The back key may cancel the dialog, and any dismissal, including the task's own
			// cancel, triggers OwnerDismissListener.
			progressDialog.setCancelable(true);
			progressDialog
					.setOnDismissListener(new OwnerDismissListener(this));
		}
		new KeyFetchTask(this).execute(0);
	}

}
