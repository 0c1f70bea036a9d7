/*
 * Base class for the app's fragment-hosting activities. In onCreate it takes the shared AppBean,
 * its UserSession and a new RequestManager, then registers with ActivityStack; in onDestroy it
 * dismisses the wait dialog, releases images and unregisters. Pages are fragments shown in
 * R.id.rl_context, and the static list UserSession.fragments mirrors their order as a stack of
 * FragmentBean records (fragment, tag, title). The navigation methods edit that list together with
 * a fragment transaction, and most post a what=0 message with a FragmentBean to the application
 * handler. The back key goes through backOrExit, and the send methods add shared parameters before
 * delegating to RequestManager.
 */
package com.draneza.saf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.httputil.RequestManager;
import com.draneza.saf.utils.ChannelUtils;
import com.draneza.saf.utils.DebugOutput;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.bean.FragmentBean;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 继承自FragmentActivity 每个Activity的基类 提供初始化的数据与控件的方法 公共属性
 */
public abstract class BaseActivity extends FragmentActivity implements ResultCallback {

    /**
     * 全局Application对象
     **/
    public AppBean app;
    public View contentView;

    public FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    public UserSession navigator;

    private RequestManager network;
    /**
     * Static, so the press-twice-to-exit window spans activity instances. confirmExit sets it and
     * schedules ResetFlagTask 2000 ms later.
     */
    static Boolean exitWaitFlag = false;

