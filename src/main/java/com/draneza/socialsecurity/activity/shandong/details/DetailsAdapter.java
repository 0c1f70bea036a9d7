/*
 * List adapter that draws transaction rows with the sd_details_item layout. It wraps the caller's
 * list directly, so clear and addDetails change that same list, and neither one calls
 * notifyDataSetChanged. Row views are recycled, and each one carries its DetailsViewHolder in its
 * tag.
 */
package com.draneza.socialsecurity.activity.shandong.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.shandong.bean.ShandongDetails;

import java.util.List;

/**
 * 山东查询详情适配器
 */
public class DetailsAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Shared with the caller, not copied, so clear also empties the caller's list.
	 */
	private final List<ShandongDetails> details;
	/**
	 * Only a scratch reference reused by getView; each row's own holder lives in its view tag.
	 */
	private DetailsViewHolder holder;

	public DetailsAdapter(Context context, List<ShandongDetails> details) {
		this.context = context;
		this.details = details;
	}

	public void clear() {
		details.clear();
	}

	public void addDetails(List<ShandongDetails> details2) {
		for (ShandongDetails shandongDetails : details2) {
			details.add(shandongDetails);
		}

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
		// Positions double as ids, so an id no longer names the same row after clear or
		// addDetails.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sd_details_item, null);
		}

		// A recycled view already has its holder, so the four findViewById lookups run once per
		// inflated view.
		holder = (DetailsViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new DetailsViewHolder(this);
			holder.money = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.balance = (TextView) convertView.findViewById(R.id.tvBalance);
			holder.summary = (TextView) convertView.findViewById(R.id.tvSummary);
			holder.date = (TextView) convertView.findViewById(R.id.tvDate);
			convertView.setTag(holder);
		}
		// 设置内容
		holder.money.setText(FormatUtils.formatCurrency(details.get(position)
				.getDealAmount().replaceAll(" ", "")));
		// Balance loses only leading and trailing whitespace, while the amount above loses every
		// space before currency formatting; the date is shown as year-month-day.
		holder.balance.setText(FormatUtils.formatCurrency(details.get(position)
				.getBalance().trim()));
		holder.summary.setText(details.get(position).getSummary().trim());
		holder.date.setText(FormatUtils.formatDateWithPattern((Object) details.get(
				position).getDealDate(), "yyyy-MM-dd"));

		return convertView;
	}
}
