/*
 * Shows a resident's outstanding city medical insurance payments and lets the user pay as a person
 * or as a family. initData reuses the info and raw response body cached on activity.navigator, or
 * calls requestResidentInfo, whose reply reaches callback. callback parses the reply, caches it,
 * fills the text views and sets row visibility. onClick sets payTypeCode ("04" personal, "05"
 * family) and switches layouts. The pay button calls requestOrderCreate, and a successful order
 * reply in callback opens PaymentConfirmFragment with the amount, order id and chosen label.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.liaoning.bean.OrderInfo;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.liaoning.CityLiveMedInfo;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 城市居民医疗缴费
 */
public class CityLiveMedPaymentFragment extends BaseFragment {
	public static final int FLAG_NONE = 0;
	@ViewInject(id = R.id.ll_context)
	protected LinearLayout contextLayout;	//内容层
	@ViewInject(click = "onClick", id = R.id.ivPerson)
	private ImageView personImage;		//个人
	@ViewInject(click = "onClick", id = R.id.ivFamily)
	private ImageView familyImage;		//家庭
	@ViewInject(click = "onClick", id = R.id.ivCheckPerson)
	private ImageView checkPersonImage;		//个人选中标识
	@ViewInject(click = "onClick", id = R.id.ivCheckFamily)
	private ImageView checkFamilyImage;		//家庭选中标识
	@ViewInject(click = "onClick", id = R.id.tvPerson)
	private TextView personText;		//个人
	@ViewInject(click = "onClick", id = R.id.tvFamily)
	private TextView familyText;		//家庭
	@ViewInject(id = R.id.tvName)
	private TextView nameText;	//姓名
	@ViewInject(id = R.id.tvInsuNum)
	private TextView insuNumText;	//社保卡号
	@ViewInject(id = R.id.tvMedicPersonOwe)
	private TextView personOweText;	//医疗个人缴费金额
	@ViewInject(id = R.id.tvMedicPersonBigOwe)
	private TextView personBigOweText;	//个人大病缴费金额
	@ViewInject(id = R.id.tvMedicPersonTotalOwe)
	private TextView personTotalOweText;	//合计缴费金额
	@ViewInject(id = R.id.tvFamilyNum)
	private TextView familyNumText;	//家庭编号
	@ViewInject(id = R.id.tvMedicFamilyOwe)
	private TextView familyOweText;	//家庭医疗缴费金额
	@ViewInject(id = R.id.tvMedicFamilyBigOwe)
	private TextView familyBigOweText;	//家庭大病缴费金额
	@ViewInject(id = R.id.tvMedicFamilyTotalOwe)
	private TextView familyTotalOweText;	//合计缴费金额
	@ViewInject(id = R.id.tvWarn2)
	private TextView warnText;	//用户须知
	@ViewInject(id = R.id.ll_PersonOwe)
	private LinearLayout personOweLayout;	//个人医疗缴费布局
	@ViewInject(id = R.id.ll_PersonBigOwe)
	private LinearLayout personBigOweLayout;	//个人大病缴费布局
	@ViewInject(id = R.id.ll_PersonTotalOwe)
	private LinearLayout personTotalOweLayout;	//合计缴费布局
	@ViewInject(id = R.id.ll_familyNo)
	private LinearLayout familyNoLayout;	//家庭编号布局
	@ViewInject(id = R.id.ll_FamilyOwe)
	private LinearLayout familyOweLayout;	//家庭医疗缴费布局
	@ViewInject(id = R.id.ll_FamilyBigOwe)
	private LinearLayout familyBigOweLayout;	//家庭大病缴费布局
	@ViewInject(id = R.id.ll_FamilyTotalOwe)
	private LinearLayout familyTotalOweLayout;	//家庭合计缴费金额布局
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;	//加载失败布局
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;	//加载内容布局
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;	//无数据布局
	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;	//重试按钮
	@ViewInject(click = "onClick", id = R.id.btnPayAtOnce)
	private RelativeLayout payAtOnceLayout;	//立即缴费按钮布局
	private String personPayType = "个人医疗缴费";	//个人医疗缴费
	private String familyPayType = "家庭医疗缴费";	//家庭医疗缴费
	private String selectedPayType;// 选中的缴费方式名称（个人医疗缴费or家庭医疗缴费）
	/**
	 * Sent as payType in requestOrderCreate and compared with personPayCode when the order reply
	 * arrives, to pick the label passed on; starts as personal and is changed by onClick and by
	 * the cache-restore branch of initData.
	 */
	private String payTypeCode = "04";//缴费方式编码（04、05）
	private String personPayCode = "04";	// 个人缴费方式编码
	private String familyPayCode = "05";	// 家庭缴费方式编码
	/**
	 * Null until the cache is restored or a query succeeds; onClick treats null as "no card" and
	 * shows a limited layout.
	 */
	private CityLiveMedInfo cityLiveMedInfo;
	/**
	 * Raw body of the resident query, kept because requestOrderCreate sends it back unchanged as
	 * its request body.
	 */
	private String responseBody;

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void initData() {
		args = getArguments();
		//判断cityLiveMedInfo和selectedArea不为空时，直接展示信息
		if(activity.navigator.cityLiveMedInfo != null && !"".equals(activity.navigator.cityLiveMedInfo) && activity.navigator.selectedArea != null && !"".equals(activity.navigator.selectedArea)){
			cityLiveMedInfo = activity.navigator.cityLiveMedInfo;
			responseBody = activity.navigator.selectedArea;
			nameText.setText(activity.navigator.cityLiveMedInfo.getBoc_name().trim());
			insuNumText.setText(activity.navigator.getSavedInsuNumber(activity));
			personOweText.setText(FormatUtils.formatCurrency(activity.navigator.cityLiveMedInfo.getOwe_person().trim()));
			personBigOweText.setText(FormatUtils.formatCurrency(activity.navigator.cityLiveMedInfo.getOwe_big_person().trim()));
			personTotalOweText.setText(FormatUtils.formatCurrency(activity.navigator.cityLiveMedInfo.getOwe_person_all().trim()));
			familyNumText.setText(activity.navigator.cityLiveMedInfo.getSb_family_code().trim());
			familyOweText.setText(FormatUtils.formatCurrency(activity.navigator.cityLiveMedInfo.getOwe_fam().trim()));
			familyBigOweText.setText(FormatUtils.formatCurrency(activity.navigator.cityLiveMedInfo.getOwe_big_fam().trim()));
			familyTotalOweText.setText(FormatUtils.formatCurrency(activity.navigator.cityLiveMedInfo.getOwe_fam_all().trim()));
			//用户须知为空的情况
			updateWarnText();
			contextLayout.setVisibility(View.VISIBLE);
			//判断是否具备社保卡
			if("y".equals(activity.navigator.cityLiveMedInfo.getIsselfcard())){
				//缓存个人或家庭医疗缴费的类型
				Log.e("saf", "***cache***" + activity.navigator.cityLiveMedInfo.getIsselfcard());
				if(personPayType.equals(activity.navigator.personalMedicalLabel)){
					showPersonCardLayout();
				}else{
					showFamilyCardLayout();
					// Keeps the order request in step with the layout on screen; the personal
					// branch relies on the field's initial "04".
					payTypeCode = familyPayCode;
				}
			}else{
				//缓存个人或家庭医疗缴费的类型
				Log.e("saf", "***cache***" + activity.navigator.cityLiveMedInfo.getIsselfcard());
				if(personPayType.equals(activity.navigator.personalMedicalLabel)){
					showPersonLimitedLayout();
				}else{
					showFamilyLimitedLayout();
					payTypeCode = familyPayCode;
				}
			}
		}else{
			//缓存为空时，请求数据
			requestResidentInfo();
		}
	}

