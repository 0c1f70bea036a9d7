/*
 * Binds LoanDetails records to ListView rows inflated from gs_fund_loandetails_item. Rows are
 * recycled, and their four TextViews are cached in a LoanDetailsViewHolder kept as the row's tag.
 * Each row shows the trimmed date and the trimmed getHkzt text as they are. It also shows the
 * getDqbj and getDqlx amounts, each trimmed and then passed through FormatUtils.formatCurrency.
 */
package com.draneza.socialandfund.fund.gs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.fund.gs.bean.LoanDetails;
import com.draneza.socialsecurity.R;

import java.util.List;

public class LoanDetailsAdapter extends BaseAdapter {
	private final Context context;
	private final List<LoanDetails> items;
	private LoanDetailsViewHolder holder;

	public LoanDetailsAdapter(Context context, List<LoanDetails> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gs_fund_loandetails_item, null);
		}

		// A new row has no tag, so the lookups below run once per row view; a recycled row brings
		// its holder back through the tag.
		holder = (LoanDetailsViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new LoanDetailsViewHolder(this);
			holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.interestView = (TextView) convertView
					.findViewById(R.id.tvInterest);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tvState);
			convertView.setTag(holder);
		}

		holder.dateView.setText(items.get(position).getMxdate().trim());
		
		// moneyStr is reused for the second amount. Each getter result is trimmed, so a null field
		// throws NullPointerException while the row is bound.
		String moneyStr =  items.get(position).getDqbj().trim();
		holder.moneyView.setText(FormatUtils.formatCurrency(moneyStr));
		
		moneyStr =  items.get(position).getDqlx().trim();
		holder.interestView.setText(FormatUtils.formatCurrency(moneyStr));
		holder.stateView.setText(items.get(position).getHkzt().trim());
		return convertView;
	}
}
