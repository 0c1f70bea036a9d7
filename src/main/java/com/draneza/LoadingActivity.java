/*
 * Launch screen that handles the login intent or refreshes the saved session, checks the installed
 * version against UpdateChecker, and then routes the user. initData stores the app version and
 * calls confirmExit. That either shows an update dialog, asks UpdateChecker for update data, or
 * calls jump. jump reads the "first" flag in the config preferences to choose the guide, the
 * gesture lock screens or the main screen. It either posts delayed messages to LoadingHandler or
 * starts activities for a result, and onActivityResult continues from each of those screens by
 * request code.
 */
package com.draneza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.draneza.gesture.LockActivity;
import com.draneza.gesture.LockSetupActivity;
import com.draneza.saf.BaseActivity;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.httputil.RequestManager;
import com.draneza.saf.utils.ChannelUtils;
import com.draneza.saf.utils.DebugOutput;
import com.draneza.saf.utils.UpdateChecker;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.AuthManager;

/**
 * 欢迎页面。闪屏
 * 启动页：跳转手势解锁，设置，主界面
 * 遇到app强制更新（且需更新）的情况，直接提示用户更新
 */
public class LoadingActivity extends BaseActivity {

    /**
     * Serves both as the preferences file name and as the key of the stored gesture pattern
     * string; LockActivity and LockSetupActivity read and write the same pair.
     */
    public static  final  String CONFIG_NAME = "config";  // 保存手势密码的配置文件


    /**
     * Message codes handled by LoadingHandler: STATE_GUIDE opens GuideActivity, STATE_MAIN opens
     * MainActivity.
     */
    public static final int STATE_GUIDE = 0; // 跳转高亮
    public static final int STATE_MAIN = 1;  // 进入主界面

    private boolean   updateEnabled = true;  // app更新标志
    private Context   context;  //上下文对象
    private RequestManager httpCaller;  // 请求对象


    /**
     * Assigned only in jump(); onActivityResult writes through it after the lock screen cancels,
     * and that screen is only started from jump().
     */
    private SharedPreferences preferences;  // 配置文件


