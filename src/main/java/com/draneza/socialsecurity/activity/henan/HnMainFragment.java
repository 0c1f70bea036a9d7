/*
 * Drives the entry screen of the social-security section: it sets the city label, checks login,
 * and makes sure a card is chosen before the city-staff insurance path opens. Two POST requests go
 * out through the host activity, a user-info query and a partition-type query, and both answers
 * come back into callback, which tells them apart by URL substring. The user-info answer stores
 * the user and picks a card, or prompts to bind one. The partition answer opens InsuTypeFragment
 * with the first entry's partition type and agent number. Returning from the bind screen, logging
 * in and retrying all lead back into one of these two queries.
 */
package com.draneza.socialsecurity.activity.henan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.draneza.socialandfund.view.DateSelectListener;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.henan.bean.PeopleKinds;
import com.draneza.socialsecurity.activity.henan.bean.PeopleType;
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

/**
 * @description:河南
 *
 */

public class HnMainFragment extends BaseFragment implements DateSelectListener, LoginCallback{
	
	
	/**
	 * Main content container; callback hides it whenever the retry layout is shown and shows it
	 * again after a successful user-info answer.
	 */
	@ViewInject(id = R.id.ll_context)
	protected LinearLayout llContext;
	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataView;
	
	/**城镇职工社保*/
	@ViewInject(id = R.id.llHnCitystaffInsu, click = "onClick")
	private LinearLayout citystaffInsuLayout;
	/**城乡居民保险*/
	@ViewInject(id = R.id.llHnResidentInsu, click = "onClick")
	private LinearLayout residentInsuLayout;
	/**重试*/
	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;
	
	/**
	 * Belongs to the host activity's layout, not this fragment's, so it is looked up in initData
	 * rather than injected.
	 */
	private TextView cityView;
	
	/**
	 * onActivityResult checks only this request code, not the result code, so backing out of the
	 * bind screen also triggers a user-info query.
	 */
	public static final int REQUEST_CODE_BIND_CARD=0;
	@Override
	public void initView(){
		super.initView();
	}
	@Override
	public void initData(){
		
		// The header views belong to the activity and are shared, so each screen sets them itself:
		// here the city label and back button are shown and the close button hidden, while
		// InsuTypeFragment hides the city label again.
		cityView =(TextView)getActivity().findViewById(R.id.tvCity);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
		llContext.setVisibility(View.VISIBLE);
		
		// Uses activity.city as the label when it is non-empty, else activity.province;
		// equals is called on the literal, so a null city is handled.
		if(!("").equals(activity.city)&&activity.city!=null){
			cityView.setText(activity.city);
		}else{
			cityView.setText(activity.province);

		}
	}
	@Override
	public void initListener(){}
	
	@Override
	public void onDateSelected(View v, Calendar date) {
		
	}
	
	
	/***功能说明：没有绑定卡时，提示先绑卡*/

