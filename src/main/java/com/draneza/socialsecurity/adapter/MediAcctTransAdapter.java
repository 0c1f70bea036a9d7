/*
 * Shows one row per MediAcctTrans with two reformatted dates and four amounts passed through
 * formatCurrency. The personal amount gets a default before formatting. Callers can replace or
 * extend the backing list, and rows reuse recycled views through a holder kept in the view tag.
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
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctTrans;

import java.util.List;

/**
 * 明细查询医保账户流水信息列表适配器
 *
 */
public class MediAcctTransAdapter extends BaseAdapter {
    private final Context context;
    private List<MediAcctTrans> items;
    private MediAcctTransHolder holder;

    public MediAcctTransAdapter(Context context, List<MediAcctTrans> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the live list, so changes made through it reach this adapter directly.
     */
    public List<MediAcctTrans> getItems() {
        return items;
    }

    public void setItems(List<MediAcctTrans> items) {
        this.items = items;
    }

    /**
     * Adds to the same list object that was passed in, so its owner sees the new entries. Neither
     * this method nor setItems calls notifyDataSetChanged, so the caller must call it before rows
     * refresh.
     */
    public void addItems(List<MediAcctTrans> newItems) {
        for (MediAcctTrans field : newItems) {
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
            convertView = minflater.inflate(R.layout.tianjin_mediaccttrans_item, null);
        }
        // A recycled view brings its tagged holder, so the six lookups run only when a view is
        // first inflated.
        holder = (MediAcctTransHolder) convertView.getTag();
        if (holder == null) {
            holder = new MediAcctTransHolder(this);
            holder.paymDateView = (TextView) convertView.findViewById(R.id.tv_paymDateSupposed);
            holder.settleDateView = (TextView) convertView.findViewById(R.id.tv_settleDate);
            holder.paymBaseAmountView = (TextView) convertView.findViewById(R.id.tv_paymBaseAmount);
            holder.compAmountView = (TextView) convertView.findViewById(R.id.tv_compAmount);
            holder.persAmountView = (TextView) convertView.findViewById(R.id.tv_persAmount);
            holder.largeReliefAmountView = (TextView) convertView.findViewById(R.id.tv_largeReliefAmount);
            convertView.setTag(holder);
        }
        holder.paymDateView.setText(FormatUtils.formatDateWithPattern(items.get(position).getPaymDateSupposed(), "yyyy年MM月dd日"));
        holder.settleDateView.setText(FormatUtils.formatDateWithPattern(items.get(position).getSettleDate(), "yyyy年MM月dd日"));
        holder.paymBaseAmountView.setText(FormatUtils.formatCurrency(items.get(position).getPaymBaseAmount()));
        holder.compAmountView.setText(FormatUtils.formatCurrency(items.get(position).getCompAmount()));
        String tmpHere;
        // A null or empty personal amount becomes "0.0000", so formatCurrency never receives null
        // or "" for this field; an empty string is shown as the formatted value of 0.0000. The
        // other three amounts get no such default.
        if(items.get(position).getPersAmount() == null||items.get(position).getPersAmount().length()<1){
        	tmpHere = "0.0000";
        }else{        	
        	tmpHere = items.get(position).getPersAmount();
        }
        holder.persAmountView.setText(FormatUtils.formatCurrency(tmpHere));
        holder.largeReliefAmountView.setText(FormatUtils.formatCurrency(items.get(position).getLargeReliefAmount()));
        
        return convertView;
    }
}
