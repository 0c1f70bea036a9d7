/*
 * Shows a fixed list of InsuInfo records, one row each. A row shows the InsuType, the base amount
 * as currency, the company name, the status and two dates formatted as year and month. The list
 * field is final and has no setters, so rows change only if the caller edits that same list. Each
 * row view stores a ShanXiInsuInfoHolder in its tag, which getView fills once and reuses on
 * recycled views.
 */
package com.draneza.socialsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.InsuInfo;

import java.util.List;

public class ShanXiInsuInfoAdapter extends BaseAdapter {
	
	private final Context context;
	
	private final List<InsuInfo> items;
	
	/**
	 * Overwritten on each getView call; it keeps nothing across rows.
	 */
	private ShanXiInsuInfoHolder holder;
	
	public ShanXiInsuInfoAdapter(Context context , List<InsuInfo> items){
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
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shanxi_insuinfo_item, null);
		}
		// A null tag marks a newly inflated view, so the lookups below run once per view.
		holder = (ShanXiInsuInfoHolder) convertView.getTag();
		if(holder == null) {
			holder = new ShanXiInsuInfoHolder(this);
			holder.insuTypeView = (TextView) convertView.findViewById(R.id.tv_insuinfoquery_insuType);
			holder.baseAmountView = (TextView) convertView.findViewById(R.id.tv_insuinfoquery_paymBaseAmount);
			holder.compNameView = (TextView) convertView.findViewById(R.id.tv_comp_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_paym_status);
			holder.insuDateView = (TextView) convertView.findViewById(R.id.tv_insuDate);
			holder.lastDateView = (TextView) convertView.findViewById(R.id.tv_paymLast_date);
			
			convertView.setTag(holder);
		}
		// This layout has no header row, unlike the other list adapters here.
		holder.insuTypeView.setText(items.get(position).getInsuType());
		holder.baseAmountView.setText(FormatUtils.formatCurrency(items.get(position).getPaymBaseAmount()));
		holder.compNameView.setText(items.get(position).getCompName());
		holder.statusView.setText(items.get(position).getPaymStatus());
		holder.insuDateView.setText(FormatUtils.formatDateWithPattern((Object) items.get(position).getInsuDate(), "yyyy年MM月"));
		holder.lastDateView.setText(FormatUtils.formatDateWithPattern((Object) items.get(position).getPaymLastDate(), "yyyy年MM月"));
		
		return convertView;
	}

}
