/*
 * Pages through pension account transactions for a date range passed in the fragment arguments.
 * initView builds the list with a header row and a load-more footer and finds the fail-panel
 * views; initListener wires the footer and retry views to small listener classes; initData
 * requests the first page. Each 00 reply advances currPage and goes to EndowAcctTransHandler
 * tagged with its page number. The handler clears on page 1, appends rows, and adds or removes the
 * footer. currPage is the shared state: the load-more listener requests it as it stands, while
 * reload and refresh reset it to 1.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.annotation.SuppressLint;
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
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.adapter.EndowAcctTransAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.EndowAcctTrans;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.EndowAcctTransRep;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EndowAcctTransFragment extends BaseFragment {

	/**
	 * The only what value posted; EndowAcctTransHandler switches on it.
	 */
	public static final int CODE_OK = 0;
	
	@ViewInject(id=R.id.lv_endowaccttransdetail)
	ListView transListView;
	
	/**
	 * Inflated without a parent and attached once as the list header in initView.
	 */
	private View headerView;
	/**
	 * Attached to the list by the handler only while the server reports a further page, and
	 * detached otherwise.
	 */
	View footerView;
	TextView moreText;
	TextView retryText;
	RelativeLayout loadingLayout;
	/**
	 * Null until the first load-more tap, which creates a new one each time; callback and
	 * showLoadError take it out of loadingLayout when that page arrives or fails.
	 */
	LoadingIndicator loadingView;
	
	EndowAcctTransAdapter adapter;
	private Head head;
	/**
	 * Next page to ask for: it starts at 1, grows by one after each successful page, and reload
	 * and refresh set it back to 1. For example, after pages 1 and 2 have loaded it is 3, so load
	 * more requests page 3.
	 */
	int currPage = 1;//当前页码
	
	/**
	 * Handed to the adapter in initView and cleared by the handler whenever page 1 arrives.
	 */
	List<EndowAcctTrans> transList = new ArrayList<EndowAcctTrans>();
	private Handler handler = new EndowAcctTransHandler(this);

	//APP加载出错的布局
	LinearLayout loadFailLayout;
	LinearLayout dataLayout;
	TextView noDataText;
	/**
	 * 重新加载按钮
	 */
	private Button retryButton;
    /**
     * Taken from the arguments in initData; both have to be non-null for initData to send a
     * request.
     */
    private String beginDate;
    private String endDate;


	@Override
	@SuppressLint("InflateParams")
	public void initView() {
		super.initView();
		
		//获得footerView
		footerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_foot, null);
		//获得footerView中的几个控件
		moreText = (TextView) footerView.findViewById(R.id.tv_more);
		retryText = (TextView) footerView.findViewById(R.id.tv_retry);
		loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);
		//获得表头
		headerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_head, null);
		// The header goes on before setAdapter, while the footer is added and removed later by the
		// handler.
		transListView.addHeaderView(headerView);
		
		adapter = new EndowAcctTransAdapter(activity, transList);
		transListView.setAdapter(adapter);
        transListView.setVisibility(View.VISIBLE);
		
        // These views are looked up by hand, and initListener dereferences them, so initView has
        // to run before initListener.
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
    	loadFailLayout = (LinearLayout) rootView.findViewById(R.id.lytLoadFail);
    	dataLayout = (LinearLayout) rootView.findViewById(R.id.lytContent);
    	retryButton = (Button) rootView.findViewById(R.id.btnRetry);
		
	}
	
	/**
	 * 查询个人账户交易明细
	 */
	public void requestTransDetail(int currPage){
		// Carries the same identity fields as the other queries, plus the date range and the page
		// number.
		final List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		// 请求参数
		requestParams.add(new BasicNameValuePair("txnId", "1SOC040003"));
		requestParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		requestParams.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		requestParams.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		requestParams.add(new BasicNameValuePair("csp", activity.provinceCode));
		requestParams.add(new BasicNameValuePair("idenType", activity.navigator.getIdenType()));
		requestParams.add(new BasicNameValuePair("idenNo", activity.navigator.getIdenNo()));
		requestParams.add(new BasicNameValuePair("sociCardNo", activity.navigator.getBankCardNo()));
        //参数没有做逻辑判断
		requestParams.add(new BasicNameValuePair("beginDate",beginDate.replace("-", "")));
		requestParams.add(new BasicNameValuePair("endDate",endDate.replace("-", "")));
		// The parameter is sent, not the field; every caller passes currPage.
		requestParams.add(new BasicNameValuePair("currPage",String.valueOf(currPage)));
		// 发送请求
		activity.sendPostRequest(requestParams, activity, "/endowAcctTransDetailQuery.do", DialogHelper.TYPE_LOADING);
	}
	

	@Override
	public void initData() {
        // The fragment has to be created with an arguments bundle holding beginDate and endDate.
        args = getArguments();
        beginDate = args.getString("beginDate");
        endDate = args.getString("endDate");
        // Without both dates no request is sent, and neither the list nor the fail panel changes.
        if(beginDate!=null&&endDate!=null){
            requestTransDetail(currPage);
        }

    }

	@Override
	public void initListener() {
		// The footer's load-more and retry texts, the retry button and the fail panel each get
		// their own listener; the last two restart from page 1.
		moreText.setOnClickListener(new EndowTransLoadMoreClickListener(this));
		retryText.setOnClickListener(new EndowTransRetryLoadClickListener(this));
    	retryButton .setOnClickListener(new RefreshClickListener(this));
    	loadFailLayout.setOnClickListener(new EndowTransReloadClickListener(this));
		
	}

	@Override
	public void callback(Integer code, String url, String body) {
		super.callback(code, url, body);
		Message msg = Message.obtain();
		msg.what = CODE_OK;
			try {
				// A zero code with a null or empty body matches no branch and is dropped.
				if (code == 0 && body != null&& !"".equals(body)) {
					Response response = JsonUtils.fromJson(body,Response.class);
					String stat  = response.getHead().getStat();
					String result = response.getHead().getResult();
					
					if (url.contains("/endowAcctTransDetailQuery.do")) {
						if("00".equals(response.getHead().getStat())){
							// currPage moves on before the page is posted; arg1 tells the handler
							// which page this reply is.
							msg.arg1 = currPage;
							// If this parse throws, currPage has not moved on yet, so
							// showLoadError in the catch still sees the page that failed.
							EndowAcctTransRep transRep = JsonUtils.fromJson(response.getBody(),EndowAcctTransRep.class);
							currPage ++;
							msg.obj = transRep;
							handler.sendMessage(msg);
							// Only a load-more tap creates an indicator to take down; the footer
							// prompt is reset to "click to load more", made clickable again, and
							// the retry text is hidden.
							if(loadingView != null ){
								loadingView.removeFromContainer();
								loadingLayout.setVisibility(View.GONE);
								moreText.setText("点击加载更多");
								moreText.setClickable(true);
								retryText.setVisibility(View.GONE);
								 
							}
						}else if ("98".equals(response.getHead().getStat())) {
							// Status 98, login timeout: removes the previous fragment, opens the
							// query home fragment, runs the logout helper and asks the user to
							// sign in again.
							activity.removePreviousFragment();
							activity.closeAndOpenFragment(new QueryHomeFragment(), QueryHomeFragment.class.getName(), "社保");
							AuthManager.logoutAndClearAreaInfo(activity);
							Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
						} else if ("99".equals(stat)) {//查询异常
							// Status 99 is a query error; showLoadError chooses the full-screen or
							// the footer form by page.
							showLoadError();
						} else {
							// Other statuses only put the head's result text in a dialog.
							DialogHelper.showMessage(activity, result);
						}
					}
				} else if(code == -1){
					// Transport failures toast without touching the list or the footer.
					Toast.makeText(activity.getBaseContext(),"无法访问服务器",Toast.LENGTH_LONG).show();
				} else if(code == -2) {
					Toast.makeText(activity.getBaseContext(),"数据加载失败,请稍后再试",Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			   e.printStackTrace();
			   showLoadError();
			}
	}
	
	//显示加载错误
	public void showLoadError(){
		// currPage is still 1 only when no page has loaded, so the whole list gives way to the
		// fail panel; on later pages the rows already shown are kept.
		if(currPage == 1){//第一页加载错误
			transListView.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
        	dataLayout.setVisibility(View.VISIBLE);
        	noDataText.setVisibility(View.GONE);
		}else{
			// The footer changes only while a load-more indicator is showing. For example, with
			// pages 1 and 2 shown (currPage 3), a failing page 3 turns the prompt into "load
			// failed, tap" and shows the retry text.
			if(loadingLayout.getVisibility() == View.VISIBLE){
				loadingView.removeFromContainer();
				loadingLayout.setVisibility(View.GONE);
				moreText.setText("加载失败，点击");
				retryText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks on this screen go through the listeners set in initListener; this override does
		// nothing with the id.
		view.getId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tianjin_endowaccttrans, container, false);
		return rootView;
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Hides the activity's tvCity view; nothing in this class shows it again.
        super.onViewCreated(view, savedInstanceState);
    	/*隐藏城市显示*/
        getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);

    }
	
}
