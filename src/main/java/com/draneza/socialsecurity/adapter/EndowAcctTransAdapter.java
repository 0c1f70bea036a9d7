/*
 * Adapts a list of transactions to rows of six text fields: due date, settlement date, base
 * amount, paid amount, personal amount and type. Dates use the pattern yyyy年MM月dd日, and amounts go
 * through FormatUtils.formatCurrency. Rows are recycled through convertView, with their views
 * cached in an ItemViewHolder stored as the view's tag.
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
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.EndowAcctTrans;

import java.util.List;

public class EndowAcctTransAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * The adapter keeps this list itself rather than a copy, and getCount throws if it is null.
	 */
	private List<EndowAcctTrans> trans;
	/**
	 * A single field reused by every getView call; it only ever points at the holder of the row
	 * being bound.
	 */
	private ItemViewHolder holder;

	public EndowAcctTransAdapter(Context context, List<EndowAcctTrans> trans) {
		this.context = context;
		this.trans = trans;
	}

	public List<EndowAcctTrans> getTransactions() {
		return trans;
	}

	public void setTransactions(List<EndowAcctTrans> transactions) {
		this.trans = transactions;
	}
	/**
	 * Appends to the current list in place, so the list must be mutable. The view is not notified
	 * here; the rows refresh only after notifyDataSetChanged.
	 */
	public void addTransactions(List<EndowAcctTrans> trans){
		for(EndowAcctTrans result : trans){
			this.trans.add(result);
		}
	}
	@Override
	public int getCount() {
		return this.trans.size();
	}

	@Override
	public Object getItem(int position) {
		return trans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its tag, so the findViewById lookups run only once per inflated
		// row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tianjin_endowaccttrans_item, null);
		}
		holder = (ItemViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new ItemViewHolder(this);
			holder.textView1 = (TextView) convertView.findViewById(R.id.tv_paymDateSupposed);
			holder.textView2 = (TextView) convertView.findViewById(R.id.tv_settleDate);
			holder.textView3 = (TextView) convertView.findViewById(R.id.tv_paymBaseAmount);
			holder.textView4 = (TextView) convertView.findViewById(R.id.tv_compAmount);
			holder.textView5 = (TextView) convertView.findViewById(R.id.tv_persAmount);
			holder.textView6 = (TextView) convertView.findViewById(R.id.tv_paymType);
			convertView.setTag(holder);
		}
		//	paymDateSupposed应缴费日期	settleDate 实际缴费时间	paymBaseAmount	缴费基数	compAmount	实缴金额	persAmount	实缴个人	paymType	大类
		holder.textView1.setText(FormatUtils.formatDateWithPattern(trans.get(position).getPaymDateSupposed(), "yyyy年MM月dd日"));
		holder.textView2.setText(FormatUtils.formatDateWithPattern(trans.get(position).getSettleDate(), "yyyy年MM月dd日"));
		holder.textView3.setText(FormatUtils.formatCurrency(trans.get(position).getPaymBaseAmount()));
		holder.textView4.setText(FormatUtils.formatCurrency(trans.get(position).getCompAmount()));
		String personAmout = trans.get(position).getPersAmount(); 
		// A null or empty personal amount is shown as "0.0000" through formatCurrency, so the
		// column never shows a blank.
		if(personAmout == null || personAmout.length()<1){
			personAmout = "0.0000";
		}
		holder.textView5.setText(FormatUtils.formatCurrency(personAmout));
		holder.textView6.setText(trans.get(position).getPaymType());
		
		return convertView;
	}
}
