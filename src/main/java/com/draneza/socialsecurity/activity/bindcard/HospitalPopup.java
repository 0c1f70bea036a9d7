/*
 * Builds a focusable PopupWindow holding a three-row wheel for picking one of the given strings,
 * sized from the screen and an anchor view. create does not show the window, so the caller must.
 * Cancel dismisses it through DismissClickListener, and confirm goes to WheelConfirmListener,
 * which gets the items, the wheel, the handler and the window.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.pop.WheelArrayAdapter;
import com.draneza.socialsecurity.pop.WheelView;

public class HospitalPopup {

    public static boolean initialized = false;

    /**
     * 创建POPUPWINDOW
     *
     */

    public static PopupWindow create(Activity activity,
                                     String[] items, Handler handler,
                                     View view) {

        DisplayMetrics dm = activity.getResources()
                .getDisplayMetrics();// 获取当前屏幕

        // The width is the full screen width in pixels.
        int windowWidth = (int) Math.floor(dm.widthPixels);
        int windowHeight = (int) Math.floor(dm.heightPixels);
        // 计算popupWindow的高度
        int[] windowPos = new int[2];
        view.getLocationInWindow(windowPos);
        // The height runs from the anchor's top in the window to the bottom of the screen, less 10
        // px: a 1920 px screen with the anchor at y 400 gives 1510.
        windowHeight = windowHeight - windowPos[1] - 10;

        // 加载popupWindow的布局文件
        View contentView = View.inflate(activity,
                R.layout.shenzhen_child_hosp_list, null);
        Button btn_cancel = (Button) contentView.findViewById(R.id.bt_no);
        Button btn_confirm = (Button) contentView.findViewById(R.id.bt_yes);

        // 设置宽度
        PopupWindow window = new PopupWindow(contentView, windowWidth,
                windowHeight );

        // 设置数据
        WheelView hospital = (WheelView) contentView
                .findViewById(R.id.hospital);
        hospital.setVisibleItems(3);
        WheelArrayAdapter<String> hospitalAdapter = new WheelArrayAdapter<>(
                activity, items);
        hospitalAdapter.setTextSize(18);
        hospital.setViewAdapter(hospitalAdapter);
        hospital.setCurrentItem(0);

        // 设置按钮事件
        btn_cancel.setOnClickListener(new DismissClickListener(window));
        btn_confirm.setOnClickListener(new WheelConfirmListener(items, hospital, handler,window));

        // 更新视图
        window.update();

        // 设置动画
        window.setAnimationStyle(R.style.PopWindowStyle);
        // 设置获取焦点
        window.setFocusable(true);

        // The window is returned unshown, with focus already set so the wheel and buttons get
        // touch and key input once it is shown.
        return window;
    }


}
