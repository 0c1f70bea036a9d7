/*
 * Shows one row per MediAcctCharge with its settlement date reformatted and its amount passed
 * through formatAmount. Callers can replace or extend the backing list, and rows reuse recycled
 * views through a holder kept in the view tag.
 */
package com.draneza.socialsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctCharge;
import com.draneza.saf.utils.FormatUtils;

import java.util.List;

/**
 * 明细查询医保账户划入信息列表适配器
 *
 */
public class MediAcctChargeAdapter extends BaseAdapter {
    private final Context context;
    private List<MediAcctCharge> items;
    private MediAcctChargeHolder holder;

    public MediAcctChargeAdapter(Context context, List<MediAcctCharge> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the live list, so changes made through it reach this adapter directly.
     */
    public List<MediAcctCharge> getItems() {
        return items;
    }

    public void setItems(List<MediAcctCharge> items) {
        this.items = items;
    }

    /**
     * Appends into the current list object itself, so whoever supplied that list sees the
     * additions too. Neither this method nor setItems calls notifyDataSetChanged, so the caller
     * must call it before the list view redraws.
     */
    public void addItems(List<MediAcctCharge> newItems) {
        for (MediAcctCharge field : newItems) {
            items.add(field);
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
        if (convertView == null) {
            LayoutInflater minflater = LayoutInflater.from(context);
            convertView = minflater.inflate(R.layout.tianjin_mediacctcharge_item, null);
        }
        // The lookups run once per inflated view; later calls reuse the tagged holder.
        holder = (MediAcctChargeHolder) convertView.getTag();
        if (holder == null) {
            holder = new MediAcctChargeHolder(this);
            holder.settleDateView = (TextView) convertView.findViewById(R.id.tv_settleDate);
            holder.chargeAmountView = (TextView) convertView.findViewById(R.id.tv_chargeAmount);
            convertView.setTag(holder);
        }
        holder.settleDateView.setText(FormatUtils.formatDateWithPattern(items.get(position).getSettleDate(), "yyyy年MM月dd日"));
        holder.chargeAmountView.setText(FormatUtils.formatAmount(items.get(position).getChargeAmount()));
        
        return convertView;
    }
}
