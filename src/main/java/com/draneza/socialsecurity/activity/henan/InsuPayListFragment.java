/*
 * Lists a person's insurance payment rows page by page and starts a payment order for them.
 * initData either rebuilds the list from the reply cached under insuType or requests page 1.
 * Replies arrive in callback, which caches the body, parses it and posts it to InsuPayListHandler;
 * the handler fills or extends the adapter and sets the total and the pay button. The footer's
 * more and retry links request pageNum along with the page trace number of the last reply.
 * Pressing pay sends the last raw reply to the order service, and a successful order opens
 * PayConfirmFragment.
 */
package com.draneza.socialsecurity.activity.henan;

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
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.henan.adapter.InsuPayDetailAdapter;
import com.draneza.socialsecurity.activity.henan.bean.HenanOrderInfo;
import com.draneza.socialsecurity.activity.henan.bean.InsuPayDetails;
import com.draneza.socialsecurity.activity.henan.bean.InsuPayRep;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InsuPayListFragment extends BaseFragment{
	
	/**
	 * The Message.what value InsuPayListHandler switches on; callback sends every parsed list
	 * reply with it (msg.what = 0).
	 */
	public static final int INITIAL_STATE = 0;
	
	@ViewInject(id=R.id.ll_context)
	LinearLayout 		contentLayout;		//包含列头、列尾、数据的主Layout
	@ViewInject(id=R.id.lv_details)
	ListView			detailsList;		//缴费信息列表
	@ViewInject(id=R.id.relativeLayout2)
	RelativeLayout 		payBar;				//包含合计信息和立即缴纳按钮的底部条
	@ViewInject(id=R.id.tvAllMoney)
	TextView			totalMoneyText;		//合计缴费金额
	@ViewInject(id=R.id.lytLoadFail, click="onClick")
	LinearLayout 		loadFailLayout;		//加载失败	
	@ViewInject(id=R.id.lytContent)
	LinearLayout 		dataLayout;			//加载数据成功
	@ViewInject(id=R.id.lytNoData)
	LinearLayout 		noDataLayout;		//加载无数据
	@ViewInject(id=R.id.btnHnPayAtOnce, click="onClick")
	RelativeLayout 		payButton;			//立即缴纳按钮	
	@ViewInject(id=R.id.btnRetry, click="onClick")
	private Button 		retryButton;             //重试
	
	private Bundle 		arguments = new Bundle();	 	
	InsuPayDetailAdapter adapter;		//适配器
	
	private String partitionType;	//险种分区类型
	String 			insuranceName; 	//不同险种名称
	private String 	insuType;		//不同险种对应的字符
	private String responseJson;//用于存放详情请求接口返回的数据
	
	/**
	 * showLoadError uses pageNum == 1 to tell a failed first load, which replaces the whole
	 * screen, from a failed later page, which only changes the footer.
	 */
	private int pageNum = 1;//请求分页index
	
	/**
	 * The last parsed query reply, replaced by each page; it supplies page_traceno for the next
	 * page request and the start and end dates for the order confirmation.
	 */
	InsuPayRep insuPayRep;
	View footerView;
	private RelativeLayout loadingLayout;
	private LoadingIndicator loadingView;
	private TextView moreText;
	private TextView retryText;
	
	/**
	 * Created with the no-argument Handler constructor, so it runs handleMessage on the looper of
	 * the thread constructing the fragment; callback posts through it rather than touching the
	 * list itself.
	 */
	private Handler handler = new InsuPayListHandler(this);
	/**
	 * Written by InsuPayItemClickListener when a row is tapped, before the detail page is opened.
	 */
	InsuPayDetails selectedDetails;
	private boolean orderFailed;	//生成订单失败

	@Override
	public void initData() {
		// Without arguments, partitionType, insuranceName and insuType stay null; insuType is also
		// the preference key for the cached reply.
		arguments = getArguments();
		if(arguments != null) {
			partitionType = arguments.getString("partitionType");
			insuranceName = arguments.getString("insuranceName");
			insuType = arguments.getString("insuType");
		}
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
		// The pay button starts gray and disabled; it is enabled only once a reply shows a total
		// other than "0.00元".
		payButton.setBackgroundResource(R.drawable.btn_graysmall);	//设置立即缴纳按钮为不可用
		payButton.setEnabled(false);
		
		// The footer is inflated once here and reused: both this method and the handler add or
		// remove this same view according to the next-page flag.
		footerView=LayoutInflater.from(activity).inflate(R.layout.sd_details_foot, null);
		moreText=(TextView)footerView.findViewById(R.id.tv_more);
		retryText=(TextView)footerView.findViewById(R.id.tv_retry);
		loadingLayout=(RelativeLayout)footerView.findViewById(R.id.rl_loading);
		// A non-empty reply saved under insuType means the list was shown before, so it is rebuilt
		// from the cache without a request.
		if(null != activity.navigator.getSavedPref(activity, insuType)
				&& !"".equals(activity.navigator.getSavedPref(activity, insuType))) {	//判断返回详情页面显示之前数据
			try {
				responseJson = activity.navigator.getSavedPref(activity, insuType);
				// The body is lowercased before parsing, as in callback, so the bean's field names
				// must be lowercase. A parse failure is only printed, and the lines below still
				// need insuPayRep to be set.
				insuPayRep=JsonUtils.fromJson(responseJson.toLowerCase(), InsuPayRep.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The cache holds only the last page: a list kept from before leaving holds them all.
			if(adapter == null) {
				adapter = new InsuPayDetailAdapter(activity, insuPayRep.getList(), insuranceName);
			}
			// The footer is added only when the next-page value ends in "1"; for example "1" adds
			// it and "0" does not.
			if(FormatUtils.toSafeString(insuPayRep.getNextpage()).endsWith("1")) {	//还有下一页时显示加载更多
				// Added before setAdapter, an order that older ListView versions require for
				// footers.
				detailsList.addFooterView(footerView);
			}
			detailsList.setAdapter(adapter);
			detailsList.setVisibility(View.VISIBLE);
			totalMoneyText.setText(FormatUtils.formatCurrency(insuPayRep.getAmount_sum()));	//设置合计缴费金额显示
			// The button state depends on comparing the formatted text, so formatCurrency must
			// produce exactly "0.00元" for a zero total.
			if("0.00元".equals(totalMoneyText.getText().toString())) {	//设置立即缴纳按钮是否可用
				payButton.setBackgroundResource(R.drawable.btn_graysmall);
				payButton.setEnabled(false);
			} else {
				payButton.setBackgroundResource(R.drawable.btn_bluesmall);
				payButton.setEnabled(true);
			}
		} else {
			// No cached reply: fetch page 1 with the loading dialog; pageNum is still 1 here.
			loadPage(insuType, 1);
		}
		
	}

	@Override
	public void initListener() {
		
		detailsList.setOnItemClickListener(new InsuPayItemClickListener(this));
		// The footer is outside rootView, so @ViewInject cannot bind it; initData has inflated it.
		moreText.setOnClickListener(this);
		retryText.setOnClickListener(this);
	}
	
	/**
	 * Builds the form parameters for one query page. Only page 1 shows the loading dialog, because
	 * later pages use the footer spinner started in onClick. Only later pages carry pageTraceno,
	 * taken from the last reply.
	 */
	private void loadPage(String insuranceType, int pagenum){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOCIAL011"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("insuranceType", insuranceType));
		params.add(new BasicNameValuePair("partitionType", partitionType));
		// Read from the arguments stored in initData rather than from a field.
		params.add(new BasicNameValuePair("hnAgentNo", arguments.getString("hnAgentNo")));
		params.add(new BasicNameValuePair("payRecordNo", activity.navigator.getIdenNo()));
		params.add(new BasicNameValuePair("pageNum", String.valueOf(pagenum)));		
		if(pagenum==1){
			activity.sendPostRequest(params, activity, "/sociCardQuery.do", DialogHelper.TYPE_LOADING);
		}else{
			params.add(new BasicNameValuePair("pageTraceno", insuPayRep.getPage_traceno()));
			activity.sendPostRequest(params, activity, "/sociCardQuery.do", DialogHelper.TYPE_NONE);
		}
	}
	
	
	/**
	 * Handles replies to both the query and the order request, told apart by the path in type.
	 * Status "00" means success, "99" means load error, "98" means session timeout, and any other
	 * status shows the server text. Any exception is printed and reported to the user.
	 */
	@Override
	public void callback(Integer errCode, String type, String content) {
		super.callback(errCode, type, content);
		// Message.obtain takes a pooled Message; what 0 is INITIAL_STATE, the only case the
		// handler acts on.
		Message msg = Message.obtain();
		msg.what = 0;
		try {
			// A non-zero errCode or an empty body skips parsing; only -1 and -2 get a toast, and
			// other codes pass without feedback.
			if(errCode == 0 && content != null && !"".equals(content)){	//请求数据且返回值成功不为空
				Response response = JsonUtils.fromJson(content, Response.class);		//解析返回报文
				String	responseHead 	= response.getHead().getStat(); 			//错误代码
				String	head = response.getHead().getResult();						//错误提示信息
				if(type.contains("/sociCardQuery.do")){	//判断是请求业务数据还是创建订单操作
					if("00".equals(responseHead)){			//状态为成功
						responseJson = response.getBody();	//存放返回的json数据
						// responseJson keeps the original case and is what requestOrder sends;
						// only the parsed copy is lowercased.
						insuPayRep = JsonUtils.fromJson(response.getBody().toLowerCase(), InsuPayRep.class);
						activity.navigator.saveAreaPref(activity, insuType, responseJson);	//存放缴费信息列表
						if(insuPayRep != null && !"".equals(insuPayRep)) {
							// pageNum moves forward once the status is "00" and the body is parsed.
							pageNum++;
							msg.obj = insuPayRep;
							handler.sendMessage(msg);
							// loadingView is set only by the footer's more and retry taps, so this
							// resets the footer once a footer load has been started.
							if(loadingView!=null){
								loadingView.removeFromContainer();
								loadingLayout.setVisibility(View.GONE);
								moreText.setText("点击加载更多");
								moreText.setClickable(true);
								retryText.setVisibility(View.GONE);
							}
						} 
					} else if("99".equals(responseHead)) {	
						showLoadError();
					} else if("98".equals(responseHead)){//登陆超时
						SessionHelper.logoutOnTimeout(activity);
					} else {																														//状态为失败
						DialogHelper.showMessage(activity, head);
					}	
				} else if(type.contains("/sociCardOrder.do")){	//判断是生成订单请求
					if("00".equals(responseHead)){				//状态为成功
						Bundle bundle = new Bundle();
						HenanOrderInfo orderInfo = JsonUtils.fromJson(response.getBody(), HenanOrderInfo.class);
						// Order fields are trimmed, so each must be present in the order reply;
						// the dates come from the last query reply instead.
						bundle.putString("orderId", orderInfo.getOrderId().trim());
						bundle.putString("amount", orderInfo.getPaySum().trim());
						bundle.putString("payRecordNo", orderInfo.getPayRecordNo().trim());
						bundle.putString("start_date", insuPayRep.getStartmin_date());
						bundle.putString("end_date", insuPayRep.getEndmax_date());
						bundle.putString("insuranceName", insuranceName);
						BaseFragment fragment = new PayConfirmFragment();
						fragment.setArguments(bundle);
						activity.replaceFragment(fragment, PayConfirmFragment.class.getName(), "交易确认");
						
						// Shows the list and pay bar again, undoing what an earlier failed order
						// hid.
						contentLayout.setVisibility(View.VISIBLE);
						payBar.setVisibility(View.VISIBLE);
					} else if ("98".equals(responseHead)) {						//登陆超时
						SessionHelper.logoutOnTimeout(activity);
					} else if("99".equals(responseHead)) {					//状态为交易异常
						// orderFailed makes the next tap on retry or the load-fail area resend the
						// order instead of reloading the list.
						orderFailed = true;
						contentLayout.setVisibility(View.GONE);
						payBar.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.VISIBLE);
						noDataLayout.setVisibility(View.GONE);
					} else {																				//其它						
						DialogHelper.showMessage(activity, head);
					}	
				}		
			} else{
				if(errCode == -1){ 		//服务请求异常
					Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
				}else if(errCode==-2){ 	//返回的是错误页面
					Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
				}	
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			// Only a failed query changes the screen; a failed order reply just shows the toast.
			if(type != null && type.contains("/sociCardQuery.do")){
				showLoadError();
			}
		}
	}
	
	public void requestOrder (){
		// Unlike the query, the credentials travel in the URL query string, and the parameter map
		// is empty; responseJson, the raw text of the last query reply, is passed as the request
		// content.
		String url = "/sociCardOrder.do?txnId=1SOCIAL012" 
					+ "&imei=" + AppConstants.appPassword
					+ "&userId=" + activity.navigator.getUserId()
					+ "&accessToken=" + activity.navigator.getAccessToken()
					+ "&csp=" + activity.provinceCode
					+ "&clientKey=202";
		HashMap<String, String> params = new HashMap<String, String>();
		activity.sendPostRequestJson(params, activity, url , responseJson, DialogHelper.TYPE_LOADING, 0);
	}
	
	public void showLoadError(){
		// With no page loaded yet, the failure covers the whole screen. After that, the footer
		// shows the retry link, but only while its loading area is visible.
		if(pageNum==1){
			payBar.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}else if(loadingLayout.getVisibility()==View.VISIBLE){
			loadingView.removeFromContainer();
			loadingLayout.setVisibility(View.GONE);
			moreText.setText("加载失败，点击");
			retryText.setVisibility(View.VISIBLE);
		}
	}

	//监听事件
	@Override
	public void onClick(View v) {

		// Every reload path requests pageNum, which is the first page not yet loaded, unless the
		// order request failed.
		switch(v.getId()){
	    // The load-fail area and the retry button share one action.
	    case R.id.lytLoadFail:
	    case R.id.btnRetry:
			// The flag is cleared before resending, so a second failure sets it again in callback.
			if(orderFailed){		//重新生成订单
				orderFailed = false;
				contentLayout.setVisibility(View.VISIBLE);
				payBar.setVisibility(View.VISIBLE);
				loadFailLayout.setVisibility(View.GONE);
				requestOrder();
				break;
			}
			loadPage(insuType, pageNum);
			break;
	    case R.id.tv_more:
			// Shows a new spinner in the footer and blocks repeat taps; only a successful reply in
			// callback makes moreText clickable again.
			loadingLayout.setVisibility(View.VISIBLE);
			loadingView = new LoadingIndicator(activity, loadingLayout);
			loadingView.showInContainer();
			moreText.setText("加载中...");
			moreText.setClickable(false);
			loadPage(insuType, pageNum);
	    	break;
		case R.id.tv_retry:
			// Same as load more but hides the retry link; moreText is still unclickable from the
			// failed attempt.
			loadingLayout.setVisibility(View.VISIBLE);
			loadingView = new LoadingIndicator(activity, loadingLayout);
			loadingView.showInContainer();
			moreText.setText("加载中...");
			retryText.setVisibility(View.GONE);
			loadPage(insuType, pageNum);
			break;
	    case R.id.btnHnPayAtOnce:	
	    	requestOrder();//调用生成订单接口
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated unattached; the annotated fields are bound from this rootView.
		rootView = inflater.inflate(R.layout.hn_czzg_insu_pay, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);	
	}
}
