/*
 * Shows a paged list of social-insurance payment records for one insurance type within a date
 * range. initData maps the type codes passed in the arguments to display names, selects the first
 * type and requests page 1, and the type label opens a picker whose choice goes to
 * ItemSelectListener. Each successful callback bumps the page counter and posts the parsed body to
 * PaymentListHandler. The package-visible fields are open to the handler and listener classes,
 * which receive this fragment. Failures show a full-screen fail layout while no page has loaded
 * and a retry footer afterwards.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.draneza.socialsecurity.adapter.ShanXiSociPaymDetailAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.SociFuncQueryResp;
import com.draneza.socialsecurity.http.rsponse.bean.SociPaymDetailRep;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 社保功能查询_缴费明细
 * 
 */
public class SociPaymDetailFragment extends BaseFragment {

	@ViewInject(click = "onClick", id = R.id.tv_type)
	TextView typeText;

	@ViewInject(id = R.id.lv_socipaymdetail)
	ListView listView;

	@ViewInject(id = R.id.tv_norecord)
	TextView noRecordText;

	@ViewInject(id = R.id.ll_content)
	LinearLayout contentLayout;

	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout mainLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;

	View footerView;
	TextView moreText;
	TextView retryText;
	RelativeLayout loadingLayout;
	LoadingIndicator loadingView;
	ShanXiSociPaymDetailAdapter paymAdapter;
	private SociFuncQueryResp queryResponse;
	private Bundle arguments;
	private Head requestHead;
	private String beginDate;
	private String endDate;
	/**
	 * Display names in the same order as typeCodes; a code missing from typeNameMap gives a null
	 * name at that index.
	 */
	String[] typeNames;
	List<String> typeCodes;
	/**
	 * The insurance-type code sent with every page request; initData sets it to the first code.
	 */
	String insuType;
	/**
	 * The next page to request; it starts at 1 and rises by one per successful response.
	 */
	int page = 1;

	public static final int MSG_LOAD = 0;

