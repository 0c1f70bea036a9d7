/*
 * Card loss screen. Once the view exists it asks the server for the user's card data. callback
 * routes each reply by request path and passes card info or the loss-report status to
 * CardLossHandler as message code 0. Stat 99 shows the retry panel, 98 logs out and opens a fresh
 * insurance query, and other stats show the server message. A tap on the loss area locks it and
 * posts STATE_SUCCESS. DragTouchListener handles dragging, and it and the handler share the many
 * position and size fields. queryCardInfo and reportCardLoss send the same session parameters and
 * differ only in transaction id and path.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardLoseInfo;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 山西省掉、补卡
 * 
 */

public class ShanXiCardLossFragment extends BaseFragment {

	/**
	 * These coordinate and size fields are package-private, which lets CardLossHandler and
	 * DragTouchListener reach them, since both are built with this fragment.
	 */
	int dropLeft;
	int lostBottom;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;

	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;

	/**
	 * Not injected; initView takes it from the host activity.
	 */
	private RelativeLayout titleLayout;

	@ViewInject(id = R.id.rl_main)
	protected RelativeLayout mainLayout;

	@ViewInject(id = R.id.rl_default)
	protected RelativeLayout defaultLayout;

	@ViewInject(id = R.id.ll_success)
	protected LinearLayout successLayout;

	@ViewInject(id = R.id.rl_lost_context, click = "onClick")
	protected RelativeLayout lostContextLayout;

	@ViewInject(id = R.id.tv_lose_userinformation)
	protected TextView userInfoText;

	@ViewInject(id = R.id.tv_sociCardLoss_name)
	protected TextView nameText;

	@ViewInject(id = R.id.tv_sociCardLoss_num)
	protected TextView cardNumText;

	@ViewInject(id = R.id.tv_card_lost_tag)
	protected TextView lostTagText;

	@ViewInject(id = R.id.ll_card_lost_area)
	protected LinearLayout lostAreaLayout;

	@ViewInject(id = R.id.tv_card_lost_area, click = "onClick")
	protected TextView lostAreaText;

	@ViewInject(id = R.id.rl_sociCardLoss_numTitle)
	protected RelativeLayout numTitleLayout;

	@ViewInject(id = R.id.iv_folder_before)
	protected ImageView folderBeforeIcon;

	@ViewInject(id = R.id.rl_folder)
	protected RelativeLayout folderLayout;

	@ViewInject(id = R.id.iv_lose_card)
	protected ImageView loseCardIcon;

	@ViewInject(id = R.id.iv_down)
	protected ImageView downIcon;

	@ViewInject(id = R.id.iv_hand)
	protected ImageView handIcon;

	/**
	 * Latest successful card query result; the same object is also sent to the handler.
	 */
	CardLoseInfo cardLoseInfo;

	int lostLeft;

	int areaTop;

	int areaBottom;

	int lostRight;

	int areaRight;

	int areaLeft;

	int areaLocationY;
	int lostTop;

	int titleHeight;
	int cardWidth;
	int cardHeight;
	int screenHeight;
	int screenWidth;
	/**
	 * Set to 1 once the loss area is tapped.
	 */
	int clickState = 0;
	int dropTop;
	/**
	 * Starts at 1, which is the value that lets a tap on the loss area start the report flow.
	 */
	int idleStateValue = 1;
	int idleState;
	/**
	 * Handler message codes; callback sends a literal 0, which equals STATE_IDLE.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_SUCCESS = 2;
	public static final int STATE_ERROR = 3;

	/**
	 * All screen state changes go through this handler, which is given this fragment.
	 */
	Handler handler = new CardLossHandler(this);

	@Override
	public void initView() {
		super.initView();
		titleLayout = activity.getRl_title();
		// If the title has not been laid out yet, getHeight returns 0 here.
		titleHeight = titleLayout.getHeight();
		// Queued rather than handled at once, so CardLossHandler sees STATE_ERROR after initView
		// returns.
		handler.sendEmptyMessage(STATE_ERROR);
	}

