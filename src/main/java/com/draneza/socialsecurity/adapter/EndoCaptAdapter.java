/*
 * Lists EndoCapt records in an Android list, one row per element of the list given at
 * construction. Each row shows a date as year and month and a salary as currency. Rows are reused:
 * a recycled view keeps its EndoCaptHolder in its tag, so the view lookups happen once per
 * inflated row.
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
import com.draneza.socialsecurity.http.rsponse.bean.EndoCapt;

import java.util.List;

public class EndoCaptAdapter extends BaseAdapter {
	
	private Context context;
	private List<EndoCapt> items;
	
	public EndoCaptAdapter(Context context, List<EndoCapt> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.shenzhen_query_insuinfo_endocapt_item, null);
		}
		// A freshly inflated view has no tag yet, so the holder is built here and stored on it.
		EndoCaptHolder holder = (EndoCaptHolder)convertView.getTag();
		if(holder == null){
			holder = new EndoCaptHolder();
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_szinsuinfo_endocaptdate);
			holder.salaryView = (TextView) convertView.findViewById(R.id.tv_szinsuinfo_endocaptsalary);
			holder.headerLayout = (LinearLayout)convertView.findViewById(R.id.ll_listHead);
			convertView.setTag(holder);
		}
		// Both branches hide the header, so every row, position 0 included, shows no header.
		if(position != 0){
			holder.headerLayout.setVisibility(View.GONE);
		}else{
			holder.headerLayout.setVisibility(View.GONE);
		}
		holder.dateView.setText(FormatUtils.formatDateWithPattern(
				(Object) items.get(position).getEndoCaptDate(), "yyyy年MM月"));
		holder.salaryView.setText(FormatUtils.formatCurrency(items.get(position).getEndoCaptSalary()));
		
		return convertView;
	}

}