	private void showBindCardDialog(){
		Dialog dialog=new AlertDialog.Builder(activity)
		.setMessage(R.string.prompt_nocard)
		.setNegativeButton(R.string.cancel, new CancelClickListener(this))
		.setPositiveButton(R.string.bind, new BindCardClickListener(this))
		.create();
		dialog.show();
		// Only outside touches are blocked, so the user must answer through the cancel or bind
		// button or the back key.
		dialog.setCanceledOnTouchOutside(false);
	}
	
	
	/**
	 * Sends the partition query for the current province and city codes; the answer arrives later
	 * in the /partitionTypeQuery.do branch of callback, which opens InsuTypeFragment.
	 */
	private void requestPartitionType(){
		 
		List<NameValuePair> params =new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId","1SOCIAL014"));
		params.add(new BasicNameValuePair("imei",AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId",activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("clientKey","202"));
		params.add(new BasicNameValuePair("csp",activity.provinceCode));
		params.add(new BasicNameValuePair("accessToken",activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("cityCode",activity.cityCode));

		
		activity.sendPostRequest(params, activity, "/partitionTypeQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView =  inflater.inflate(R.layout.hn_fragment, container, false);
		return rootView;
		
	}
	/**
	 * Runs only when the user id and access token are both non-empty. With getCoreCustId set, the
	 * loaded user info is reused; otherwise it is fetched first. Logged-out users get no request
	 * until they tap the city-staff entry.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(activity.navigator.getUserId()!=null&&!("").equals(activity.navigator.getUserId())&&activity.navigator.getAccessToken()!=null&&!("").equals(activity.navigator.getAccessToken())){
			if(activity.navigator.getCoreCustId()!=null&&!("").equals(activity.navigator.getCoreCustId())){

					ArrayList<CardList> list=activity.navigator.getUserInfo().getList();
					// The last card becomes the active one, e.g. with three cards index 2 is
					// chosen; a null or empty list opens the bind prompt instead.
					if(list!=null&&list.size()>0){
						activity.navigator.setCardList(list.get(list.size()-1));
					}else{
						showBindCardDialog();
					}
	
			}else{
				requestUserAppInfo();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the bind-card request is handled; any other request code is ignored.
		switch (requestCode) {
		case REQUEST_CODE_BIND_CARD:
			requestUserAppInfo();
			break;
		}
	}
	
	/**
	 * Fetches the user profile with its card list; called from view setup, after the bind screen
	 * returns, after login, and on retry when getCoreCustId is empty. The answer is handled by the
	 * /commUserAppInfoQuery.do branch of callback.
	 */
	private void requestUserAppInfo(){
		
		List<NameValuePair> params =new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId","1COM000002"));
		params.add(new BasicNameValuePair("imei",AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId",activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken",activity.navigator.getAccessToken()));
		activity.sendPostRequest(params, activity, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	/**
	 * Routes by URL substring. Stat "00" is success, "99" shows the retry layout, "98" logs out,
	 * and any other stat shows the head result text. Codes -1 and -2 toast; other codes and an
	 * empty code-0 body do nothing. Any exception, such as a body that fails to parse, is printed,
	 * a toast is shown and the retry layout appears.
	 */
	@Override
	public void callback(Integer reponseCode, String url,String responseStr) {
		super.callback(reponseCode, url, responseStr);
		try{
			
			if(reponseCode == 0&&responseStr!=null&&!("").equals(responseStr)){
				 	Response rsp=JsonUtils.fromJson(responseStr, Response.class);
					// The head is read before the URL is checked, so a parsed response with no
					// head throws and lands in the catch, which shows the retry layout.
					String stat=rsp.getHead().getStat();
					String result=rsp.getHead().getResult();
					if(url.contains("/commUserAppInfoQuery.do")){
						if("00".equals(stat)){
							llContext.setVisibility(View.VISIBLE);
							loadFailLayout.setVisibility(View.GONE);
							// The body is parsed a second time, into UserInfo, and stored on
							// navigator so onViewCreated and onClick can read its card list later.
							UserInfo ui=JsonUtils.fromJson(rsp.getBody(), UserInfo.class);
							activity.navigator.setUserInfo(ui);
							// The saved name is what InsuTypeFragment later shows through
							// getSavedUserName.
							activity.navigator.saveUserName(activity, ui.getCustName());


							ArrayList<CardList> list=ui.getList();
							if(list!=null&&list.size()>0){
								activity.navigator.setCardList(list.get(list.size()-1));
							}else{
								showBindCardDialog();
							}
							
						}else if("99".equals(stat)){
							// Retry state: main content hidden, load-fail layout and its content
							// shown, no-data text hidden; the other "99" branch and the catch set
							// the same four values.
							llContext.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.VISIBLE);
							noDataView.setVisibility(View.GONE);
						}else if("98".equals(stat)){
							AuthManager.logout(activity);
							Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
						}else{
							DialogHelper.showMessage(activity, result);
						}
					}else if(url.contains("/partitionTypeQuery.do")){
						
						if("00".equals(stat)){

							PeopleType peopleType;
							peopleType = JsonUtils.fromJson(rsp.getBody(), PeopleType.class);
							Bundle bundle=new Bundle();
								// Only the first PeopleKinds entry is used; an empty list throws
								// at get(0) and is handled by the catch as a load failure.
								ArrayList<PeopleKinds> pklist=peopleType.getList();
								bundle.putString("partitionType", pklist.get(0).getPartitionType());
								bundle.putString("hnAgentNo", pklist.get(0).getHnAgentNo());
								BaseFragment inui=new InsuTypeFragment();
								inui.setArguments(bundle);
								// InsuTypeFragment reads these two keys back from its arguments
								// for its own type query and passes them on to the payment list.
								activity.replaceFragment(inui, InsuTypeFragment.class.getName(),"城镇职工社保");
						}else if("99".equals(stat)){
							llContext.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.VISIBLE);
							noDataView.setVisibility(View.GONE);
						}else if("98".equals(stat)){
							AuthManager.logout(activity);
							Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
						}else{
							DialogHelper.showMessage(activity, result);
						}
					}
				
			}else if(reponseCode == -1){
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			}else if(reponseCode == -2){
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			llContext.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llHnCitystaffInsu:
            // Logged-out users start the login flow with this fragment as the callback, so onLogin
            // continues with a user-info query.
            if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("") || activity.navigator.getAccessToken() == null || activity.navigator.getAccessToken().equals("")) {
                AuthManager.login(activity, this);
            } else {
                // The card list comes from the user info stored by an earlier user-info answer,
                // and the partition query goes out only when at least one card is present.
                ArrayList<CardList> list = activity.navigator.getUserInfo().getList();
                if (list != null && list.size() > 0) {
                    requestPartitionType();
                } else {
                    showBindCardDialog();
                }
            }
			break;

		case R.id.llHnResidentInsu:

            DialogHelper.showMessage(activity, "暂未开放此功能，敬请期待");
			break;
		// A retry repeats the partition query when getCoreCustId is set, otherwise the user info
		// query.
		case R.id.lytLoadFail:
		case R.id.btnRetry:

				if(activity.navigator.getCoreCustId()!=null&&!("").equals(activity.navigator.getCoreCustId())){

					requestPartitionType();
				}else{
					requestUserAppInfo();
				}
			break;
		}
	}
	/**
	 * Saves the current province, city and their codes only when no province code is saved yet
	 * under AreaHolder.selectedCode, so an existing saved area is kept; then reloads user info for
	 * the new login.
	 */
	@Override
	public void onLogin() {
		if(activity.navigator.getSavedProvinceCode(activity,AreaHolder.selectedCode)== null||("").equals(activity.navigator.getSavedProvinceCode(activity,AreaHolder.selectedCode))){
            activity.navigator.saveProvinceName(activity, activity.province);
            activity.navigator.saveCityName(activity, activity.city);
            activity.navigator.saveProvinceCode(activity, activity.provinceCode);
            activity.navigator.saveCityCode(activity, activity.cityCode);
		}
		requestUserAppInfo();
	}
}
