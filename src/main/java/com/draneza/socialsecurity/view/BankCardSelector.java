/*
 * Shows the user's cards in a dialog, grouped by bank name, and records the card the user taps.
 * show builds the group and child lists from the navigator's user info and hands them to a
 * SelectCardAdapter, which reports taps back to onCardSelected. show keeps the card list and the
 * dialog in fields, so onCardSelected depends on show having run first.
 */
package com.draneza.socialsecurity.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draneza.socialandfund.adapter.CardSelectListener;
import com.draneza.socialandfund.adapter.SelectCardAdapter;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择银行卡：the user's cards grouped by bank in a SelectCardAdapter. The tapped card becomes the
 * session's current card and the card to bind, and its masked number is shown in cardNoText.
 */
public class BankCardSelector implements CardSelectListener {

	private final FormsActivity activity;
	private final TextView cardNoText;
	private List<CardList> cards;
	private Dialog dialog;

	public BankCardSelector(FormsActivity activity, TextView cardNoText) {
		this.activity = activity;
		this.cardNoText = cardNoText;
	}

	public void show() {
		ArrayList<HashMap<String, String>> groups = new ArrayList<HashMap<String, String>>();
		ArrayList<ArrayList<HashMap<String, String>>> children = new ArrayList<ArrayList<HashMap<String, String>>>();
		cards = activity.navigator.getUserInfo().getList();
		if (cards != null) {
			for (CardList card : cards) {
				String cspName = String.valueOf(card.getBankCardCspName());
				int group = -1;
				// Linear search for an existing group with this name; e.g. cards A, B, A give
				// groups A and B, with two and one children, in first-seen order.
				for (int i = 0; i < groups.size(); i++) {
					if (cspName.equals(groups.get(i).get("bankCardCspName"))) {
						group = i;
					}
				}
				if (group < 0) {
					HashMap<String, String> head = new HashMap<String, String>();
					head.put("bankCardCspName", cspName);
					groups.add(head);
					children.add(new ArrayList<HashMap<String, String>>());
					group = groups.size() - 1;
				}
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("bankCardCsp", card.getBankCardCsp());
				item.put("bankCardCspName", card.getBankCardCspName());
				item.put("bankCardNo", card.getBankCardNo());
				item.put("bankCardNoEncrypt", card.getBankCardNoEncrypt());
				item.put("bankCardAlias", card.getBankCardAlias());
				children.get(group).add(item);
			}
		}
		SelectCardAdapter adapter = new SelectCardAdapter(activity, groups, children);
		adapter.setSelectListener(this);
		ExpandableListView listView = new ExpandableListView(activity);
		listView.setGroupIndicator(null);
		listView.setAdapter(adapter);
		// Groups are expanded up front so every card is visible without tapping its bank.
		for (int i = 0; i < groups.size(); i++) {
			listView.expandGroup(i);
		}
		dialog = new AlertDialog.Builder(activity).setTitle("请选择银行卡")
				.setView(listView).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onCardSelected(String bankCardNo, String encryptedCardNo,
			String csp, String cspName, String alias) {
		// Matches on the plain card number. If several cards share it, the last match becomes the
		// current card; if none does, the current card is left as it was.
		for (CardList card : cards) {
			if (bankCardNo.equals(card.getBankCardNo())) {
				activity.navigator.setCardList(card);
			}
		}
		activity.navigator.setSzCardNo(bankCardNo);
		activity.navigator.setSzCardNoEncrypt(encryptedCardNo);
		cardNoText.setText(encryptedCardNo);
		dialog.dismiss();
	}
}
