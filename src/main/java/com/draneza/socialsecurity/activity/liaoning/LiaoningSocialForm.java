/*
 * Entry screen for the Liaoning social-security queries: it shows the area name, a card-number
 * field filled from the saved number, and four query entries. A tap on an entry first checks
 * login, starting AuthManager.login with this form as the callback. It then checks that the stored
 * user info has a card, and that the field holds 23 characters, before saving the number and
 * replacing this fragment with the chosen query screen. User info is fetched by requestUserInfo on
 * view creation, after login and on retry. The callback stores it on the navigator, selects the
 * last card and keeps the typed number. The navigator's user id, access token and user info are
 * the state these steps share.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.UserSession;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.view.DateSelectListener;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoginCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LiaoningSocialForm extends BaseFragment implements
		DateSelectListener, LoginCallback {

	/**
	 * Same value as the request code that onActivityResult answers with a user-info reload.
	 */
	public static final int DEFAULT_REQUEST_CODE = 0;

	@ViewInject(id = R.id.ll_context)
	protected LinearLayout contentContainer;
	@ViewInject(id = R.id.etPersonalNumber, click = "onClick")
	EditText personalNumberEdit;
	@ViewInject(id = R.id.ivClearNumber, click = "onClick")
	TextView clearNumberView;
	@ViewInject(id = R.id.ll_medicRemain, click = "onClick")
	private LinearLayout medicRemainLayout;
	@ViewInject(id = R.id.ll_insuPrepareTopay, click = "onClick")
	private LinearLayout prepayLayout;
	@ViewInject(id = R.id.ll_personalCityLive, click = "onClick")
	private LinearLayout cityLiveLayout;
	@ViewInject(id = R.id.ll_flexiableJob, click = "onClick")
	private LinearLayout flexiJobLayout;
	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	// 加载异常布局
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	// 内容布局
	private LinearLayout contentLayout;
	@ViewInject(id = R.id.tvNoData)
	// 无数据提示
	private TextView noDataText;
	@ViewInject(id = R.id.btnRetry, click = "onClick")
	// 重试
	private Button retryButton;

	/**
	 * Header label from the activity layout, looked up in initData; it shows the city or, when the
	 * city is empty, the province.
	 */
	private TextView cityText;

	private void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 保存卡号
	 */
	private void saveCardNumber(String cardNo) {
		// Strips the display spaces, so a 23-character entry of 19 digits in groups of four is
		// stored as 19 characters; initData puts the spaces back.
		String number = cardNo.replaceAll(" ", "");
		Log.e("saf", number);
		activity.navigator.saveInsuNumber(activity, number);
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		// Hidden along with the keyboard; CursorShowListener shows it again on the next tap of the
		// field.
		personalNumberEdit.setCursorVisible(false);
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(personalNumberEdit.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 请求用户信息
	 */
	private void requestUserInfo() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// txnId selects the user-app info query; callback recognises the reply by the path passed
		// below.
		params.add(new BasicNameValuePair("txnId", "1COM000002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		params.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		activity.sendPostRequest(params, activity,
				"/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	/**
	 * 未绑卡提示
	 */
	private void showNoCardDialog() {
		// The cancel and bind actions are handled by CancelClickListener and
		// BindCardClickListener, each given this form.
		Dialog dialog = new AlertDialog.Builder(activity)
				.setMessage(R.string.prompt_nocard)
				.setNegativeButton(R.string.cancel, new CancelClickListener(this))
				.setPositiveButton(R.string.bind, new BindCardClickListener(this))
				.create();
		dialog.show();
		// Outside taps do not dismiss the dialog, so the user picks cancel or bind; this flag does
		// not affect the back key.
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void onDateSelected(View v, Calendar c) {

	}

	@Override
	public void initData() {

		cityText = (TextView) getActivity().findViewById(R.id.tvCity);
		cityText.setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);

		contentContainer.setVisibility(View.VISIBLE);
		// Focus goes to the container rather than the number field, so the field does not start
		// focused.
		contentContainer.setFocusable(true);
		contentContainer.setFocusableInTouchMode(true);
		contentContainer.requestFocus();

		// An empty or null city falls back to the province name.
		if ("".equals(activity.city) || activity.city == null) {
			cityText.setText(activity.province);
		} else {
			cityText.setText(activity.city);
		}

		// A saved number is shown in groups with its cursor hidden and the clear icon visible;
		// with no saved number the clear icon is hidden.
		if (activity.navigator.getSavedInsuNumber(activity) != null && !"".equals(activity.navigator.getSavedInsuNumber(activity))) {
			personalNumberEdit.setCursorVisible(false);

			String number = activity.navigator.getSavedInsuNumber(activity);
			// Needs at least 16 saved characters, else substring throws; a 19-digit number becomes
			// 4+4+4+4+3 digits with four spaces, 23 characters in all, the length onClick accepts.
			personalNumberEdit.setText(number.substring(0, 4) + " "
					+ number.substring(4, 8) + " " + number.substring(8, 12) + " "
					+ number.substring(12, 16) + " " + number.substring(16));

			clearNumberView.setVisibility(View.VISIBLE);
		} else {
			clearNumberView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initListener() {
		personalNumberEdit.setOnClickListener(new CursorShowListener(this));
		clearNumberView.setOnClickListener(new ClearNumberListener(this));

		personalNumberEdit.addTextChangedListener(new CardNumberFormatter(this));

	}

	@Override
	public void callback(Integer code, String url, String response) {
		super.callback(code, url, response);

		try {

			// Only code 0 with a non-empty body is parsed; -1 and -2 just show a toast. Any
			// exception inside is printed and shows the retry layout.
			if (code == 0 && response != null && !"".equals(response)) {
				// The head's stat picks the branch below; result holds the text shown for any
				// unrecognised stat.
				Response dranezaResponse = JsonUtils.fromJson(response,
						Response.class);
				String status = dranezaResponse.getHead().getStat();
				String result = dranezaResponse.getHead().getResult();
				// Only user-info replies are handled here; a code-0 reply for any other url does
				// nothing.
				if (url.contains("/commUserAppInfoQuery.do")) {
					/*
					 * 请求个人信息
					 */
					if ("00".equals(status)) {
						// Success restores the content and hides the load-fail layout that a 99
						// status or an exception shows.
						contentContainer.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.GONE);
						UserInfo info = JsonUtils.fromJson(
								dranezaResponse.getBody(), UserInfo.class);
						// User info and customer name go onto the navigator, where onClick and
						// onViewCreated later read the card list.
						activity.navigator.setUserInfo(info);
						activity.navigator.saveUserName(activity,
								info.getCustName());
						
						// A complete number in the field when the info returns is saved, with
						// spaces removed; initData needs the full length to show it again.
						String smknoBefore = personalNumberEdit.getText().toString();
						if (smknoBefore != null && smknoBefore.length() == 23) {
							 saveCardNumber(smknoBefore);
						}
						
						ArrayList<CardList> cardList = info.getList();
						// The last entry of the card list becomes the current card; a null or
						// empty list brings up the bind prompt.
						if(cardList != null && cardList.size() > 0){
							activity.navigator.setCardList(cardList.get(cardList.size() - 1));
						}else{
							showNoCardDialog();
						}
							
					} else if ("98".equals(status)) {
						// 清空用户登录信息
						AuthManager.logoutAndClearAreaInfo(activity);
						
						// The field is cleared only if the logout left the user id or token empty.
						if (activity.navigator.getUserId() == null
								|| activity.navigator.getUserId().equals("")
								|| activity.navigator.getAccessToken() == null
								|| activity.navigator.getAccessToken().equals("")) {
							personalNumberEdit.setText("");
						}

						Toast.makeText(activity, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else if ("99".equals(status)) {

						// Status 99 shows the load-fail layout with its retry button, keeping
						// contentLayout visible and the no-data text hidden.
						contentContainer.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else {
						// Any other status shows the server's result text in a message dialog.
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (code == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器",
						Toast.LENGTH_LONG).show();
			} else if (code == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Same layout as status 99, so the retry button also appears after a parse error.
			contentContainer.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 0 reloads user info; other codes are ignored.
		switch (requestCode) {
		case 0:
			requestUserInfo();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		/*
		 * 先判断登录，再判断绑卡
		 */
		final String smknobefore = personalNumberEdit.getText().toString();

		// Login is checked before anything else; an empty id or token starts login, and onLogin
		// resumes by fetching user info.
		if ((activity.navigator.getUserId() == null || activity.navigator
				.getUserId().equals(""))
				|| (activity.navigator.getAccessToken() == null || activity.navigator
						.getAccessToken().equals(""))) {

			AuthManager.login(activity,this);

		} else {
			// Needs user info already stored on the navigator by an earlier callback; a null user
			// info here would throw.
			ArrayList<CardList> cardList = activity.navigator.getUserInfo()
					.getList();
			// Every case below, retry included, runs only when a card list exists; otherwise the
			// bind prompt appears instead.
			if (cardList !=  null && cardList.size() > 0) {
				switch (v.getId()) {
				// Both the retry button and the load-fail layout re-request user info.
				case R.id.btnRetry:
				case R.id.lytLoadFail:
					requestUserInfo();
					break;
				// All four entries use the same check: empty text asks for a number, and any
				// length other than 23 reports a wrong digit count. A 23-character entry is saved,
				// the keyboard is hidden and this fragment is replaced by a titled query screen.
				case R.id.ll_medicRemain:
					/*
					 * 点击医保余额
					 */

					if ("".equals(smknobefore) || smknobefore == null
							|| smknobefore.length() != 23) {
						if (("".equals(smknobefore) || smknobefore == null)) {
							showToast("请输入社保卡号！");
						} else if (!"".equals(smknobefore)
								&& smknobefore != null
								&& smknobefore.length() != 23) {
							showToast("输入的社保卡号位数不正确，请重新输入！");
						}
					} else {
						// Saved before switching, since the detail screens read the card number
						// from storage, not from this field.
						saveCardNumber(smknobefore);
						hideKeyboard();
						activity.replaceFragment(new MedicalRemainFragment(),
								MedicalRemainFragment.class.getName(), "医保余额");
					}

					break;
				// Same check as the balance entry, opening the prepaid-balance screen.
				case R.id.ll_insuPrepareTopay:
					if ("".equals(smknobefore) || smknobefore == null
							|| smknobefore.length() != 23) {
						if (("".equals(smknobefore) || smknobefore == null)) {
							showToast("请输入社保卡号！");
						} else if (!"".equals(smknobefore)
								&& smknobefore != null
								&& smknobefore.length() != 23) {
							showToast("输入的社保卡号位数不正确，请重新输入！");
						}
					} else {
						saveCardNumber(smknobefore);
						hideKeyboard();
						activity.replaceFragment(new InsuPayRemainFragment(),
								InsuPayRemainFragment.class.getName(), "社保预交余额");
					}

					break;
				// Same check, opening the city-resident medical screen.
				case R.id.ll_personalCityLive:
					if ("".equals(smknobefore) || smknobefore == null
							|| smknobefore.length() != 23) {
						if (("".equals(smknobefore) || smknobefore == null)) {
							showToast("请输入社保卡号！");
						} else if (!"".equals(smknobefore)
								&& smknobefore != null
								&& smknobefore.length() != 23) {
							showToast("输入的社保卡号位数不正确，请重新输入！");
						}
					} else {
						saveCardNumber(smknobefore);
						hideKeyboard();
						activity.replaceFragment(new CityLiveMedPaymentFragment(),
								CityLiveMedPaymentFragment.class.getName(), "城居医疗");
					}

					break;
				// Same check, opening the flexible-job screen.
				case R.id.ll_flexiableJob:
					if ("".equals(smknobefore) || smknobefore == null
							|| smknobefore.length() != 23) {
						if (("".equals(smknobefore) || smknobefore == null)) {
							showToast("请输入社保卡号！");
						} else if (!"".equals(smknobefore)
								&& smknobefore != null
								&& smknobefore.length() != 23) {
							showToast("输入的社保卡号位数不正确，请重新输入！");
						}
					} else {
						saveCardNumber(smknobefore);
						hideKeyboard();
						activity.replaceFragment(new FlexiJobFragment(),
								FlexiJobFragment.class.getName(), "灵活就业");
					}

					break;

				default:
					break;
				}
			} else {
				showNoCardDialog();
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and kept; on reuse, the kept view's root group and the
		// container are emptied before the same view is returned, because Android rejects adding a
		// view that still has a parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ln_fragment, container, false);
		} else {
			ViewGroup vg = (ViewGroup) rootView.getRootView();
			vg.removeAllViews();
			container.removeAllViews();
		}
		return rootView;
	}

	@Override
	public void onLogin() {
		// Area names and codes are saved only when no province code is stored yet for
		// AreaHolder.selectedCode, so an area saved earlier is kept.
		if (!"".equals(activity.navigator.getSavedProvinceCode(activity,AreaHolder.selectedCode))&& activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode) != null) {

		} else {
			activity.navigator.saveProvinceName(activity,
					activity.province);
			activity.navigator.saveCityName(activity, activity.city);
			activity.navigator.saveProvinceCode(activity,
					activity.provinceCode);
			activity.navigator.saveCityCode(activity, activity.cityCode);
		}
		// User info is fetched after every login, whichever branch ran.
		requestUserInfo();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化数据
		UserSession.medicalPayDetails = null;
		// These cached query results and selections are cleared, so they start empty each time
		// this form's view is created.
		UserSession.pensionPayDetails = null;
		UserSession.cityLiveMedInfo = null;
		UserSession.medicPayRemain = null;
		UserSession.selectedArea = null;
		UserSession.selectedService = null;
		UserSession.pensionPayRemain = null;
	
		// Nothing is requested while logged out; login starts only when an entry is tapped.
		if ((activity.navigator.getUserId() != null && !activity.navigator
				.getUserId().equals(""))
				&& (activity.navigator.getAccessToken() != null && !activity.navigator
						.getAccessToken().equals(""))) {
			// 个人信息中没有客户号就重新请求个人信息
			if (activity.navigator.getCoreCustId() == null
					|| "".equals(activity.navigator.getCoreCustId())) {
				requestUserInfo();
			} else {
				// With a customer id present, the stored info is reused: the last card becomes
				// current, or the bind prompt appears.
				ArrayList<CardList> cardList = activity.navigator
						.getUserInfo().getList();
				if (cardList != null && cardList.size() > 0) {
					activity.navigator.setCardList(cardList.get(cardList.size() - 1));
				} else {
					showNoCardDialog();
				}
			}
		}
	}
}