	@Override
	public void initListener() {

	}
	/**
	 * 请求结果回调
	 */
	@Override
	public void callback(Integer what, String path, String responseStr) {
		// Base class handling runs first; everything below is wrapped so a parse or null-field
		// failure cannot escape the callback.
		super.callback(what, path, responseStr);
		try {
			// what 0 with a non-empty reply is processed; -1 and -2 only show a toast; any other
			// what value, or an empty reply, leaves the screen unchanged.
			if (what == 0 && responseStr != null && !"".equals(responseStr)) {
				Response response = JsonUtils.fromJson(responseStr, Response.class);

				String stat = response.getHead().getStat();// 成功与否的状态

				String msgTxt = response.getHead().getResult();// 提示信息
				
				//居民医保信息查询
				if (path.contains("/residentModiQuery.do")) {
					if("00".equals(stat)){
						responseBody = response.getBody();
						// Caching the raw body lets a later visit skip this query and makes the
						// retry handler go to order creation instead.
						activity.navigator.selectedArea = responseBody;
						// The whole body, keys and values alike, is lowercased before parsing, so
						// a card flag sent as "Y" arrives as "y" and matches the checks below.
						cityLiveMedInfo = JsonUtils.fromJson(responseBody.toLowerCase(), CityLiveMedInfo.class);
						//缓存获取数据
						activity.navigator.cityLiveMedInfo = cityLiveMedInfo;
						//绑定界面信息
						nameText.setText(cityLiveMedInfo.getBoc_name().trim());
						insuNumText.setText(activity.navigator.getSavedInsuNumber(activity));
						personOweText.setText(FormatUtils.formatCurrency(cityLiveMedInfo.getOwe_person().trim()));
						personBigOweText.setText(FormatUtils.formatCurrency(cityLiveMedInfo.getOwe_big_person().trim()));
						personTotalOweText.setText(FormatUtils.formatCurrency(cityLiveMedInfo.getOwe_person_all().trim()));
						familyNumText.setText(cityLiveMedInfo.getSb_family_code().trim());
						familyOweText.setText(FormatUtils.formatCurrency(cityLiveMedInfo.getOwe_fam().trim()));
						familyBigOweText.setText(FormatUtils.formatCurrency(cityLiveMedInfo.getOwe_big_fam().trim()));
						familyTotalOweText.setText(FormatUtils.formatCurrency(cityLiveMedInfo.getOwe_fam_all().trim()));
						warnText.setText("2.用户须知：" + cityLiveMedInfo.getApp_paymemo());
						//用户须知为空的情况
						if(cityLiveMedInfo.getApp_paymemo() != null && !"".equals(cityLiveMedInfo.getApp_paymemo())){
							if(cityLiveMedInfo.getApp_paymemo().trim() != null && !"".equals(cityLiveMedInfo.getApp_paymemo().trim())){
								warnText.setText("2.用户须知：" + cityLiveMedInfo.getApp_paymemo().trim());
							}else{
								warnText.setText("2.用户须知：" + "暂无");
							}
						}else{
							warnText.setText("2.用户须知：" + "暂无");
						}
						contextLayout.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.GONE);
						//判断是否具备社保卡
						if("y".equals(cityLiveMedInfo.getIsselfcard())){
							Log.e("saf", cityLiveMedInfo.getIsselfcard());
							familyNoLayout.setVisibility(View.GONE);
							familyOweLayout.setVisibility(View.GONE);
							familyBigOweLayout.setVisibility(View.GONE);
							familyTotalOweLayout.setVisibility(View.GONE);
							personOweLayout.setVisibility(View.VISIBLE);
							personBigOweLayout.setVisibility(View.VISIBLE);
							personTotalOweLayout.setVisibility(View.VISIBLE);
						}
						else{
							Log.e("saf", String.valueOf(cityLiveMedInfo.getIsselfcard()));
							familyNoLayout.setVisibility(View.GONE);
							familyOweLayout.setVisibility(View.GONE);
							familyBigOweLayout.setVisibility(View.GONE);
							familyTotalOweLayout.setVisibility(View.GONE);
							personOweLayout.setVisibility(View.GONE);
							personBigOweLayout.setVisibility(View.GONE);
							personTotalOweLayout.setVisibility(View.VISIBLE);
						}
					}else if ("98".equals(stat)) {
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new LiaoningSocialForm(), LiaoningSocialForm.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {//加载失败，显示重试页面
						contextLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					}  else if ("01".equals(stat)) {//无数据，显示无数据布局界面
						contextLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.GONE);
						noDataText.setVisibility(View.VISIBLE);
					}else {
						DialogHelper.showMessage(activity, msgTxt);
						activity.backToPreviousFragment();
					}
				}//订单创建
				else if (path.contains("/orderCreate.do")) {
					if("00".equals(stat)){
						Bundle bundle = new Bundle();
						// Amount and order id come from the order reply; only the payType label
						// depends on payTypeCode. For example, "05" sends the family label.
						OrderInfo orderInfo = JsonUtils.fromJson(response.getBody(), OrderInfo.class);
						if(payTypeCode.equals(personPayCode)){
							bundle.putString("amount",orderInfo.getAmount().trim());
							bundle.putString("orderId", orderInfo.getOrderId().trim());
							bundle.putString("payType", personPayType);
						}else{
							bundle.putString("amount",orderInfo.getAmount().trim());
							bundle.putString("orderId", orderInfo.getOrderId().trim());
							bundle.putString("payType", familyPayType);
						}
						//姓名
						bundle.putString("name", cityLiveMedInfo.getBoc_name().trim());
						//社保卡号
						bundle.putString("insuNo", activity.navigator.getSavedInsuNumber(activity).trim());
						BaseFragment fragment = new PaymentConfirmFragment();
						fragment.setArguments(bundle);
						// Replaces this screen, titled 交易确认, with the confirmation page that
						// receives the bundle.
						activity.replaceFragment(fragment,
								PaymentConfirmFragment.class.getName(), "交易确认");
					}else if ("98".equals(stat)) {
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new LiaoningSocialForm(), LiaoningSocialForm.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {//加载失败,弹出对话框提示
						DialogHelper.showMessage(activity, "加载失败，请稍后重试！");
					}else {//提示错误信息
						DialogHelper.showMessage(activity, msgTxt);
					}
				}
			}else if(what == -1){
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			}else if(what == -2){
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	/**
	 * 订单创建查询
	 */
	public void requestOrderCreate(){
		HashMap<String, String> headParams = new HashMap<String, String>();
		// Order parameters go in the query string. The JSON body is the cached resident reply, so
		// this must not run before responseBody is set. The path prefix is what routes the reply
		// to the order branch of callback.
		String requestPath = "/orderCreate.do?"
				+ "txnId="	+ "1SOCIAL005"
				+ "&userId=" + activity.navigator.getUserId()
				+ "&accessToken=" + activity.navigator.getAccessToken()
				+ "&csp=" + activity.provinceCode
				+ "&clientKey=" + "202"
				+ "&userCode=" + activity.navigator.getSavedInsuNumber(activity)
				+ "&payType=" + payTypeCode;
		activity.sendPostRequestJson(headParams, activity,requestPath, responseBody, DialogHelper.TYPE_LOADING, 0);		
	}
	/**
	 * 居民医保信息查询（城市缴费）
	 */
	public void requestResidentInfo(){
		// Sent as form parameters, including coreCustId, which the order request does not carry;
		// the reply is matched in callback by the /residentModiQuery.do path.
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("txnId", "1SOCIAL002"));
		paramsList.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		paramsList.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		paramsList.add(new BasicNameValuePair("csp", activity.provinceCode));
		paramsList.add(new BasicNameValuePair("userCode", activity.navigator.getSavedInsuNumber(activity)));
		paramsList.add(new BasicNameValuePair("clientKey", "202"));
		paramsList.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		activity.sendPostRequest(paramsList, activity, "/residentModiQuery.do", DialogHelper.TYPE_LOADING);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRetry: //重试
		case R.id.lytLoadFail:
			// Which request repeats depends only on the navigator cache: a missing info or body
			// repeats the query; otherwise order creation is retried.
			if(activity.navigator.cityLiveMedInfo == null || "".equals(activity.navigator.cityLiveMedInfo) || activity.navigator.selectedArea == null || "".equals(activity.navigator.selectedArea)){
				requestResidentInfo();
			}else{
				requestOrderCreate();
			}
			break;
		case R.id.tvPerson:	//个人医疗缴费
		case R.id.ivPerson:	//个人医疗缴费
			selectedPayType = personPayType;
			// Saving the label on the navigator lets initData restore the same side when the
			// fragment is rebuilt from cache.
			activity.navigator.personalMedicalLabel = personPayType;
			payTypeCode = personPayCode;
			// Before the query has returned there is no card flag, so the limited layout is used.
			if(cityLiveMedInfo == null || "".equals(cityLiveMedInfo)){
				showPersonLimitedLayout();
			}else{
				//判断是否具备社保卡
				if("y".equals(cityLiveMedInfo.getIsselfcard())){
					Log.e("saf", cityLiveMedInfo.getIsselfcard());
					showPersonCardLayout();
				}
				else{
					showPersonLimitedLayout();
				}
			}
			break;
		case R.id.tvFamily: //家庭医疗缴费
		case R.id.ivFamily:	//家庭医疗缴费
			selectedPayType = familyPayType;
			activity.navigator.personalMedicalLabel = familyPayType;
			// Mirrors the personal case with code "05"; only the label and layout differ.
			payTypeCode = familyPayCode;
			if(cityLiveMedInfo == null || "".equals(cityLiveMedInfo)){
				showFamilyLimitedLayout();
			}else{
				//判断是否具备社保卡
				if("y".equals(cityLiveMedInfo.getIsselfcard())){
					Log.e("saf", cityLiveMedInfo.getIsselfcard());
					showFamilyCardLayout();
				}
				else{
					Log.e("saf", String.valueOf(cityLiveMedInfo.getIsselfcard()));
					showFamilyLimitedLayout();
				}
			}
			break;
		case R.id.btnPayAtOnce:	//立即缴费
			// Uses whatever payTypeCode the last selection or restore left, "04" if neither has
			// run.
			requestOrderCreate();
			break;
		}
	}
	/**
	 * 个人具备社保卡(04)
	 */
	private void showPersonCardLayout(){
		//图片显示设置
		personImage.setVisibility(View.GONE);
		// Exactly one check mark is visible: the chosen side's plain icon is swapped for its check
		// icon, and the other side shows its plain icon.
		checkPersonImage.setVisibility(View.VISIBLE);
		familyImage.setVisibility(View.VISIBLE);
		checkFamilyImage.setVisibility(View.GONE);
		//布局显示设置
		familyNoLayout.setVisibility(View.GONE);
		familyOweLayout.setVisibility(View.GONE);
		familyBigOweLayout.setVisibility(View.GONE);
		familyTotalOweLayout.setVisibility(View.GONE);
		// Card holders see the medical, serious-illness and total rows for the chosen side.
		personOweLayout.setVisibility(View.VISIBLE);
		personBigOweLayout.setVisibility(View.VISIBLE);
		personTotalOweLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 家庭具备社保卡(05)
	 */
	private void showFamilyCardLayout(){
		//图片显示设置
		familyImage.setVisibility(View.GONE);
		checkFamilyImage.setVisibility(View.VISIBLE);
		personImage.setVisibility(View.VISIBLE);
		checkPersonImage.setVisibility(View.GONE);
		//布局显示设置
		familyNoLayout.setVisibility(View.VISIBLE);
		// The family card layout adds the family number above the three family amount rows.
		familyOweLayout.setVisibility(View.VISIBLE);
		familyBigOweLayout.setVisibility(View.VISIBLE);
		familyTotalOweLayout.setVisibility(View.VISIBLE);
		personOweLayout.setVisibility(View.GONE);
		personBigOweLayout.setVisibility(View.GONE);
		personTotalOweLayout.setVisibility(View.GONE);
	}
	/**
	 * 个人无社保卡(04)
	 */
	private void showPersonLimitedLayout(){
		//图片显示设置
		personImage.setVisibility(View.GONE);
		// Uses the same icon state as the personal card layout; only the rows differ.
		checkPersonImage.setVisibility(View.VISIBLE);
		familyImage.setVisibility(View.VISIBLE);
		checkFamilyImage.setVisibility(View.GONE);
		//布局显示设置
		familyNoLayout.setVisibility(View.GONE);
		familyOweLayout.setVisibility(View.GONE);
		familyBigOweLayout.setVisibility(View.GONE);
		familyTotalOweLayout.setVisibility(View.GONE);
		// Without a card, only the personal total is shown and the breakdown rows stay hidden.
		personOweLayout.setVisibility(View.GONE);
		personBigOweLayout.setVisibility(View.GONE);
		personTotalOweLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 家庭无社保卡（05）
	 */
	private void showFamilyLimitedLayout(){
		//图片显示设置
		familyImage.setVisibility(View.GONE);
		checkFamilyImage.setVisibility(View.VISIBLE);
		personImage.setVisibility(View.VISIBLE);
		checkPersonImage.setVisibility(View.GONE);
		//布局显示设置
		familyNoLayout.setVisibility(View.VISIBLE);
		// Without a card, the family view keeps the family number and total but hides the two
		// breakdown rows.
		familyOweLayout.setVisibility(View.GONE);
		familyBigOweLayout.setVisibility(View.GONE);
		familyTotalOweLayout.setVisibility(View.VISIBLE);
		personOweLayout.setVisibility(View.GONE);
		personBigOweLayout.setVisibility(View.GONE);
		personTotalOweLayout.setVisibility(View.GONE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.ln_citylive_midical_payment, container, false);
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// These title-bar views are looked up on the host activity, not on this fragment's view,
		// so they change the shared header.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
	}
	/**
	 * 用户须知显示（取缓存信息）
	 */
	private void updateWarnText(){
		// Applies the same "暂无" fallback as the query branch of callback, but reads the cached
		// info, so it is only valid once the cache check in initData has passed.
		if(activity.navigator.cityLiveMedInfo.getApp_paymemo() != null && !"".equals(activity.navigator.cityLiveMedInfo.getApp_paymemo())){
			if(activity.navigator.cityLiveMedInfo.getApp_paymemo().trim() != null && !"".equals(activity.navigator.cityLiveMedInfo.getApp_paymemo().trim())){
				warnText.setText("2.用户须知：" + activity.navigator.cityLiveMedInfo.getApp_paymemo().trim());
			}else{
				warnText.setText("2.用户须知：" + "暂无");
			}
		}else{
			warnText.setText("2.用户须知：" + "暂无");
		}
	}
}
