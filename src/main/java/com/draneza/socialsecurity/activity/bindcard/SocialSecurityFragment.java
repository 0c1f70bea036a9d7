/*
 * Entry screen for the social security services: it loads the user's info and card list, learns
 * whether a social security card is linked, and opens the service screens from tiles.
 * onViewCreated does nothing until the user is logged in. After that, it fetches user info through
 * requestUserInfo when no customer name is known; otherwise it takes the last card of the known
 * list and queries /insuInfoQuery.do when no social card number is cached. callback handles both
 * replies, storing results on activity.navigator and setting cardBound. Every tile click is
 * checked first for login and then for a non-empty card list. The bind-card dialog's activity
 * result leads back to requestUserInfo through onActivityResult.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.InsuInfoResp;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoginCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SocialSecurityFragment extends BaseFragment implements LoginCallback {

    /**
     * Request code for BindCardActivity, which BindCardListener starts; onActivityResult matches
     * on it.
     */
    public static final int REQUEST_CODE = 0;

    /**
     * The tiles below, the fail panel and the retry button all send clicks to onClick, which
     * checks login and the card list before acting.
     */
    @ViewInject(click = "onClick", id = R.id.ll_szfragment_bundcard)
    private LinearLayout bindCardLayout;// 绑定社保卡

    @ViewInject(click = "onClick", id = R.id.ll_szfragment_editbundcard)
    private LinearLayout editBindCardLayout;// 修改社保卡关联

    @ViewInject(click = "onClick", id = R.id.ll_szfragment_queryinsuinfo)
    private LinearLayout queryInsuInfoLayout;// 查询参保信息

    @ViewInject(click = "onClick", id = R.id.ll_modiSociCardPwd)
    private LinearLayout modifyCardPwdLayout;// 修改社保卡密码

    @ViewInject(click = "onClick", id = R.id.ll_addPersDecl)
    private LinearLayout addPersonalDeclLayout;// 个人缴费申报

    @ViewInject(click = "onClick", id = R.id.ll_modiPersDecl)
    private LinearLayout modifyPersonalDeclLayout;// 缴费申报修改

    @ViewInject(click = "onClick", id = R.id.ll_childhosp)
    private LinearLayout childHospLayout;// 少儿医保医院关联

    /**
     * Hidden when a reply fails, so the fail panel inside contentLayout shows instead.
     */
    @ViewInject(id = R.id.ll_szframent_showpage)
    private LinearLayout showPageLayout;

    @ViewInject(click = "onClick", id = R.id.lytLoadFail)
    private LinearLayout loadFailLayout;

    @ViewInject(id = R.id.lytContent)
    private LinearLayout contentLayout;

    @ViewInject(id = R.id.tvNoData)
    private TextView noDataText;

    @ViewInject(click = "onClick", id = R.id.btnRetry)
    private Button retryButton;

    @ViewInject(id = R.id.tv_szframent_account)
    private TextView accountText;

    private TextView cityText;

    private Head head;
    /**
     * Starts true, so the password tile opens before any query answers; only stat "97" from the
     * insurance query sets it false, and only "00" sets it back.
     */
    private boolean cardBound = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated once and kept in rootView; later calls clear the container and return the same
        // view.
        if (rootView == null) {
            rootView = inflater
                    .inflate(R.layout.shenzhen_fragment, container, false);

        } else {
            ((ViewGroup) rootView.getRootView()).removeAllViews();
            container.removeAllViews();
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPageLayout.setVisibility(View.VISIBLE);
        // With no user id or access token nothing is requested; the first tile click starts the
        // login instead.
        if (activity.navigator.getUserId() != null && !activity.navigator.getUserId().equals("")
                && activity.navigator.getAccessToken() != null
                && !activity.navigator.getAccessToken().equals("")) {
            // A known customer name means user info was already loaded, so only the card list is
            // checked; otherwise user info is fetched first.
            if (activity.navigator.getCustName() != null && !"".equals(activity.navigator.getCustName())) {
                ArrayList<CardList> list = activity.navigator.getUserInfo().getList();
                if (list != null && list.size() > 0) {
                    // The last card becomes the current one; for example, with three cards this is
                    // list.get(2).
                    activity.navigator.setCardList(list.get(list.size()-1));
                    // A null social card number means the insurance query has not yet succeeded;
                    // on "00" callback stores it, so later visits skip the query.
                    if (activity.navigator.getSociCardNo() == null) {
                        accountText.setText(activity.navigator.getBankCardNoEncrypt());
                        queryInsuInfo();
                    }
                } else {
                    showBindCardDialog();
                }
            }else{
                requestUserInfo();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The login check comes before any tile, the retry button included; a successful login
        // returns through onLogin.
        if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("")
                || activity.navigator.getAccessToken() == null
                || activity.navigator.getAccessToken().equals("")) {
            AuthManager.login(activity, this);
            return;
        } else {
            // When the user info has no card, the bind-card prompt replaces whatever was clicked.
            ArrayList<CardList> list = activity.navigator.getUserInfo().getList();
            if (list == null || list.size() <= 0) {
                showBindCardDialog();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.ll_szfragment_bundcard:
                activity.replaceFragment(new BindAgreementFragment(),
                        BindAgreementFragment.class.getName(), "关联协议");
                break;
            case R.id.ll_szfragment_editbundcard:
                activity.replaceFragment(new BindCardEditFragment(),
                        BindCardEditFragment.class.getName(), "修改社保卡关联");
                break;
            case R.id.ll_szfragment_queryinsuinfo:
                activity.replaceFragment(new InsuInfoFragment(),
                        InsuInfoFragment.class.getName(), "参保信息");
                break;
            case R.id.ll_modiSociCardPwd:
                // Opens the password screen only while cardBound holds; otherwise it offers to
                // link a card.
                if (cardBound) {
                    activity.replaceFragment(new ModiSocicardPwdFragment(),
                            ModiSocicardPwdFragment.class.getName(), "密码设置及修改");
                } else {
                    showNotBoundDialog();
                }
                break;
            case R.id.ll_addPersDecl:
                activity.replaceFragment(new AddPersDeclFragment(),
                        AddPersDeclFragment.class.getName(), "个人缴费申报");
                break;
            case R.id.ll_modiPersDecl:
                activity.replaceFragment(new ModiPersDeclFragment(),
                        ModiPersDeclFragment.class.getName(), "缴费申报修改");
                break;
            case R.id.ll_childhosp:
                activity.replaceFragment(new ChildHospitalFragment(),
                        ChildHospitalFragment.class.getName(), "少儿医保医院关联");
                break;
            // Retry repeats whichever step has not succeeded: user info if no customer name is
            // known, else the insurance query if no social card number is cached, else nothing.
            case R.id.lytLoadFail:
            case R.id.btnRetry:
                if(activity.navigator.getCustName() == null|| "".equals(activity.navigator.getCustName())){
                    requestUserInfo();
                }else if (activity.navigator.getSociCardNo() == null) {
                    queryInsuInfo();
                    accountText.setText(activity.navigator.getBankCardNoEncrypt());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The city label belongs to the activity's layout, not this fragment's view. A non-empty
        // city name takes precedence over the province name.
        cityText = (TextView) getActivity().findViewById(R.id.tvCity);
        cityText.setVisibility(View.VISIBLE);
        if(!"".equals(activity.city) && activity.city != null){
            cityText.setText(activity.city);
        }else{
            cityText.setText(activity.province);
        }
    }

    @Override
    public void callback(Integer stateCode, String url, String data) {
        Message.obtain().what = 0;
        Response response;
        try {
            if (stateCode == 0) {
                if (data == null || "".equals(data)) {
                    return;
                }

                response = JsonUtils.fromJson(data,
                        Response.class);
                String code = response.getHead().getStat();
                String msg = response.getHead().getResult();
                // Insurance replies are matched by substring here, while user info replies below
                // are matched by exact url.
                if (url.contains("/insuInfoQuery.do")) {
                    if ("97".equals(code)) {// 未关联社保卡。
                        cardBound = false;
                        showNotBoundDialog();

                    } else if ("00".equals(code)) {
                        cardBound = true;
                        // Caches the social card number and bound card number on the navigator so
                        // onViewCreated and retry skip the query next time; a null body leaves
                        // them unset.
                        InsuInfoResp insuinfoResp = JsonUtils.fromJson(response.getBody(),
                                InsuInfoResp.class);
                        if (insuinfoResp != null) {
                            activity.navigator.setSociCardNo(insuinfoResp.getSociCardNo());
                            activity.navigator.setBundCardNo(insuinfoResp.getBoundCardNo());
                        }
                    } else if ("98".equals(response.getHead().getStat())) {
                        // Session expired: AuthManager.logoutAndClearAreaInfo runs, but unlike in
                        // InsuInfoFragment the user stays on this screen.
                        AuthManager.logoutAndClearAreaInfo(activity);
                        Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();

                    } else if ("99".equals(response.getHead().getStat())) {
                        // Swaps the tile page for the fail panel with its retry button.
                        showPageLayout.setVisibility(View.GONE);
                        loadFailLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                    } else {
                        // Any other code shows the server's message.
                        DialogHelper.showMessage(activity, msg);
                    }
                }
                // A url cannot both contain the insurance path and equal this one, so at most one
                // branch acts per reply.
                if (url.equals("/commUserAppInfoQuery.do")) {
                    // Errors inside this branch are caught here and show a fixed message instead
                    // of the fail panel used by the outer catch.
                    try {
                        if (("00").equals(response.getHead().getStat())) {
                            UserInfo userInfo = JsonUtils.fromJson(response.getBody(),UserInfo.class);
                            activity.navigator.setUserInfo(userInfo);
                            // The user info (its customer name) is what onViewCreated checks to
                            // skip this request next time.
                            activity.navigator.saveUserName(activity, userInfo.getCustName());
                            // Same card selection as onViewCreated: the last card becomes current,
                            // the insurance query runs only while no social card number is cached,
                            // and an empty list brings up the bind prompt.
                            ArrayList<CardList> list = userInfo.getList();
                            if (list != null && list.size() > 0) {
                                activity.navigator.setCardList(list.get(list.size()-1));
                                if (activity.navigator.getSociCardNo() == null) {
                                    accountText.setText(activity.navigator.getBankCardNoEncrypt());
                                    queryInsuInfo();
                                }
                            } else {
                                showBindCardDialog();
                            }
                        } else if ("98".equals(response.getHead().getStat())) {
                            AuthManager.logoutAndClearAreaInfo(activity);
                            Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
                        } else if ("99".equals(response.getHead().getStat())) {
                            showPageLayout.setVisibility(View.GONE);
                            loadFailLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            noDataText.setVisibility(View.GONE);
                        } else {
                            DialogHelper.showMessage(activity, response
                                    .getHead().getResult());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogHelper.showMessage(activity, "数据异常");
                    }
                }
            } else if (stateCode == -1) {
                // Transport failures only show a toast; stateCode -1 and -2 get different texts,
                // and other values are ignored.
                Toast.makeText(activity.getBaseContext(), "无法访问服务器",
                        Toast.LENGTH_LONG).show();
            } else if (stateCode == -2) {
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception outside the user info branch shows the fail panel.
            e.printStackTrace();
            showPageLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the same fields as InsuInfoFragment.queryInsuInfo, but bankCardNo is taken from
     * navigator.getBankCardNo() as it is.
     */
    public void queryInsuInfo() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("txnId", "1SOC020001"));
        nvps.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        nvps.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
        nvps.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
        nvps.add(new BasicNameValuePair("csp", activity.provinceCode));
        nvps.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));

        activity.sendPostRequest(nvps, activity, "/insuInfoQuery.do", DialogHelper.TYPE_LOADING);
    }

    /**
     * 提示尚未关联社保卡
     */
    public void showNotBoundDialog() {
        // Offered when no card is linked: cancel closes it and the positive button opens the link
        // agreement; touching outside does not close it.
        Dialog notBoundDialog = new AlertDialog.Builder(activity)
                .setMessage("尚未关联社保卡，您可现在关联后再进行操作。")
                .setNegativeButton(R.string.cancel, new CancelBindListener(this))
                .setPositiveButton("关联", new BindConfirmListener(this)).create();
        notBoundDialog.show();
        notBoundDialog.setCanceledOnTouchOutside(false);
    }

    private void showBindCardDialog() {
        // Offered when the card list is empty: the positive button starts BindCardActivity for a
        // result, after which onActivityResult refetches user info.
        Dialog tip = new AlertDialog.Builder(activity)
                .setMessage(R.string.prompt_nocard)
                .setNegativeButton(R.string.cancel, new CancelListener(this))
                .setPositiveButton(R.string.bind, new BindCardListener(this))
                .create();
        tip.show();
        tip.setCanceledOnTouchOutside(false);
    }

    /**
     * Sends only the user id and access token; the reply is handled in callback's
     * /commUserAppInfoQuery.do branch.
     */
    private void requestUserInfo() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("txnId", "1COM000002"));
        nvps.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        nvps.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
        nvps.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
        activity.sendPostRequest(nvps, activity, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
    }

    @Override
    public void onLogin() {
        // The activity's current area is saved only when no province code, null or empty, is
        // stored yet for AreaHolder.selectedCode; an existing one is kept.
        if((activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode) == null || "".equals(activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode)))){
            activity.navigator.saveProvinceName(activity, activity.province);
            activity.navigator.saveCityName(activity, activity.city);
            activity.navigator.saveProvinceCode(activity, activity.provinceCode);
            activity.navigator.saveCityCode(activity, activity.cityCode);
        }
        // User info is always refetched after login, whether or not the area was saved.
        requestUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and data are ignored, so a cancelled bind also refetches user info.
        switch (requestCode) {
            case REQUEST_CODE:
                requestUserInfo();
                break;
            default:
                break;
        }
    }

}