	@Override
	public void initData() {
		// Display size in pixels, stored in fields that the handler and drag listener can reach.
		screenHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public void initListener() {
		// Touches on the card area go to DragTouchListener, which reads and writes this fragment's
		// fields.
		lostContextLayout.setOnTouchListener(new DragTouchListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shanxi_socicard_loss_report,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the host activity's city label on this screen.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		// The card query starts only once the view exists, so callback can touch the injected
		// views.
		queryCardInfo();
	}

	@Override
	public void callback(Integer resultCode, String url, String resultJson) {
		super.callback(resultCode, url, resultJson);
		Message message = Message.obtain();
		// Card info and report status both travel as code 0, so the type of obj is what tells them
		// apart: CardLoseInfo or String.
		message.what = 0;
		try {
			// Only result code 0 with non-empty text is parsed; -1 and -2 show toasts, and any
			// other code does nothing.
			if ((resultCode == 0) && (resultJson != null)
					&& (!"".equals(resultJson))) {
				Response response = JsonUtils.fromJson(resultJson,
						Response.class);
				String stat = response.getHead().getStat();
				String result = response.getHead().getResult();
				// Replies are matched to requests by a substring of the request path.
				if (url.contains("/sociCardInfoQuery.do")) {
					if ("00".equals(stat)) {
						// The main layout is shown before the body is parsed; if parsing throws,
						// the catch only prints the trace and no message is sent.
						mainLayout.setVisibility(View.VISIBLE);
						cardLoseInfo = JsonUtils.fromJson(response.getBody(),
								CardLoseInfo.class);
						message.obj = cardLoseInfo;
						handler.sendMessage(message);
					} else if ("99".equals(stat)) {
						// Stat 99 hides the card view and shows the retry panel.
						mainLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) { // session过期
						// Replaces this screen with a new insurance query page, clears login and
						// area data, then asks the user to log in again.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(
								new InsuranceQueryFragment(),
								InsuranceQueryFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else {
						// Any other stat shows the server's result text.
						DialogHelper.showMessage(activity, result);
					}
				} else if (url.contains("/sociCardLossReport.do")) {
					// For the report, only the stat string is passed on, whatever its value; the
					// handler decides what it means.
					message.obj = stat;
					handler.sendMessage(message);
				}
			} else if (resultCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器",
						Toast.LENGTH_LONG).show();
			} else if (resultCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any parse or view error is printed and swallowed, and the screen stays as it was.
			e.printStackTrace();
		}
	}

	/**
	 * 山西掉、补卡查询
	 */
	public void queryCardInfo() {
		// Session parameters: transaction id, AppConstants.appPassword in the imei slot, user id,
		// access token, province code and core customer id; callback branches on this request's
		// path.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC010008"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator
				.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator
				.getCoreCustId()));

		activity.sendPostRequest(params, activity, "/sociCardInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	/**
	 * 掉、补卡挂失上报
	 */
	public void reportCardLoss() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same parameters as queryCardInfo except the transaction id.
		params.add(new BasicNameValuePair("txnId", "1SOC010009"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator
				.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator
				.getCoreCustId()));

		activity.sendPostRequest(params, activity, "/sociCardLossReport.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first, so base-class handling also sees every click.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			// The failure panel and its button both send the card query again.
			queryCardInfo();
			break;
		case R.id.tv_card_lost_area:
			// Works only while idleStateValue is 1: it marks the click, blocks further taps, saves
			// the loss area's current left and top, then posts STATE_SUCCESS for the handler.
			if (idleStateValue == 1) {
				clickState = 1;
				lostAreaText.setClickable(false);
				lostContextLayout.setFocusable(false);
				lostLeft = lostContextLayout.getLeft();
				lostTop = lostContextLayout.getTop();
				handler.sendEmptyMessage(STATE_SUCCESS);
			}
			break;
		default:
			break;
		}

	}
}
