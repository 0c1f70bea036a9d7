/*
 * Pages through the user's medical account transactions for a date range, in a list with a
 * load-more footer. requestDetail posts the query for one page. callback parses the reply,
 * advances pageNumber on success and posts the page to DetailMessageHandler, while failures go to
 * showLoadError, toasts or dialogs. The four click listeners call back into requestDetail.
 * initView must run before initListener and before any reply arrives, since both use the views it
 * looks up.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.StringUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.adapter.TransInfoAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.MedicalAccountInfo;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MedicalAccountDetailFragment extends BaseFragment {

  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_LOAD_MORE = 1;

  @ViewInject(id = R.id.lv_gdsi_detail) protected ListView listView;
  @ViewInject(id = R.id.rl_gdsi_detail_content) protected RelativeLayout detailLayout;
  @ViewInject(id = R.id.tv_gdsi_detail_norecord) protected TextView noRecordText;

  private Head requestHead;
  private String startDate;
  private String endDate;
  private String cardCode;

  View footerView;
  TextView moreText;
  private TextView failedText;
  TextView retryText;
  RelativeLayout loadingLayout;
  /**
   * Null until a footer click creates one, and never reset afterwards, so from then on callback's
   * catch block always takes its footer-reset branch.
   */
  LoadingIndicator loadingView;

  LinearLayout failLayout; // 加载失败布局
  LinearLayout contentLayout;// 内容布局
  TextView noDataText; // 无数据文字
  private Button retryButton;

  TransInfoAdapter adapter;
  /**
   * Next page to request: it starts at 1 and rises by one per successful reply, so after pages 1
   * and 2 load it is 3. Failures leave it unchanged, so retries ask for the same page.
   */
  int pageNumber = 1;

  /**
   * Created during field initialisation, so it binds to the Looper of the thread that constructs
   * the fragment, and its messages run there.
   */
  private Handler handler = new DetailMessageHandler(this);


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.guangdong_si_detail, container, false);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Hides the hosting activity's tvCity view; detailLayout must already be injected when this
    // runs.
    getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
    detailLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void initView() {
    // Fills the @ViewInject fields from rootView first, so listView, detailLayout and noRecordText
    // are set before the lines below use them.
    InitViewUtil.injectView(this, rootView);
    super.initView();
    listView.setVisibility(View.GONE);
    noRecordText.setVisibility(View.GONE);
    // The footer is inflated without a parent and only attached later by DetailMessageHandler, so
    // its child views are looked up here once.
    footerView =
        LayoutInflater.from(activity).inflate(R.layout.guangdong_si_detail_foot, null);
    moreText = (TextView) footerView.findViewById(R.id.tv_more);
    retryText = (TextView) footerView.findViewById(R.id.tv_retry);
    loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);
    failedText =(TextView) footerView.findViewById(R.id.tv_foot_failed);
    noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
    failLayout = (LinearLayout) rootView.findViewById(R.id.lytLoadFail);
    contentLayout = (LinearLayout) rootView.findViewById(R.id.lytContent);
    retryButton = (Button) rootView.findViewById(R.id.btnRetry);
  }

  /**
   * Requires initData to have set startDate and endDate. callback acts on replies whose url
   * contains the query path used here.
   */
  public void requestDetail(int pageNo) {
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("txnId", "1SOC030002"));
    nameValuePairs.add(new BasicNameValuePair("imei", AppConstants.appPassword));
    nameValuePairs.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));// 用户ID
    nameValuePairs.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));// 用户token
    nameValuePairs.add(new BasicNameValuePair("csp", activity.provinceCode));
    nameValuePairs.add(new BasicNameValuePair("idenType", activity.navigator.getIdenType()));// 用户证件类型
    nameValuePairs.add(new BasicNameValuePair("idenNo", activity.navigator.getIdenNo()));// 证件号码
    nameValuePairs.add(new BasicNameValuePair("custName", activity.navigator.getCustName()));// 客户姓名
    nameValuePairs.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));// 核心客户号
    nameValuePairs.add(new BasicNameValuePair("cityCode", activity.cityCode));// 市代码
    nameValuePairs.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));// 银行卡号

    // 补充请求字段
    nameValuePairs.add(new BasicNameValuePair("beginDate", startDate.replace("-", "")));
    nameValuePairs.add(new BasicNameValuePair("endDate", endDate.replace("-", "")));
    nameValuePairs.add(new BasicNameValuePair("currPage", StringUtils.toSafeString(pageNo)));
    activity.sendPostRequest(nameValuePairs, activity, "/mediAcctTransDetailQuery.do", DialogHelper.TYPE_LOADING);
  }

  @Override
  public void initData() {
    // The arguments must carry startDate and endDate, because requestDetail below uses both; the
    // first request uses pageNumber's initial value of 1.
    requestHead = (Head) args.getSerializable("requestHead");
    startDate = args.getString("startDate");
    endDate = args.getString("endDate");
    cardCode = args.getString("cardCode");
    requestDetail(pageNumber);
  }

  @Override
  public void initListener() {
    // Each listener holds this fragment and calls requestDetail; initView must have run first, or
    // these view fields are null.
    moreText.setOnClickListener(new LoadMoreListener(this));
    retryText.setOnClickListener(new FooterRetryListener(this));
    retryButton.setOnClickListener(new RetryButtonListener(this));
    failLayout.setOnClickListener(new FailLayoutListener(this));
  }

  @Override
  public void callback(Integer tag, String url, String result) {
    super.callback(tag, url, result);
    String stat = "";
    String statResult = "";
    Message msg = Message.obtain();
    msg.what = TYPE_NORMAL;
    try {
      // Only tag 0 with a non-empty body is parsed. Tags -1 and -2 just show a toast, and any
      // other tag, or tag 0 with an empty body, does nothing.
      if ((tag == 0) && result != null && !"".equals(result)) {
        Response response = JsonUtils.fromJson(result, Response.class);
        stat = response.getHead().getStat();
        statResult = response.getHead().getResult();
        if (url.contains("/mediAcctTransDetailQuery.do")) {
          // 处理交易历史
          if ("00".equals(stat)) {
            msg.obj = JsonUtils.fromJson(response.getBody(), MedicalAccountInfo.class);
            // pageNumber advances before the page is posted, so the next load-more click asks for
            // the following page.
            pageNumber++;
            handler.sendMessage(msg);
            // loadingView is non-null once any footer load has run. The spinner is removed and the
            // load-more text re-enabled, undoing LoadMoreListener's setClickable(false).
            if (loadingView != null) {
              loadingView.removeFromContainer();
              loadingLayout.setVisibility(View.GONE);
              moreText.setText("点击加载更多");
              moreText.setClickable(true);
              retryText.setVisibility(View.GONE);
            }
          } else if ("99".equals(stat)) {
            showLoadError();
          } else if ("98".equals(stat)) {
            // This stat ends the session: the previous fragment is removed, InquiryFragment opens,
            // AuthManager.logoutAndClearAreaInfo runs and a login-timeout toast is shown.
            activity.removePreviousFragment();
            activity.closeAndOpenFragment(new InquiryFragment(), InquiryFragment.class.getName(), "社保");
            AuthManager.logoutAndClearAreaInfo(activity);
            Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
          } else {
            DialogHelper.showMessage(activity, statResult);
          }
        }
      } else if (tag == -1) {
        Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
      } else if (tag == -2) {
        Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
      }
    } catch (Exception e) {
      // A parse or response-handling error restores the footer to its clickable state so the user
      // can try again; on the first page the failure layout is shown instead.
      e.printStackTrace();
      if (loadingView != null) {
        loadingView.removeFromContainer();
        loadingLayout.setVisibility(View.GONE);
        moreText.setText("点击加载更多");
        moreText.setClickable(true);
        retryText.setVisibility(View.GONE);
      } else if (pageNumber == 1) {
        showLoadError();
      }
    }
  }

  /**
   * pageNumber 1 means no page has loaded yet, so the whole-screen failure panel appears with
   * contentLayout shown and noDataText hidden, the reverse of the empty-result case in
   * DetailMessageHandler.
   */
  public void showLoadError() {
    if (pageNumber == 1) {
      detailLayout.setVisibility(View.GONE);
      failLayout.setVisibility(View.VISIBLE);
      contentLayout.setVisibility(View.VISIBLE);
      noDataText.setVisibility(View.GONE);
    } else {
      // On later pages the footer changes only while its spinner is visible, that is, while a
      // footer load is pending. After a LoadMoreListener click moreText stays unclickable, so the
      // retry text shown here is how the user tries again.
      if (loadingLayout.getVisibility() == View.VISIBLE) {
        loadingView.removeFromContainer();
        loadingLayout.setVisibility(View.GONE);
        moreText.setText("加载失败，点击");
        retryText.setVisibility(View.VISIBLE);
      }
    }
  }
}
