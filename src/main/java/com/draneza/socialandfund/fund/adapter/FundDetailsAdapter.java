/*
 * Backs a ListView of fund transaction rows, each row a map read by key. getView inflates
 * fund_details_item only when no recycled view is offered, caches its three text views in a
 * ViewHolder kept as the view's tag, and fills them with the formatted date, amount and type.
 * addItems appends more rows and refreshes the list.
 */
package com.draneza.socialandfund.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.saf.utils.StringUtils;
import com.draneza.socialsecurity.R;

import java.util.List;
import java.util.Map;

/**
 * 交易明细adapter
 * @Description:FundDetailsAdapter
 */
public class FundDetailsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The same list object the caller passed in, not a copy; a null list makes getCount throw.
	 */
	List<Map<String, Object>> items;

	public FundDetailsAdapter(Context context,
			List<Map<String, Object>> list) {
		this.items = list;
		this.inflater = LayoutInflater.from(context);
	}

	public void addItems(List<Map<String, Object>> items) {
		// Appends into that shared list, so the caller's list grows as well, then tells the
		// ListView to redraw.
		this.items.addAll(items);
		this.notifyDataSetChanged();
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.fund_details_item, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tvAmount);
			holder.typeView = (TextView) convertView.findViewById(R.id.tvType);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Map<String, Object> item = items.get(position);
		// Keys transDate, transAmount and transType must match the supplied maps; a missing key
		// hands null to these helpers.
		holder.dateView.setText(FormatUtils.formatDateWithPattern(item.get("transDate"), "yyyy年MM月dd日"));
		holder.amountView.setText(FormatUtils.formatCurrency(item.get("transAmount")));
		holder.typeView.setText(StringUtils.toSafeString(item.get("transType")));

		return convertView;
	}
}
