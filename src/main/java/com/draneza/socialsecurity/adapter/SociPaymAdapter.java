/*
 * Shows SociPaym records grouped into sub-lists. Each outer row gives a date taken from its
 * group's first record and embeds a nested ListView that lists the group through
 * SociPaymDetailAdapter. Tapping a nested item goes to SociPaymItemClickListener, which opens a
 * detail fragment. Both the nested adapter and the click listener are rebuilt on each getView call
 * for the row's current group.
 */
package com.draneza.socialsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.SociPaym;
import com.draneza.saf.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SociPaymAdapter extends BaseAdapter {
	
	/**
	 * Package-private so SociPaymItemClickListener can reach the context.
	 */
	final Context context;

	private SociPaymHolder holder;
	
	/**
	 * Each inner list must hold at least one element, since getView reads element 0 for the date.
	 */
	private List<ArrayList<SociPaym>> groups;
	
	private SociPaymDetailAdapter detailAdapter;
	
	public SociPaymAdapter(Context context , List<ArrayList<SociPaym>> groups){
		this.context = context;
		this.groups = groups;
	}

	public List<ArrayList<SociPaym>> getGroups() {
		return groups;
	}

	public void setGroups(List<ArrayList<SociPaym>> groups) {
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.zhejiang_socipaym_item, null);
		}
		holder = (SociPaymHolder) convertView.getTag();
		if(holder == null) {
			holder = new SociPaymHolder(this);
			holder.logoView = (ImageView) convertView.findViewById(R.id.iv_socipaym_item_logo);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_socipay_item_date);
			holder.detailList = (ListView) convertView.findViewById(R.id.lv_socipay_item);
			convertView.setTag(holder);
		}
		
		// The logo is hidden for every row.
		if(position == 0) {
			holder.logoView.setVisibility(View.GONE);
		} else {
			holder.logoView.setVisibility(View.GONE);
		}
		holder.dateView.setText(FormatUtils.formatDateWithPattern(groups.get(position).get(0).getEndDate(), "yyyy年MM月"));
		
		// A new detail adapter on each call keeps a recycled row from showing the group it held
		// before.
		detailAdapter = new SociPaymDetailAdapter(context , groups.get(position));
		holder.detailList.setAdapter(detailAdapter);
		
		List<SociPaym> items = groups.get(position);
		holder.detailList.setOnItemClickListener(new SociPaymItemClickListener(this,items));
				
		return convertView;
	}


}