    /**
     * 添加fragment
     */
    public void attachFragment(Fragment fragment, String TAG) {
        Log.i("saf", "attach");
        // add places the fragment on top of whatever rl_context already shows instead of replacing
        // it, and records a back-stack entry.
        transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rl_context, fragment, TAG);
        transaction.addToBackStack(null);
        transaction.commit();
        // The bean pushed onto UserSession.fragments comes from the navigator, not from the
        // fragment and TAG passed in. It describes this fragment only if the navigator holds a
        // matching bean.
        final FragmentBean bean = navigator.getFragmentBean();
        UserSession.fragments.add(bean);
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = bean;
        ((AppBean) this.getApplication()).getHandler().sendMessage(msg);
    }

    /**
     * Android基类事件初始化
     */
    public abstract void initData();

    public abstract void initListener();

    public abstract void initView();

    @Override
    public void callback(Integer statusCode, String url, String responseJson) {

    }

    @Override
    public void callbackBigFile(Integer statusCode, String url) {

    }

    @Override
    public void callbackByte(Integer statusCode, String url, byte[] responseBytes) {
    }

    /******************
     * Fragment栈操作
     **********************/

    /**
     * 一个fragment -> 回到主页，清空并退出 多个fragment -> 退出fragment 无fragment 且是根activity -> 确认退出程序
     *
     * @return 始终返回true
     */
    public boolean backOrExit() {
        // Example: with list [Home], MainActivity is started, Home is removed and the activity
        // finishes. With [A,B], A is shown again. With an empty list on MainActivity, the exit
        // confirmation runs; on any other activity with an empty list nothing happens, but the key
        // is still consumed.
        if (UserSession.fragments.size() == 1 ) {
            //栈中只有一个fragment时
            //回到主页，并清空栈绘制新的内容

            Intent intent = new Intent(this, MainActivity.class);
            // MainActivity is started before exit() finishes this activity, so the user lands on
            // the main screen.
            startActivity(intent);
            clearFragment();
            exit();
        } else if (UserSession.fragments.size() > 1) {
            //栈中有多个fragment时
            backToPreviousFragment();
        } else if (this.getClass().getName().equals(MainActivity.class.getName())) {
            confirmExit();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed, because backOrExit returns true. The framework's
                // default back handling, which would pop the fragment back stack or finish the
                // activity, never runs for these activities.
                result = backOrExit();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * 只有一个fragment情况时 移除该fragment并清空栈
     */
    public void clearFragment() {
        //获取第1个fragmentBean
        final FragmentBean bean = UserSession.fragments.get(0);
        // Needs at least one entry, because get(0) above throws IndexOutOfBoundsException on an
        // empty list; backOrExit calls this only when the size is exactly 1.
        transaction = fragmentManager.beginTransaction();
        Fragment fragment = bean.getFragment();
        // The instance the fragment manager holds under the tag takes precedence over the
        // reference stored in the bean.
        Fragment temp = fragmentManager.findFragmentByTag(bean.getTAG());
        if (temp != null) {
            fragment = temp;
        }
        transaction.remove(fragment);
        transaction.commit();
        // The whole list is cleared even though only entry 0 was removed from the manager; the
        // size-1 precondition makes these the same thing.
        UserSession.fragments.clear();
    }

    /**
     * 回退到上一个fragment(栈中倒数第二个)，并移除当前fragment
     */
    public void backToPreviousFragment() {
        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.setCustomAnimations(R.anim.move_left_in, R.anim.move_right_out);
        // Needs at least two entries, because size-2 is the page to return to. Example: with
        // [A,B,C], C is removed, B replaces the container content, and the list becomes [A,B].
        int size = UserSession.fragments.size();
        FragmentBean bean = UserSession.fragments.get(size-2);
        Fragment fragment = bean.getFragment();
        Fragment tempFragment = fragmentManager.findFragmentByTag(bean.getTAG());
        if (tempFragment != null) {
            fragment = tempFragment;
        }
        transaction.replace(R.id.rl_context, fragment, bean.getTAG());
        FragmentBean old = UserSession.fragments.get(size-1);
        transaction.remove(old.getFragment());
        // This transaction also goes on the framework back stack, so that stack keeps growing
        // while UserSession.fragments shrinks. Back presses never pop it, because onKeyDown
        // consumes them.
        transaction.addToBackStack(null);
        transaction.commit();
        UserSession.fragments.remove(size-1);

        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = bean;
        ((AppBean) this.getApplication()).getHandler().sendMessage(msg);
    }

    /**
     * 当前fragment出栈并销毁，显示上一个fragment
     */
    public void removeFragment() {
        // Same list effect as backToPreviousFragment, but the transaction is not added to the back
        // stack. Needs at least two entries, and reports the page now on top to the handler.
        final FragmentBean bean = UserSession.fragments.get(UserSession.fragments.size() - 2);
        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.setCustomAnimations(R.anim.move_left_in, R.anim.move_right_out);
        // If no fragment carries the previous page's tag, the instance stored in its bean is used.
        Fragment fragment = fragmentManager.findFragmentByTag(bean.getTAG());
        currentFragment = fragment != null ? fragment : bean.getFragment();
        transaction.remove(UserSession.fragments.get(UserSession.fragments.size() - 1).getFragment());
        transaction.replace(R.id.rl_context, currentFragment, bean.getTAG());
        UserSession.fragments.remove(UserSession.fragments.size() - 1);

        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = bean;
        ((AppBean) this.getApplication()).getHandler().sendMessage(msg);

        // Committing only schedules the transaction, so it runs on the main thread after this
        // method returns, while the list change above is already visible.
        transaction.commit();
    }

    /**
     * 销毁上一个页面，fragment回退一层
     */
    public void removePreviousFragment() {
        // bean is the top page. It stays shown and is the one reported to the handler, because
        // only the page below it is removed. Needs at least two entries.
        final FragmentBean bean = UserSession.fragments.get(UserSession.fragments.size() - 1);
        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.setCustomAnimations(R.anim.move_left_in, R.anim.move_right_out);
        // currentFragment changes only when the tag is found; otherwise it keeps whatever value it
        // had before.
        Fragment fragment = fragmentManager.findFragmentByTag(bean.getTAG());
        if (fragment != null) {
            currentFragment = fragment;
        }
        // Drops the page below the top and keeps the top page shown, as it is (replacing the shown
        // page with itself would rebuild its view while its old one still slides out). Example:
        // [A,B,C] becomes [A,C].
        transaction.remove(UserSession.fragments.get(UserSession.fragments.size() - 2).getFragment());
        UserSession.fragments.remove(UserSession.fragments.size() - 2);

        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = bean;
        ((AppBean) this.getApplication()).getHandler().sendMessage(msg);

        transaction.commit();
    }

    /**
     * 根据fragment的tag跳转fragment tag与当前相同 -> 不做处理 tag不同 ->
     * 替换fragment并压入栈，若栈中已有该tag，则先移除该位置及其以上的fragment
     *
     * @param fragment fragment实例
     * @param TAG      该fragment的tag
     * @param title    pageTitle
     */
    public void replaceFragment(Fragment fragment, String TAG, String title) {
        // size is captured before any removal and later sets the length of the pop loop; the loop
        // itself always reads the current end of the list.
        int size = UserSession.fragments.size();
        FragmentBean fragmentBean = new FragmentBean();
        fragmentBean.setFragment(fragment);
        fragmentBean.setTAG(TAG);
        fragmentBean.setTitle(title);
        transaction = fragmentManager.beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.setCustomAnimations(R.anim.move_right_in, R.anim.move_left_out);

        // Needs a non-empty list; the last entry is the page currently shown.
        FragmentBean fb = UserSession.fragments.get(size - 1);
        String currentTag = fb.getTAG();
        Log.i("saf", "tag current: " + currentTag + ";tag to jump: " + TAG);

        // Jumping to the tag already on top changes nothing: no transaction is committed and no
        // message is sent.
        if (currentTag.equals(TAG)) {
            Log.i("saf", "return");
        } else {
            // The list is searched only when the manager still holds a fragment under TAG. The
            // last matching entry wins, and its stored bean and the live fragment replace the ones
            // built above, so the passed fragment and title are dropped. If no entry carries TAG,
            // index stays -1 and the passed fragment is used.
            Fragment temp = fragmentManager.findFragmentByTag(TAG);

            if (temp != null) {
                int index = -1;
                for (int i = 0; i < UserSession.fragments.size(); i++) {
                    FragmentBean bean = UserSession.fragments.get(i);
                    if (bean.getTAG().equals(TAG)) {
                        index = i;
                        fragmentBean = bean;
                        fragment = temp;
                    }
                }

                //注意，删除的时候不能用size，这是个变量，第一次在跳转其他页面的时候，删除原来的page，size就变成了，UserSession.fragments.size()-1
                if (index != -1) {
                    // Pops from the matching index up to the top. Example: with [A,B,C,D] and a
                    // jump to B, size is 4 and index is 1; three passes remove D, C and B, and B
                    // is then re-added, giving [A,B].
                    for (int i = index; i < size; i++) {
                        transaction.remove(UserSession.fragments.get(UserSession.fragments.size() - 1).getFragment());
                        UserSession.fragments.remove(UserSession.fragments.size() - 1);
                    }
                    // Switches to the backward animation pair, because this is a return to an
                    // earlier page.
                    transaction.setCustomAnimations(R.anim.move_left_in, R.anim.move_right_out);
                }
            }
            Log.i("saf", "replace: " + fragment.getClass().getSimpleName());
            transaction.replace(R.id.rl_context, fragment, TAG);

            transaction.addToBackStack(null);
            transaction.commit();

            // Added after the pops, so the target page ends up on top exactly once.
            UserSession.fragments.add(fragmentBean);

            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = fragmentBean;
            ((AppBean) this.getApplication()).getHandler().sendMessage(msg);
            Log.i("saf", "replace over");
        }

    }

    /**
     * 替换fragment但不缓存
     *
     * @param fragment
     * @param TAG
     * @param title
     */
    public void replaceFragmentNoCache(Fragment fragment, String TAG, String title) {
        // The bean is only sent to the handler and never pushed onto UserSession.fragments.
        // backOrExit and tag lookups therefore act as if the previous top page were still shown.
        FragmentBean fragmentBean = new FragmentBean();
        fragmentBean.setFragment(fragment);
        fragmentBean.setTAG(TAG);
        fragmentBean.setTitle(title);
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.move_right_in, R.anim.move_left_out);
        transaction.replace(R.id.rl_context, fragment, TAG);

        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = fragmentBean;
        ((AppBean) this.getApplication()).getHandler().sendMessage(msg);

        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 关闭当前fragment 开启新的fragment
     * <p/>
     * tag不同，添加该fragment，并压入栈 tag相同，使用栈中已有的fragment，并移除其上的fragment
     * <p/>
     * addToBackStack并没有实际的控制给哪个fragment加入栈。当addToBackStack()调用次数>1的时候，如果执行一次pop或者popBackStack()方法，
     * 只会回退一个动作，这个动作将由前面往后的第一个被加入的fragment来执行！
     *
     * @param fragment 新的fragment
     * @param tag      新的fragment的tag
     * @param title    新的fragment的title
     */
    public void closeAndOpenFragment(Fragment fragment, String tag, String title) {
        // Uses two transactions. The first removes the current top page from the manager and the
        // list and commits; the second builds the new top page. Needs a non-empty list.
        FragmentBean oldBean = UserSession.fragments.get(UserSession.fragments.size() - 1);
        /**移除当前fragment**/
        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.setCustomAnimations(R.anim.move_right_in, R.anim.move_left_out);
        Fragment temp = fragmentManager.findFragmentByTag(oldBean.getTAG());
        if (temp !=null){
            currentFragment = temp;
        }
        /**移除当前的**/
        transaction.remove(UserSession.fragments.get(UserSession.fragments.size() - 1).getFragment());
        UserSession.fragments.remove(UserSession.fragments.size() - 1);
        transaction.commit();

        /**加入新的new fragment**/
        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.setCustomAnimations(R.anim.move_right_in, R.anim.move_left_out);

        // Taken after the old top was dropped, and bounds the pop loop below.
        final int size = UserSession.fragments.size();
        FragmentBean fragmentBean = new FragmentBean();
        fragmentBean.setFragment(fragment);
        fragmentBean.setTAG(tag);
        fragmentBean.setTitle(title);
        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        // When the manager already holds a fragment under tag and the list holds that very
        // instance, that instance is reused instead of the passed one.
        if (existingFragment != null) {
            /**栈中有该fragment**/
            for (int i = 0; i < UserSession.fragments.size(); i++) {
                Fragment f = UserSession.fragments.get(i).getFragment();
                if (f == existingFragment) {
                    fragment = existingFragment;
                }
            }
        }
        // Example: with [A,B,C], C on top, opening B first drops C, giving [A,B] and size 2. B
        // matches at index 1, one pass removes it, then B's stored bean is re-added: [A,B] with B
        // shown and the backward animation.
        if (existingFragment != null) {
            for (int i = 0; i < UserSession.fragments.size(); i++) {
                FragmentBean bean = UserSession.fragments.get(i);
                //栈中已有该tag的页面
                if (bean.getTAG().equals(tag)) {
                    fragmentBean = bean;
                    for (int j = i; j < size; j++) {//一直找到最后，然后移除掉
                        transaction.remove(UserSession.fragments.get(UserSession.fragments.size() - 1).getFragment());
                        UserSession.fragments.remove(UserSession.fragments.size() - 1);
                    }
                    transaction.setCustomAnimations(R.anim.move_left_in, R.anim.move_right_out);
                }
            }
        }
        UserSession.fragments.add(fragmentBean);
        transaction.replace(R.id.rl_context, fragment, tag);

        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = fragmentBean;
        ((AppBean) this.getApplication()).getHandler().sendMessage(msg);

        transaction.addToBackStack(null);
        transaction.commit();
    }

    /************** Fragment栈操作 结束 *******************************************************/

    /**
     * 清理所有fragment
     */
    public void exit() {

        // Removes every recorded fragment in one transaction, skipping null entries, and empties
        // the list. finish() below runs whether or not the list had any entries.
        if (UserSession.fragments != null && UserSession.fragments.size() > 0) {
            transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.setCustomAnimations(R.anim.move_right_in, R.anim.move_left_out);
            for (int i = 0; i < UserSession.fragments.size(); i++) {
                if (UserSession.fragments.get(i) != null) {
                    transaction.remove(UserSession.fragments.get(i).getFragment());
                }
            }

            transaction.addToBackStack(null);
            transaction.commit();
            UserSession.fragments.clear();
        }
        finish();

    }

    /******************
     * 以上为Fragment栈操作
     *******************************************/

    /**
     * 提示
     *
     * @param activity 点击确定时使用的Activity
     * @param msg      信息文字
     */
    public void showNodataDialog(final Activity activity, String msg) {
        // The dialog is built on this activity, while FinishActivityListener receives both this
        // activity and the one passed in.
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示").setMessage(msg)
                .setPositiveButton("确定",
                        new FinishActivityListener(this, activity)).create();
        dialog.show();
        // Applied after show(); touching outside does not close the dialog, so only the button or
        // the back key dismisses it.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void confirmExit() {

        // The first press shows a toast and opens a 2000 ms window; a second press inside it calls
        // logout, which finishes every registered activity. Example: presses at 0 s and 1.5 s
        // exit; presses at 0 s and 2.5 s show the toast twice once the flag has been reset.
        if (exitWaitFlag == false) {
            exitWaitFlag = true;    //更改标志位
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();  //计时器
            TimerTask task = new ResetFlagTask(this);
            // The Timer runs the task on its own background thread, not on the UI thread.
            timer.schedule(task, 2000); //如果 2s内没有按下返回键，则重置标志位
        } else {
            ActivityStack.logout(this);
        }
    }



    /**
     * Android生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // network must be created here, because onDestroy and every send method use it.
        app = (AppBean) this.getApplication();
        network = new RequestManager(app, this);
        navigator = app.getNavigator();
        fragmentManager = getSupportFragmentManager();

        // Registering finishes any older open instance of the same class, so at most one instance
        // per class stays alive.
        ActivityStack.register(this.getClass().getSimpleName(), this);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog RequestManager still shows for this activity, so it does not
        // outlive the activity's window.
        this.network.dismissProgressDialog();
        /** 释放contentView中的图片资源避免内存OverFlow **/
        ChannelUtils.releaseImages((ViewGroup) this.contentView);
        // Drops this instance's registry entry; a newer instance of the class that took its place
        // stays registered and open.
        ActivityStack.unregister(this);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onRestart()
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {


        super.onResume();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * 视图初始化方法
     */
    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflates the layout a second time with no parent. contentView holds this separate tree,
        // which onDestroy passes to ChannelUtils.releaseImages.
        this.contentView = inflater.inflate(layoutResID, null);
    }

    /**
     * 视图初始化方法
     */
    @Override
    public void setContentView(View view) {

        super.setContentView(view);
        // Here contentView is the same view the activity displays.
        this.contentView = view;
    }

    /**
     * 网络请求方法
     *
     * @param postDataParams 请求参数
     * @param context        上下文对象
     * @param url            接口地址
     * @param dialogStyle    等待框样式（DialogHelper.TYPE_*）
     */
    public void sendPostRequest(List<NameValuePair> postDataParams, Context context, String url, int dialogStyle) {

        // Adds four shared fields to the caller's list in place, so passing the same list to a
        // second call adds them again. AppConstants.appPassword holds the device id that
        // AppBean.onCreate set.
        postDataParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        postDataParams.add(new BasicNameValuePair("userId", navigator.getUserId()));
        postDataParams.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
        postDataParams.add(new BasicNameValuePair("clientKey", "202"));
        // 参数中含有accessToken，不输出到调试信息
        DebugOutput.showDebugMessage(context, DebugOutput.LOG, "saf",
                "发送报文：" + url);
        network.postFormRequest(postDataParams, context, url, dialogStyle);
    }

    /**
     * 发送Json格式POST请求
     *
     * @param postDataParams 参数
     * @param context        上下文对象
     * @param url            接口地址
     * @param body           请求报文
     * @param dialogStyle    等待框样式（DialogHelper.TYPE_*）
     * @param timeOutMode    超时模式
     */
    public void sendPostRequestJson(Map<String, String> postDataParams, Context context,
                                    String url, String body, int dialogStyle, int timeOutMode) {

        // The map passes through FormatUtils.toSafeString before logging, whereas the form method
        // above logs only the url.
        DebugOutput.showDebugMessage(context, DebugOutput.LOG, "saf", "发送报文：" + FormatUtils.toSafeString(postDataParams) + " and " + body);
        network.sendMapRequest(postDataParams, context, url, body, dialogStyle, timeOutMode);
    }

    /**
     * 封装默认网络请求
     *
     * @param params  String 请求参数
     * @param context Context 上下文
     * @param url     String 请求地址
     * @param dialogStyle int 等待框样式（DialogHelper.TYPE_*）
     */
    public void sendJsonPostRequestVER(String params, Context context, String url, int dialogStyle) {

        // Delegates to RequestManager with its network check; the overload below lets the caller
        // choose whether the check runs.
        network.sendRequestWithNetworkCheck(params, context, url, dialogStyle);
    }

    /**
     * 封装默认网络请求
     *
     * @param isNetworkChecked 是否进行网络检查
     * @param params           String 请求参数
     * @param context          Context 上下文
     * @param url              String 请求地址
     * @param dialogStyle      int 等待框样式（DialogHelper.TYPE_*）
     */
    public void sendJsonPostRequestVER(boolean isNetworkChecked,
                                       String params, Context context, String url, int dialogStyle) {

        network.checkNetworkAndRequest(isNetworkChecked, params, context, url, dialogStyle);
    }

    /**
     * 获取请求网络相关
     *
     * @return 网络请求管理对象
     */
    public RequestManager getMyNetwork() {
        return this.network;
    }

    /**
     * 获取文件
     *
     * @param context Context 上下文
     * @param url     String 操作地址
     * @param type    int 操作编号
     */
    public void getByte(Context context, String url, int type) {
        // Starts a byte download in RequestManager; the result arrives through callbackByte, which
        // subclasses override.
        network.startRequestTask(context, url, type);
    }

    /**
     * 获取文件
     *
     * @param context  Context 上下文
     * @param url      String 操作地址
     * @param tempPath String 零时路径
     * @param path     String 文件路径
     * @param type     int 操作编号
     */
    public void getBigFile(Context context, String url, String tempPath, String path, int type) {

        // Downloads a large file using both a temporary path and a final path; completion is
        // reported through callbackBigFile.
        network.sendRequest(context, url, tempPath, path, type);
    }


}
