/*
 * Feeds a ListView with account transaction rows from a list of DetailsInfo beans. getView
 * inflates the item layout only when no recycled row is offered. It keeps the row's four TextViews
 * in a DetailsViewHolder stored as the view tag, then fills them from the bean at that position,
 * with amount and balance passed through FormatUtils.formatCurrency.
 */
package com.draneza.socialandfund.fund.sx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.fund.sx.bean.DetailsInfo;
import com.draneza.socialsecurity.R;

import java.util.List;

/**
 * 个人账户查询-交易明细列表Adapter
 * 
 */
public class DetailsAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Kept by reference as passed in, so getCount and getView follow the list's current contents
	 * each time the ListView asks.
	 */
	private final List<DetailsInfo> details;
	/**
	 * Holds only the holder of the row bound most recently; each getView call overwrites it.
	 */
	private DetailsViewHolder holder;

	public DetailsAdapter(Context context, List<DetailsInfo> details) {
		this.context = context;
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sx_fund_details_item, null);
		}
		holder = (DetailsViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new DetailsViewHolder(this);
			holder.amountView = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.summaryView = (TextView) convertView.findViewById(R.id.tvSummary);
			holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
			holder.balanceView = (TextView) convertView.findViewById(R.id.tvBalance);
			convertView.setTag(holder);
		}
		// All four bean fields must be non-null, because trim is called on each before it is
		// shown.
		holder.amountView.setText(FormatUtils.formatCurrency(details.get(position).getDealAmount().trim()));
		holder.summaryView.setText(details.get(position).getSummary().trim());
		holder.dateView.setText(details.get(position).getDealDate().trim());
		holder.balanceView.setText(FormatUtils.formatCurrency(details.get(position).getBalance().trim()));
		return convertView;
	}
}
