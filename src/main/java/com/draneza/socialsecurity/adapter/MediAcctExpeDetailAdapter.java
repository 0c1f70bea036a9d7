/*
 * Lists MediAcctExpeDetail records, one row per element. Each row shows bill and expense numbers,
 * branch name, charge date as year-month-day, three amounts as currency, a TimesOfBeInHosp value
 * and an illness name. The list passed in stays the backing data: getItems returns it, setItems
 * swaps it and addItems appends to it. Each row view keeps a MediAcctExpeDetailHolder in its tag,
 * so the nine text views and the header are looked up once per inflated view.
 */
package com.draneza.socialsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.MediAcctExpeDetail;

import java.util.List;

public class MediAcctExpeDetailAdapter extends BaseAdapter {
	
	private final Context context;
	
	private List<MediAcctExpeDetail> items;
	
	/**
	 * Reassigned on each getView call; no row relies on its earlier value.
	 */
	private MediAcctExpeDetailHolder holder;
	
	public MediAcctExpeDetailAdapter(Context context , List<MediAcctExpeDetail> items){
		this.context = context;
		this.items = items;
	}

	public List<MediAcctExpeDetail> getItems() {
		return items;
	}

	public void setItems(List<MediAcctExpeDetail> items) {
		this.items = items;
	}
	
	/**
	 * Adds to the existing list in place, so that list must accept additions.
	 */
	public void addItems(List<MediAcctExpeDetail> addItems){
		for(MediAcctExpeDetail item:addItems){
			items.add(item);
		}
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
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shanxi_mediacctexpedetail_item, null);
		}
		// Recycled views carry their holder in the tag; only new views have none.
		holder = (MediAcctExpeDetailHolder) convertView.getTag();
		if(holder == null) {
			holder = new MediAcctExpeDetailHolder(this);
			holder.billNoView = (TextView) convertView.findViewById(R.id.tv_mediacctexpedetail_billNo);
			holder.expenseNoView = (TextView) convertView.findViewById(R.id.tv_mediacctexpedetail_expenseNo);
			holder.branchNameView = (TextView) convertView.findViewById(R.id.tv_mediacctexpedetail_branchName);
			holder.chargeDateView = (TextView) convertView.findViewById(R.id.tv_mediacctexpedetail_chargeDate);
			holder.totalAmountView = (TextView) convertView.findViewById(R.id.tv_mediacctexpedetail_totalAmount);
			holder.aAmountView = (TextView) convertView.findViewById(R.id.tv_mediacctexpedetail_aAmount);
			holder.bAmountView = (TextView) convertView.findViewById(R.id.tv_mediacctexpedetail_bAmount);
			holder.hospTimesView = (TextView) convertView.findViewById(R.id.tv_mediacctexpedetail_timesOfBeInHosp);
			holder.illnessNameView = (TextView) convertView.findViewById(R.id.tv_mediacctexpedetail_illnessName);			
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_listHead);
			convertView.setTag(holder);
		}
		// Every position hides the header.
		if(position == 0) {
			holder.headerLayout.setVisibility(View.GONE);
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}
		// Each field is reread from items.get(position), so position must be below getCount.
		holder.billNoView.setText(items.get(position).getBillNo());
		holder.expenseNoView.setText(items.get(position).getExpenseNo());
		holder.branchNameView.setText(items.get(position).getBranchName());
		// Only the charge date includes the day; the three amounts go through formatCurrency.
		holder.chargeDateView.setText(FormatUtils.formatDateWithPattern((Object) items.get(position).getChargeDate(), "yyyy年MM月dd日"));
		holder.totalAmountView.setText(FormatUtils.formatCurrency(items.get(position).getTotalAmount()));
		holder.aAmountView.setText(FormatUtils.formatCurrency(items.get(position).getAAmount()));
		holder.bAmountView.setText(FormatUtils.formatCurrency(items.get(position).getBAmount()));
		holder.hospTimesView.setText(items.get(position).getTimesOfBeInHosp());
		holder.illnessNameView.setText(items.get(position).getIllnessName());

		return convertView;
	}
	
	

}
