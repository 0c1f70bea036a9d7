/*
 * Lets the user pick a province and city for one of two services, selected by
 * AreaHolder.selectedCode being defaultCodeA or defaultCodeB, then routes onward on back. initData
 * shows the province list cached in AreaHolder for that service, or posts /queryCitys.do when
 * nothing is cached. callback parses the reply, sorts provinces and their cities, stores the
 * result in AreaHolder and fills the list. On back, a logged-in user whose saved area summary
 * splits into at least four parts goes through confirmExit. confirmExit chooses the next screen by
 * province code, registering a fragment in navigator where FormsActivity is the target, and passes
 * the area as extras.
 */
package com.draneza.socialandfund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.adapter.ProvinceListAdapter;
import com.draneza.socialandfund.bean.EntityCity;
import com.draneza.socialandfund.bean.EntityProvince;
import com.draneza.socialandfund.bean.ProvinceRsp;
import com.draneza.socialandfund.fund.fj.FJFundSelect;
import com.draneza.socialandfund.fund.guangdong.GDFundSelect;
import com.draneza.socialandfund.fund.sc.SCFundSelect;
import com.draneza.socialandfund.fund.zj.ZJFundSelect;
import com.draneza.socialandfund.helper.ApiHelper;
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
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.ActivedInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CityActivity extends BaseActivity implements View.OnClickListener {
	private TextView backView;
	private TextView titleView;
	private TextView settingView;
	private ListView cityListView;
	private TextView cardNoView;
	private List<EntityProvince> provinces;
	private LinearLayout loadFailLayout;
	private LinearLayout contentContainer;
	private TextView noDataView;
	private Button retryButton;
	private List<EntityCity> cities;
	private LinearLayout contentLayout;
	public static final int RESULT_DEFAULT = 0;
	private FragmentTransaction transaction2;
	private ActivedInfo activedInfo = new ActivedInfo();
	private ActivedInfo pendingInfo = new ActivedInfo();
	private String flag;
	private boolean loggedIn = false;

	private Intent nextIntent;
	private String province;
	private String cityName;
	private String provinceCode;
	private String cityCode;

	/**
	 * Splits the saved area summary on "#" and reads province name, city name, province code and,
	 * when there is a fifth part, city code from parts 1 to 4; part 0 is not read. With exactly
	 * four parts cityCode keeps its earlier value, null unless set before. For example
	 * "a#b#c#00020" under defaultCodeA gives provinceCode 00020, so InquiryFragment is registered
	 * and FormsActivity is started.
	 */
	private void confirmExit() {
		// The "from" extra, as initData keeps it in the field of the same name.
		String flag = this.getIntent().getStringExtra("from");
		String s = navigator.getAreaInfoSummary(this, AreaHolder.selectedCode);

		String[] infos = s.split("#");
		if (infos.length >= 4) {
			if (infos.length == 4) {
				province = infos[1];
				cityName = infos[2];
				provinceCode = infos[3];
			} else if (infos.length > 4) {
				province = infos[1];
				cityName = infos[2];
				provinceCode = infos[3];
				cityCode = infos[4];
			}

		}

		if (AreaHolder.defaultCodeA.equals(AreaHolder.selectedCode)) {
			Log.i("saf", AreaHolder.defaultCodeA + "CityActivity*********"
					+ AreaHolder.selectedCode);
			titleView.setText("社保服务");
			// A caller that opened this screen with from=main is sent back to MainActivity,
			// whatever the province code is.
			if ("main".equals(flag)) {
				nextIntent = new Intent(this, MainActivity.class);
			} else if ("00020".equals(provinceCode)) {
				// The fragment is registered in the session before FormsActivity is started, so it
				// is in place when that activity opens.
				navigator.setFragmentInfo(new InquiryFragment(), InquiryFragment.class
						.getName(), "社保");
				nextIntent = new Intent(this, FormsActivity.class);
			} else if ("00016".equals(provinceCode)) {
				// This province has its own activity, so no fragment is registered for it.
				nextIntent = new Intent(this, ShandongInsu.class);
			} else if ("00007".equals(provinceCode)) {
				navigator.setFragmentInfo(new LiaoningSocialForm(), LiaoningSocialForm.class
						.getName(), "社保");
				nextIntent = new Intent(this, FormsActivity.class);
			} else if ("00017".equals(provinceCode)) {
				navigator.setFragmentInfo(new HnMainFragment(), HnMainFragment.class
						.getName(), "社保");
				nextIntent = new Intent(this, FormsActivity.class);
			} else if ("00005".equals(provinceCode)) {
				navigator.setFragmentInfo(new InsuranceQueryFragment(),
						InsuranceQueryFragment.class.getName(), "社保");
				nextIntent = new Intent(this, FormsActivity.class);
			} else if ("00012".equals(provinceCode)) {
				navigator.setFragmentInfo(new AccountQueryFragment(),
						AccountQueryFragment.class.getName(), "社保");
				nextIntent = new Intent(this, FormsActivity.class);
			} else if ("00033".equals(provinceCode)) {
				navigator.setFragmentInfo(new SocialSecurityFragment(),
						SocialSecurityFragment.class.getName(), "社保");
				nextIntent = new Intent(this, FormsActivity.class);
			} else if ("00003".equals(provinceCode)) {
				navigator.setFragmentInfo(new QueryHomeFragment(), QueryHomeFragment.class
						.getName(), "社保");
				nextIntent = new Intent(this, FormsActivity.class);
			} else {
				// Any other social security province code falls back to MainActivity.
				nextIntent = new Intent(this, MainActivity.class);
			}

		} else if (AreaHolder.defaultCodeB.equals(AreaHolder.selectedCode)) {
			titleView.setText("公积金");

			if ("main".equals(flag)) {
				nextIntent = new Intent(this, MainActivity.class);
			} else if ("00014".equals(provinceCode)) {
				nextIntent = new Intent(this, FJFundSelect.class);
			} else if ("00028".equals(provinceCode)) {

				// Two different classes named FundSelectFragment are used in this method, so both
				// are written with full package names: the query one for 00028 and the sx one for
				// 00027.
				navigator.setFragmentInfo(new com.draneza.socialandfund.fund.query.FundSelectFragment(), com.draneza.socialandfund.fund.query.FundSelectFragment.class
						.getName(), "公积金");
				nextIntent = new Intent(this, FormsActivity.class);
			} else if ("00020".equals(provinceCode)) {
				nextIntent = new Intent(this, GDFundSelect.class);
			} else if ("00027".equals(provinceCode)) {
				navigator.setFragmentInfo(new com.draneza.socialandfund.fund.sx.FundSelectFragment(), com.draneza.socialandfund.fund.sx.FundSelectFragment.class
						.getName(), "公积金");
				nextIntent = new Intent(this, FormsActivity.class);
			} else if ("00023".equals(provinceCode)) {
				nextIntent = new Intent(this, SCFundSelect.class);
			} else if ("00012".equals(provinceCode)) {

				nextIntent = new Intent(this, ZJFundSelect.class);
			} else {
				nextIntent = new Intent(this, MainActivity.class);
			}
		} else {
			// A selectedCode that matches neither default also leads to MainActivity.
			nextIntent = new Intent(this, MainActivity.class);
		}
		// Extras are attached for every destination, MainActivity included; fields the summary did
		// not fill stay null.
		nextIntent.putExtra("province", province);
		nextIntent.putExtra("city", cityName);
		nextIntent.putExtra("provinceCode", provinceCode);
		nextIntent.putExtra("cityCode", cityCode);
		startActivity(nextIntent);
		// Finishing after the start removes this screen from the back stack, so back on the next
		// screen does not return here.
		finish();
	}

	// 处理地区的请求
	private void requestCityList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1COM000011"));
		params.add(new BasicNameValuePair("serviceId", AreaHolder.selectedCode));
		params.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
		super.sendPostRequest(params, this, "/queryCitys.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void callback(Integer code, String path, String content) {
		super.callback(code, path, content);

		try {
			// Only a zero code with non-empty content is handled; other replies leave the screen
			// as it is.
			if (code == 0 && content != null && !"".equals(content)) {
				if (path.equals("/queryCitys.do")) {
					try {
						Response response = JsonUtils.fromJson(content,
								Response.class);

						String statCode = response.getHead().getStat();
						String message = response.getHead().getResult();

						// Head stat "00" fills the list, "99" shows the load-fail layout with its
						// retry button, and any other stat shows the head's result text in a
						// dialog.
						if ("00".equals(statCode)) {
							ProvinceRsp rsp = JsonUtils.fromJson(response
									.getBody(), ProvinceRsp.class);
							if (rsp != null && rsp.getProvinceList() != null) {
								if (rsp != null) {
									List<EntityProvince> provinceList = rsp
											.getProvinceList();
									Log.i("saf", provinceList.toString());
									// Provinces are sorted first, then each province's city list
									// is sorted in place; null or empty city lists are skipped.
									ApiHelper.sortProvinces(provinceList);
									rsp.setProvinceList(provinceList);
									for (int i = 0; i < provinceList.size(); i++) {
										List<EntityCity> cityList = provinceList
												.get(i).getCityList();
										if (cityList != null) {
											if (cityList.size() > 0) {
												ApiHelper
														.sortCities(cityList);
												provinceList.get(i)
														.setCityList(
																cityList);

											}

										}

									}
								}
								// The reply is cached per service: defaultCodeB goes to
								// provinceRsp and any other code goes to cityRsp. initData and
								// CityListActivity read from these fields.
								if (AreaHolder.selectedCode == AreaHolder.defaultCodeB) {
									AreaHolder.provinceRsp = rsp;
								} else {
									AreaHolder.cityRsp = rsp;
								}
								provinces = rsp.getProvinceList();

							} else {
								Toast.makeText(this, "获取地区列表为空",
										Toast.LENGTH_SHORT).show();
							}

							// A new adapter is built on each successful reply, so a reply after
							// retry replaces whatever the list showed before.
							ProvinceListAdapter adapter = new ProvinceListAdapter(this,
									provinces);
							cityListView.setAdapter(adapter);
							cityListView.setDivider(null);
							contentLayout.setVisibility(View.VISIBLE);
							// A list loaded on retry replaces the load-fail layout.
							contentContainer.setVisibility(View.GONE);

						} else if ("99".equals(statCode)) {
							// The list is hidden and the fail layout shown, with the no-data text
							// kept hidden so only the retry prompt appears.
							contentLayout.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentContainer.setVisibility(View.VISIBLE);
							noDataView.setVisibility(View.GONE);

						} else {
							DialogHelper.showMessage(this, message);

						}

					} catch (Exception e) {
						// A reply that fails to parse is reported with a toast; the outer catch
						// only logs errors thrown elsewhere in this method.
						e.printStackTrace();
						Toast.makeText(this, "解析地区出现异常", Toast.LENGTH_SHORT).show();
					}

				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void initData() {
		Intent intent = this.getIntent();
		// The "from" extra is kept here for routing; confirmExit reads the same extra again from
		// the intent.
		this.flag = intent.getStringExtra("from");

		titleView.setText("城市选择");
		cardNoView.setText("");
		settingView.setVisibility(View.GONE);
		cardNoView.setVisibility(View.GONE);

		contentLayout.setVisibility(View.VISIBLE);
		// A cached province list is bound directly, and a request is sent only when no list is
		// cached. A selectedCode matching neither default loads and requests nothing.
		if (AreaHolder.selectedCode == AreaHolder.defaultCodeB) {
			if (AreaHolder.provinceRsp == null
					|| AreaHolder.provinceRsp.getProvinceList() == null) {
				requestCityList();

			} else {
				List<EntityProvince> provinceList = AreaHolder.provinceRsp
						.getProvinceList();
				for (int i = 0; i < provinceList.size(); i++) {
					EntityProvince entityProvince = provinceList.get(i);
					String privinceName = entityProvince.getProvinceName();
				}
				ProvinceListAdapter adapter = new ProvinceListAdapter(this, provinceList);
				cityListView.setAdapter(adapter);
				cityListView.setDivider(null);
			}
		} else if (AreaHolder.selectedCode == AreaHolder.defaultCodeA) {
			if (AreaHolder.cityRsp == null
					|| AreaHolder.cityRsp.getProvinceList() == null) {
				requestCityList();
			} else {
				List<EntityProvince> provinceList = AreaHolder.cityRsp
						.getProvinceList();
				for (int i = 0; i < provinceList.size(); i++) {
					EntityProvince entityProvince = provinceList.get(i);
					String privinceName = entityProvince.getProvinceName();
				}
				ProvinceListAdapter adapter = new ProvinceListAdapter(this, provinceList);
				cityListView.setAdapter(adapter);
				cityListView.setDivider(null);
			}
		}
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		retryButton.setOnClickListener(this);
	}

	@Override
	public void initView() {
		cityListView = (ListView) findViewById(R.id.lvCity);
		backView = (TextView) findViewById(R.id.tvBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		settingView = (TextView) findViewById(R.id.tvSetting);
		cardNoView = (TextView) findViewById(R.id.tvCardNo);
		noDataView = (TextView) findViewById(R.id.tvNoData);
		loadFailLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
		contentContainer = (LinearLayout) findViewById(R.id.lytContent);
		retryButton = (Button) findViewById(R.id.btnRetry);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.btnRetry:
			// Retry sends the same request; a "00" reply then hides the fail layout.
			requestCityList();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_city);
		this.initView();
		this.initData();
		this.initListener();
		// These list settings are applied after initData, so they also hold for an adapter that
		// initData set up.
		cityListView.setItemsCanFocus(false);
		cityListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	/**
	 * Back without both a user id and an access token goes to MainActivity. A logged-in user goes
	 * through confirmExit only when the summary has at least four "#" parts, the minimum that
	 * confirmExit reads, and otherwise goes to MainActivity. In every case the key is still passed
	 * to super afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 判断用户是否登录了
			if (navigator.getUserId() == null || navigator.getUserId().equals("")
					|| navigator.getAccessToken() == null
					|| navigator.getAccessToken().equals("")) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				String s = navigator
						.getAreaInfoSummary(this, AreaHolder.selectedCode);
				String[] infos = s.split("#");
				if (infos.length >= 4) {
					confirmExit();
				} else {
					startActivity(new Intent(this, MainActivity.class));
					finish();
				}

			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Logged in means that both the user id and the access token are non-null and non-empty,
		// the same test onKeyDown applies.
		if (navigator.getUserId() != null && !navigator.getUserId().equals("")
				&& navigator.getAccessToken() != null
				&& !navigator.getAccessToken().equals("")) {
			loggedIn = true;
		} else {
			loggedIn = false;
		}
		super.onResume();
	}

}