	@Override
	public void initView() {
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
		footerView = LayoutInflater.from(activity).inflate(R.layout.shanxi_socipaymdetailquery_foot, null);
		moreText = (TextView) footerView.findViewById(R.id.tv_more);
		retryText = (TextView) footerView.findViewById(R.id.tv_retry);
		loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);
	}

	@Override
	public void initData() {
		arguments = getArguments();
		beginDate = arguments.getString("beginDate");
		endDate = arguments.getString("endDate");
		// The "list" argument supplies the type codes to offer.
		typeCodes = arguments.getStringArrayList("list");
		// With no codes, nothing is requested, and typeNames, insuType and queryResponse stay
		// null.
		if ((typeCodes == null || typeCodes.size() <= 0)) {
			return;
		} else {
			typeNames = new String[typeCodes.size()];
			for (int i = 0; i < typeCodes.size(); i++) {
				String typeCode = typeCodes.get(i);
				String typeName = typeNameMap.get(typeCode);
				typeNames[i] = typeName;
			}

			queryResponse = (SociFuncQueryResp) arguments.getSerializable("sociFuncQueryResp");
			// The first code is the default selection; for example, a list starting with 2000
			// shows the name mapped to 2000 and queries with insuType 2000.
			typeText.setText(typeNames[0]);
			insuType = typeCodes.get(0);
			requestPage(page);
		}
	}

	/**
	 * Lists typeNames in a dialog; the tapped index goes to ItemSelectListener, which holds this
	 * fragment.
	 */
	private void showTypePicker() {
		DialogInterface.OnClickListener dialogItemClickListener = new ItemSelectListener(this);
		Dialog insuTypeDialog = new android.app.AlertDialog.Builder(activity).setTitle("请选择险种类型").setItems(typeNames, dialogItemClickListener).create();
		insuTypeDialog.setCanceledOnTouchOutside(true);
		insuTypeDialog.show();
	}

	/**
	 * As a field initializer it binds to the Looper of the thread that constructs the fragment.
	 */
	private Handler handler = new PaymentListHandler(this);

	@Override
	public void initListener() {
		// The footer views exist only after initView, so this must run after it.
		moreText.setOnClickListener(new RetryLoadClickListener(this));
		retryText.setOnClickListener(new LoadingClickListener(this));
	}

	/**
	 * Posts one page of the payment query for the selected insuType; the argument shadows the
	 * field and only fills currPage.
	 */
	public void requestPage(int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC020009"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("sociRelaNo", activity.navigator.getSociRelaNo()));
		params.add(new BasicNameValuePair("insuType", insuType));
		// Dates lose their dashes, so yyyy-MM-dd becomes yyyyMMdd.
		params.add(new BasicNameValuePair("beginDate", beginDate.replace("-", "")));
		params.add(new BasicNameValuePair("endDate", endDate.replace("-", "")));
		params.add(new BasicNameValuePair("currPage", String.valueOf(page)));
		activity.sendPostRequest(params, activity, "/sociPaymDetailQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void callback(Integer resultKey, String url, String result) {
		super.callback(resultKey, url, result);
		Message msg = Message.obtain();
		msg.what = MSG_LOAD;
		try {
			// Only a zero resultKey with a non-empty body is parsed.
			if (resultKey == 0 && result != null && !"".equals(result)) {
				Response response = JsonUtils.fromJson(result, Response.class);
				String stat = response.getHead().getStat();
				String message = response.getHead().getResult();
				if (url.contains("/sociPaymDetailQuery.do")) {
					if ("00".equals(stat)) {
						SociPaymDetailRep list = JsonUtils.fromJson(response.getBody(), SociPaymDetailRep.class);
						// The counter advances before the handler runs, so a footer tap after this
						// asks for the following page.
						page++;
						loadFailLayout.setVisibility(View.GONE);
						msg.obj = list;
						handler.sendMessage(msg);
						// Set only once a footer tap has created the indicator; the footer then
						// returns to its load-more state.
						if (loadingView != null) {
							loadingView.removeFromContainer();
							loadingLayout.setVisibility(View.GONE);
							moreText.setText("点击加载更多");
							moreText.setClickable(true);
							retryText.setVisibility(View.GONE);
						}
					} else if ("99".equals(stat)) {
						showLoadFailed();
					} else if ("98".equals(stat)) {
						// Timed-out login: back to the insurance query screen, with login and area
						// data cleared and a toast.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new InsuranceQueryFragment(), InsuranceQueryFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else {
						DialogHelper.showMessage(activity, message);
					}
				}
			} else if (resultKey == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (resultKey == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Parse errors or a null head count as a load failure.
			e.printStackTrace();
			showLoadFailed();
		}
	}

	public void showLoadFailed() {
		// No page has succeeded yet, so the fail layout and main layout are shown; contentLayout
		// keeps its visibility.
		if (page == 1) {
			loadFailLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		} else if (loadingLayout.getVisibility() == View.VISIBLE) {
			loadingView.removeFromContainer();
			loadingLayout.setVisibility(View.GONE);
			moreText.setText("加载失败，点击");
			retryText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The retry button asks for the counter's page, while the fail layout restarts at page 1
		// without resetting the counter.
		case R.id.btnRetry:
			requestPage(page);
			break;
		case R.id.lytLoadFail:
			requestPage(1);
			break;
		case R.id.tv_type:
			showTypePicker();
			break;
		default:
			break;
		}
	}

	/**
	 * Double-brace initialisation builds an anonymous HashMap subclass that maps each
	 * insurance-type code to the name shown in the picker and the type label.
	 */
	private static final HashMap<String, String> typeNameMap = new HashMap<String, String>() {
		{
			put("1000", "养老");
			put("2000", "失业");
			put("3000", "工伤");
			put("4000", "生育");
			put("5000", "医疗");
			put("6000", "居民医保");
			put("7000", "居民养老保险");
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shanxi_socipaymdetailquery, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the host activity's city label while this screen is shown.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
