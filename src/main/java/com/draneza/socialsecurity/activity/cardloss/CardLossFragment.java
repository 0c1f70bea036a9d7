/*
 * Shows a social security card loss screen for the customer passed in args under "customerInfo",
 * filling name, ID number and ID type text in initData. Network replies come through callback,
 * which parses the head status and posts a STATE_NONE message to handler carrying either the card
 * info (query) or the raw status string (loss report); sendLossReport starts the report. A click
 * on the area text, allowed while canExpand is 1, records the drag area's position and posts
 * STATE_CONFIRMING, while DragTouchListener receives touches on that area. A query status of 98
 * logs out and returns to the account query screen.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.CustomerInfo;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 社保卡挂失
 * 
 */
public class CardLossFragment extends BaseFragment {

	@ViewInject(id = R.id.iv_hand)
	protected ImageView handImage;

	/**
	 * Used as Message.what codes posted to handler: callback sends STATE_NONE, the area click
	 * STATE_CONFIRMING and initView STATE_DONE.
	 */
	public static final int STATE_NONE = 0;

	public static final int STATE_WAITING = 1;

	public static final int STATE_CONFIRMING = 2;

	public static final int STATE_DONE = 3;

	// 屏幕宽高
	int screenHeight, screenWidth;
	int offsetX, offsetY;
	/**
	 * touchLeft and touchTop are set from the drag area's layout position when the area text is
	 * clicked.
	 */
	int startX, touchLeft, touchRight;
	int startY, touchTop, touchBottom;
	// 拖动中挂失区域的宽高，松手时卡片的位置
	int contextWidth, contextHeight;
	int fromX, fromY;
	// 挂失目标区域在窗口中的边界；点击时目标区域的窗口纵坐标
	int areaLeft, areaRight, areaTop, areaBottom;
	int areaLocationY;
	// 标题区域高度
	int titleHeight;
	private RelativeLayout titleLayout;
	int currentLeft, currentTop;
	int targetLeft, targetTop;
	int moveDistance, handX, handY;

	@ViewInject(id = R.id.ll_main)
	protected LinearLayout mainLayout;

	@ViewInject(id = R.id.rl_default)
	protected RelativeLayout defaultLayout;

	@ViewInject(id = R.id.ll_success)
	protected LinearLayout successLayout;

	@ViewInject(id = R.id.rl_lost_context, click = "onClick")
	protected RelativeLayout lostContextLayout;

	@ViewInject(id = R.id.tv_lose_userinformation)
	protected TextView userInfoText;

	@ViewInject(id = R.id.tv_idenType)
	protected TextView idenTypeText;

	@ViewInject(id = R.id.tv_sociCardLoss_name)
	protected TextView nameText;

	@ViewInject(id = R.id.tv_sociCardLoss_num)
	protected TextView numberText;

	@ViewInject(id = R.id.tv_card_lost_tag)
	protected TextView lostTagText;

	@ViewInject(id = R.id.ll_sociCardLoss_numTitle)
	protected LinearLayout numberTitleLayout;

	@ViewInject(id = R.id.ll_card_lost_area)
	protected LinearLayout areaLayout;

	@ViewInject(id = R.id.tv_card_lost_area, click = "onClick")
	protected TextView areaText;

	@ViewInject(id = R.id.rl_sociCardLoss_numTitle)
	protected RelativeLayout numberTitleRow;

	@ViewInject(id = R.id.iv_folder_before)
	protected ImageView folderBeforeImage;

	@ViewInject(id = R.id.rl_folder)
	protected RelativeLayout folderLayout;

	@ViewInject(id = R.id.rl_lose_prompt, click = "onClick")
	protected RelativeLayout promptLayout;

	@ViewInject(id = R.id.tv_lose_prompt)
	protected TextView promptText;

	@ViewInject(id = R.id.iv_lose_card)
	protected ImageView loseCardImage;

	@ViewInject(id = R.id.iv_down)
	protected ImageView downImage;

	private CustomerInfo customerInfo;

	private CardLoseInfo cardLoseInfo;

	// 是否已展开
	int expanded = 0;

	// 是否可展开
	int canExpand = 1;

	/**
	 * Receives the state messages posted by callback, onClick and initView.
	 */
	Handler handler = new CardLoseHandler(this);

	@Override
	public void initView() {
		super.initView();
		// 获取标题栏高度
		titleLayout = activity.getRl_title();
		// View.getHeight returns 0 if the title bar has not been laid out yet when initView runs.
		titleHeight = titleLayout.getHeight();
		// Queued rather than handled inline, so STATE_DONE is processed only after initView has
		// returned.
		handler.sendEmptyMessage(STATE_DONE);
	}

