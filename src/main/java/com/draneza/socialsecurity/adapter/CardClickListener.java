/*
 * Handles a tap on one card row. It first records the card and the adapter's user info in the
 * activity's navigator and app state, then picks the next screen from the suffix of the card's
 * BankCardCsp value. Four suffixes each open a fragment whose bundle holds both objects, and one
 * suffix runs the adapter's querySociFunc instead. Any other suffix leaves the screen unchanged.
 */
package com.draneza.socialsecurity.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.bindcard.SocialSecurityFragment;
import com.draneza.socialsecurity.activity.guangdong.InquiryFragment;
import com.draneza.socialsecurity.activity.insurance.QueryHomeFragment;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;

class CardClickListener implements OnClickListener {

	/**
	 * Reassigned on each click; it holds the last fragment opened.
	 */
	private BaseFragment fragment;

	private final CardList card;

	final CardListAdapter owner;

	CardClickListener(CardListAdapter owner, CardList card) {
		this.owner =owner;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("userInfo", owner.userInfo);
		bundle.putSerializable("cardList", card);
		// The navigator and app are set before any branch, so they change even when no suffix
		// matches.
		owner.activity.navigator.setCardList(card);
		owner.activity.app.setUserInfo(owner.userInfo);
		owner.onResultText(card.getBankCardCsp());
		// Suffixes are checked in this order and only the first match acts; getBankCardCsp must
		// not return null, or endsWith throws.
		if (card.getBankCardCsp().endsWith("00020")) {
			fragment = new InquiryFragment();
			fragment.setArguments(bundle);
			owner.activity.replaceFragment(fragment, InquiryFragment.class.getName(),"社保服务");
		} else if (card.getBankCardCsp().endsWith("00005")) {
			owner.querySociFunc();
		} else if (card.getBankCardCsp().endsWith("00003")) {
			fragment = new QueryHomeFragment();
			fragment.setArguments(bundle);
			owner.activity.replaceFragment(fragment,
					com.draneza.socialsecurity.activity.insurance.QueryHomeFragment.class.getName(),"社保服务");
		}else if(card.getBankCardCsp().endsWith("00012")){
			fragment = new com.draneza.socialsecurity.activity.cardloss.AccountQueryFragment();
			fragment.setArguments(bundle);
			owner.activity.replaceFragment(fragment,
					com.draneza.socialsecurity.activity.cardloss.AccountQueryFragment.class.getName(),"社保服务");
		} else if (card.getBankCardCsp().endsWith("00033")) {
			fragment = new SocialSecurityFragment();
			fragment.setArguments(bundle);
			owner.activity.replaceFragment(fragment,com.draneza.socialsecurity.activity.bindcard.SocialSecurityFragment.class.getName(),"社保服务");
			
		}
	}
}
