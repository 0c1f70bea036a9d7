/*
 * Displays fund transaction rows, each a map of string keys to raw values, as list items. getView
 * inflates one row layout per new view, caches its five text views in a ViewHolder stored as the
 * view's tag, and fills them from the row map through FormatUtils. addItems appends more rows and
 * refreshes the list.
 */
package com.draneza.socialandfund.fund.zj.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;

import java.util.List;
import java.util.Map;

/**
 * 明细列表显示适配器
 */
public class FundDetailsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * This is the same list object passed to the constructor, so addItems also grows the caller's
	 * list.
	 */
	List<Map<String, Object>> items;

	public FundDetailsAdapter(Context context, List<Map<String, Object>> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void addItems(List<Map<String, Object>> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.zj_fund_details_item, null);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
			viewHolder.summaryText = (TextView) convertView.findViewById(R.id.tvSummary);
			viewHolder.capitalText = (TextView) convertView.findViewById(R.id.tvCapital);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.tvAmount);
			viewHolder.balanceText = (TextView) convertView.findViewById(R.id.tvBalance);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries the holder that the branch above stored as its tag.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> item = items.get(position);
		viewHolder.dateText.setText(FormatUtils.formatDateWithPattern(item.get("szTranDate"),"yyyy年MM月dd日"));
		viewHolder.summaryText.setText(FormatUtils.toSafeString(item.get("szRemark")));
		String szDCFlag = FormatUtils.toSafeString(item.get("szDCFlag"));
		// Only the flag "1" shows 借; any other value shows 贷.
		String capital = szDCFlag.equals("1") ? "借" : "贷";
		viewHolder.capitalText.setText(capital);
		// Amount and balance are both read as raw map values and formatted as currency here.
		viewHolder.amountText.setText(FormatUtils.formatCurrency(item.get("szTranAmt")));
		viewHolder.balanceText.setText(FormatUtils.formatCurrency(item.get("szAccBal")));
		return convertView;
	}

}
