/*
 * Shows the insurance types open to the logged-in user, with the saved name and masked id number,
 * and lets the user pick one before opening the payment list. The partition type and agent number
 * arrive in the arguments set by HnMainFragment; they are reused for the type query and passed on
 * to InsuPayListFragment. The parsed list is kept on navigator together with the selected index,
 * so reopening the screen restores both without a request. InsuTypeItemClickListener writes the
 * selection into this fragment's fields, and onClick reads them when the query row is tapped.
 */
package com.draneza.socialsecurity.activity.henan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.henan.adapter.InsuTypeAdapter;
import com.draneza.socialsecurity.activity.henan.bean.InsuTypeRep;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @description:险种类型界面
 *
 */

public class InsuTypeFragment extends BaseFragment{
	
	@ViewInject(id = R.id.tvName)
	private TextView nameView;
	@ViewInject(id = R.id.tvPayNo)
	private TextView payNoView;
	@ViewInject(id = R.id.lvInsuType)
	private MyListView insuTypeList;
	@ViewInject(id = R.id.rl_query,click = "onClick")
	private RelativeLayout queryLayout;
	@ViewInject(id = R.id.ll_context)
	private LinearLayout contentLayout;
	@ViewInject(id = R.id.lytLoadFail,click = "onClick")
	private LinearLayout loadFailLayout;
	/**
	 * Shown together with the load-fail layout for the retry state, and hidden for the no-data
	 * state.
	 */
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout2;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataView;
	/**重试*/
	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;
	
	/**
	 * Either the copy cached on navigator or a freshly parsed one; flag changes made through it
	 * also change the cached copy, since both are the same object.
	 */
	InsuTypeRep insuTypeRep;
	/**
	 * Type and name of the selected item; they stay null until a list is shown, and onClick
	 * forwards them as they are.
	 */
	String insuranceType;
	protected String insuranceName;
	/**
	 * Replaced by getArguments in initData; requestInsuranceTypes and onClick read partitionType
	 * and hnAgentNo from it.
	 */
	private Bundle queryArgs = new Bundle();
	InsuTypeAdapter adapter;
	/**
	 * Index into insuTypeRep's list, mirrored into navigator.currentTab so that a cached list
	 * reopens with the same item selected.
	 */
	int selectedIndex;

	@Override
	public void initData() {
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		queryArgs = getArguments();
		nameView.setText(activity.navigator.getSavedUserName(activity));
		// The id number is shown only in masked form.
		payNoView.setText(FormatUtils.maskCardNumber(activity.navigator.getIdenNo()));

		/* 已缓存险种列表时直接显示，否则重新查询 */
		if(activity.navigator.insuTypeRep!=null&&!("").equals(activity.navigator.insuTypeRep)){

			// Restores the last selection, e.g. a currentTab of 2 flags the third item and makes
			// its type and name the ones the query row forwards.
			selectedIndex = activity.navigator.currentTab;
			insuTypeRep = activity.navigator.insuTypeRep;
			insuTypeRep.getList().get(selectedIndex).setFlag(true);

			adapter = new InsuTypeAdapter(activity, insuTypeRep.getList());
			insuTypeList.setAdapter(adapter);
			
			insuranceType = insuTypeRep.getList().get(selectedIndex).getInsuranceType();
			insuranceName = insuTypeRep.getList().get(selectedIndex).getInsuranceName();
		}else{
			requestInsuranceTypes();
		}

	}

