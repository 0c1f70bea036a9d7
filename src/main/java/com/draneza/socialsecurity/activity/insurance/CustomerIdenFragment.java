/*
 * Requests the customer identity record once the view is created and routes the reply by its head
 * stat code. requestCustomerIden builds a Head from the session held by activity.navigator and
 * posts it; the activity later calls callback with the result. Stat 00 parses the body into a
 * CustomerIden and posts it to CustomerIdenHandler as a WHAT_IDEN message. Stat 99 shows the
 * failure panel, 98 calls SessionHelper.logoutOnTimeout, and any other stat shows the server's
 * result text in a dialog. The failure panel and its retry button both resend the request.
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

import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CustomerIden;
import com.draneza.socialsecurity.utils.HeadConverter;

/**
 * 客户身份信息查询
 * Nothing in the app opens this screen: no tile, row or route leads here.
 */
public class CustomerIdenFragment extends BaseFragment {
    
    @ViewInject(id = R.id.tv_custName)
    TextView custNameView;
    @ViewInject(id = R.id.tv_gender)
    TextView genderView;
    @ViewInject(id = R.id.tv_birthday)
    TextView birthdayView;
    @ViewInject(id = R.id.tv_personNo)
    TextView personNoView;
    @ViewInject(id = R.id.tv_idenType)
    TextView idenTypeView;
    @ViewInject(id = R.id.tv_cardId)
    TextView cardIdView;
    @ViewInject(id = R.id.tv_bankId)
    TextView bankIdView;
    @ViewInject(id = R.id.ll_content)
    LinearLayout contentLayout;
    @ViewInject(click = "onClick", id = R.id.lytLoadFail)
    private LinearLayout loadFailLayout;
    @ViewInject(id = R.id.lytContent)
    private LinearLayout contentPanel;
    @ViewInject(id = R.id.tvNoData)
    private TextView noDataView;
    @ViewInject(click = "onClick", id = R.id.btnRetry)
    private Button retryButton;
    private Head requestHead;
    
    public static final int WHAT_IDEN = 0;
    /**
     * Created with the fragment and holding a reference to it; only stat 00 replies reach it.
     */
    private Handler handler = new CustomerIdenHandler(this);

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void callback(Integer resultCode, String url, String result) {
        // The base callback runs first, before any parsing here.
        super.callback(resultCode, url, result);
        // The message is taken from the platform pool but is sent only in the stat 00 branch.
        Message msg = Message.obtain();
        msg.what = WHAT_IDEN;
        try {
            // Only code 0 with a non-empty body is parsed; codes -1 and -2 show a toast, and any
            // other code is dropped without notice.
            if (resultCode == 0 && result != null && !"".equals(result)) {
                Response response = JsonUtils.fromJson(result, Response.class);
                String message = response.getHead().getResult();

                // Replies for any other URL are parsed and then ignored.
                if (url.contains("/customerIdenQuery.do")) {
                    if("00".equals(response.getHead().getStat())) {
                        CustomerIden customerIden = JsonUtils.fromJson(response.getBody(), CustomerIden.class);
                        msg.obj = customerIden;
                        handler.sendMessage(msg);
                    } else if ("99".equals(response.getHead().getStat())) {
                        loadFailLayout.setVisibility(View.VISIBLE);
                        contentPanel.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                    } else if ("98".equals(response.getHead().getStat())) {
                        SessionHelper.logoutOnTimeout(activity);
                    } else {
                        // Stats other than 00, 98 and 99 show the server's result text.
                        DialogHelper.showMessage(activity, message);
                    }
                }

            } else if (resultCode == -1) {
                Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
            } else if (resultCode == -2) {
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
                
            }
        } catch (Exception e) {
            // Any exception, such as a parse error or a null head, is only printed; the screen is
            // left as it was.
            e.printStackTrace();
        }
    }
    
    /**
     * Builds the request head from the session and sends it; the reply comes back to callback.
     */
    public void requestCustomerIden() {
        // A new Head is built on every call, so the user id, token and card number are read afresh
        // from activity.navigator each time.
        requestHead = new Head(activity);
        requestHead.setTxnId("1020012000");
        requestHead.setUserId(activity.navigator.getUserId());
        requestHead.setAccessToken(activity.navigator.getAccessToken());
        requestHead.setSociCardNo(activity.navigator.getBankCardNo());
        // The reply is not returned here; it arrives later in callback.
        activity.sendPostRequest(HeadConverter.toNameValuePairs(requestHead), activity, "/customerIdenQuery.do", DialogHelper.TYPE_LOADING);
    }

    @Override
    public void onClick(View v) {
        // Both tap targets resend the same request.
        switch (v.getId()) {
            case R.id.lytLoadFail:
                requestCustomerIden();
                break;
            case R.id.btnRetry:
                requestCustomerIden();
                break;
            
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tianjin_customeriden, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content stays hidden until a successful reply is handled.
        contentLayout.setVisibility(View.GONE);
        // Hides a view that belongs to the host activity, not to this fragment's layout.
        getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
        this.requestCustomerIden();
    }
}
