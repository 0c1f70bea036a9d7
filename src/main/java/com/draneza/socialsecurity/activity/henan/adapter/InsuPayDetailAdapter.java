/*
 * Feeds a list view with one row per payment-detail record, showing a shared type label, the
 * currency-formatted amount and a year-month start to end range. Each row view is inflated once
 * and reused, and its three text views are cached in a holder stored as the view's tag, so later
 * bindings skip the lookups. The backing list is the caller's own list, so clearItems and addItems
 * change it in place, and neither method notifies the list view.
 */
package com.draneza.socialsecurity.activity.henan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.henan.bean.InsuPayDetails;

import java.util.List;

public class InsuPayDetailAdapter extends BaseAdapter {
	private final Context context;
	private InsuPayDetailViewHolder viewHolder;
	/**
	 * Same list object the constructor received, not a copy, so outside changes to it show up here
	 * too.
	 */
	private final List<InsuPayDetails> payDetails;
	/**
	 * Shown unchanged in every row, whatever the record's own type field holds.
	 */
	private String typeName;

	public InsuPayDetailAdapter(Context context,
			List<InsuPayDetails> insuTypes, String insuType) {
		super();
		this.context = context;
		this.payDetails = insuTypes;
		this.typeName = insuType;
	}

	public void clearItems() {
		payDetails.clear();
	}

	/**
	 * Appends in order and keeps duplicates; a null argument throws when the loop starts.
	 */
	public void addItems(List<InsuPayDetails> items) {
		for (InsuPayDetails item : items)
			payDetails.add(item);
	}

	@Override
	public int getCount() {
		return payDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return payDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hn_czzg_insu_pay_tem, null);
		}
		// A freshly inflated row has no tag yet, so the holder is built only on a row's first
		// binding and reused after that.
		viewHolder = (InsuPayDetailViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new InsuPayDetailViewHolder(this);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.tvHnType);
			viewHolder.moneyView = (TextView) convertView
					.findViewById(R.id.tvHnMoney);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.tvHnDate);
			convertView.setTag(viewHolder);
		}
		viewHolder.moneyView.setText(FormatUtils.formatCurrency(payDetails.get(position).getAmount_sum()));
		viewHolder.typeView.setText(typeName);
		
		// Both ends go through the same year-month pattern and are joined with a spaced dash.
		viewHolder.dateView.setText(FormatUtils.formatDateWithPattern((Object)payDetails.get(position).getStart_date(), "yyyy-MM")+" - "+FormatUtils.formatDateWithPattern((Object)payDetails.get(position).getEnd_date(), "yyyy-MM"));
		
		return convertView;
	}

}
