/*
 * Uses the same row recycling as the transaction list, but for loan withdrawal rows. getView takes
 * a LoanDetailsViewHolder from the view tag, or creates one and caches its four TextViews. It then
 * shows date, summary, balance and withdrawn principal, with the two money values formatted by
 * FormatUtils.formatCurrency.
 */
package com.draneza.socialandfund.fund.sx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.fund.sx.bean.LoanDetails;
import com.draneza.socialsecurity.R;

import java.util.List;

/**
 * 公积金公贷-公贷提取列表Adapter
 * 
 */
public class LoanDetailsAdapter extends BaseAdapter {
	private final Context context;
	private final List<LoanDetails> loans;
	/**
	 * Holds only the holder of the row bound most recently; each getView call overwrites it.
	 */
	private LoanDetailsViewHolder holder;

	public LoanDetailsAdapter(Context context, List<LoanDetails> loans) {
		this.context = context;
		this.loans = loans;
	}

	@Override
	public int getCount() {
		return loans.size();
	}

	@Override
	public Object getItem(int position) {
		return loans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sx_fund_loandetails_item, null);
		}
		// A null tag marks a freshly inflated row, so findViewById runs once per row view and
		// recycled rows skip it.
		holder = (LoanDetailsViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new LoanDetailsViewHolder(this);

			holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
			holder.amountView = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.summaryView = (TextView) convertView.findViewById(R.id.tvSummary);
			holder.balanceView = (TextView) convertView.findViewById(R.id.tvBalance);
			convertView.setTag(holder);
		}
		holder.dateView.setText(loans.get(position).getDealDate().trim());
		holder.balanceView.setText(FormatUtils.formatCurrency(loans.get(position).getBalance().trim()));
		// The money column shows getCurrentCorpus. All four bean fields must be non-null, because
		// each one is trimmed.
		holder.amountView.setText(FormatUtils.formatCurrency(loans.get(position).getCurrentCorpus().trim()));
		holder.summaryView.setText(loans.get(position).getSummary().trim());
		return convertView;
	}
}
