/*
 * Adapts a fixed list of EndowAcctType entries to rows showing a treatment type and its formatted
 * amount. Recycled rows are reused through convertView. getView looks for an
 * EndowAcctTypeViewHolder in the row's tag and builds one from the row's views when the tag is
 * null.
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
import com.draneza.socialsecurity.http.rsponse.bean.EndowAcctType;

import java.util.List;

/**
 * 养老保险账户待遇类别适配器
 */
public class EndowAcctTypeAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * The list is final; its size sets getCount, and a null list throws there.
	 */
	private final List<EndowAcctType> types;
	private EndowAcctTypeViewHolder holder;

	public EndowAcctTypeAdapter(Context context, List<EndowAcctType> types) {
		this.context = context;
		this.types = types;
	}

	@Override
	public int getCount() {
		return this.types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shanxi_endowacctinfoquery_treatment_item, null);
		}
		holder = (EndowAcctTypeViewHolder) convertView.getTag();

		// A new holder binds the two text views by id before any text is set.
		if (holder == null) {
			holder = new EndowAcctTypeViewHolder(this);
			holder.treatTypeView = (TextView) convertView.findViewById(R.id.tv_endowacctinfo_treatType);
			holder.treatAmountView = (TextView) convertView.findViewById(R.id.tv_endowacctinfo_treatAmount);
		}
		
		holder.treatTypeView.setText(types.get(position).getTreatType());
		// The amount is passed through FormatUtils.formatCurrency; the type text is shown as
		// received.
		holder.treatAmountView.setText(FormatUtils.formatCurrency(types.get(position).getTreatAmount()));
		
		return convertView;
	}
}
