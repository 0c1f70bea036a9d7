/*
 * Lists TransInfo records, one row each, showing the transaction date as hyphenated
 * year-month-day, the amount and balance as currency, and the TransType text. The backing list
 * comes from the constructor and can be read, swapped or appended to, and getView reads the
 * current one on each call. Each row view holds a TransInfoHolder in its tag, so the lookups run
 * once per inflated view.
 */
package com.draneza.socialsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.TransInfo;

import java.util.List;

public class TransInfoAdapter extends BaseAdapter {

	private final Context context;
	
	private List<TransInfo> items;
	
	/**
	 * Scratch field overwritten on every getView call.
	 */
	private TransInfoHolder holder;
	
	public TransInfoAdapter(Context context , List<TransInfo> items){
		this.context = context;
		this.items = items;
	}

	public List<TransInfo> getItems() {
		return items;
	}

	public void setItems(List<TransInfo> items) {
		this.items = items;
	}
	
	/**
	 * Adds to the current list in place, so that list must accept additions.
	 */
	public void addItems(List<TransInfo> addItems){
		for(TransInfo item:addItems){
			items.add(item);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gd_si_detail_item, null);
		}
		// A missing tag means a newly inflated view that still needs its lookups.
		holder = (TransInfoHolder) convertView.getTag();
		if(holder == null) {
			holder = new TransInfoHolder(this);
			holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
			holder.amountView = (TextView) convertView.findViewById(R.id.tvAmount);
			holder.balanceView = (TextView) convertView.findViewById(R.id.tvBalance);
			holder.typeView = (TextView) convertView.findViewById(R.id.tvDealType);
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.lytHead);
			convertView.setTag(holder);
		}
		holder.dateView.setText(FormatUtils.formatDateWithPattern((Object) items.get(position).getTransDate(), "yyyy-MM-dd"));
		holder.amountView.setText(FormatUtils.formatCurrency(items.get(position).getTransAmount()));
		holder.balanceView.setText(FormatUtils.formatCurrency(items.get(position).getBalance()));
		holder.typeView.setText(items.get(position).getTransType());
		
		// Both branches hide the header, so it never shows, even at position 0.
		if(position == 0) {
			holder.headerLayout.setVisibility(View.GONE);
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	

}
