/*
 * Adapts a list of GsPlanInfo items to rows inflated from gs_fund_loanreturn_plan_item. The row's
 * TextViews are cached in a LoanReturnPlanViewHolder stored as the row tag. The row count follows
 * the list size, but getView reads no field of the item. Every TextView is set to an empty string,
 * so each row shows blank text.
 */
package com.draneza.socialandfund.fund.gs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.socialandfund.fund.gs.bean.GsPlanInfo;
import com.draneza.socialsecurity.R;

import java.util.List;

public class LoanReturnPlanAdapter extends BaseAdapter {
	private final Context context;
	private final List<GsPlanInfo> items;
	private LoanReturnPlanViewHolder holder;

	public LoanReturnPlanAdapter(Context context, List<GsPlanInfo> items) {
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
					R.layout.gs_fund_loanreturn_plan_item, null);
		}

		// Reuses the holder kept on a recycled row; only a row without a tag goes through the
		// findViewById calls below.
		holder = (LoanReturnPlanViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new LoanReturnPlanViewHolder(this);
			holder.currentMoneyView = (TextView) convertView.findViewById(R.id.tvMoneyCurrent);
			holder.balanceView = (TextView) convertView
					.findViewById(R.id.tvBalance);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.tvSummary);
			holder.summary2View = (TextView) convertView
					.findViewById(R.id.tvSummary);
			holder.summary3View = (TextView) convertView
					.findViewById(R.id.tvSummary);
			convertView.setTag(holder);
		}

		// Clearing every field on each bind removes any text a recycled row still showed for an
		// earlier position.
		holder.currentMoneyView.setText("");
		holder.balanceView.setText("");
		holder.summaryView.setText("");
		holder.summary2View.setText("");
		holder.summary3View.setText("");
		return convertView;
	}
}
