/*
 * List adapter that shows FJDetails transactions one per row. It inflates a row layout only when
 * no recycled view is given and keeps the row's text views in a DetailsViewHolder stored as the
 * view's tag. Amounts and balances are formatted as currency and dates with a yyyy-MM-dd pattern.
 */
package com.draneza.socialandfund.fund.fj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.fund.fj.bean.FJDetails;
import com.draneza.socialsecurity.R;

import java.util.List;

public class FJDetailsAdapter extends BaseAdapter {
	private final Context context;
	private final List<FJDetails> items;
	private DetailsViewHolder holder;

	public FJDetailsAdapter(Context context, List<FJDetails> items) {
		this.context = context;
		this.items = items;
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
		// Row ids are just positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fj_fund_details_item, null);
		}

		// A recycled view already carries its holder in the tag; a new view has none, so the
		// findViewById calls below run once per inflated view.
		holder = (DetailsViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new DetailsViewHolder(this);
			holder.depositView = (TextView) convertView
					.findViewById(R.id.tvDeposit);

			holder.balanceView = (TextView) convertView
					.findViewById(R.id.tvBalance);

			holder.summaryView = (TextView) convertView
					.findViewById(R.id.tvSummary);

			holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);

			convertView.setTag(holder);
		}
		// The deposit text is the trimmed gjj_trn_dbcr value followed directly by the formatted
		// amount, with no separator.
		holder.depositView
				.setText(items.get(position).getGjj_trn_dbcr().trim()
						+ FormatUtils.formatCurrency(items.get(position)
								.getGjj_trn_amt().trim()));
		holder.balanceView.setText(FormatUtils.formatCurrency(items
				.get(position).getGjj_trn_balance().trim()));
		holder.summaryView.setText(items.get(position).getGjj_trn_abstract()
				.trim());

		holder.dateView.setText(FormatUtils.formatDateWithPattern((Object) items.get(
				position).getGjj_trn_date().trim(), "yyyy-MM-dd"));

		return convertView;
	}
}
