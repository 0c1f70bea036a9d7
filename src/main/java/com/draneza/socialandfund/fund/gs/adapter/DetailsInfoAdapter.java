/*
 * Binds a list of DetailsInfo records to ListView rows built from gs_fund_details_item. A recycled
 * row is reused when one is passed in. The row's three TextViews are cached in a
 * DetailsInfoViewHolder stored as the row's tag. Each row shows the trimmed sum formatted by
 * FormatUtils.formatCurrency, the trimmed summary and the trimmed date.
 */
package com.draneza.socialandfund.fund.gs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.fund.gs.bean.DetailsInfo;
import com.draneza.socialsecurity.R;

import java.util.List;

public class DetailsInfoAdapter extends BaseAdapter {
	private final Context context;
	private final List<DetailsInfo> items;
	/**
	 * Set again on every getView call, so it only points at the row bound last and carries no
	 * state from one row to the next.
	 */
	private DetailsInfoViewHolder holder;

	public DetailsInfoAdapter(Context context, List<DetailsInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is also the id, so an item's id changes if the list before it changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gs_fund_details_item, null);
		}

		// A freshly inflated row has no tag yet, so the holder is built once per row view and
		// later reuses skip the findViewById lookups.
		holder = (DetailsInfoViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new DetailsInfoViewHolder(this);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.tvSummary);
			holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
			convertView.setTag(holder);
		}

		// Every getter result is trimmed, so a null sum, summary or date throws
		// NullPointerException while the row is bound.
		holder.moneyView.setText(FormatUtils.formatCurrency(items.get(position)
				.getSum().trim()));
		holder.summaryView.setText(items.get(position).getSummary().trim());

		String dateStr = (items.get(position).getMxdate().trim());
		holder.dateView
				.setText(dateStr);
		return convertView;
	}
}
