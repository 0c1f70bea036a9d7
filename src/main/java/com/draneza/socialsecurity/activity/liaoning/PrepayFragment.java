/*
 * Lets the user enter a medical and/or pension prepayment amount and turns it into an
 * order-creation request. initData fills the header from the fragment arguments, initListener
 * attaches an AmountInputWatcher to both amount fields, and onClick validates the amounts and sets
 * payType before calling sendPayRequest. sendPayRequest posts to /orderCreate.do with the amounts
 * in the query string and the stored body as the request body. The response reaches callback,
 * which reads the same payType to label the order and, on success, replaces this fragment with
 * PaymentConfirmFragment, so payType must be set before any request goes out.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialandfund.view.DateSelectListener;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.liaoning.bean.OrderInfo;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;

import java.util.Calendar;
import java.util.HashMap;

public class PrepayFragment extends BaseFragment implements DateSelectListener {

	@ViewInject(id = R.id.ll_content)
	protected LinearLayout rootContent;

	@ViewInject(id = R.id.tvUserName)
	private TextView userNameText;

	@ViewInject(id = R.id.tvInsuCardNum)
	private TextView insuranceCardNumText;

	@ViewInject(id = R.id.tvMBusinessMark)
	private TextView medicalBusinessText;

	@ViewInject(id = R.id.tvPBusinessMark)
	private TextView pensionBusinessText;

	@ViewInject(id = R.id.etMMoney)
	private EditText medicalMoneyInput;

	@ViewInject(id = R.id.etPMoney)
	private EditText pensionMoneyInput;

	@ViewInject(id = R.id.btnPayAtOnce, click = "onClick")
	private RelativeLayout payButton; // 缴费点按钮

	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout; //加载失败按钮

	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText; // 加载失败按钮的文字标识

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton; //可点击重新加载

	/**
	 * JSON body sent with every order request, taken as given from the "body" argument in
	 * initData.
	 */
	private String requestBody;
	private String medicalInputValue;
	private String pensionInputValue;
	public static final int DEFAULT_REQUEST_CODE = 0; 
	/**
	 * Replaced in initData by getArguments(); callback later reads "name" from it again for the
	 * confirmation page.
	 */
	protected Bundle arguments = new Bundle();
	private String medicalCode = "07";
	private String pensionCode = "08";
	private String combinedCode = "09";
	
	private String medicalPayLabel = "医疗预缴费";  //传给交易确认页面的缴费类型名称
	private String pensionPayLabel = "养老预缴费";
	private String combinedPayLabel = "医疗/养老预缴费";
	/**
	 * Holds one of the three codes above; set by onClick after validation, then read by
	 * sendPayRequest for the URL and by callback to pick the label.
	 */
	private String payType;  

	@Override
	public void initView(){
		super.initView();
		//隐藏城市和右上角关闭图标，显示返回
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
	}
	
	@Override
	public void onDateSelected(View view, Calendar date) {
	}
	
	/**
	 * Each call adds another watcher to the field, which enforces the two-decimal and leading-zero
	 * rules on every change.
	 */
	public void addDecimalFilter(EditText editText){

		editText.addTextChangedListener(new AmountInputWatcher(this,editText));
	}
	
	@Override
	public void initData() {
		
		arguments = getArguments();
		requestBody = arguments.getString("body");
//		参保人信息
		userNameText.setText(arguments.getString("name"));
		
		//没有参保人姓名时不可以点击缴费
		if(arguments.getString("name") == null || "".equals(arguments.getString("name")) ){
			payButton.setEnabled(false);
		}else{
			payButton.setEnabled(true);
		}	
		// The number shown comes from the navigator's saved value, the same one later sent as
		// userCode and passed on as insuNo.
		insuranceCardNumText.setText(activity.navigator.getSavedInsuNumber(activity));
		pensionBusinessText.setText("养老");
		medicalBusinessText.setText("医疗");
	}

	@Override
	public void initListener() {
		addDecimalFilter(medicalMoneyInput);
		addDecimalFilter(pensionMoneyInput);
	}

	/**
	 * Only orderCreate responses are handled. Stat "00" opens the confirmation page. "98" means
	 * the user signed in elsewhere and logs out. "99" shows a generic failure, and any other stat
	 * shows the server's result text. Exceptions are caught, printed and reported with a generic failure.
	 */
	@Override
	public void callback(Integer errCode, String requestUrl, String responseText) {
		
		Bundle bData = new Bundle();
		super.callback(errCode, requestUrl, responseText);
		Message msg = Message.obtain();
		msg.what = DEFAULT_REQUEST_CODE;
		try {
			// Only errCode 0 with a non-empty body is parsed; -1 and -2 each get their own toast,
			// and any other code shows nothing.
			if (errCode == 0 && responseText != null
					&& !"".equals(responseText)) {
				Response response = JsonUtils.fromJson(
						responseText, Response.class);
				String stat = response.getHead().getStat();
				String result = response.getHead().getResult();
				// Responses from any other URL end here without a message.
				if (requestUrl.contains("/orderCreate.do")) {
					if ("00".equals(stat)) {
						OrderInfo orderInfo = JsonUtils.fromJson(
								response.getBody(), OrderInfo.class);						
						
						// The three branches copy the same trimmed order fields and differ only in
						// the payType label handed to the confirmation page.
						if (payType.equals(medicalCode)) {
							// 医疗
							bData.putString("userCode",orderInfo.getUserCode().trim());
							bData.putString("amount", orderInfo.getAmount().trim()); 
							bData.putString("orderId",orderInfo.getOrderId().trim());
							bData.putString("payType", medicalPayLabel);
							
						} else if (payType.equals(pensionCode)) {
							// 养老
							bData.putString("userCode",orderInfo.getUserCode().trim());
							bData.putString("amount", orderInfo.getAmount().trim());
							bData.putString("orderId",orderInfo.getOrderId().trim());
							bData.putString("payType", pensionPayLabel);		
							
						} else if (payType.equals(combinedCode)) {
							// 医疗/养老
							bData.putString("userCode",orderInfo.getUserCode().trim());
							bData.putString("amount", orderInfo.getAmount().trim());
							bData.putString("orderId",orderInfo.getOrderId().trim());
							bData.putString("payType", combinedPayLabel);
						}
						
						// name and insuNo are added for every pay type, with insuNo read from the
						// navigator rather than from the response.
						bData.putString("name", arguments.getString("name"));
						bData.putString("insuNo", activity.navigator.getSavedInsuNumber(activity));
						
						BaseFragment fragment = new PaymentConfirmFragment();
						fragment.setArguments(bData);									
						// The confirmation page receives bData as its arguments and is titled
						// 交易确认.
						activity.replaceFragment(fragment,PaymentConfirmFragment.class.getName(),"交易确认");
					} else if ("98".equals(stat)) {						
						//用户在别处登陆，被迫退出
						SessionHelper.logoutOnTimeout(activity);
					} else if ("99".equals(stat)) {
						DialogHelper.showMessage(activity,"加载失败，请稍后重试！");
					} else {
						DialogHelper.showMessage(activity,result);
					}
				}
			}else if (errCode == -1) {
				Toast.makeText(activity.getBaseContext(),
						"无法访问服务器",
						Toast.LENGTH_LONG).show();
			} else if (errCode == -2) {
				Toast.makeText(activity.getBaseContext(),
						"数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}
		}catch(Exception e){
			e.printStackTrace();
			DialogHelper.showMessage(activity,"加载失败，请稍后重试！");
		}
	}
	//订单生成
	public void sendPayRequest(){
		//拼接订单生成请求地址
		String url = "/orderCreate.do?txnId=1SOCIAL005&userId=" 
					+ activity.navigator.getUserId()+ "&accessToken="
					+ activity.navigator.getAccessToken() + "&csp="
					+ activity.provinceCode + "&clientKey=" + "202"
					+ "&userCode=" + activity.navigator.getSavedInsuNumber(activity)
					+ "&payType=" + payType;
			// Both amount parameters are always sent and the one not being paid stays empty, so
			// payType 08 with pension text "50" ends the URL with &amountYangLao=50&amountYiLiao=.
			if (payType.equals(medicalCode)) { // 缴费类型：  07:医疗   08:养老  09:医疗/养老
					url += "&amountYangLao=" + "&amountYiLiao=" 
						 + medicalMoneyInput.getText().toString();
				} else if (payType.equals(pensionCode)) {
						url +=  "&amountYangLao=" + pensionMoneyInput.getText().toString() + "&amountYiLiao=";
				} else{
						url += "&amountYangLao=" + pensionMoneyInput.getText().toString() + "&amountYiLiao=" 
								+ medicalMoneyInput.getText().toString();
				}
			// Order details travel in the URL and the stored body in the POST, and
			// DEFAULT_REQUEST_CODE tags the request.
			HashMap<String, String> emap = new HashMap<String, String>();
			activity.sendPostRequestJson(emap, activity, url, requestBody, DialogHelper.TYPE_LOADING,DEFAULT_REQUEST_CODE);
		}

	@Override
	public void onClick(View view) {
		
		// Both fields are read and trimmed on every click, though only the pay button branch uses
		// the values.
		medicalInputValue = medicalMoneyInput.getText().toString().trim();
		pensionInputValue = pensionMoneyInput.getText().toString().trim();
		switch (view.getId()) {
			case R.id.btnPayAtOnce:
				// Checks run in order: at least one amount, no leading dot, then which fields are
				// filled decides the type. Medical "" and pension "12.5" gives 08, while medical
				// "3" and pension "0" is rejected because the combined case needs both above zero.
				if("".equals(medicalInputValue) && "".equals(pensionInputValue)){
					DialogHelper.showMessage(activity,"请至少输入一项预缴金额");
					return;			
				}else if(medicalInputValue.startsWith(".") || pensionInputValue.startsWith(".")){
					DialogHelper.showMessage(activity,"请输入合法数字");
					return;
				}else if(("".equals(medicalInputValue)
						&& !"".equals(pensionInputValue))&& !pensionInputValue.startsWith(".")){
					// A value such as "0.00" parses to 0 and is rejected as a zero amount.
					if(Float.parseFloat(pensionInputValue)>0){
							payType = pensionCode; 
							sendPayRequest();
							break;
					}else{
						DialogHelper.showMessage(activity,"缴费金额不能为0");
						return;
					}
				} else if ("".equals(pensionInputValue) && !"".equals(medicalInputValue) && !medicalInputValue.startsWith(".")) {
					if (Float.parseFloat(medicalInputValue) > 0) {
						payType = medicalCode;
						sendPayRequest();
						break;
					} else {
						DialogHelper.showMessage(activity, "缴费金额不能为0");
						return;
					}
				} else if (!"".equals(medicalInputValue) && !"".equals(pensionInputValue) && !medicalInputValue.startsWith(".") && !pensionInputValue.startsWith(".")) {/* 医疗/养老缴费 只有两个输入框都有效输入才能进行支付请求*/
					if (Float.parseFloat(medicalInputValue) > 0&& Float.parseFloat(pensionInputValue) > 0) {
						payType = combinedCode;
						sendPayRequest();
						break;
					} else {
						DialogHelper.showMessage(activity, "缴费金额不能为0");
						return;
					}
				}
				break;
			case R.id.lytLoadFail:
			// Retry sends the order again with the payType from the last pay click and the current
			// field text, without validating again.
			case R.id.btnRetry:
				sendPayRequest();
				break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// The inflated ln_prepare_topay layout is kept in the inherited rootView field as well as
		// returned.
		this.rootView = inflater.inflate(R.layout.ln_prepare_topay, container,
				false);
		return rootView;
	}
	
}