	@Override
	public void initData() {
		// 获取屏幕宽高
		screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// 获取个人信息
		customerInfo = (CustomerInfo) args.getSerializable("customerInfo");
		// 显示个人信息
		nameText.setText(customerInfo.getCustName());
		numberText.setText(customerInfo.getIdenNo());
		// 身份证类型
		String identityType = customerInfo.getIdenType();
		// A null or empty type shows blank. A code found in ID_TYPE_NAMES shows its mapped text;
		// otherwise the raw code is shown.
		if (identityType != null && identityType.length() > 0) {
			if (AppConstants.ID_TYPE_NAMES.get(identityType) != null) {
				identityType = AppConstants.ID_TYPE_NAMES.get(identityType);
			}
		} else {
			identityType = "";
		}
		idenTypeText.setText(identityType);
	}

	@Override
	public void initListener() {
		// 业务说明不可点击
		promptLayout.setClickable(false);
		// 挂失区域触摸事件
		lostContextLayout.setOnTouchListener(new DragTouchListener(this));
	}

	/**
	 * resultCode 0 with non-empty JSON is a reply, -1 means the server was unreachable, and -2
	 * means loading failed. Other codes do nothing. Parse errors are printed and a load failure
	 * message is shown to the user.
	 */
	@Override
	public void callback(Integer resultCode, String url, String resultJson) {
		super.callback(resultCode, url, resultJson);
		// Only sent on a success path; what is always STATE_NONE, so the two replies differ only
		// by obj: a CardLoseInfo for the query, the status string for the loss report.
		Message message = Message.obtain();
		message.what = STATE_NONE;
		try {
			if (resultCode == 0 && resultJson != null && !"".equals(resultJson)) {
				// 报文解析
				Response rep = JsonUtils.fromJson(resultJson, Response.class);
				// A missing head or unparsable JSON throws here and ends in the catch below, which
				// shows the load failure toast.
				String stat = rep.getHead().getStat();
				// 判断为业务请求
				if (url.contains("/sociCardInfoQuery.do")) {
					// Only "00" and "98" act; any other query status leaves the screen as it is
					// with no message.
					if ("00".equals(stat)) {
						cardLoseInfo = JsonUtils.fromJson(rep.getBody(), CardLoseInfo.class);
						message.obj = cardLoseInfo;
						handler.sendMessage(message);
					} else if ("98".equals(stat)) {
						// 登录超时重新登录
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new AccountQueryFragment(),
								AccountQueryFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					}
				} else if (url.contains("/sociCardLossReport.do")) {
					// 挂失
					message.obj = stat;
					handler.sendMessage(message);
				}
			} else if (resultCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (resultCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 挂失申请
	 */
	public void sendLossReport() {
		// Builds the loss report request: fixed transaction id 1SOC010009, the session user, token
		// and customer ids from navigator, and the province code; callback recognises its reply by
		// the /sociCardLossReport.do path.
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("txnId", "1SOC010009"));
		requestParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		requestParams.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		requestParams.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		requestParams.add(new BasicNameValuePair("csp", activity.provinceCode));
		requestParams.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		// 发异步请求
		activity.sendPostRequest(requestParams, activity, "/sociCardLossReport.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Acts only while canExpand is 1; each accepted click also makes the area text
		// unclickable, so the confirm step is started once.
		case R.id.tv_card_lost_area:
			// 如果允许展开，响应点击事件
			if (canExpand == 1) {
				// 标记为已展开
				expanded = 1;
				areaText.setClickable(false);
				lostContextLayout.setFocusable(false);
				// 记录挂失区域最初坐标
				touchLeft = lostContextLayout.getLeft();
				touchTop = lostContextLayout.getTop();
				// Posted after the area text is disabled and the start position recorded.
				handler.sendEmptyMessage(STATE_CONFIRMING);
			}
			break;
		case R.id.rl_lose_prompt:
			// 业务说明
			new LostInfoDialog(activity, customerInfo).show();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated on every call and kept in rootView.
		rootView = inflater.inflate(R.layout.zhejiang_socicard_loss_report, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Swaps the number-title row for the number-title layout and hides the activity's city
		// label, which lies outside this fragment's own view.
		numberTitleRow.setVisibility(View.GONE);
		numberTitleLayout.setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
