/*
 * Lists the SociPaym records of one group inside a SociPaymAdapter row, showing each record's
 * InsuName and PaymResult. Each row view keeps a DetailHolder in its tag, so the two text views
 * are looked up once per inflated view.
 */
package com.draneza.socialsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.SociPaym;

import java.util.List;

public class SociPaymDetailAdapter extends BaseAdapter {
	
	private final Context context;
	
	private List<SociPaym> items;
	
	/**
	 * Reassigned on each getView call; it is scratch space, not per-row state.
	 */
	private DetailHolder holder;
	
	public SociPaymDetailAdapter(Context context , List<SociPaym> items){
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
			convertView = LayoutInflater.from(context).inflate(R.layout.zhejiang_socipay_item_item, null);
		}
		// Views inflated just above have no tag, so they get a new holder.
		holder = (DetailHolder) convertView.getTag();
		if(holder == null) {
			holder = new DetailHolder(this);
			holder.insuNameView = (TextView) convertView.findViewById(R.id.tv_insuName);
			holder.paymResultView = (TextView) convertView.findViewById(R.id.tv_paymResult);
			convertView.setTag(holder);
		}
		// Values are shown as returned, without formatting.
		holder.insuNameView.setText(items.get(position).getInsuName() );
		holder.paymResultView.setText(items.get(position).getPaymResult());
		return convertView;
	}

}
