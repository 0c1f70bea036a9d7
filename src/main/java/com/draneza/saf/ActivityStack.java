/*
 * Keeps a static registry of live activities keyed by simple class name, so each class has at most
 * one tracked instance, and registering a new one finishes the older one. BaseActivity registers
 * in onCreate and unregisters in onDestroy. The finish methods close activities and drop their
 * entries while iterating over the map. logout also resets the user session, the application's
 * request cache, the remembered area choice and its stored preferences, and several static
 * UserSession fields.
 */
package com.draneza.saf;

import android.content.Context;
import android.content.SharedPreferences;

import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @desc 类描述: Activity管理，负责注册、结束Activity及登出
 * @see : BaseActivity & MainActivity
 */
public class ActivityStack {

    // 已注册的Activity
    private static Map<String, BaseActivity> activities = new HashMap<String, BaseActivity>();

    /**
     * 获取当前活动Activity的数量
     *
     * @return int
     */
    public static int activityCount() {
        return activities.size();
    }

    /**
     * 登出，清空所有用户信息
     * <p/>
     * 1、结束所有Activity，重置用户会话
     * <p/>
     * 2、清空缓存与保存的地区信息
     *
     * @param context 当前的上下文
     */
    public static void logout(Context context) {
        Iterator<Map.Entry<String, BaseActivity>> iterater = activities
                .entrySet().iterator();
        //当前的应用程序
        AppBean app = null;

        while (iterater.hasNext()) {
            //当前Activity
            Map.Entry<String, BaseActivity> entry = iterater.next();
            // All activities share one Application object, so the first entry's is enough to reach
            // clearCache below.
            if (app == null) {
                app = (AppBean) entry.getValue().getApplicationContext();
            }
            entry.getValue().finish();
            // Removing through the iterator is what allows deleting while looping; removing from
            // the map directly would throw ConcurrentModificationException.
            iterater.remove();
        }
        UserSession session = UserSession.getInstance();
        if (session != null) {
            session.reset();
        }

        /** 删除session **/
        app.clearCache();
        /** 将上一次选择的地区代码置空 **/
        AreaHolder.selectedCode = null;
        // Writing null for keys 01 to 07 removes them, and commit() writes synchronously.
        SharedPreferences sp = context.getSharedPreferences("areainfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("01", null);
        editor.putString("02", null);
        editor.putString("03", null);
        editor.putString("04", null);
        editor.putString("05", null);
        editor.putString("06", null);
        editor.putString("07", null);
        editor.commit();
        // Static session leftovers are cleared as well, so the next login starts on tab 0 with
        // insuTypeRep and insuPayRep empty.
        UserSession.insuTypeRep = null;
        UserSession.currentTab=0;
        UserSession.insuPayRep = null;

    }

    /**
     * 结束传入的类名对应的Activity
     *
     * @param c BaseActivity子类名
     */
    public static void finishActivities(Class<? extends BaseActivity> c) {

        Iterator<Map.Entry<String, BaseActivity>> iterater = activities
                .entrySet().iterator();
        while (iterater.hasNext()) {
            Map.Entry<String, BaseActivity> entry = iterater.next();
            // Matches on the same simple-name key that register uses. Activities already finishing
            // are left in the map, and their own onDestroy unregister removes them later.
            if (c.getSimpleName().equals(entry.getKey())
                    && !entry.getValue().isFinishing()) {
                entry.getValue().finish();
                iterater.remove();
            }
        }
    }

    /**
     * Drops the entry of an activity that is going away, unless a newer instance of its class has
     * already taken its place.
     *
     * @param activity the destroyed BaseActivity
     */
    public static void unregister(BaseActivity activity) {
        String name = activity.getClass().getSimpleName();
        // Identity check: register may already have mapped the key to a newer instance before this
        // older one is destroyed. Removing by name alone would then drop the live replacement from
        // the registry.
        if (activities.get(name) == activity) {
            activities.remove(name);
        }
    }

    /**
     * 注册BaseActivity
     *
     * @param name     String 标识
     * @param activity BaseActivity
     */
    public static void register(String name, BaseActivity activity) {

        /** 同一Activity只保留最新一个引用 **/
        ActivityStack.finishActivities(activity.getClass());
        // finishActivities matches by the class's simple name, so this replaces an older instance
        // only when name is that simple name, as BaseActivity.onCreate passes. Example: opening a
        // second DetailActivity finishes and removes the first, then maps the key to the new one.
        ActivityStack.activities.put(name, activity);
    }


    /**
     * 结束除了MainActivity以外的所有Activity
     */
    public static void finishNonMain() {
        Iterator<Map.Entry<String, BaseActivity>> iterater = activities
                .entrySet().iterator();
        while (iterater.hasNext()) {
            Map.Entry<String, BaseActivity> entry = iterater.next();
            // Activities already finishing are skipped here and stay in the map until their
            // onDestroy unregisters them; MainActivity is never touched.
            if (!entry.getKey().equals(MainActivity.class.getSimpleName())
                    && !entry.getValue().isFinishing()) {
                entry.getValue().finish();
                iterater.remove();
            } else if (entry.getKey().equals(
                    MainActivity.class.getSimpleName())) {

            }
        }
    }


    /**
     * 确认退出
     **/
    public static void confirmExit(Context context) {

        // Two-button confirm: ConfirmExitListener receives the OK press with the same context, and
        // DismissDialogListener receives the cancel press.
        DialogHelper.showCustomConfirm(context,
                context.getString(R.string.title_exit_msg),
                "确定", "取消", new ConfirmExitListener(context),
                new DismissDialogListener());
    }


    /**
     * @desc 结束除了MainActivity以外的所有Activity（不检查是否正在结束）
     */
    public static void finishNonMainKeepApp() {
        // Unlike finishNonMain, this also calls finish on activities that are already finishing,
        // so every entry except MainActivity's is removed in one pass.
        Iterator<Map.Entry<String, BaseActivity>> iterater = activities.entrySet().iterator();
        AppBean app = null;

        while (iterater.hasNext()) {
            Map.Entry<String, BaseActivity> entry = iterater.next();
            if ((!entry.getKey().equals(MainActivity.class.getSimpleName()))) {
                if (app == null) {
                    app = (AppBean) entry.getValue().getApplicationContext();
                }
                entry.getValue().finish();
                iterater.remove();
            }
        }
    }


}
