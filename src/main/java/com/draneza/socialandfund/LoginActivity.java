/*
 * Sends the user from this screen straight to the social-insurance or housing-fund screen for the
 * chosen area, and handles two server replies that load user and insurance-function data. On
 * creation it binds the header views, then confirmExit reads the area summary or falls back to
 * intent extras, picks a destination by service code and province name, copies the four area
 * values onto the intent, starts it and finishes. Destinations shown as fragments are stored on
 * navigator before the intent is built. callback branches on the request path passed as times, one
 * of which is the path queryUserAppInfo posts to.
 */
package com.draneza.socialandfund;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.fund.fj.FJFundSelect;
import com.draneza.socialandfund.fund.guangdong.GDFundSelect;
import com.draneza.socialandfund.fund.query.FundSelectFragment;
import com.draneza.socialandfund.fund.sc.SCFundSelect;
import com.draneza.socialandfund.fund.zj.ZJFundSelect;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.bindcard.SocialSecurityFragment;
import com.draneza.socialsecurity.activity.cardloss.AccountQueryFragment;
import com.draneza.socialsecurity.activity.guangdong.InquiryFragment;
import com.draneza.socialsecurity.activity.henan.HnMainFragment;
import com.draneza.socialsecurity.activity.insurance.QueryHomeFragment;
import com.draneza.socialsecurity.activity.liaoning.LiaoningSocialForm;
import com.draneza.socialsecurity.activity.shandong.ShandongInsu;
import com.draneza.socialsecurity.activity.shanxi.InsuranceQueryFragment;
import com.draneza.socialsecurity.activity.shanxi.SociFuncActiveFragment;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.ActivedInfo;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.SociFuncQueryResp;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.view.FragmentRemoveListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Description:选择社保或公积金业务界面
 *
 * */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Description:主页图标
	 * */
	private ImageView mainImageView;

	/**
	 * Description:返回按钮
	 * */
	private TextView backView;

	/**
	 * Description:标题
	 * */
	private TextView titleView;

	/**
	 * Description:城市名称
	 * */
	private TextView cityView;

	/**
	 * Description:省份名称
	 * */
	private String province;

	/**
	 * Description:城市名称
	 * */
	private String city;

	/**
	 * Description:省份编码
	 * */
	private String provinceCode;

	/**
	 * Description:城市编码
	 * */
	private String cityCode;

	/**
	 * Description:跳转至下一界面
	 * */
	private android.content.Intent nextIntent;
	

	
	/**
	 * Description:养老功能激活信息
	 * */
	private ActivedInfo pensionInfo = new ActivedInfo();
	
	
	/**
	 * Description:医疗功能激活信息
	 * */
	private ActivedInfo medicalInfo = new ActivedInfo();


	@SuppressWarnings("unused")
    private int reservedCode;

	/**
	 * Looks up the header views; it must run before confirmExit, which writes to titleView and
	 * cityView and would otherwise hit null fields.
	 */
	@Override
	public void initView() {
		mainImageView = (ImageView) findViewById(R.id.ivMain);
		backView = (TextView) findViewById(R.id.tvBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		cityView = (TextView) findViewById(R.id.tvCity);
	}

	/**
	 * Works out province, city and their codes, sets the header text, chooses the next screen from
	 * AreaHolder.selectedCode and province, then starts it and closes this activity.
	 */
	private void confirmExit() {

		String myPageType = navigator.getAreaInfoSummary(this, AreaHolder.selectedCode);
		// The summary is split on '#', and index 0 is never read; for example "x#A#B#C#D" gives
		// province A, city B, provinceCode C and cityCode D.
		String[] s = myPageType.split("#");
		if (s.length >= 4) {
			// With exactly four parts there is no city code, so cityCode keeps its current value,
			// which is null on a fresh activity.
			if (s.length == 4) {
				province = s[1];
				city = s[2];
				provinceCode = s[3];
			} else if (s.length > 4) {
				province = s[1];
				city = s[2];
				provinceCode = s[3];
				cityCode = s[4];
			}
		} else {
			// Fewer than four parts, including an empty summary that splits into one part, means
			// all four values come from the launching intent's extras instead.
			province = getIntent().getStringExtra("province");
			city = getIntent().getStringExtra("city");
			provinceCode = getIntent().getStringExtra("provinceCode");
			cityCode = getIntent().getStringExtra("cityCode");
		}
		// Shows the city when it is non-null and non-empty; otherwise the province name fills the
		// city label.
		if (!"".equals(city) && city != null) {
			cityView.setText(city);
		} else {
			cityView.setText(province);
		}

		// defaultCodeA selects the social-insurance branch and defaultCodeB the housing-fund
		// branch; any other code leaves nextIntent unset.
		if (AreaHolder.defaultCodeA.equals(AreaHolder.selectedCode)) {
			// 社保
			Log.i("saf", AreaHolder.defaultCodeA + "==================" + AreaHolder.selectedCode);
			Log.i("saf", "province==================" + province + "------------->"
					+ provinceCode);
			titleView.setText("社保");

			// Branches that store a fragment in the session open it inside FormsActivity; the other
			// branches start their own activity directly.
			if ("广东".equals(province)) {
				navigator.setFragmentInfo(new InquiryFragment(),
						InquiryFragment.class.getName(), "社保");
				nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
			} else if ("山东".equals(province)) {
				nextIntent = new Intent(LoginActivity.this, ShandongInsu.class);
				
			} else if ("辽宁".equals(province)) {
				navigator.setFragmentInfo(new LiaoningSocialForm(),
						LiaoningSocialForm.class.getName(), "社保");
				nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
			} else if ("河南".equals(province)) {
				navigator.setFragmentInfo(new HnMainFragment(),
						HnMainFragment.class.getName(), "社保");
				nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
			} else if ("山西".equals(province)) {
				navigator.setFragmentInfo(new InsuranceQueryFragment(),
						InsuranceQueryFragment.class.getName(), "社保");
				nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
			} else if ("浙江".equals(province)) {
				navigator.setFragmentInfo(new AccountQueryFragment(),
						AccountQueryFragment.class.getName(), "社保");
				nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
			} else if ("深圳".equals(province)) {
				navigator.setFragmentInfo(new SocialSecurityFragment(),
						SocialSecurityFragment.class.getName(), "社保");
				nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
			} else if ("天津".equals(province)) {
				navigator.setFragmentInfo(new QueryHomeFragment(),QueryHomeFragment.class.getName(), "社保");
				nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
			}
		} else if (AreaHolder.defaultCodeB.equals(AreaHolder.selectedCode)) {
			// 公积金
			titleView.setText("公积金");

			// Housing-fund destinations, again chosen by exact province-name match; a province not
			// listed here leaves nextIntent null.
			if ("福建".equals(province)) {
				nextIntent = new Intent(LoginActivity.this,
						FJFundSelect.class);
			} else if ("甘肃".equals(province)) {
				// Only the Gansu fragment receives province and city as fragment arguments; the
				// other fund screens get them only through the intent extras added below.
				Bundle bundle = new Bundle();
				bundle.putString("province", province);
				bundle.putString("city", city);
				FundSelectFragment fundFragment = new FundSelectFragment();
				fundFragment.setArguments(bundle);
				navigator.setFragmentInfo(fundFragment,
						FundSelectFragment.class.getName(), "公积金");
				nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
			} else if ("广东".equals(province)) {
				nextIntent = new Intent(LoginActivity.this,
						GDFundSelect.class);
			} else if ("陕西".equals(province)) {
				navigator.setFragmentInfo(new com.draneza.socialandfund.fund.sx.FundSelectFragment(),
						com.draneza.socialandfund.fund.sx.FundSelectFragment.class.getName(),
						"公积金");
				nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
			} else if ("四川".equals(province)) {
				nextIntent = new Intent(LoginActivity.this, SCFundSelect.class);
			} else if ("浙江".equals(province)) {
				nextIntent = new Intent(LoginActivity.this, ZJFundSelect.class);
			} 
		}

		// A place or service without a screen here goes back home, as CityActivity does.
		if (nextIntent == null) {
			nextIntent = new Intent(LoginActivity.this, MainActivity.class);
		}
		// 传递参数
		nextIntent.putExtra("province", province);
		// The same four extras go onto every destination, including the MainActivity fallback;
		// cityCode may be null here.
		nextIntent.putExtra("city", city);
		nextIntent.putExtra("provinceCode", provinceCode);
		nextIntent.putExtra("cityCode", cityCode);
		// finish() right after startActivity removes this screen, so pressing back from the
		// destination does not return to it.
		startActivity(nextIntent);
		finish();

	}

	/**
	 * All routing happens here, so the activity leaves during its own onCreate.
	 */
	@Override
	public void initData() {
		confirmExit();
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		mainImageView.setOnClickListener(this);
		cityView.setOnClickListener(this);

	}

	/**
	 * Back and city taps both reopen CityActivity and close this screen so another area can be
	 * chosen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
		case R.id.tvCity:
			startActivity(new Intent(LoginActivity.this, CityActivity.class));
			this.finish();
			break;
		}
	}

	/**
	 * initView must precede initData because the routing writes to the views; initListener runs
	 * last.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_login);
		initView();
		initData();
		initListener();
	}

	/**
	 * Handles replies from sendPostRequest: times holds the request path and selects the handler,
	 * and anything but status 0 with a non-empty body shows a generic failure message.
	 */
	@SuppressWarnings("rawtypes")
    @Override
	public void callback(Integer httpStatusCode, String times, String response) {
		if (httpStatusCode == 0 && response != null && !"".equals(response)) {

			if (times.equals("/commUserAppInfoQuery.do")) {
				try {
					com.draneza.socialsecurity.http.rsponse.Response result = JsonUtils
							.fromJson(response,
									com.draneza.socialsecurity.http.rsponse.Response.class);
					// Head status "00" means success and "98" leads to a timeout logout; any other
					// status shows the head's result text to the user.
					if ("00".equals(result.getHead().getStat())) {
						UserInfo userInfo = JsonUtils.fromJson(
								result.getBody(),
								com.draneza.socialsecurity.http.rsponse.bean.UserInfo.class);
						navigator.setUserInfo(userInfo);
						ArrayList<CardList> cardList = userInfo.getList();
						if (cardList != null && cardList.size() > 0) {
							// With several cards the last one is kept; for three cards that is
							// index 2.
							navigator.setCardList(cardList.get(cardList.size() - 1));
						} else {
							Dialog dialog = new AlertDialog.Builder(LoginActivity.this)
								.setMessage(R.string.prompt_nocard)
								.setNegativeButton(R.string.cancel,
										new LoginCancelListener(this))
								.setPositiveButton(R.string.bind,
										new LoginBindCardListener(this)).create();
							dialog.show();
							// The no-card dialog cannot be dismissed by touching outside it, so
							// the user must choose cancel or bind.
							dialog.setCanceledOnTouchOutside(false);
						}
					}  else if ("98".equals(result.getHead().getStat())) {
						SessionHelper.logoutOnTimeout(this);
					} else {
						DialogHelper.showMessage(this, result.getHead().getResult());
					}

				} catch (Exception e) {
					// Any parse failure, including a missing head or body, ends here and shows
					// "数据异常".
					e.printStackTrace();
					DialogHelper.showMessage(this,"数据异常");
				}
			} else if (times.equals("/sociFuncQuery.do")) {

				try {
					Response result = JsonUtils.fromJson(response,
							Response.class);
					if ("00".equals(result.getHead().getStat())) {
						SociFuncQueryResp sociFuncQueryResp = JsonUtils.fromJson(
								result.getBody(),SociFuncQueryResp.class);
						// 获取养老功能激活信息和医疗功能激活信息
						for (final ActivedInfo actived:sociFuncQueryResp.getList()) {
							// Each entry is checked for both pension and medical text, so one
							// entry can fill both; a later match overwrites an earlier one, and
							// with no match the empty ActivedInfo created at construction stays.
							if(actived.getInsuType().contains("养老")){
								pensionInfo = actived;
							}
							if(actived.getInsuType().contains("医疗")){
								medicalInfo = actived;
							}
						}
						navigator.setSociRelaNo(sociFuncQueryResp.getSociRelaNo());
						navigator.setYanglaoActivedInfo(pensionInfo);
						navigator.setYiliaoActivedInfo(medicalInfo);
						
						// If either insurance function is active (flag equals 1) the query
						// fragment is shown; otherwise the activation fragment is shown.
						if(navigator.getYanglaoIsActived()==1||navigator.getYiliaoIsActived()==1){
							//若已激活  直接跳转查询页面
							navigator.setFragmentInfo(new InsuranceQueryFragment(),
									InsuranceQueryFragment.class.getName(), "社保服务");
						}else{
							navigator.setFragmentInfo(new SociFuncActiveFragment(),
									SociFuncActiveFragment.class.getName(), "社保服务");
						}
						
						
						// Only a successful function query leaves this screen; a failure keeps it
						// open behind the retry/cancel dialog.
						nextIntent = new Intent(LoginActivity.this, FormsActivity.class);
						startActivity(nextIntent);
						this.finish();
						
					}else{
						// Retry goes through LoginRetryListener; cancel goes through
						// FragmentRemoveListener with 0.
						DialogHelper.showRetryCancel(this, "加载失败，请稍后重试",
								new LoginRetryListener(this), new FragmentRemoveListener(this, 0));
						
					} 
					
				} catch (Exception e) {
					e.printStackTrace();
					DialogHelper.showMessage(this,"数据异常");
				}
			} 
		} else {
			DialogHelper.showMessage(this,"请求失败");
		}
	}

	/**
	 * Builds the form fields for the user app-info query and posts them with a progress dialog;
	 * callback matches the reply by the same path string.
	 */
	private void queryUserAppInfo(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1COM000002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
		sendPostRequest(params, this, "/commUserAppInfoQuery.do", DialogHelper.TYPE_PROGRESS);
	}
}