    /**
     * Package-visible so LoadingHandler can pass it when starting the guide for a result.
     */
    int REQUEST_GUIDE = 100;    //跳转高亮界面的请求码
    private int REQUEST_LOCK = 200; //跳转到手势界面验证请求码
    private int REQUEST_LOCK_SETUP = 300; //跳转到设置手势密码界面的请求码
    private Handler handler = new LoadingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        initView();
        initData();
        initListener();
    }


    // 验证是否需要更新
    private void confirmExit() {
        // bl is true when the server version is newer than AppConstants.appVersion; the dialog
        // needs that and a download URL.
        boolean bl = UpdateChecker.isNewerVersion(AppConstants.appVersion,
                UpdateChecker.version);
        if (!"".equals(UpdateChecker.downloadUrl) && bl) {
            // 判断是否是强制更新
            if ("1".equals(UpdateChecker.needUpdate)) {
                UpdateChecker.showUpdateDialog(this, null);
            } else {
                UpdateChecker.showUpdateDialog(this, null);
            }
        } else {
            // Without a newer version and URL, needUpdate() decides between going on with jump()
            // and asking UpdateChecker for update data.
            if(!needUpdate()){
                jump();
            }else{
                UpdateChecker.requestUpdate(this);
            }
        }
    }

    /**
     * Compares the versions part by part: 1.2.3 and 1.2.4 give true. A parse failure (no version
     * known yet) leaves it true.
     */
    public boolean needUpdate(){
        boolean needUpdate = true;
        String oldVer = AppConstants.appVersion;
        String newVer = UpdateChecker.version;
        try {
            // A result of zero or less means the server version is not newer; for example, equal
            // versions 1.2.3 and 1.2.3 give 0, so needUpdate becomes false.
            if(UpdateChecker.compareVersions(newVer, oldVer) <= 0) {
                DebugOutput.showDebugMessage(this, DebugOutput.LOG, "GMM", "newVer:version" + newVer + "---" + oldVer);
                needUpdate = false;
            }
        }catch (Exception e){
           e.printStackTrace();
        }
            return  needUpdate;
    }


    public void jump() {
        preferences = getSharedPreferences(CONFIG_NAME, MODE_PRIVATE);
        // "first" defaults to true, so a fresh install sees the guide; the flag is cleared before
        // the guide opens, so a launch interrupted during the guide skips it next time.
        boolean first = preferences.getBoolean("first", true);
        // Only with DebugOutput.debugEnabled is the gesture lock part of the flow; otherwise just
        // the guide and the main screen are used.
        if(DebugOutput.debugEnabled){
            // jump
            if(first){
                preferences.edit().putBoolean("first", false).commit();
                handler.sendEmptyMessageDelayed(STATE_GUIDE, 1000);

            }else{
                // A missing pattern means none was saved or it was removed after a cancelled
                // check, so setup opens instead of verification.
                String patternString = preferences.getString(CONFIG_NAME, null);
                if(patternString == null){

                    Toast.makeText(LoadingActivity.this, "您尚未设置手势密码，请先设置", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(LoadingActivity.this, LockSetupActivity.class);
                    startActivityForResult(intent, REQUEST_LOCK_SETUP);
                    return ;
                }
                Intent intent = new Intent(LoadingActivity.this, LockActivity.class);
                startActivityForResult(intent, REQUEST_LOCK);

            }

        }else {

            if (first) {
                preferences.edit().putBoolean("first", false).commit();
                handler.sendEmptyMessageDelayed(STATE_GUIDE, 1000);
            } else {
                handler.sendEmptyMessageDelayed(STATE_MAIN, 1000);
            }
        }
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Drops any pending STATE_GUIDE or STATE_MAIN message so a delayed jump cannot
                // open a screen after the splash has finished.
                handler.removeCallbacksAndMessages(null);
                this.finish();
            }
            break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        if (!AuthManager.handleLoginIntent(this)) {
            AuthManager.refreshSavedSession(this);
        }

        context = this;

        httpCaller = new RequestManager(app, this);
        // Must be set before confirmExit, which compares it with the server version.
        AppConstants.appVersion = ChannelUtils.getAppVersion(LoadingActivity.this);
        confirmExit();
    }

    @Override
    public void initListener() {

    }




    /**
     * Only an id of 0 with a non-empty /getAppUpdate.php result that checkVersion accepts and that
     * is marked forced ("1") shows the dialog; every other response, including other URLs,
     * continues to jump().
     */
    @Override
    public void callback(Integer id, String url, String result) {
        // 强制更新时提示更新，否则继续跳转
        if (id == 0 && result != null && !"".equals(result) && url.equals("/getAppUpdate.php")
                && UpdateChecker.checkVersion(this, result) && "1".equals(UpdateChecker.needUpdate)) {
            UpdateChecker.showUpdateDialog(this, null);
        } else {
            jump();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //  返回处理

        if (requestCode == REQUEST_GUIDE) {
            // 从guide返回

            if(DebugOutput.debugEnabled){
                // In debug mode the guide leads straight into gesture setup.
                Intent intent = new Intent(LoadingActivity.this, LockSetupActivity.class);
                startActivityForResult(intent, REQUEST_LOCK_SETUP);
            }else {
                handler.sendEmptyMessageDelayed(STATE_MAIN, 500);
            }
        } else if(requestCode == REQUEST_LOCK_SETUP){
            // Setup leads to the main screen whatever its result code, so cancelling setup still
            // enters the app.
            Toast.makeText(LoadingActivity.this, "在设置密码跳转而来，将要跳转到主界面", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(STATE_MAIN, 500);
        }else if( requestCode == REQUEST_LOCK) {
            // A cancel clears the stored pattern, so jump() opens setup.
            if (resultCode == Activity.RESULT_OK) {
                handler.sendEmptyMessageDelayed(STATE_MAIN, 500);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // 手势密码输入错误五次，清除已经保存的手势密码
                preferences.edit().putString(CONFIG_NAME, null).commit();
                Toast.makeText(LoadingActivity.this, "您需要重新登录", Toast.LENGTH_SHORT).show();
                jump();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
