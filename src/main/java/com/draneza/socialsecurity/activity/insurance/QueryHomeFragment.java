/*
 * Serves as the social insurance query home. It shows a year-month range that defaults to the last
 * three months, radio buttons for the record type, and entries for the info pages. A query page
 * opens only once the user is logged in and has a bound card. User and card data come from
 * /commUserAppInfoQuery.do through requestUserInfo and callback, which store the user in
 * activity.navigator and pick the current card. With no cards, the bind-card dialog appears, and
 * its bind button comes back through onActivityResult to fetch again. QueryHomeDateClickListener
 * opens the date pickers and QueryHomeHandler writes the picked values back, with pickerTarget
 * shared between them.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DateUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.view.TextDatePickerDialog;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoginCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QueryHomeFragment extends BaseFragment implements LoginCallback {

    /**
     * cityText is looked up in the host activity's layout, not in rootView. MediAcctChargeFragment
     * hides this same view.
     */
    private TextView cityText;

    @ViewInject(click = "onClick", id = R.id.ll_baseInfoQuery)
    private LinearLayout baseInfoLayout;

    @ViewInject(click = "onClick", id = R.id.ll_endowAcctInfoQuery)
    private LinearLayout endowAcctInfoLayout;

    @ViewInject(click = "onClick", id = R.id.ll_mediAcctInfo)
    private LinearLayout mediAcctInfoLayout;

    @ViewInject(click = "onClick", id = R.id.rbtnMedicalRecord)
    private RadioButton medicalRecordRadio;

    @ViewInject(click = "onClick", id = R.id.rbtnEndowmentRecord)
    private RadioButton endowmentRecordRadio;

    /**
     * Holds yyyy-MM text. initData sets it, QueryHomeHandler overwrites it, and the query check
     * parses it as the first day of that month.
     */
    @ViewInject(id = R.id.tv_beginDate)
    protected TextView beginDateText;

    @ViewInject(id = R.id.tv_endDate)
    protected TextView endDateText;

    @ViewInject(click = "onClick", id = R.id.rl_query)
    private RelativeLayout queryLayout;

    @ViewInject(click = "onClick", id = R.id.tv_norecord)
    private TextView noRecordText;

    @ViewInject(click = "onClick", id = R.id.ll_content)
    private LinearLayout contentLayout;

    /**
     * 加载失败布局
     */
    @ViewInject(click = "onClick", id = R.id.lytLoadFail)
    private LinearLayout loadFailLayout;

    /**
     * 内容部分
     */
    @ViewInject(id = R.id.lytContent)
    private LinearLayout contentPanel;

    /**
     * 无数据显示
     */
    @ViewInject(id = R.id.tvNoData)
    private TextView noDataText;

    @ViewInject(click = "onClick", id = R.id.btnRetry)
    private Button retryButton;

    private UserInfo userInfo;

    private CardList cardList;

    /**
     * Only initData uses this calendar, to work out the default range.
     */
    private Calendar calendar;

    /**
     * Matches the request code that BindCardClickListener uses to start the bind screen.
     */
    public static final int REQUEST_BIND_CARD = 0;

    /**
     * 0表示医疗保险记录查询，1表示养老保险记录查询
     */
    private int recordType = 0;

    /**
     * 用于判断fragment是否为第一次加载
     */
    private boolean firstLoad = true;

    private TextDatePickerDialog pendingDialog;
    private TextDatePickerDialog confirmDialog;
    /**
     * QueryHomeDateClickListener hands this handler to the picker dialog. pickerTarget tells the
     * handler which text to fill.
     */
    Handler dateHandler = new QueryHomeHandler(this);

    /**
     * 0表示选择开始时间，1表示选择结束时间
     */
    int pickerTarget;

    /**
     * 请求客户基本信息
     */
    private void requestUserInfo() {
        // This request is sent on retry, on return from the bind screen, after login, and from
        // onViewCreated when no coreCustId is stored. The reply is handled in callback by matching
        // this path.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("txnId", "1COM000002"));
        params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
        params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
        activity.sendPostRequest(params, activity, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
    }

    /**
     * 展示提示用户绑定卡片信息
     */
    private void showBindCardDialog() {

        AlertDialog bindCardDialog = new AlertDialog.Builder(activity).setMessage(R.string.prompt_nocard)
                .setNegativeButton(R.string.cancel, new NoCardCancelListener(this))
                .setPositiveButton(R.string.bind, new BindCardClickListener(this)).create();
        bindCardDialog.show();
        // Touches outside the dialog don't dismiss it, so the user has to pick cancel or bind.
        bindCardDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Date endDate = calendar.getTime();
        endDateText.setText(DateUtils.formatDate(endDate, "yyyy-MM"));
        // Calendar.add moves back three months and clamps the day if it does not exist. An end
        // month of 05 gives a begin month of 02.
        calendar.add(Calendar.MONTH, -3);
        Date beginDate = calendar.getTime();
        beginDateText.setText(DateUtils.formatDate(beginDate, "yyyy-MM"));

        cityText = (TextView) getActivity().findViewById(R.id.tvCity);
        cityText.setVisibility(View.VISIBLE);

        // When there is no city name, the province is shown instead.
        if ("".equals(activity.city) || activity.city == null) {
            cityText.setText(activity.province);
        } else {
            cityText.setText(activity.city);
        }
    }

    @Override
    public void initListener() {
        // Both texts share one listener class, which tells them apart by view id.
        beginDateText.setOnClickListener(new QueryHomeDateClickListener(this));
        endDateText.setOnClickListener(new QueryHomeDateClickListener(this));
    }

    /**
     * Only the user info reply is handled here. Stat "00" stores the user and picks a card. "99"
     * swaps the content for the load-fail layout. "98" logs out. Any other stat shows the server's
     * result text. Parse failures are printed and show the load-fail layout.
     */
    @Override
    public void callback(Integer requestCode, String url, String result) {
        super.callback(requestCode, url, result);
        Message msg = Message.obtain();

        try {
            // 检测是否请求成功
            if (requestCode == 0 && result != null && !"".equals(result)) {
                Response response = JsonUtils.fromJson(result, Response.class);
                String stat = response.getHead().getStat();
                String message = response.getHead().getResult();
                if (url.contains("/commUserAppInfoQuery.do")) {
                    if ("00".equals(stat)) {
                        // 记录用户信息 (after a retry the page shows its content again)
                        contentLayout.setVisibility(View.VISIBLE);
                        loadFailLayout.setVisibility(View.GONE);
                        UserInfo userInfo = JsonUtils.fromJson(response.getBody(), UserInfo.class);
                        this.activity.navigator.setUserInfo(userInfo);
                        this.activity.navigator.saveUserName(activity, userInfo.getCustName());
                        ArrayList<CardList> cards = userInfo.getList();

                        // 记录卡信息
                        if (cards != null && cards.size() > 0) {
                            // With several bound cards, the last one in the list becomes the
                            // current card, which 天津's queries send as the social security card.
                            activity.navigator.setCardList(cards.get(cards.size() - 1));

                        } else {
                            // 未绑卡
                            showBindCardDialog();
                        }
                    } else if ("99".equals(stat)) {
                        // 服务器数据加载失败
                        contentLayout.setVisibility(View.GONE);
                        loadFailLayout.setVisibility(View.VISIBLE);
                        contentPanel.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                    } else if ("98".equals(stat)) {
                        // 重新登录
                        AuthManager.logoutAndClearAreaInfo(activity);
                        Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
                    } else {
                        // 公共错误信息
                        DialogHelper.showMessage(activity, message);
                    }
                }
            } else if (requestCode == -1) {
                Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
            } else if (requestCode == -2) {
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            contentLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.VISIBLE);
            contentPanel.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code fetches again, so returning from the bind screen without binding also
        // fetches the user info.
        switch (requestCode) {
            case REQUEST_BIND_CARD:
                requestUserInfo();
            break;
        }
    }

    @Override
    public void onClick(View view) {
        // The failure layout and the retry button both only fetch the user info again. Neither
        // needs login or a card check first.
        if (R.id.lytLoadFail == view.getId() || R.id.btnRetry == view.getId()) {
            requestUserInfo();
            return;
        }
        // 只有查询入口需要登录和绑卡
        switch (view.getId()) {
            // Choosing a record type only sets recordType. It is read later when the query row
            // opens a page.
            case R.id.rbtnMedicalRecord:
                recordType = 0;
                return;
            case R.id.rbtnEndowmentRecord:
                recordType = 1;
                return;
            case R.id.rl_query:
            case R.id.ll_baseInfoQuery:
            case R.id.ll_endowAcctInfoQuery:
            case R.id.ll_mediAcctInfo:
                break;
            default:
                return;
        }
        // With no user id or token, login starts with this fragment as the callback. onLogin then
        // fetches the user info, but the click that was tapped is not carried out again.
        if (activity.navigator.getUserId() == null || "".equals(activity.navigator.getUserId())
                || activity.navigator.getAccessToken() == null || "".equals(activity.navigator.getAccessToken())) {
            AuthManager.login(activity, this);
            return;
        }
        // The card check uses the cached user info, not a new request.
        UserInfo userInfo = activity.navigator.getUserInfo();
        ArrayList<CardList> cards = userInfo.getList();
        if (cards == null || cards.size() == 0) {
            showBindCardDialog();
            return;
        }

        switch (view.getId()) {
            case R.id.ll_baseInfoQuery:
                BaseFragment customerInfoFragment = new CustomerInfoFragment();
                activity.replaceFragment(customerInfoFragment, CustomerInfoFragment.class.getName(), "个人信息");
                break;
            case R.id.ll_endowAcctInfoQuery:
                BaseFragment socialCardFragment = new EndowAcctInfoFragment();
                activity.replaceFragment(socialCardFragment, EndowAcctInfoFragment.class.getName(), "养老保险信息");
                break;
            case R.id.ll_mediAcctInfo:
                BaseFragment mediAcctFragment = new MediAcctInfoFragment();
                activity.replaceFragment(mediAcctFragment, MediAcctInfoFragment.class.getName(), "医疗保险信息");
                break;

            case R.id.rl_query:
                String beginDS, endDS;
                SimpleDateFormat sdf;
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginDS = beginDateText.getText().toString();
                endDS = endDateText.getText().toString();
                Date beginDate, endDate;
                try {
                    // The yyyy-MM texts get "-01" added, so each month is compared by its first
                    // day.
                    beginDate = sdf.parse(beginDS + "-01");
                    endDate = sdf.parse(endDS + "-01");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(beginDate);
                    calendar.add(Calendar.MONTH, 3);
                    // Since the end month is compared by its first day, the current month passes
                    // and any later month fails.
                    if (endDate.after(new Date())) {
                        new AlertDialog.Builder(activity).setMessage("结束日期不能超过当月")
                                .setNegativeButton("确定", new FutureEndDateDialogListener(this)).show();
                    } else if (!endDate.after(beginDate)) {
                        new AlertDialog.Builder(activity).setMessage("起始日期必须早于结束日期")
                                .setNegativeButton("确定", new StartAfterEndDialogListener(this)).show();
                    } else if (endDate.after(calendar.getTime())) {
                        System.out.println("---------------");
                        new AlertDialog.Builder(activity).setMessage("查询的日期间隔不能超过三个月")
                                .setNegativeButton("确定", new SpanExceededDialogListener(this)).show();
                    } else {
                        // The next page receives the range as yyyy-MM-dd, from the first day of the
                        // begin month to the last day of the end month.
                        Bundle bundle = new Bundle();
                        Calendar lastDay = Calendar.getInstance();
                        lastDay.setTime(endDate);
                        // getActualMaximum takes month length and leap years into account:
                        // February gives 28 in a common year and 29 in a leap year.
                        lastDay.set(Calendar.DAY_OF_MONTH, lastDay.getActualMaximum(Calendar.DAY_OF_MONTH));
                        bundle.putString("beginDate", sdf.format(beginDate));
                        bundle.putString("endDate", sdf.format(lastDay.getTime()));

                        // recordType is 0 unless the endowment radio was tapped, so medical
                        // records are the default.
                        if (recordType == 0) {
                            BaseFragment fragment = new MediAcctTransFragment();
                            fragment.setArguments(bundle);
                            activity.replaceFragment(fragment, MediAcctTransFragment.class.getName(),
                                    "医疗保险月缴费");
                        } else {
                            BaseFragment fragment = new EndowAcctTransFragment();
                            fragment.setArguments(bundle);
                            activity.replaceFragment(fragment, EndowAcctTransFragment.class.getName(),
                                    "养老保险月缴费");
                        }
                    }
                } catch (ParseException e) {
                    // Text that cannot be parsed is only printed. No page opens.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view inflated the first time is kept and used again when the fragment comes back.
        if (rootView == null) {
            // 加载布局文件
            rootView = inflater.inflate(R.layout.tianjin_fragment, container, false);
        } else {
            // 避免重复加载布局文件: the kept view leaves its old parent before it is shown again
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            // Clears the container so the view being reused is its only child.
            container.removeAllViews();
        }
        return rootView;
    }

    @Override
    public void onLogin() {
        // Area info is only saved when no province code is stored yet, so a code that is already
        // saved is kept.
        if (null == activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode)
                || "".equals(activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode))) {
            // 保存城市信息
            activity.navigator.saveProvinceName(activity, activity.province);
            activity.navigator.saveCityName(activity, activity.city);
            activity.navigator.saveProvinceCode(activity, activity.provinceCode);
            activity.navigator.saveCityCode(activity, activity.cityCode);
        }

        requestUserInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // contentLayout is shown even when the user is logged out. Only the user info and card
        // steps below need a login.
        contentLayout.setVisibility(View.VISIBLE);
        if (activity.navigator.getUserId() == null || "".equals(activity.navigator.getUserId())
                || activity.navigator.getAccessToken() == null || "".equals(activity.navigator.getAccessToken())) {
            return;
        }

        // With no coreCustId stored, the user info is fetched. Otherwise the stored user info is
        // used to pick the card again, the same way callback does.
        if (activity.navigator.getCoreCustId() == null || "".equals(activity.navigator.getCoreCustId())) {
            requestUserInfo();
        } else {
            UserInfo userInfo = activity.navigator.getUserInfo();
            ArrayList<CardList> cards = userInfo.getList();
            if (cards != null && cards.size() > 0) {
                activity.navigator.setCardList(cards.get(cards.size() - 1));
            } else {
                // 未绑卡
                showBindCardDialog();
            }
        }
    }
}
