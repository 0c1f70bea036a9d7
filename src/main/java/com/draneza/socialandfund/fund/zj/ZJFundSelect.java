/*
 * Drives the fund query screen. Once the user is logged in and has a bound card, taps open account
 * info for the fund or the subsidy, or open a detail list for a start/end date range of at most
 * three months. Requests go out through sendPostRequest with this activity as the callback, and
 * callback dispatches each reply by its request path. Balance replies are cached per kind, so
 * later taps reuse them without a new request. onCreate runs initView before initData and
 * initListener, because both of those use the views it looks up.
 */
package com.draneza.socialandfund.fund.zj;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.UserSession;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DateUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialandfund.view.DatePickerDialog;
import com.draneza.socialsecurity.R;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as the click listener for every tappable view, and as the LoginCallback that
 * AuthManager.login reports back to through onLogin.
 */
public class ZJFundSelect extends BaseActivity implements View.OnClickListener ,LoginCallback {

    private RadioButton gjjDetailRadio;
    private RadioButton fbDetailRadio;
    private TextView backView;
    private TextView titleView;
    private TextView cityView;
    private TextView nameView;
    private TextView accountView;
    private TextView idNumView;
    private ScrollView contentScroll;
    private LinearLayout fundLayout;

    private  LinearLayout subsidyLayout;   //公积金补贴布局
    private TextView cardNoView;
    private RelativeLayout selectLayout;
    private LinearLayout loadFailLayout;
    private LinearLayout contentLayout;
    private TextView noDataView;
    private Button retryButton;
    /**
     * The two date views, the calendar and the two pickers are package-private because
     * DateRangeListener writes to them directly.
     */
    TextView startDateView;
    TextView endDateView;
    private RelativeLayout startDateLayout;
    private RelativeLayout endDateLayout;
    /**
     * This is a scratch calendar that initData and DateRangeListener both change in place, so its
     * value at any moment need not match either date view.
     */
    Calendar calendar;
    DatePickerDialog startDatePicker;
    DatePickerDialog endDatePicker;

    /**
     * Holds the body of the last successful fund balance reply; once set, a fund tap opens it
     * directly, and nothing in this class clears it.
     */
    private HashMap<String, Object> fundInfo;

    private HashMap<String, Object> subsidyInfo;

    /**
     * Stays true until the first date pick; DateRangeListener clears it after moving the other end
     * once.
     */
    boolean dateChangePending = true;
    /**
     * Set by the radio buttons and sent only to the detail screen; the balance queries pass their
     * own literal instead.
     */
    private String accuType = "1";
    private String fundType;    //标志是公积金还是补贴  为F 则为公积金  为S为补贴
    private boolean initialized = true;

    private String province; //省份
    private String city;     //城市
    private String provinceCode;   //省份代码
    private String cityCode;  //城市代码

    /**
     * Sends the user-info query; callback stores the returned user info and either selects a card
     * or prompts for binding.
     */
    private void confirmExit() {
        List<NameValuePair> cardList = new ArrayList<NameValuePair>();
        cardList.add(new BasicNameValuePair("txnId", "1COM000002"));
        cardList.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        cardList.add(new BasicNameValuePair("userId", navigator.getUserId()));
        cardList.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
        // The path string also serves as the key that callback matches on, so the two must stay
        // identical.
        sendPostRequest(cardList, this, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
    }

    private void showErrorDialog(String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMsg).setNegativeButton("确定", new ErrorDialogListener(this)).show();
    }

    /**
     * Shown whenever a logged-in user has an empty card list; its positive button leads to
     * BindCardActivity.
     */
    private void showBindCardDialog() {
        AlertDialog builder = new AlertDialog.Builder(this).setMessage(R.string.prompt_nocard)
                .setNegativeButton(R.string.cancel, new NoCardDialogListener(this))
                .setPositiveButton(R.string.bind, new BindCardListener(this)).create();
        builder.show();
        // Touching outside the dialog does not dismiss it, so the user has to choose cancel or
        // bind.
        builder.setCanceledOnTouchOutside(false);
    }

    /**
     * Callers pass "1" for the fund and "2" for the subsidy; csp comes from the provinceCode
     * extra, and coreCustId must already be known.
     */
    private void queryAccountBalance(String accutype) {
        List<NameValuePair> cardList = new ArrayList<NameValuePair>();
        cardList.add(new BasicNameValuePair("txnId", "1ACC000003"));
        cardList.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        cardList.add(new BasicNameValuePair("userId", navigator.getUserId()));
        cardList.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
        cardList.add(new BasicNameValuePair("csp", provinceCode));
        cardList.add(new BasicNameValuePair("coreCustId", navigator.getCoreCustId()));
        cardList.add(new BasicNameValuePair("accuType", accutype));
        sendPostRequest(cardList, this, "/accuAcctBalQuery.do", DialogHelper.TYPE_LOADING);
    }

