/*
 * Feeds an expandable list of cards grouped into sections. Each group map's "bankCardCspName" is
 * its header text, and children.get(g) holds the card maps of group g, so the two lists must stay
 * aligned by index. Each child row shows the "bankCardNoEncrypt" value and gets a
 * CardClickListener that carries that card's five values to listener.
 */
package com.draneza.socialandfund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draneza.saf.utils.StringUtils;
import com.draneza.socialsecurity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectCardAdapter extends BaseExpandableListAdapter {

	/**
	 * Public, and also set through setSelectListener; CardClickListener reads it on every click.
	 */
	public CardSelectListener listener;

	public SelectCardAdapter(Context context,
			ArrayList<HashMap<String, String>> groups,
			ArrayList<ArrayList<HashMap<String, String>>> children) {
		this.groups = groups;
		this.children = children;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setSelectListener(CardSelectListener listener) {
		this.listener = listener;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		CardViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_card_item, null);
			holder = new CardViewHolder(this);
			holder.cardNoView = (TextView) convertView
					.findViewById(R.id.tvCardNo);
			holder.lineView = (LinearLayout) convertView
					.findViewById(R.id.lytLine);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// Every value passes through StringUtils.toSafeString before it is shown or handed to the
		// listener.
		HashMap<String, String> card = children.get(groupPosition).get(
				childPosition);
		String cspCode = StringUtils.toSafeString(card.get("bankCardCsp"));
		String cspName = StringUtils.toSafeString(card.get("bankCardCspName"));
		String bankCardNo = StringUtils.toSafeString(card.get("bankCardNo"));
		String bankCardNoEncrypt = StringUtils.toSafeString(card
				.get("bankCardNoEncrypt"));
		String bankCardAlias = StringUtils.toSafeString(card
				.get("bankCardAlias"));

		holder.cardNoView.setText(bankCardNoEncrypt);
		holder.cardNoView.setOnClickListener(new CardClickListener(this,
				bankCardNo, bankCardNoEncrypt, cspCode, cspName, bankCardAlias));
		// Hides the divider under a group's last card; with 3 cards, child 2 gives 2 + 1 == 3.
		if ((childPosition + 1) == children.get(groupPosition).size()) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Needs a child list for every group index; a missing one makes ArrayList.get throw.
	 */
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Inflates a new header on every call and ignores convertView.
		View head = inflater.inflate(R.layout.select_card_head, null);
		TextView provinceView = (TextView) head.findViewById(R.id.tvProvince);
		provinceView.setText(StringUtils.toSafeString(groups.get(groupPosition)
				.get("bankCardCspName")));
		return head;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private ArrayList<HashMap<String, String>> groups;
	private ArrayList<ArrayList<HashMap<String, String>>> children;
	private LayoutInflater inflater;
	private Context context;

}
