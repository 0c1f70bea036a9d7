/*
 * Lists a user's signed bank cards under province headers and starts the two social-insurance
 * lookups offered from that list. The constructor sorts and groups the cards once, and getView
 * draws entries with no card number as headers. Replies to both lookups come back to callback. A
 * successful social-function reply goes to QueryHandler, while the insurance-info reply switches
 * fragments here. The two paths share queryResp and args, so the order in which the replies arrive
 * decides what the next screen receives.
 */
package com.draneza.socialsecurity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.ResultCallback;
import com.draneza.saf.UserSession;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.shanxi.InsuranceQueryFragment;
import com.draneza.socialsecurity.activity.shanxi.SociFuncActiveFragment;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.SociFuncQueryResp;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.utils.HeadConverter;
import com.draneza.socialsecurity.view.FragmentRemoveListener;

import java.util.ArrayList;

/**
 * 已签约银行卡列表
 *
 */
public class CardListAdapter extends BaseAdapter implements ResultCallback {
    public static final int MSG_SOCI_FUNC_QUERY = 0;
    private ArrayList<CardList> cards;
    private Context context;
    private Head head;
    /**
     * Bound to the thread that builds the adapter, which therefore needs a Looper; queued messages
     * run on that thread.
     */
    private Handler handler = new QueryHandler(this);
    /**
     * Set by a successful social-function reply and copied into args by the insurance-info reply;
     * args stays null for QueryHandler until that second reply has arrived.
     */
    private SociFuncQueryResp queryResp;
    Bundle args;
    /**
     * Package-private so QueryHandler can reach the activity and its navigator.
     */
    BaseActivity activity;
    UserInfo userInfo;

    /**
     * 构造时将银行卡按归属地分组
     * @param context
     * @param userInfo
     * @param activity
     */
    public CardListAdapter(Context context, UserInfo userInfo, BaseActivity activity) {
        // groupCards reorders userInfo's own list in place before it builds the grouped copy.
        this.cards = groupCards(userInfo.getList());
        this.context = context;
        this.activity = activity;
        this.userInfo = userInfo;
    }