    @Override
    public void callback(Integer actionMode, String action, String json) {
        if (actionMode == 0 && json != null && !"".equals(json)) {
            if (action.equals("/accuAcctBalQuery.do")) {
                try {
                    Map<String, Object> headMap = JsonUtils.parseNestedMap(json, "head");
                    Map<String, Object> bodyMap = JsonUtils.parseNestedMap(json, "body");
                    String stat = FormatUtils.toSafeString(headMap.get("stat"));
                    String result = FormatUtils.toSafeString(headMap.get("result"));
                    // The head stat decides the outcome: "00" is success, "98" a login timeout,
                    // "99" a load failure that shows the retry layout, and any other code shows
                    // the server's result text.
                    if ("00".equals(stat)) {
                        loadFailLayout.setVisibility(View.GONE);
                        Intent intent = new Intent(this,ZJFundCusInfo.class);
                        // fundType was set by the tap that sent this request. Any value other than
                        // "F", including null, counts as subsidy, which matches the retry branch
                        // that sends "2" in that case.
                        if ("F".equals(fundType)) {
                            fundInfo = new HashMap<String, Object>(bodyMap);
                            intent.putExtra("infoMap",fundInfo);
                        }else{
                            subsidyInfo = new HashMap<String,Object>(bodyMap);  //补贴信息
                            intent.putExtra("infoMap",subsidyInfo);
                        }
                        startActivity(intent);
                    } else if ("98".equals(stat)) {
                        // The session and saved area are cleared, but this screen stays open, so
                        // the next tap finds no user id and prompts for login.
                        UserSession.getInstance().reset();
                        UserSession.fragments.clear(); // clear user
                        AuthManager.logoutAndClearAreaInfo(this);
                        Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
                    } else if ("99".equals(stat)) {
                        // The load-fail layout and retry button both route back through onClick,
                        // which sends the same request again.
                        loadFailLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                    } else {
                        DialogHelper.showMessage(this, result);
                    }
                } catch (Exception e) {
                    Log.d("saf", String.valueOf(e.getMessage()));
                    DialogHelper.showMessage(this, "数据解析异常");
                }
            } else if (action.equals("/commUserAppInfoQuery.do")) {
                try {
                    Response response = JsonUtils.fromJson(json, Response.class);
                    if ("00".equals(response.getHead().getStat())) { // success
                        loadFailLayout.setVisibility(View.GONE);
                        // The body is parsed a second time into UserInfo, then stored on navigator
                        // for the card checks made on each tap.
                        UserInfo userInfo = JsonUtils.fromJson(response.getBody(), UserInfo.class);
                        navigator.setUserInfo(userInfo);
                        navigator.saveUserName(this, userInfo.getCustName());
                        ArrayList<CardList> cardList = userInfo.getList();
                        if (cardList != null && cardList.size() > 0) { // hasCard
                            // The last card in the list becomes the current one; with three cards,
                            // index 2 is chosen.
                            navigator.setCardList(cardList.get(cardList.size() - 1));
                        } else { // no card binded
                            showBindCardDialog();
                        }
                    } else if ("98".equals(response.getHead().getStat())) {
                        UserSession.getInstance().reset();
                        UserSession.fragments.clear(); // clear user
                        AuthManager.logoutAndClearAreaInfo(this);
                        Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
                    } else if ("99".equals(response.getHead().getStat())) {
                        loadFailLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                    } else {
                        DialogHelper.showMessage(this, response.getHead().getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogHelper.showMessage(this, "数据异常");
                }
            }
        } else if (actionMode == -1) {
            Toast.makeText(this.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
        } else if (actionMode == -2) {
            Toast.makeText(this.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initData() {
        titleView.setText("公积金");
        cardNoView.setVisibility(View.GONE);
        // An absent or empty city extra falls back to the province-level label.
        if (!"".equals(city) && city != null) {
            cityView.setText(city);
        } else {
            cityView.setText("浙江");
        }
        cityView.setVisibility(View.VISIBLE);

        // The end picker starts at today, and the start picker starts three months earlier.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        endDatePicker = new DatePickerDialog(this, new DateRangeListener(this, 2), year, month, day);
        Date date = calendar.getTime();
        endDateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));

        // From here the calendar holds the start date; DateRangeListener overwrites it on the
        // first pick anyway.
        calendar.add(Calendar.MONTH, -3);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        startDatePicker = new DatePickerDialog(this, new DateRangeListener(this, 1), year, month, day);
        date = calendar.getTime();
        startDateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));

        // Only a logged-in user is checked here; otherwise nothing loads until a tap prompts for
        // login.
        if (navigator.getUserId() != null && !navigator.getUserId().equals("")
                && navigator.getAccessToken() != null
                && !navigator.getAccessToken().equals("")) {
            // Without a coreCustId the user info is fetched from the server; with one, the
            // UserInfo already held by navigator is reused, so it must be non-null in that case.
            if (navigator.getCoreCustId() == null || "".equals(navigator.getCoreCustId())) {
                confirmExit();
            } else {
                ArrayList<CardList> cardList = navigator.getUserInfo().getList();
                if (cardList != null && cardList.size() > 0) {
                    navigator.setCardList(cardList.get(cardList.size() - 1));
                } else {
                    showBindCardDialog();
                }
            }
        }
    }

    @Override
    public void initListener() {
        gjjDetailRadio.setOnClickListener(this);
        fbDetailRadio.setOnClickListener(this);
        backView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        fundLayout.setOnClickListener(this);
        subsidyLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        loadFailLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        gjjDetailRadio = (RadioButton) findViewById(R.id.rbtnGJJDetail);
        fbDetailRadio = (RadioButton) findViewById(R.id.rbtnFBDetail);
        contentScroll = (ScrollView) findViewById(R.id.lytMain);
        backView = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        cityView = (TextView) findViewById(R.id.tvCity);
        cardNoView = (TextView) findViewById(R.id.tvCardNo);
        startDateView = (TextView) findViewById(R.id.tvSDate);
        nameView = (TextView) findViewById(R.id.tvName);
        accountView = (TextView) findViewById(R.id.tvMAccount);
        idNumView = (TextView) findViewById(R.id.tvCreNum);
        fundLayout = (LinearLayout) findViewById(R.id.lytFund);
        subsidyLayout = (LinearLayout) findViewById(R.id.lytSubsidy);
        endDateView = (TextView) findViewById(R.id.tvEDate);
        startDateLayout = (RelativeLayout) findViewById(R.id.lytSDate);
        endDateLayout = (RelativeLayout) findViewById(R.id.lytEDate);
        selectLayout = (RelativeLayout) findViewById(R.id.btnSelect);
        noDataView = (TextView) findViewById(R.id.tvNoData);
        loadFailLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
        contentLayout = (LinearLayout) findViewById(R.id.lytContent);
        retryButton = (Button) findViewById(R.id.btnRetry);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        switch (requestCode) {
            case 0: // 从绑卡界面返回，刷新用户信息
                confirmExit();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The radio buttons only change accuType for the next detail query and send nothing.
            case R.id.rbtnGJJDetail:
                accuType = "1";
                break;
            case R.id.rbtnFBDetail:
                accuType = "2";
                break;
            // fundType is set first, so that callback and the retry path know which kind this
            // request is for. Checks then run in order: login, bound card, cached reply, network.
            case R.id.lytFund:
                fundType = "F";
                if (navigator.getUserId() == null || navigator.getUserId().equals("")
                        || navigator.getAccessToken() == null
                        || navigator.getAccessToken().equals("")) {
                    // After a successful login, onLogin reloads user info; the tap itself is not
                    // replayed, so the user taps again.
                    AuthManager.login(this,this);  //弹出登录提示框
                } else {
                    ArrayList<CardList> cardList = navigator.getUserInfo().getList();
                    if (cardList != null && cardList.size() > 0) {
                        if (fundInfo != null) {
                            Intent intent = new Intent(this, ZJFundCusInfo.class);
                            intent.putExtra("infoMap", fundInfo);
                            startActivity(intent);
                        } else {
                            // The reply to this request is cached in fundInfo and opens
                            // ZJFundCusInfo in callback.
                            queryAccountBalance("1");
                        }
                    } else {
                        showBindCardDialog();
                    }
                }
                break;
            case R.id.lytSubsidy:
                // Mirrors the fund branch, using the subsidy cache and accuType "2".
                fundType = "S";
                if (navigator.getUserId() == null || navigator.getUserId().equals("")
                        || navigator.getAccessToken() == null
                        || navigator.getAccessToken().equals("")) {
                    AuthManager.login(this, this);  //弹出登录提示框
                } else {
                    ArrayList<CardList> cardList = navigator.getUserInfo().getList();
                    if (cardList != null && cardList.size() > 0) {
                        if (subsidyInfo != null) {
                            Intent intent = new Intent(this, ZJFundCusInfo.class);
                            intent.putExtra("infoMap", subsidyInfo);
                            startActivity(intent);
                        } else {  //为空
                            queryAccountBalance("2");
                        }
                    } else {
                        showBindCardDialog();
                    }
                }
                break;
            case R.id.tvBack:
                // Key code 4 is KeyEvent.KEYCODE_BACK, so this follows the same path as the
                // hardware back key.
                onKeyDown(4, null);
                break;
            case R.id.tvCity:
                // This screen finishes, so the area extras read in onCreate are dropped along with
                // it.
                Intent intent = new Intent(this, CityActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.lytSDate:
                startDatePicker.show();
                break;
            case R.id.lytEDate:
                endDatePicker.show();
                break;
            case R.id.btnSelect:
                if (navigator.getUserId() == null || navigator.getUserId().equals("")
                        || navigator.getAccessToken() == null
                        || navigator.getAccessToken().equals("")) {
                    AuthManager.login(this,this);  //弹出登录提示框
                } else {
                    ArrayList<CardList> cardList = navigator.getUserInfo().getList();
                    if (cardList != null && cardList.size() > 0) {
                        /** 校验开始时间、结束时间、时间间隔是否合法 */
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String beginDateStr = startDateView.getText().toString();
                        String endDateStr = endDateView.getText().toString();
                        try {
                            Date beginDate = dateFormat.parse(beginDateStr);
                            Date endDate = dateFormat.parse(endDateStr);
                            Calendar rightEndCal = Calendar.getInstance();
                            rightEndCal.setTime(endDate);
                            // If the day does not exist in the target month, Calendar clamps it:
                            // a 31st end gives an earliest start of the 30th three months earlier
                            // when that month has 30 days.
                            rightEndCal.add(Calendar.MONTH, -3);
                            // Parsed dates fall at midnight, while new Date() includes the current
                            // time, so an end date of today passes this check.
                            if (endDate.after(new Date())) {
                                showErrorDialog("结束日期不能超过今天");
                                return;
                            }
                            // Equal dates are rejected, so the range must cover at least one day.
                            if (!endDate.after(beginDate)) {
                                showErrorDialog("起始日期必须早于结束日期");
                                return;
                            }
                            // A start date exactly three months before the end is allowed; one day
                            // earlier is rejected.
                            if (beginDate.before(rightEndCal.getTime())) {
                                showErrorDialog("查询的日期间隔不能超过三个月");
                                return;
                            }
                            // The detail screen receives the view texts as they stand, together
                            // with accuType and provinceCode.
                            Intent intent_fund_detail = new Intent(this, ZJFundDetails.class);
                            intent_fund_detail.putExtra("beginDate", startDateView.getText().toString());
                            intent_fund_detail.putExtra("endDate", endDateView.getText().toString());
                            intent_fund_detail.putExtra("accuType", accuType);
                            intent_fund_detail.putExtra("provinceCode", provinceCode); // 省份代码
                            startActivity(intent_fund_detail);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showBindCardDialog();
                    }
                }
                break;
            case R.id.lytLoadFail:
            case R.id.btnRetry:
                // Without a coreCustId the user-info query is what failed, so it is the one re-sent.
                if (navigator.getCoreCustId() == null || "".equals(navigator.getCoreCustId())) {
                    confirmExit();
                } else if ("F".equals(fundType)){  //公积金
                    queryAccountBalance("1");
                }else {  //补贴
                    queryAccountBalance("2");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_fund_select);
        /** 省份选择情况 */
        Intent intent = getIntent();
        // The extras are read before initData runs, because initData shows the city, and onLogin
        // later saves all four values.
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        provinceCode = intent.getStringExtra("provinceCode");
        cityCode = intent.getStringExtra("cityCode");
        initView();
        initData();
        initListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLogin() {
        // The area from the intent is saved only when no province code is stored under
        // AreaHolder.selectedCode, so an earlier saved choice is kept; user info is reloaded
        // either way.
        if (navigator.getSavedProvinceCode(this, AreaHolder.selectedCode) == null
                || "".equals(navigator.getSavedProvinceCode(this, AreaHolder.selectedCode))) {
            navigator.saveProvinceName(this, province); // 保存所在省份
            navigator.saveCityName(this, city);         // 保存所在城市
            navigator.saveProvinceCode(this, provinceCode); // 保存所在省份的编号
            navigator.saveCityCode(this, cityCode);         //  保存所在城市的编号
        }
        confirmExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
