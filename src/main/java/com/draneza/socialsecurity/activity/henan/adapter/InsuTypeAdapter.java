/*
 * Lists insurance types as rows that pair a name with a chosen or not-chosen icon, picked from
 * each item's own flag. Row views are reused, and the holder kept in each view's tag saves the
 * view lookups on later bindings.
 */
package com.draneza.socialsecurity.activity.henan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.henan.bean.InsuType;

import java.util.List;

public class InsuTypeAdapter extends BaseAdapter {
	private final Context context;
	private InsuTypeViewHolder viewHolder;
	/**
	 * Held by reference, so flags changed on these items appear when the rows are next bound.
	 */
	private final List<InsuType> insuTypes;
	
	private int selectedPosition;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public InsuTypeAdapter(Context context, List<InsuType> insuTypes) {
		super();
		this.context = context;
		this.insuTypes = insuTypes;
	}

	@Override
	public int getCount() {
		return insuTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return insuTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hn_insutype_item, null);
		}
		// A new row has no tag, so the holder is created once per row view and reused afterwards.
		viewHolder = (InsuTypeViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new InsuTypeViewHolder(this);
			viewHolder.checkView = (ImageView) convertView.findViewById(R.id.rbtnCheck);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvInsuType);
			convertView.setTag(viewHolder);
		}
		viewHolder.nameView.setText(insuTypes.get(position).getInsuranceName());
		
		// The icon must be set in both branches because a reused row still carries the icon from
		// its previous item.
		if (insuTypes.get(position).getFlag())
			viewHolder.checkView.setImageResource(R.drawable.ln_single_chosen);
		else
			viewHolder.checkView.setImageResource(R.drawable.ln_single_nochose);
		return convertView;
	}

}