    /**
     * 将银行卡list分组，插入特殊标记表示是归属地
     *
     * @param list
     */
    public ArrayList<CardList> groupCards(ArrayList<CardList> list) {
        //先根据CSP升序
        for (int j = 0; j < list.size() - 1; j++) {
            // Exchange sort on CSP codes parsed as ints. It is not stable: for codes 5a, 5b, 3 the
            // first pass yields 3, 5b, 5a. A code that is not a decimal integer makes parseInt
            // throw NumberFormatException out of the constructor.
            for (int i = j + 1; i < list.size(); i++) {
                int num1 = Integer.parseInt(list.get(j).getBankCardCsp());
                int num2 = Integer.parseInt(list.get(i).getBankCardCsp());
                if (num1 > num2) {
                    CardList card = list.get(j);
                    list.set(j, list.get(i));
                    list.set(i, card);
                }
            }
        }
        //再按照CSP分组
        ArrayList<CardList> cardLists = new ArrayList<CardList>();
        // Adds a header, a CardList holding only the CSP, whenever a code differs from the last
        // entry, so codes 3, 12, 12 give header 3, card 3, header 12, card 12, card 12. Codes
        // compare as strings here but as numbers in the sort, so "03" and "3" sit together yet get
        // separate headers. An empty list yields no rows.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                CardList card = new CardList();
                card.setBankCardCsp(list.get(0).getBankCardCsp());
                cardLists.add(card);
            }
            if (list.get(i).getBankCardCsp().equals(cardLists.get(cardLists.size() - 1).getBankCardCsp())) {
                cardLists.add(list.get(i));
            } else {
                CardList card = new CardList();
                card.setBankCardCsp(list.get(i).getBankCardCsp());
                cardLists.add(card);
                cardLists.add(list.get(i));
            }
        }

        return cardLists;
    }

    /**
     * 判断是否激活社会服务功能
     */
    public void querySociFunc() {
        // Builds a fresh header on each call. queryInsuInfo sends the same fields and transaction
        // id, so only the URL tells callback which reply it has.
        head = new Head(activity);
        head.setTxnId("1020001000");
        head.setUserId(activity.navigator.getUserId());
        head.setAccessToken(activity.navigator.getAccessToken());
        head.setCoreCustId(activity.navigator.getCoreCustId());
        String url = "/sociFuncQuery.do";
        // The reply reaches callback through the card list screen.
        activity.sendPostRequest(HeadConverter.toNameValuePairs(head), activity, url, DialogHelper.TYPE_LOADING);
    }
    
    /***
     * 判断社保卡是否激活
     */
    public void queryInsuInfo(){
    	 head = new Head(activity);
         head.setTxnId("1020001000");
         head.setUserId(activity.navigator.getUserId());
         head.setAccessToken(activity.navigator.getAccessToken());
         head.setCoreCustId(activity.navigator.getCoreCustId());
         String url = "/insuInfoQuery.do";
         // Same as querySociFunc.
         activity.sendPostRequest(HeadConverter.toNameValuePairs(head), activity, url, DialogHelper.TYPE_LOADING);
    }

    public void onResultText(String json) {
    }

    /**
     * 回调函数
     *
     * @param code 回调状态码，0 为正常
     * @param json
     */
    @Override
    public void callback(Integer code, String url, String json) {
        Message message = Message.obtain();
        message.what = MSG_SOCI_FUNC_QUERY;
        try {
            // Non-zero codes and empty bodies are dropped with no dialog. Any exception from
            // parsing or a missing field is caught below and only printed.
            if (code == 0) {
                if (json != null && !"".equals(json)) {
                    Response response = JsonUtils.fromJson(json, Response.class);

                    // 查询社保功能
                    if (url.contains("/sociFuncQuery.do")) {
                        if ("00".equals(response.getHead().getStat())) {
                            queryResp = JsonUtils.fromJson(response.getBody(), SociFuncQueryResp.class);
                            message.obj = queryResp;
                            handler.sendMessage(message);
                        } else {
                            DialogHelper.showRetryCancel(activity, "加载失败，请稍后重试",
                                    new PagerRefreshListener(this),
                                    new FragmentRemoveListener(activity, 0));
                        }

                    }

                    // 根据激活状态跳转页面
                    if (url.contains("/insuInfoQuery.do")) {
                        // 设置参数到fragment
                    	args= new Bundle();
        				// Null here if no successful social-function reply came first.
        				args.putSerializable("sociFuncQueryResp",queryResp);
                        if("00".equals(response.getHead().getStat())){
                        	InsuranceQueryFragment queryFragment = new InsuranceQueryFragment();
                        	queryFragment.setArguments(args);
                        	activity.replaceFragment(queryFragment, InsuranceQueryFragment.class.getName(), "社保服务");	
                        }else if((response.getHead().getResult()).contains("未激活")){
                        	SociFuncActiveFragment activeFragment = new SociFuncActiveFragment();
	        				activeFragment.setArguments(args);
							activity.replaceFragment(activeFragment,SociFuncActiveFragment.class.getName(), "养老保险查询");
                        }else{
	        				DialogHelper.showRetryCancel(activity, "加载失败，请稍后重试", 
	        						new AltPagerRefreshListener(this), 
	        						new FragmentRemoveListener(activity, 0));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callbackBigFile(Integer code, String url) {
    }

    @Override
    public void callbackByte(Integer code, String url, byte[] bytes) {
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CardList card = cards.get(position);
        // Only header entries from groupCards lack a card number, so a real card with a null
        // number would also be drawn as a header.
        if (card.getBankCardNo() == null) {
            // Inflates a new view every time and ignores convertView, because header and card rows
            // use different layouts while the adapter reports only one view type.
            convertView = View.inflate(context, R.layout.card_list_item, null);
            TextView tvCsp = (TextView) convertView.findViewById(R.id.tv_province);
            // The province title is looked up in UserSession.stringMap by CSP code.
            tvCsp.setText(UserSession.stringMap.get(card.getBankCardCsp()));
        } else {
            convertView = View.inflate(context, R.layout.card_list_item_context, null);
            TextView tvCardNo = (TextView) convertView.findViewById(R.id.tv_card);
            RelativeLayout rlContext = (RelativeLayout) convertView.findViewById(R.id.rl_card);
            tvCardNo.setText(card.getBankCardNoEncrypt());
            rlContext.setOnClickListener(new CardClickListener(this, card));
        }
        return convertView;
    }
}
