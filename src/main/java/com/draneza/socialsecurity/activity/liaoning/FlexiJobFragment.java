/*
 * Shows a Liaoning flexible-employment social insurance summary with a medical arrears amount and
 * a pension amount, lets the user tick either or both, and opens a payment order for the ticked
 * items. Data comes either from details cached on activity.navigator or from a /workQuery.do
 * request whose callback parses the reply and fills that cache. Which items are ticked is held
 * only by which of each paired image view (unchecked versus checked) is visible; onClick reads and
 * flips those pairs and keeps selectedPayType and the total text in step. Paying posts
 * /orderCreate.do, and its callback builds the bundle for PaymentConfirmFragment.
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

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.view.DateSelectListener;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.liaoning.bean.FlexiJobRep;
import com.draneza.socialsecurity.activity.liaoning.bean.MedicalPayDetails;
import com.draneza.socialsecurity.activity.liaoning.bean.OrderInfo;
import com.draneza.socialsecurity.activity.liaoning.bean.PensioPayDetails;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the click listener for its own views and as the network callback target for the requests
 * it sends through activity.
 */
public class FlexiJobFragment extends BaseFragment implements View.OnClickListener,
		DateSelectListener {

	/**
	 * Holds the summary; callback shows it when the query succeeds and hides it when the
	 * load-failure or no-data panel is shown.
	 */
	@ViewInject(id = R.id.ll_context)
	protected LinearLayout contentLayout;
	@ViewInject(id = R.id.tvName)
	private TextView tvName; // 姓名
	@ViewInject(id = R.id.tvInsuNum)
	private TextView tvInsuNum; // 社保编号
	@ViewInject(id = R.id.tvMedicOweTotal)
	private TextView tvMedicOweTotal; // 医疗欠费总额
	@ViewInject(id = R.id.tvPensionTotal)
	private TextView tvPensionTotal; // 养老缴费总额
	@ViewInject(id = R.id.tvHintType1)
	private TextView tvHintType1;
	@ViewInject(id = R.id.tvHintType2)
	private TextView tvHintType2;
	@ViewInject(id = R.id.tvHintMoney1)
	private TextView tvHintMoney1;
	@ViewInject(id = R.id.tvHintMoney2)
	private TextView tvHintMoney2;
	@ViewInject(id = R.id.tvPension)
	private TextView tvPension;
	@ViewInject(id = R.id.tvMedical)
	private TextView tvMedical;
	@ViewInject(id = R.id.tvPensionMoney)
	private TextView tvPensionMoney;
	@ViewInject(id = R.id.tvMedicMoney)
	private TextView tvMedicMoney;
	@ViewInject(id = R.id.tvAllMoney)
	private TextView tvAllMoney;

	/**
	 * Load-failure panel; tapping it behaves like the retry button.
	 */
	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout layoutLoadFail;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout layoutContent;

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button btnRetry;

	@ViewInject(id = R.id.tvNoData)
	private TextView tvNoData;

	/**
	 * Unchecked image for the pension item; when it is GONE, pension counts as selected and
	 * ivCheckPension is shown instead.
	 */
	@ViewInject(id = R.id.iv_pension, click = "onClick")
	private ImageView iv_pension;
	/**
	 * Unchecked image for the medical item, paired with ivCheckMedical the same way.
	 */
	@ViewInject(id = R.id.iv_medical, click = "onClick")
	private ImageView iv_medical;
	@ViewInject(id = R.id.ivCheckPension, click = "onClick")
	private ImageView ivCheckPension;
	@ViewInject(id = R.id.ivCheckMedical, click = "onClick")
	private ImageView ivCheckMedical;
	/**
	 * Unchecked select-all image, paired with ivCheckAll; only the click handlers keep the pair
	 * and the two item pairs consistent.
	 */
	@ViewInject(id = R.id.iv_allchose, click = "onClick")
	private ImageView iv_allchose;
	@ViewInject(id = R.id.ivCheckAll, click = "onClick")
	private ImageView ivCheckAll;
	/**
	 * Starts grey and disabled in onViewCreated and is enabled only while at least one item is
	 * ticked.
	 */
	@ViewInject(id = R.id.btnPayAtOnce, click = "onClick")
	private RelativeLayout btnPayAtOnce;

	@ViewInject(id = R.id.ll_medical, click = "onClick")
	private LinearLayout ll_medical;
	@ViewInject(id = R.id.ll_pension, click = "onClick")
	private LinearLayout ll_pension;

	/**
	 * Both amounts are parsed again from the payment details at the start of every onClick, so
	 * they follow whichever details are current.
	 */
	private Float pension = 0.0F;// 养老缴费总额
	private Float medic = 0.0F;// 医疗欠费总额

	private String medicName = "医疗缴费";

	private String pensionName = "养老缴费";
	private String allName = "医疗/养老缴费";

	/**
	 * Stays null until the first item is ticked and keeps its last value when everything is
	 * unticked again; the pay button is disabled in that state.
	 */
	private String selectedPayType; // 01(medic)
									// 02(pension)
									// 03(ALL)
	public static final int RESULT_SUCCESS = 0;
	/**
	 * Set either from the navigator cache or from a successful query; the detail rows and the
	 * order bundle read them.
	 */
	private MedicalPayDetails medicPay;
	private PensioPayDetails pensionPay;
	private String medicPayType = "01";
	private String pensionPayType = "02";
	private String allPayType = "03";
	/**
	 * Raw body of the last successful work query; createOrder passes it on with the order request.
	 */
	private String response;

	@Override
	public void initView() {
		super.initView();

	}

	@Override
	public void onDateSelected(View view, Calendar date) {

	}

	@Override
	public void initData() {
		// Uses the cache only when all three navigator entries exist, so a fragment recreated
		// after a query does not need another round trip.
		if (activity.navigator.pensionPayDetails != null
				&& !"".equals(activity.navigator.pensionPayDetails)
				&& activity.navigator.medicalPayDetails != null
				&& !"".equals(activity.navigator.medicalPayDetails)
				&& activity.navigator.selectedService != null
				&& !"".equals(activity.navigator.selectedService)) {

			medicPay = activity.navigator.medicalPayDetails;
			pensionPay = activity.navigator.pensionPayDetails;
			response = activity.navigator.selectedService;
			// Name, insurance number and amounts are trimmed or formatted here, so any null among
			// these fields throws and stops initData.
			tvName.setText(activity.navigator.medicalPayDetails
					.getBoc_name().trim());
			tvInsuNum.setText(activity.navigator
					.getSavedInsuNumber(activity).trim());
			tvMedicOweTotal.setText(FormatUtils.formatCurrency(activity.navigator.medicalPayDetails
					.getOwe_tot().trim()));
			// The pension total and the pension line amount show the same pay_num value.
			tvPensionTotal.setText(FormatUtils.formatCurrency(activity.navigator.pensionPayDetails.getPay_num()));
			tvPensionMoney.setText(FormatUtils.formatCurrency(activity.navigator.pensionPayDetails.getPay_num()));
			tvMedicMoney.setText(FormatUtils.formatCurrency(activity.navigator.medicalPayDetails
					.getOwe_tot().trim()));

			// An empty pension amount leaves its tick image disabled, so that item cannot be
			// picked.
			if (activity.navigator.pensionPayDetails.getPay_num() != null
					&& !"".equals(activity.navigator.pensionPayDetails
							.getPay_num().trim())) {
				iv_pension.setOnClickListener(this);
			} else {
				iv_pension.setEnabled(false);
			}

			if (activity.navigator.medicalPayDetails.getOwe_tot() != null
					&& !"".equals(activity.navigator.medicalPayDetails
							.getOwe_tot())) {
				iv_medical.setOnClickListener(this);
			} else {
				iv_medical.setEnabled(false);
			}

			// The flag was lowercased when it was parsed, so "n" matches whatever case the server
			// sent; it greys out all item labels and disables both detail rows.
			if ("n".equals(activity.navigator.flexiJobRep
					.getIsselfcard())) {
				Log.e("saf", "***cache***"
						+ activity.navigator.flexiJobRep
								.getIsselfcard());
				tvHintMoney1.setTextColor(getResources().getColor(
						R.color.text_gray_light));
				tvHintMoney2.setTextColor(getResources().getColor(
						R.color.text_gray_light));
				tvHintType1.setTextColor(getResources().getColor(
						R.color.text_gray_light));
				tvHintType2.setTextColor(getResources().getColor(
						R.color.text_gray_light));

				tvPension.setTextColor(getResources().getColor(
						R.color.text_gray_light));
				tvPensionMoney.setTextColor(getResources().getColor(
						R.color.text_gray_light));
				tvMedical.setTextColor(getResources().getColor(
						R.color.text_gray_light));
				tvMedicMoney.setTextColor(getResources().getColor(
						R.color.text_gray_light));
				ll_medical.setEnabled(false);
				ll_pension.setEnabled(false);
			} else {
				Log.e("saf", "***cache***"
						+ activity.navigator.flexiJobRep
								.getIsselfcard());
				tvHintMoney1.setTextColor(getResources().getColor(
						R.color.text_gray));
				tvHintMoney2.setTextColor(getResources().getColor(
						R.color.text_gray));
				tvHintType1.setTextColor(getResources().getColor(
						R.color.text_gray));
				tvHintType2.setTextColor(getResources().getColor(
						R.color.text_gray));

				tvPension.setTextColor(getResources().getColor(
						R.color.text_content_blue));
				tvPensionMoney.setTextColor(getResources().getColor(
						R.color.text_content_blue));
				tvMedical.setTextColor(getResources().getColor(
						R.color.text_content_blue));
				tvMedicMoney.setTextColor(getResources().getColor(
						R.color.text_content_blue));
				ll_medical.setEnabled(true);
				ll_pension.setEnabled(true);
			}
		} else {
			// With no cached details the screen is filled later by callback, after the query
			// returns.
			queryWorkInfo();
		}
	}

	@Override
	public void initListener() {
		// Icons and layouts marked click="onClick" are wired here as well; all of them end in the
		// same switch in onClick.
		btnRetry.setOnClickListener(this);
		layoutLoadFail.setOnClickListener(this);
		ll_medical.setOnClickListener(this);
		ll_pension.setOnClickListener(this);
		ivCheckMedical.setOnClickListener(this);
		ivCheckPension.setOnClickListener(this);
		iv_allchose.setOnClickListener(this);
		ivCheckAll.setOnClickListener(this);
	}

	@Override
	public void callback(Integer statusCode, String actionUrl, String result) {
		Bundle bundle = new Bundle();
		try {
			// Only a zero status with a non-empty body is parsed; -1 and -2 get their own toasts
			// and every other code gets a generic dialog.
			if (statusCode == RESULT_SUCCESS && result != null
					&& !"".equals(result)) {
				// The envelope head carries a status code and a message; the body is a JSON string
				// parsed again below.
				Response res = JsonUtils.fromJson(result, Response.class);
				String stauts = res.getHead().getStat();
				String message = res.getHead().getResult();

				if (actionUrl.equals("/workQuery.do")) {
					try {
						if ("00".equals(stauts)) {
							response = res.getBody();
							activity.navigator.selectedService = response;
							// The whole body is lowercased before parsing, which lowercases keys
							// and values alike; the nested medical and pension JSON strings are
							// lowercased again before their own parse.
							FlexiJobRep flexiJobRep = JsonUtils.fromJson(
									response.toLowerCase(), FlexiJobRep.class);
							activity.navigator.flexiJobRep = flexiJobRep;
							medicPay = JsonUtils.fromJson(flexiJobRep
									.getYiliaobody().toLowerCase(),
									MedicalPayDetails.class);
							pensionPay = JsonUtils.fromJson(flexiJobRep
									.getYanglaobody().toLowerCase(),
									PensioPayDetails.class);
							// Caching both details makes later initData and onClick calls take
							// their cached branches.
							activity.navigator.medicalPayDetails = medicPay;
							activity.navigator.pensionPayDetails = pensionPay;

							tvName.setText(medicPay.getBoc_name().trim());
							tvInsuNum.setText(activity.navigator
									.getSavedInsuNumber(activity).trim());
							tvMedicOweTotal.setText(FormatUtils.formatCurrency(medicPay.getOwe_tot()
									.trim()));
							tvPensionTotal.setText(FormatUtils.formatCurrency(pensionPay.getPay_num()));
							tvPensionMoney.setText(FormatUtils.formatCurrency(pensionPay.getPay_num()));
							tvMedicMoney.setText(FormatUtils.formatCurrency(medicPay.getOwe_tot()
									.trim()));

							// Same enable rule as the cached path: a missing amount disables that
							// item's tick image.
							if (pensionPay.getPay_num() == null
									|| "".equals(pensionPay.getPay_num())) {
								iv_pension.setEnabled(false);
							} else {
								iv_pension.setOnClickListener(this);
							}

							if (medicPay.getOwe_tot() == null
									|| "".equals(medicPay.getOwe_tot())) {
								iv_medical.setEnabled(false);
							} else {
								iv_medical.setOnClickListener(this);
							}

							// In this branch the rows get click listeners again instead of
							// setEnabled(true), so rows disabled by an earlier "n" reply stay
							// disabled.
							if ("n"
									.equals(flexiJobRep.getIsselfcard())) {
								Log.e("saf",
										flexiJobRep
												.getIsselfcard());
								tvHintMoney1.setTextColor(getResources()
										.getColor(R.color.text_gray_light));
								tvHintMoney2.setTextColor(getResources()
										.getColor(R.color.text_gray_light));
								tvHintType1.setTextColor(getResources()
										.getColor(R.color.text_gray_light));
								tvHintType2.setTextColor(getResources()
										.getColor(R.color.text_gray_light));

								tvPension.setTextColor(getResources().getColor(
										R.color.text_gray_light));
								tvPensionMoney.setTextColor(getResources()
										.getColor(R.color.text_gray_light));
								tvMedical.setTextColor(getResources().getColor(
										R.color.text_gray_light));
								tvMedicMoney.setTextColor(getResources()
										.getColor(R.color.text_gray_light));
								ll_medical.setEnabled(false);
								ll_pension.setEnabled(false);
							} else {
								Log.e("saf",
										String.valueOf(flexiJobRep
												.getIsselfcard()));
								tvHintMoney1.setTextColor(getResources()
										.getColor(R.color.text_gray));
								tvHintMoney2.setTextColor(getResources()
										.getColor(R.color.text_gray));
								tvHintType1.setTextColor(getResources()
										.getColor(R.color.text_gray));
								tvHintType2.setTextColor(getResources()
										.getColor(R.color.text_gray));

								tvPension.setTextColor(getResources().getColor(
										R.color.text_content_blue));
								tvPensionMoney.setTextColor(getResources()
										.getColor(R.color.text_content_blue));
								tvMedical.setTextColor(getResources().getColor(
										R.color.text_content_blue));
								tvMedicMoney.setTextColor(getResources()
										.getColor(R.color.text_content_blue));
								ll_medical.setOnClickListener(this);
								ll_pension.setOnClickListener(this);
							}

							// Success shows the summary and hides both the failure panel and
							// layoutContent.
							contentLayout.setVisibility(View.VISIBLE);
							layoutLoadFail.setVisibility(View.GONE);
							layoutContent.setVisibility(View.GONE);
						} else if ("99".equals(stauts)) {
							contentLayout.setVisibility(View.GONE);
							layoutLoadFail.setVisibility(View.VISIBLE);
							layoutContent.setVisibility(View.VISIBLE);
							tvNoData.setVisibility(View.GONE);
						} else if ("98".equals(stauts)) {
							activity.removePreviousFragment();
							activity.closeAndOpenFragment(
									new LiaoningSocialForm(),
									LiaoningSocialForm.class.getName(), "社保");
							AuthManager.logoutAndClearAreaInfo(activity);
							Toast.makeText(activity, "登录超时，请重新登录",
									Toast.LENGTH_LONG).show();
						} else {
							DialogHelper.showMessage(activity, message);
							activity.backToPreviousFragment();
						}

					} catch (Exception e) {
						e.printStackTrace();
						DialogHelper.showMessage(activity, "数据异常");
					}
				} else if (actionUrl.contains("/orderCreate.do")) {
					if ("00".equals(stauts)) {
						OrderInfo orderInfo = JsonUtils.fromJson(
								res.getBody(), OrderInfo.class);

						// Only the display label differs between the three branches; amount and
						// orderId come from the reply unchanged except for trimming. For example
						// selectedPayType "02" gives the label pensionName.
						if (selectedPayType.equals(medicPayType)) {
							bundle.putString("amount",
									orderInfo.getAmount().trim());
							bundle.putString("orderId",
									orderInfo.getOrderId().trim());
							bundle.putString("payType",
									medicName);

						} else if (selectedPayType.equals(pensionPayType)) {
							bundle.putString("amount",
									orderInfo.getAmount().trim());
							bundle.putString("orderId",
									orderInfo.getOrderId().trim());
							bundle.putString("payType",
									pensionName);

						} else {
							bundle.putString("amount",
									orderInfo.getAmount().trim());
							bundle.putString("orderId",
									orderInfo.getOrderId().trim());
							bundle.putString("payType",
									allName);

						}
						// The payer name always comes from the medical details, even for a
						// pension-only order.
						bundle.putString("name", medicPay
								.getBoc_name().trim());
						bundle.putString("insuNo", activity.navigator.getSavedInsuNumber(activity));
						BaseFragment fragment = new PaymentConfirmFragment();
						fragment.setArguments(bundle);
						activity.replaceFragment(fragment,
								PaymentConfirmFragment.class.getName(), "交易确认");
					} else if ("98".equals(stauts)) {
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(
								new LiaoningSocialForm(),
								LiaoningSocialForm.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else if ("99".equals(stauts)) {
						Log.i("saf", message);
						DialogHelper.showMessage(activity, "加载失败，请稍后重试！");
					} else if ("01".equals(stauts)) {
						contentLayout.setVisibility(View.GONE);
						layoutLoadFail.setVisibility(View.VISIBLE);
						layoutContent.setVisibility(View.GONE);
						tvNoData.setVisibility(View.VISIBLE);
					} else {
						DialogHelper.showMessage(activity, message);
					}
				}
			} else if (statusCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器",
						Toast.LENGTH_LONG).show();
			} else if (statusCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			} else {
				DialogHelper.showMessage(activity, "请求失败");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parameters are sent as form pairs; the insurance number doubles as userCode and the reply
	 * arrives in callback under "/workQuery.do".
	 */
	public void queryWorkInfo() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOCIAL001"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId",
				activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("clientKey", "202"));
		params.add(new BasicNameValuePair("userCode", activity.navigator
				.getSavedInsuNumber(activity)));
		params.add(new BasicNameValuePair("coreCustId",
				activity.navigator.getCoreCustId()));
		activity.sendPostRequest(params, activity, "/workQuery.do", DialogHelper.TYPE_LOADING);
	}

	/**
	 * Unlike the query, the parameters go in the URL query string and the empty map plus the
	 * stored response string go to sendPostRequestJson; payType carries the two-digit code chosen
	 * in onClick.
	 */
	public void createOrder() {
		String url = "/orderCreate.do?txnId=1SOCIAL005&" + "userId="
				+ activity.navigator.getUserId() + "&" + "accessToken="
				+ activity.navigator.getAccessToken() + "&" + "csp="
				+ activity.provinceCode + "&clientKey=202&userCode="
				+ activity.navigator.getSavedInsuNumber(activity) + "&"
				+ "payType=" + selectedPayType;
		HashMap<String, String> param = new HashMap<String, String>();
		activity.sendPostRequestJson(param, activity, url, response, DialogHelper.TYPE_LOADING, 0);
	}

	@Override
	public void onClick(View v) {
		// Because a bean never equals "", these checks come down to null tests; the navigator
		// cache wins over the fragment fields.
		if (activity.navigator.pensionPayDetails != null
				&& !"".equals(activity.navigator.pensionPayDetails)
				&& activity.navigator.medicalPayDetails != null
				&& !"".equals(activity.navigator.medicalPayDetails)) {
			// For example pay_num "300.00" and owe_tot "120.50" give pension 300.0 and medic
			// 120.5, so selecting both shows formatCurrency(420.5).
			pension = (float) FormatUtils.toDouble(activity.navigator
					.pensionPayDetails.getPay_num());
			medic = (float) FormatUtils.toDouble(activity.navigator
					.medicalPayDetails.getOwe_tot());
		} else {
			// Without cached details and without a query result both amounts keep their previous
			// values, zero at first.
			if (pensionPay != null && !"".equals(pensionPay)) {
				pension = (float) FormatUtils.toDouble(pensionPay.getPay_num());
				medic = (float) FormatUtils.toDouble(medicPay.getOwe_tot());
			}
		}

		// Each case below changes one visibility pair and then re-derives the total, the pay code
		// and the pay button from the other pair.
		switch (v.getId()) {
		case R.id.ll_medical:
			// Copies the medical breakdown fields, trimmed, into the arguments for the medical
			// detail screen.
			if (medicPay != null && !"".equals(medicPay)) {
				Bundle bundle = new Bundle();
				bundle.putString("sb_name", medicPay.getBoc_name()
						.trim());
				bundle.putString("t_person_amount", medicPay
						.getT_person_amount().trim());
				bundle.putString("t_person_interest", medicPay
						.getT_person_interest().trim());
				bundle.putString("person_amount", medicPay
						.getPerson_amount().trim());
				bundle.putString("person_interest", medicPay
						.getPerson_interest().trim());
				bundle.putString("owe_over", medicPay.getOwe_over()
						.trim());
				bundle.putString("person_big_amount", medicPay
						.getPerson_big_amount().trim());
				bundle.putString("owe_tot",
						medicPay.getOwe_tot().trim());
				// A null or blank memo is passed as an empty warning string; trimming is done
				// before the blank test.
				if (medicPay.getApp_paymemo() == null
						|| "".equals(medicPay.getApp_paymemo())) {
					bundle.putString("warm_warn", "");
				} else {
					if (medicPay.getApp_paymemo().trim() == null
							|| "".equals(medicPay.getApp_paymemo().trim())) {
						bundle.putString("warm_warn", "");
					} else {
						bundle.putString("warm_warn", medicPay
								.getApp_paymemo().trim());
					}
				}
				BaseFragment fragment = new MedicalPayDetailFragment();
				fragment.setArguments(bundle);
				activity.replaceFragment(fragment,
						MedicalPayDetailFragment.class.getName(), "医疗缴费详情");
			}
			break;
		case R.id.ll_pension:
			if (pensionPay != null && !"".equals(pensionPay)) {
				Bundle bundle = new Bundle();
				bundle.putString("sb_name", pensionPay.getBoc_name()
						.trim());
				bundle.putString("personal_fee_2", pensionPay
						.getPersonal_fee_2().trim());
				bundle.putString("personal_fee_t_2", pensionPay
						.getPersonal_fee_t_2().trim());
				bundle.putString("account_amt_2", pensionPay
						.getAccount_amt_2().trim());
				bundle.putString("account_tax_2", pensionPay
						.getAccount_tax_2().trim());
				bundle.putString("owe_over_tc2", pensionPay
						.getOwe_over_tc2().trim());
				bundle.putString("owe_over_acct_2", pensionPay
						.getOwe_over_acct_2().trim());
				// pay_num is the only pension field here with a null guard; the others are trimmed
				// directly.
				bundle.putString("pay_num", pensionPay.getPay_num() == null ? "" : pensionPay.getPay_num()
						.trim());
				if (pensionPay.getApp_paymemo() == null
						|| "".equals(pensionPay.getApp_paymemo())) {
					bundle.putString("warm_warn", "");
				} else {
					bundle.putString("warm_warn", pensionPay
							.getApp_paymemo().trim());
				}
				BaseFragment fragment = new PensionPayDetailFragment();
				fragment.setArguments(bundle);
				activity.replaceFragment(fragment,
						PensionPayDetailFragment.class.getName(), "养老缴费详情");
			}
			break;
		// Unticking medical resets the total to zero, then, if pension is still ticked, shows the
		// pension total with code 02; otherwise the pay button is disabled.
		case R.id.ivCheckMedical:
			ivCheckMedical.setVisibility(View.GONE);
			iv_medical.setVisibility(View.VISIBLE);
			tvAllMoney.setText(FormatUtils.formatCurrency(0));
			if (iv_pension.getVisibility() == View.GONE) {
				ivCheckAll.setVisibility(View.GONE);
				iv_allchose.setVisibility(View.VISIBLE);
				tvAllMoney.setText(FormatUtils.formatCurrency(pension));
				selectedPayType = pensionPayType;
				btnPayAtOnce.setBackgroundResource(R.drawable.btn_bluesmall);
				btnPayAtOnce.setEnabled(true);
			} else {
				btnPayAtOnce.setBackgroundResource(R.drawable.btn_graysmall);
				btnPayAtOnce.setEnabled(false);
			}
			break;
		// Mirror of the medical case: if medical is still ticked the total becomes medic with code
		// 01.
		case R.id.ivCheckPension:
			ivCheckPension.setVisibility(View.GONE);
			iv_pension.setVisibility(View.VISIBLE);
			tvAllMoney.setText(FormatUtils.formatCurrency(0));
			if (iv_medical.getVisibility() == View.GONE) {
				ivCheckAll.setVisibility(View.GONE);
				iv_allchose.setVisibility(View.VISIBLE);
				tvAllMoney.setText(FormatUtils.formatCurrency(medic));
				selectedPayType = medicPayType;
				btnPayAtOnce.setBackgroundResource(R.drawable.btn_bluesmall);
				btnPayAtOnce.setEnabled(true);
			} else {
				btnPayAtOnce.setBackgroundResource(R.drawable.btn_graysmall);
				btnPayAtOnce.setEnabled(false);
			}
			break;
		// Select-all ticks both items, shows their sum and sets code 03, whatever was ticked
		// before.
		case R.id.iv_allchose:
			iv_allchose.setVisibility(View.GONE);
			ivCheckAll.setVisibility(View.VISIBLE);
			ivCheckMedical.setVisibility(View.VISIBLE);
			ivCheckPension.setVisibility(View.VISIBLE);
			iv_pension.setVisibility(View.GONE);
			iv_medical.setVisibility(View.GONE);
			tvAllMoney.setText(FormatUtils.formatCurrency(pension + medic));
			btnPayAtOnce.setBackgroundResource(R.drawable.btn_bluesmall);
			btnPayAtOnce.setEnabled(true);
			selectedPayType = allPayType;
			break;
		// Clearing select-all unticks both items and disables paying; selectedPayType is left
		// unchanged.
		case R.id.ivCheckAll:
			ivCheckAll.setVisibility(View.GONE);
			iv_allchose.setVisibility(View.VISIBLE);
			ivCheckMedical.setVisibility(View.GONE);
			ivCheckPension.setVisibility(View.GONE);
			iv_pension.setVisibility(View.VISIBLE);
			iv_medical.setVisibility(View.VISIBLE);
			tvAllMoney.setText(FormatUtils.formatCurrency(0));
			btnPayAtOnce.setBackgroundResource(R.drawable.btn_graysmall);
			btnPayAtOnce.setEnabled(false);
			break;
		// Ticking medical alone gives code 01 and the medical amount; if pension is already ticked
		// the state is promoted to select-all with code 03 and the sum.
		case R.id.iv_medical:
			iv_medical.setVisibility(View.GONE);
			ivCheckMedical.setVisibility(View.VISIBLE);
			selectedPayType = medicPayType;
			tvAllMoney.setText(FormatUtils.formatCurrency(medic));
			btnPayAtOnce.setBackgroundResource(R.drawable.btn_bluesmall);
			btnPayAtOnce.setEnabled(true);
			// For example with pension 300.0 already ticked and medic 120.5, this shows 420.5 and
			// sets code 03.
			if (iv_pension.getVisibility() == View.GONE) {
				ivCheckAll.setVisibility(View.VISIBLE);
				iv_allchose.setVisibility(View.GONE);
				tvAllMoney.setText(FormatUtils.formatCurrency(pension + medic));
				selectedPayType = allPayType;
			}
			break;
		// Same promotion rule as medical: a lone pension tick gives code 02, and with medical
		// already ticked it becomes 03.
		case R.id.iv_pension:
			iv_pension.setVisibility(View.GONE);
			ivCheckPension.setVisibility(View.VISIBLE);
			tvAllMoney.setText(FormatUtils.formatCurrency(pension));
			btnPayAtOnce.setBackgroundResource(R.drawable.btn_bluesmall);
			btnPayAtOnce.setEnabled(true);
			selectedPayType = pensionPayType;
			if (iv_medical.getVisibility() == View.GONE) {
				ivCheckAll.setVisibility(View.VISIBLE);
				iv_allchose.setVisibility(View.GONE);
				tvAllMoney.setText(FormatUtils.formatCurrency(pension + medic));
				selectedPayType = allPayType;
			}
			break;
		// Both unchecked images visible means nothing is ticked, so a prompt is shown instead of
		// an order.
		case R.id.btnPayAtOnce:
			if ((iv_medical.getVisibility() == View.VISIBLE)
					&& (iv_pension.getVisibility() == View.VISIBLE)) {
				DialogHelper.showMessage(activity, "请选择缴费项！");
			} else {
				createOrder();
			}
			break;
		// With both details cached the retry goes straight to order creation; otherwise it re-runs
		// the work query.
		case R.id.lytLoadFail:
		case R.id.btnRetry:// 重试
			if (activity.navigator.pensionPayDetails != null
					&& !"".equals(activity.navigator.pensionPayDetails)
					&& activity.navigator.medicalPayDetails != null
					&& !"".equals(activity.navigator.medicalPayDetails)) {
				createOrder();
			} else {
				queryWorkInfo();
			}
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The injected view fields are not touched here; they are first used in onViewCreated.
		rootView = inflater.inflate(R.layout.ln_flexiablejob, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Adjusts the host activity's title bar: hides the city and close controls and shows back,
		// then starts with paying disabled until an item is ticked.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
		btnPayAtOnce.setBackgroundResource(R.drawable.btn_graysmall);
		btnPayAtOnce.setEnabled(false);
	}
}