	@Override
	public void initListener() {
		// The listener writes straight into this fragment's selection fields and adapter.
		insuTypeList.setOnItemClickListener(new InsuTypeItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView =  inflater.inflate(R.layout.hn_czzg_insu, container, false);
		return rootView;		
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * Reads the partition values that initData placed in queryArgs; the answer is handled by the
	 * /insuranceTypeQuery.do branch of callback.
	 */
	private void requestInsuranceTypes() {

		List<NameValuePair> params =new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId","1SOCIAL015"));
		params.add(new BasicNameValuePair("imei",AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId",activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken",activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp",activity.provinceCode));
		params.add(new BasicNameValuePair("cityCode",activity.cityCode));
		params.add(new BasicNameValuePair("partitionType",queryArgs.getString("partitionType")));
		params.add(new BasicNameValuePair("hnAgentNo",queryArgs.getString("hnAgentNo")));

		activity.sendPostRequest(params, activity, "/insuranceTypeQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	/**
	 * On "00" the list is cached in navigator so the next open skips the query, and the first item
	 * is selected. On "98" this screen is replaced by a new HnMainFragment before logout. "99"
	 * shows the retry layout, "01" the no-data view, and any other stat shows the message and goes
	 * back. Exceptions are printed and show the retry layout.
	 */
	@Override
	public void callback(Integer reponseCode, String url,String responseStr) {
		super.callback(reponseCode, url, responseStr);
		try{
			if(reponseCode == 0&&responseStr!=null&&!("").equals(responseStr)){
				Response rsp=JsonUtils.fromJson(responseStr, Response.class);
				String stat=rsp.getHead().getStat();
				String result=rsp.getHead().getResult();
				if(url.contains("/insuranceTypeQuery.do")){
					if("00".equals(stat)){
						
						insuTypeRep = JsonUtils.fromJson(rsp.getBody(), InsuTypeRep.class);
						
						// A success answer with a null or empty list shows the no-data state, the
						// same as stat "01", and nothing is cached.
						if (insuTypeRep.getList() != null
								&& !insuTypeRep.getList().isEmpty()) {
							activity.navigator.insuTypeRep=insuTypeRep;
							// A freshly loaded list starts with its first item selected, and that
							// item's type and name are ready for the query row.
							insuTypeRep.getList().get(0).setFlag(true);
							adapter = new InsuTypeAdapter(activity, insuTypeRep.getList());
							insuTypeList.setAdapter(adapter);
							insuranceType = insuTypeRep.getList().get(0).getInsuranceType();
							insuranceName = insuTypeRep.getList().get(0).getInsuranceName();
							contentLayout.setVisibility(View.VISIBLE);
							loadFailLayout.setVisibility(View.GONE);
							noDataView.setVisibility(View.GONE);
						}else{
							contentLayout.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout2.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
						}
					}else if("98".equals(stat)){
						
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new HnMainFragment(),
                                HnMainFragment.class.getName(), "社保");
						AuthManager.logout(activity);
						Toast.makeText(activity, "登录超时，请重新登录",Toast.LENGTH_LONG).show();
					}else if("99".equals(stat)){
                        contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout2.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					}else if("01".equals(stat)){
                        contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout2.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					}else{
						DialogHelper.showMessage(activity, result);
						activity.backToPreviousFragment();
					}
				}
			}else if(reponseCode == -1){
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			}else if(reponseCode == -2){
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		}catch(Exception e){
			e.printStackTrace();
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout2.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_query:
            // Forwards the selected type and name along with the incoming partition values; if no
            // list has loaded, type and name go through as null.
            Bundle bundle = new Bundle();
            bundle.putString("partitionType",queryArgs.getString("partitionType"));
			bundle.putString("insuranceName", insuranceName);
			bundle.putString("hnAgentNo", queryArgs.getString("hnAgentNo"));
            bundle.putString("insuType", insuranceType);
            // The selected type is saved through saveAreaPref with an empty second value before
            // the payment list opens.
            activity.navigator.saveAreaPref(activity, insuranceType, "");
            BaseFragment inui = new InsuPayListFragment();
            inui.setArguments(bundle);
            activity.replaceFragment(inui,InsuPayListFragment.class.getName(), "城镇职工社保缴费");
            break;
		// Retry repeats only the type query, using the same queryArgs values.
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			
			requestInsuranceTypes();
			break;
		}
	}
}
