/*
 * Lists EndowTreatProvide records, each row showing the supposed and actual provision dates as
 * year and month and the amount as currency. The backing list can be read, replaced or extended.
 * getView reads the current list on each call, so changes show once the list view asks for rows
 * again. Row views are reused through an EndowTreatProvideHolder kept in each view's tag.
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
import com.draneza.socialsecurity.http.rsponse.bean.EndowTreatProvide;

import java.util.List;

public class EndowTreatProvideAdapter extends BaseAdapter {
	
	private final Context context;
	
	private List<EndowTreatProvide> items;
	
	/**
	 * Scratch field reset on each getView call; it carries no state between rows.
	 */
	private EndowTreatProvideHolder holder;
	
	public EndowTreatProvideAdapter(Context context , List<EndowTreatProvide> items){
		this.context = context;
		this.items = items;
	}

	public List<EndowTreatProvide> getItems() {
		return items;
	}

	public void setItems(List<EndowTreatProvide> items) {
		this.items = items;
	}
	
	/**
	 * Appends to the current list in place, so that list must accept additions; an empty addItems
	 * changes nothing.
	 */
	public void addItems(List<EndowTreatProvide> addItems){
		for(EndowTreatProvide item:addItems){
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
			convertView = LayoutInflater.from(context).inflate(R.layout.shanxi_endowtreatprovidequery_item, null);
		}
		// A newly inflated view has no tag, which triggers the one-time view lookups below.
		holder = (EndowTreatProvideHolder) convertView.getTag();
		if(holder == null) {
			holder = new EndowTreatProvideHolder(this);
			holder.supposedDateView = (TextView) convertView.findViewById(R.id.tv_endowtreatprovide_provDateSupposed);
			holder.actuallyDateView = (TextView) convertView.findViewById(R.id.tv_endowtreatprovide_provDateActually);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_endowtreatprovide_provAmount);
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_listHead);
			convertView.setTag(holder);
		}
		// The header is hidden for every position.
		if(position == 0) {
			holder.headerLayout.setVisibility(View.GONE);
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}
		holder.supposedDateView.setText(FormatUtils.formatDateWithPattern((Object) items.get(position).getProvDateSupposed(), "yyyy年MM月"));
		holder.actuallyDateView.setText(FormatUtils.formatDateWithPattern((Object) items.get(position).getProvDateActually(), "yyyy年MM月"));
		holder.amountView.setText(FormatUtils.formatCurrency(items.get(position).getProvAmount()));
		
		return convertView;
	}
	
	

}
