/*
 * Shows the fund query screen: a start and end date pair, a record-type choice and links to
 * personal info and loan pages, each gated on a logged-in user with at least one bound card. User
 * info is fetched with a POST, and callback stores it in the activity's navigator and makes the
 * last card active, or offers to bind a card. initData must run before the date views are clicked,
 * since it creates the shared calendar and both pickers that FundDateListener updates. The query
 * button checks the date range and opens a detail fragment chosen by queryType, passing the dates
 * as arguments.
 */
package com.draneza.socialandfund.fund.query;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.draneza.saf.utils.DateUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.json.JsonUtils;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.view.DatePickerDialog;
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

public class FundSelectFragment extends BaseFragment implements LoginCallback {

    /**
     * Matches the request code BindCardListener uses, so returning from card binding fetches user
     * info again in onActivityResult.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * 开始时间
     */
    @ViewInject(id = R.id.tvSDate, click = "onClick")
    protected TextView startDateView;
    /**
     * 结束日期
     */
    @ViewInject(id = R.id.tvEDate, click = "onClick")
    protected TextView endDateView;
    /**
     * 开始点击布局
     */
    @ViewInject(id = R.id.lytSDate, click = "onClick")
    protected RelativeLayout startDateLayout;
    /**
     * 结束点击布局
     */
    @ViewInject(id = R.id.lytEDate, click = "onClick")
    protected RelativeLayout endDateLayout;
    /**
     * 绑定卡号码
     */
    @ViewInject(id = R.id.tv_card_code)
    protected TextView cardCodeView;
    /**
     * 页面数据布局
     */
    @ViewInject(id = R.id.ll_context)
    protected LinearLayout contentLayout;
    /**
     * 城市
     */
    private TextView cityView;
    /**
     * 个人信息查询
     */
    @ViewInject(id = R.id.ll_personalInfoQuery, click = "onClick")
    private LinearLayout personalInfoLayout;
    /**
     *  个人贷款
     */
    @ViewInject(id = R.id.ll_personalLoan, click = "onClick")
    private LinearLayout personalLoanLayout;
    /**
     * 展期明细
     */
    @ViewInject(id = R.id.rbtnTurnDetails, click = "onClick")
    private RadioButton turnDetailsButton;
    /**
     * 缴费明细
     */
    @ViewInject(id = R.id.rbtnJFDetail, click = "onClick")
    private RadioButton jfDetailButton;
    /**
     * 还款明细
     */
    @ViewInject(id = R.id.rbtnHKDetail, click = "onClick")
    private RadioButton hkDetailButton;
    /**
     * 查询按钮
     */
    @ViewInject(id = R.id.btnSelect, click = "onClick")
    private RelativeLayout selectButton;
    /**
     * 加载失败界面
     */
    @ViewInject(id = R.id.lytLoadFail, click = "onClick")
    private LinearLayout loadFailLayout;
    /**
     * 数据界面
     */
    @ViewInject(id = R.id.lytContent)
    private LinearLayout dataLayout;
    /**
     * 无数据界面
     */
    @ViewInject(id = R.id.tvNoData)
    private TextView noDataView;
    /**
     * 重试按钮
     */
    @ViewInject(id = R.id.btnRetry, click = "onClick")
    private Button retryButton;
    private UserInfo userInfo;
    private CardList cardList;
    /**
     * 当前查询记录类型
     */
    private int queryType;
    /**
     * Shared with FundDateListener, which overwrites it on each pick; after initData it holds the
     * date three months before today.
     */
    Calendar calendar;
    /**
     * Created in initData, with listener mode 2 for the end picker and 1 for the start picker.
     */
    DatePickerDialog startDatePicker, endDatePicker;
    /**
     * True until the user's first date pick, which also derives the other date and clears this
     * flag.
     */
    boolean isInitialDate=true;
    /**
     * 查询日期参数
     */
    private Bundle detailArgs = new Bundle();
    /**
     * 用户基本信息查询
     */
    private void requestUserInfo() {

        // The user info query sends a fixed transaction id, the app password as imei, and the
        // navigator's user id and access token.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("txnId", "1COM000002"));
        params.add(new BasicNameValuePair("imei",AppConstants.appPassword));
        params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
        params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));

        // callback picks out the reply by this path and updates the layouts and the stored user
        // info.
        activity.sendPostRequest(params, activity, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused. On later calls it is first detached from its old
        // parent and the container is cleared, because a view that still has a parent cannot be
        // added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.gs_fund_select, container, false);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            container.removeAllViews();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Card handling runs only when both the user id and the access token are non-empty;
        // otherwise nothing happens until a click leads to login.
        if(activity.navigator.getUserId()!=null&&!activity.navigator.getUserId().equals("")&& activity.navigator.getAccessToken()!=null&&!activity.navigator.getAccessToken().equals("")){
        // A missing or empty customer name means user info has not been loaded, so it is fetched;
        // otherwise the cached card list is used.
        if(activity.navigator.getCustName()==null||"".equals(activity.navigator.getCustName())){//用户信息查询
            requestUserInfo();
        }else{
            ArrayList<CardList> list = activity.navigator.getUserInfo().getList();
            if (list != null && list.size() > 0) { //有存款卡
                // The last card becomes active; in a three-card list that is index 2.
                activity.navigator.setCardList(list.get(list.size()-1));
            }else{
                showBindCardDialog();
            }
        }
        }

    }

    @Override
    public void initView() {
        super.initView();
        // The city label lives in the host activity's layout, not in this fragment's view.
        cityView = (TextView) getActivity().findViewById(R.id.tvCity);
        cityView.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        // 设置地区
        if (!"".equals(activity.city)&& activity.city!=null) {
            cityView.setText(activity.city);
        }else{
            cityView.setText(activity.province);
        }
        // 获取当前时间
        calendar = Calendar.getInstance();
        // The time of day set here stays in the calendar, because the date listeners change only
        // year, month and day.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 设置对话框初始值为当前时间
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        endDatePicker = new DatePickerDialog(getActivity(), new FundDateListener(this, 2), year, month, dayOfMonth);
        // 当前时间
        Date date = calendar.getTime();
        // 格式化当前时间
        endDateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
        // 取3月前时间
        calendar.add(Calendar.MONTH, -3);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // The start picker opens on the date three months back.
        startDatePicker = new DatePickerDialog(getActivity(), new FundDateListener(this, 1), year, month, dayOfMonth);
        // 三月前时间
        date = calendar.getTime();
        // 格式化三月前时间
        startDateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void callback(Integer requestCode, String url, String data) {
        super.callback(requestCode, url, data);
        Message.obtain();
        try {
            // 0 means a reply came back; -1 and -2 only show a toast, and an empty body changes
            // nothing.
            if (requestCode == 0) {
                if (null != data && !"".equals(data)) {
                    Response result = JsonUtils.fromJson(data, Response.class);
                    // 返回码
                    String stat = result.getHead().getStat();
                    // 返回描述
                    String res = result.getHead().getResult();
                    if (url.contains("/commUserAppInfoQuery.do")) {//用户基本信息查询
                        // On 00 the load-fail view is hidden and the user info and customer name
                        // are stored. Then the last card becomes active, or the bind prompt
                        // appears.
                        if ("00".equals(stat)) {
                            loadFailLayout.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                            // 用户信息
                            UserInfo info = JsonUtils.fromJson(result.getBody(), UserInfo.class);
                            activity.navigator.setUserInfo(info);
                            activity.navigator.saveUserName(activity,info.getCustName());




                            ArrayList<CardList> list = info.getList();
                            if (list != null && list.size() > 0) { //有存款卡
                                activity.navigator.setCardList(list.get(list.size()-1));
                            }else{
                                showBindCardDialog();
                            }
                        } else if ("99".equals(stat)) {
                            contentLayout.setVisibility(View.GONE);
                            loadFailLayout.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        } else if ("98".equals(stat)) {
                            AuthManager.logoutAndClearAreaInfo(activity);
                            Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
                        } else {
                            // Any other status shows the server's result text in a dialog.
                            DialogHelper.showMessage(activity, res);
                        }
                    }

                }
            } else if (requestCode == -1) {
                Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();

            } else if (requestCode == -2) {
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // A parse error or missing field ends up here and is only printed, leaving the layouts
            // as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so even a cancelled bind screen leads to a fresh user
        // info request.
        switch (requestCode) {
            case DEFAULT_REQUEST_CODE:
                requestUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 加载失败
            case R.id.lytLoadFail:
            case R.id.btnRetry:
                // Both the whole load-fail layout and its retry button repeat the user info
                // request.
                requestUserInfo();
                break;
            // 弹出选择开始日期
            case R.id.lytSDate:
                startDatePicker.show();
                break;
            // 弹出选择开始日期
            case R.id.tvSDate:
                startDatePicker.show();
                break;
            // 弹出选择结束日期
            case R.id.lytEDate:
                endDatePicker.show();
                break;
            // 弹出选择结束日期
            case R.id.tvEDate:
                endDatePicker.show();
                break;
            case R.id.btnSelect:
            {
                // Without a user id and token the user is sent to login, and onLogin then fetches
                // user info.
                if(activity.navigator.getUserId()==null||activity.navigator.getUserId().equals("")|| activity.navigator.getAccessToken()==null||activity.navigator.getAccessToken().equals("")){
                    AuthManager.login(activity,this);
                }else{

                    // Querying needs at least one bound card; otherwise the bind prompt is shown.
                    ArrayList<CardList> list = activity.navigator.getUserInfo().getList();
                    if (list != null && list.size() > 0) {
                        // initData and FundDateListener write both texts in this same pattern, so
                        // parsing gives midnight of each day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String sDate = startDateView.getText().toString();
                        String eDate = endDateView.getText().toString();
                        try {
                            Date sd = sdf.parse(sDate);
                            Date ed = sdf.parse(eDate);

                            Calendar now = Calendar.getInstance();
                            now.setTime(ed);
                            // The earliest allowed start is the end minus three months.
                            now.add(Calendar.MONTH, -3);                                //结束日期三个月前
                            // new Date() carries the current time, so an end of today, parsed as
                            // midnight, passes, while tomorrow is refused.
                            if (ed.after(new Date())) {
                                new AlertDialog.Builder(activity)
                                        .setMessage("结束日期不能超过当月")
                                        .setNegativeButton("确定", new StartDateLimitCancelListener(this))
                                        .show();
                            } else {
                                // The end must be strictly later; equal dates get the
                                // start-before-end message.
                                if (ed.after(sd)) {
                                    // A start exactly three months before the end is allowed, e.g.
                                    // 15 January to 15 April.
                                    if (!sd.before(now.getTime())) {
                                        // The same Bundle is reused for every query, with the
                                        // dates stored as text under beginDate and endDate.
                                        detailArgs.putString("beginDate", startDateView.getText().toString());
                                        detailArgs.putString("endDate", endDateView.getText().toString());
                                        // queryType 0, the default and the rbtnJFDetail choice,
                                        // opens FundDetailsFragment; 1 opens LoanDetailsFragment,
                                        // and any other value, such as 2, opens
                                        // PlanDetailsFragment.
                                        if(queryType==0){//个人缴交明细
                                            FundDetailsFragment fragment = new FundDetailsFragment();
                                            fragment.setArguments(detailArgs);
                                            activity.replaceFragment(fragment, FundDetailsFragment.class.getName(), "个人缴交明细");
                                        }else{
                                            if(queryType==1){//个人还款明细
                                                LoanDetailsFragment fragment = new LoanDetailsFragment();
                                                fragment.setArguments(detailArgs);
                                                activity.replaceFragment(fragment, LoanDetailsFragment.class.getName(), "个人还款明细");
                                            }else{//个人贷款还款计划表
                                                PlanDetailsFragment fragment = new PlanDetailsFragment();
                                                fragment.setArguments(detailArgs);
                                                activity.replaceFragment(fragment, PlanDetailsFragment.class.getName(), "个人贷款还款计划表");
                                            }
                                        }
                                    } else {
                                        System.out.println("---------------");
                                        new AlertDialog.Builder(activity)
                                                .setMessage("查询的日期间隔不能超过三个月")
                                                .setNegativeButton("确定", new ThreeMonthLimitCancelListener(this))
                                                .show();
                                    }
                                } else {
                                    new AlertDialog.Builder(activity)
                                            .setMessage("起始日期必须早于结束日期")
                                            .setNegativeButton("确定", new StartBeforeEndCancelListener(this))
                                            .show();
                                }
                            }
                        } catch (ParseException e) {
                            // An unparsable date is only printed, and no dialog appears.
                            e.printStackTrace();
                        }
                    }else{
                        showBindCardDialog();
                    }
                }
            }
            break;
            case R.id.ll_personalInfoQuery://个人信息查询
            {
                // Same login and bound-card gate as the query button, applied before opening
                // personal info.
                if(activity.navigator.getUserId()==null||activity.navigator.getUserId().equals("")|| activity.navigator.getAccessToken()==null||activity.navigator.getAccessToken().equals("")){
                    AuthManager.login(activity,this);
                }else{
                    ArrayList<CardList> list = activity.navigator.getUserInfo().getList();
                    if (list != null && list.size() > 0) {

                        activity.replaceFragment(new PersonalInfoFragment(), PersonalInfoFragment.class.getName(), "个人信息");
                    } else {
                        showBindCardDialog();
                    }
                }
            }
            break;
            case R.id.ll_personalLoan://个人贷款
            {
                // Same login and bound-card gate, applied before opening the loan page.
                if(activity.navigator.getUserId()==null||activity.navigator.getUserId().equals("")|| activity.navigator.getAccessToken()==null||activity.navigator.getAccessToken().equals("")){
                    AuthManager.login(activity,this);
                }else{
                    ArrayList<CardList> list = activity.navigator.getUserInfo().getList();
                    if (list != null && list.size() > 0) {
                        activity.replaceFragment(new LoanInfoFragment(), LoanInfoFragment.class.getName(), "个人贷款");
                    } else {
                        showBindCardDialog();
                    }

                }
            }
            break;
            case R.id.rbtnJFDetail:
                // Radio clicks only record the type; the query button reads it later.
                queryType=0;
                break;
            case R.id.rbtnHKDetail:
                queryType=1;
                break;
            case R.id.rbtnTurnDetails:
                queryType=2;
                break;

            default:
                break;
        }
    }
    /**
     * 绑卡
     */
    private void showBindCardDialog() {
        // Cancel only closes the dialog. Bind starts the card screen through this fragment, so its
        // result reaches onActivityResult.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.prompt_nocard)
                .setNegativeButton(R.string.cancel,
                        new BindCardCancelListener(this))
                .setPositiveButton(R.string.bind,
                        new BindCardListener(this))
                .create();
        dialog.show();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onLogin() {
        // When no province code is saved for AreaHolder.selectedCode, the current province, city
        // and their codes are saved before user info is fetched.
        if(activity.navigator.getSavedProvinceCode(activity,AreaHolder.selectedCode)==null||"".equals(activity.navigator.getSavedProvinceCode(activity,AreaHolder.selectedCode))){
            activity.navigator.saveProvinceName(activity, activity.province);
            activity.navigator.saveCityName(activity, activity.city);
            activity.navigator.saveProvinceCode(activity,activity.provinceCode);
            activity.navigator.saveCityCode(activity,activity.cityCode);
        }
        requestUserInfo();
    }
}
