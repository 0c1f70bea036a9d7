/*
 * Loads the signed-in person's basic insurance record and shows it in a form. initData sends the
 * query through the activity, and the activity later passes each reply to callback. callback
 * checks the URL and the head status, parses a successful body into CustomerInfo and posts it as a
 * CODE_OK message to the handler. A status-99 reply or a parse failure shows the load-fail panel,
 * and tapping that panel or the retry button sends the same query again. A status-98 reply sends
 * the user back to the query home screen and logs out.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CustomerInfo;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人基本信息
 */
public class CustomerInfoFragment extends BaseFragment {
    /**
     * The only value callback ever puts in msg.what, so the handler can tell a parsed record by
     * it.
     */
    public static final int CODE_OK = 0;
    /**
     * The ten text views that follow are package-private rather than private, so a handler class
     * in this package can write the record's fields into them.
     */
    @ViewInject(id=R.id.tv_custName)
    TextView custNameText;
    @ViewInject(id=R.id.tv_gender)
    TextView genderText;
    @ViewInject(id=R.id.tv_birthday)
    TextView birthdayText;
    @ViewInject(id=R.id.tv_nation)
    TextView nationText;
    @ViewInject(id=R.id.tv_personNo)
    TextView personNoText;
    @ViewInject(id=R.id.tv_idenNo)
    TextView idenNoText;
    @ViewInject(id=R.id.tv_beginWorkDate)
    TextView beginWorkDateText;
    @ViewInject(id=R.id.tv_personStatus)
    TextView personStatusText;
    @ViewInject(id=R.id.tv_compCode)
    TextView compCodeText;
    @ViewInject(id=R.id.tv_compName)
    TextView compNameText;
    
    /**
     * Hidden in onViewCreated and again on each failure path, so no stale or empty form is left on
     * screen.
     */
    @ViewInject(id=R.id.ll_content)
    LinearLayout contentLayout;

    /**
     * The fail panel and the retry button both name onClick as their click target, and onClick
     * repeats the query for either one.
     */
    @ViewInject(id=R.id.lytLoadFail,click="onClick")
    private LinearLayout loadFailLayout;
    @ViewInject(id=R.id.lytContent)
    private LinearLayout dataLayout;
    @ViewInject(id=R.id.tvNoData)
    private TextView noDataText;
    @ViewInject(id=R.id.btnRetry,click="onClick")
    private Button retryButton;
    
    private Head head;
    /**
     * Built when the fragment is constructed, so a Handler created this way delivers messages on
     * that thread's looper.
     */
    private Handler handler = new CustomerInfoHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tianjin_customerinfo, container, false);
        return rootView;
    }

    @Override
    public void initData() {
    	// No result is kept between calls, so each time the data phase runs it asks the server
    	// again.
    	requestCustomerInfo();
    }

    @Override
    public void initListener() {

    }

    /**
     * Called for every reply the activity routes back. Code 0 with a non-empty body is parsed, -1
     * and -2 only toast, and other codes are ignored. Any exception from parsing or the view
     * updates is printed and shows the load-fail layout.
     */
    @Override
    public void callback(Integer code, String url, String body) {
        super.callback(code, url, body);
        // Obtained up front but only sent on a 00 status; every other path just drops it.
        Message msg = Message.obtain();
        msg.what = CODE_OK;
        try {
            if (code == 0 && body != null&&!"".equals(body)) {
                Response response = JsonUtils.fromJson(body,
                        Response.class);
                // A reply whose JSON has no head throws here and ends in the catch block.
                String stat = response.getHead().getStat();
                String result = response.getHead().getResult();
                // The activity hands replies for all of its requests to this method, so only this
                // endpoint's reply is acted on.
                if (url.contains("/customerInfoQuery.do")) {
                	if ("00".equals(stat)) {
						loadFailLayout.setVisibility(View.GONE); // a retry that succeeds leaves the fail panel
						CustomerInfo customerInfo = JsonUtils.fromJson(response.getBody(),CustomerInfo.class);
						msg.obj = customerInfo;
						handler.sendMessage(msg);
					} else if ("98".equals(stat)) {
						// Status 98 is a login timeout: the previous fragment is removed, the
						// query home fragment replaces this one,
						// AuthManager.logoutAndClearAreaInfo runs, and a toast asks the user to
						// log in again.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new QueryHomeFragment(), QueryHomeFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {
						// Status 99 shows the fail panel with the no-data text hidden, the same
						// screen the catch block produces.
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
                    	dataLayout.setVisibility(View.VISIBLE);
                    	noDataText.setVisibility(View.GONE);
					} else {
						// Any other status shows the head's result text in a dialog and leaves the
						// layout as it is.
						DialogHelper.showMessage(activity, result);
					}
                }
            } else if(code == -1){
				// The toasts read "cannot reach the server" for -1 and "data failed to load, try
				// later" for -2; visibility is not touched.
				Toast.makeText(activity.getBaseContext(),"无法访问服务器",Toast.LENGTH_LONG).show();
			} else if(code == -2) {
				Toast.makeText(activity.getBaseContext(),"数据加载失败,请稍后再试",Toast.LENGTH_LONG).show();
			}
        } catch (Exception e) {
           // A malformed body, a null head or a null url all end here.
           e.printStackTrace();
           contentLayout.setVisibility(View.GONE);
           loadFailLayout.setVisibility(View.VISIBLE);
           dataLayout.setVisibility(View.VISIBLE);
           noDataText.setVisibility(View.GONE);
        }

    }

    /**
     * 查询个人基本信息
     */
    public void requestCustomerInfo() {
        // The identity and token values are read from the activity's navigator at call time, so a
        // retry sends whatever token is current then.
        final List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        // 请求参数
        requestParams.add(new BasicNameValuePair("txnId", "1SOC020010"));
        requestParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        requestParams.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
        requestParams.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
        requestParams.add(new BasicNameValuePair("csp", activity.provinceCode));
        requestParams.add(new BasicNameValuePair("idenType", activity.navigator.getIdenType()));
        requestParams.add(new BasicNameValuePair("idenNo", activity.navigator.getIdenNo()));
        requestParams.add(new BasicNameValuePair("sociCardNo", activity.navigator.getBankCardNo()));
        // 发送请求
        activity.sendPostRequest(requestParams, activity, "/customerInfoQuery.do", DialogHelper.TYPE_LOADING);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays hidden until a record has been shown.
        contentLayout.setVisibility(View.GONE);
        /*隐藏城市显示*/
        getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
    }

	@Override
	public void onClick(View view) {
		// Both ids trigger the same query; this screen has no paging state to reset first.
		switch (view.getId()) {
		case R.id.lytLoadFail://加载失败
			requestCustomerInfo();
			break;
		case R.id.btnRetry://刷新
			requestCustomerInfo();
			break;
		default:
			break;
		}
		
	}

}
