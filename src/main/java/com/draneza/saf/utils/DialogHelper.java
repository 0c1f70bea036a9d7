/*
 * Static factories that build and immediately show Android dialogs: notices, confirm and retry
 * prompts, a network-settings prompt, and busy indicators chosen by the TYPE_ constants. Each
 * factory that returns a dialog returns it already shown, so the caller keeps it to dismiss it
 * later; the busy indicators stay up until the caller does so.
 */
package com.draneza.saf.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.draneza.socialandfund.view.LoadingDialog;
import com.draneza.socialsecurity.R;

public class DialogHelper {

    /**
     * Values for the type argument of showLoadingDialog; each non-zero value selects a fixed busy
     * text, except TYPE_PROGRESS, which uses the caller's title and message.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PROGRESS = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_PAYING = 3;
    public static final int TYPE_CREATING_ORDER = 4;
    public static final int TYPE_VERIFYING = 5;
    public static final int TYPE_SENDING = 6;

    /**
     * Titled notice with one button; setCancelable(false) means the back key cannot dismiss it, so
     * the user must press the button.
     */
    public static AlertDialog showMessage(Context context, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        return dialog;
    }
    
    /**
     * Both buttons share one listener, so it must tell them apart by its which argument
     * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE); back cannot dismiss this dialog.
     */
    public static AlertDialog showConfirm(Context context, String message, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);        
        builder.setMessage(message);
        
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", listener);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        
        return dialog;
    }
    
    /**
     * Unlike showConfirm, cancelable stays at the builder default, so the back key closes the
     * dialog without calling either listener.
     */
    public static AlertDialog showRetryCancel(Context context, String message, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener cancel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);        
        builder.setMessage(message);
        
        builder.setPositiveButton("重试", positive);
        builder.setNegativeButton("取消", cancel);
        
        AlertDialog dialog = builder.show();
        return dialog;
    }
    
    /**
     * The caller supplies both button labels; a null listener simply closes the dialog when its
     * button is pressed.
     */
    public static AlertDialog showCustomConfirm(Context context,
                                                String message,
                                                String yesButtonMsg,
                                                String noButtonMsg,
                                                DialogInterface.OnClickListener yesListener,
                                                DialogInterface.OnClickListener noListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        
        builder.setPositiveButton(yesButtonMsg, yesListener);
        builder.setNegativeButton(noButtonMsg, noListener);
        
        AlertDialog dialog = builder.show();
        return dialog;
    }
    
    /**
     * Returns null for TYPE_NONE or any unrecognised type, so callers must null-check before
     * dismissing; title and message are read only in the TYPE_PROGRESS branch.
     */
    public static Dialog showLoadingDialog(Context context, int type, String title, String message) {
        Dialog dlg = null;
        
        switch (type) {
        case TYPE_NONE:
            break;
        case TYPE_LOADING:
            dlg = LoadingDialog.show(context, R.layout.layout_custom_dialog);
            // The custom layout must contain tvCustomDialog, whose text is replaced with the fixed
            // message for this type.
            TextView tv = (TextView) dlg.findViewById(R.id.tvCustomDialog);
            tv.setText("努力加载中...");
            dlg.show();
            break;
        case TYPE_PAYING:
            dlg = LoadingDialog.show(context, R.layout.layout_custom_dialog);
            TextView tvPaying = (TextView) dlg.findViewById(R.id.tvCustomDialog);
            tvPaying.setText("正在支付...");
            dlg.show();
            break;
        case TYPE_VERIFYING:
            dlg = LoadingDialog.show(context, R.layout.layout_custom_dialog);
            TextView tvVerifying = (TextView) dlg.findViewById(R.id.tvCustomDialog);
            tvVerifying.setText("正在验证...");
            dlg.show();
            break;
        case TYPE_SENDING:
            dlg = LoadingDialog.show(context, R.layout.layout_custom_dialog);
            TextView tvSending = (TextView) dlg.findViewById(R.id.tvCustomDialog);
            tvSending.setText("正在发送...");
            dlg.show();
            break;
        case TYPE_CREATING_ORDER:
            dlg = LoadingDialog.show(context, R.layout.layout_custom_dialog);
            TextView tvCreatingOrder = (TextView) dlg.findViewById(R.id.tvCustomDialog);
            tvCreatingOrder.setText("正在生成订单...");
            dlg.show();
            break;
        case TYPE_PROGRESS:
            // An empty BitmapDrawable replaces the window background before the dialog is shown.
            dlg = new ProgressDialog(context);
            dlg.getWindow().setBackgroundDrawable(new BitmapDrawable());
            
            dlg.setTitle(title);
            ((ProgressDialog)dlg).setMessage(message);
            
            // The back key cancels the spinner, but a touch outside it does not.
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
            break;
        }
        
        return dlg;
    }
    
    /**
     * The context is cast to Activity, so it must be one; nothing is shown while that activity is
     * finishing, which avoids attaching a dialog to a window that is going away.
     */
    public static void showNetworkSettingsPrompt(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("当前网络不可用，是否设置网络？");
        
        // Only a positive button is set, so the back key is the way to close the prompt without
        // opening settings.
        builder.setPositiveButton("设置", new WifiSettingsListener(context));
        
        if(!((Activity)context).isFinishing()) {
            AlertDialog dialog = builder.setCancelable(true).show();
        }        
    }
    
    /**
     * Same as showMessage but without a title.
     */
    public static AlertDialog showNotice(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        
        builder.setPositiveButton("确定", null);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        
        return dialog;
    }  
    
    /**
     * Like showNotice, but the caller's listener runs when the single button is pressed.
     */
    public static AlertDialog showNoticeWithListener(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        
        builder.setPositiveButton("确定", listener);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        
        return dialog;
    }
}
