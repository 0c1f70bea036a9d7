/*
 * List adapter for payment detail rows. It keeps the caller's list by reference: clear and
 * addDetails change that same list in place, and setDetails swaps in another one. getView reuses
 * each row's cached views and fills them from the item at that position. Dates are cut to year and
 * month, and both amounts are shown in currency format. The other fields are shown as received.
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
import com.draneza.socialsecurity.http.rsponse.bean.SociPaymDetail;

import java.util.List;

/**
 * 社保缴费明细查询列表适配器
 */
public class ShanXiSociPaymDetailAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Not final, so setDetails can replace the list. After that, getCount and getView read the new
	 * list.
	 */
	private List<SociPaymDetail> details;
	/**
	 * Shared by every getView call and only meaningful during one call. It always points at the
	 * holder of the row being filled.
	 */
	private SociPaymDetailViewHolder holder;

	public ShanXiSociPaymDetailAdapter(Context context, List<SociPaymDetail> details) {
		this.context = context;
		this.details = details;
	}

	public List<SociPaymDetail> getDetails() {
		return details;
	}

	public void setDetails(List<SociPaymDetail> details) {
		this.details = details;
	}
	
	/**
	 * This empties the list the caller passed in, not a copy. Neither this method nor addDetails
	 * notifies observers, so the caller calls notifyDataSetChanged afterwards for the list to
	 * redraw.
	 */
	public void clear(){
		details.clear();
	}

	/**
	 * Appends in the given order after the existing items, so paging adds each new page below the
	 * rows already shown.
	 */
	public void addDetails(List<SociPaymDetail> details){
		for(SociPaymDetail detail : details){
			this.details.add(detail);
		}
	}
	@Override
	public int getCount() {
		return this.details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shanxi_socipaymdetailquery_item, null);
		}
		// The holder is stored in the row's tag. A recycled row keeps its views, so findViewById
		// runs only once per inflated row.
		holder = (SociPaymDetailViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new SociPaymDetailViewHolder(this);
			holder.headLayout = (LinearLayout) convertView.findViewById(R.id.lytHead);
			holder.insuTypeView = (TextView) convertView.findViewById(R.id.tv_socipaymdetail_insuType);
			holder.paymTypeView = (TextView) convertView.findViewById(R.id.tv_socipaymdetail_paymType);
			holder.beginDateView = (TextView) convertView.findViewById(R.id.tv_socipaymdetail_beginDate);
			holder.endDateView = (TextView) convertView.findViewById(R.id.tv_socipaymdetail_endDate);
			holder.paymMonthsView = (TextView) convertView.findViewById(R.id.tv_socipaymdetail_paymMonths);
			holder.paymAmountView = (TextView) convertView.findViewById(R.id.tv_socipaymdetail_paymAmount);
			holder.persAmountView = (TextView) convertView.findViewById(R.id.tv_socipaymdetail_persAmount);
			convertView.setTag(holder);
		}
		
		holder.insuTypeView.setText(details.get(position).getInsuType());
		holder.paymTypeView.setText(details.get(position).getPaymType());
		holder.beginDateView.setText(FormatUtils.formatDateWithPattern(details.get(position).getBeginDate(), "yyyy年MM月"));
		holder.endDateView.setText(FormatUtils.formatDateWithPattern(details.get(position).getEndDate(), "yyyy年MM月"));
		// The month count is set as text exactly as received, with no formatting.
		holder.paymMonthsView.setText(details.get(position).getPaymMonths());
		holder.paymAmountView.setText(FormatUtils.formatCurrency(details.get(position).getPaymAmount()));
		holder.persAmountView.setText(FormatUtils.formatCurrency(details.get(position).getPersAmount()));
		return convertView;
	}
}
