/*
 * Shows one row per MediAcctCons with its settlement date, consumed amount and remaining balance;
 * both amounts go through formatAmount. Callers can replace or extend the backing list, and rows
 * reuse recycled views through a holder stored in the view tag.
 */
package com.draneza.socialsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctCons;
import com.draneza.saf.utils.FormatUtils;

import java.util.List;

/**
 * 明细查询医保账户消费信息列表适配器
 *
 */
public class MediAcctConsAdapter extends BaseAdapter {
    private final Context context;
    private List<MediAcctCons> items;
    private MediAcctConsHolder holder;

    public MediAcctConsAdapter(Context context, List<MediAcctCons> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the live list, so changes made through it reach this adapter directly.
     */
    public List<MediAcctCons> getItems() {
        return items;
    }

    public void setItems(List<MediAcctCons> items) {
        this.items = items;
    }

    /**
     * Adds to the same list object that was passed in, so its owner sees the new entries. Neither
     * this method nor setItems calls notifyDataSetChanged, so the caller must call it before rows
     * refresh.
     */
    public void addItems(List<MediAcctCons> newItems) {
        for (MediAcctCons field : newItems) {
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
            convertView = minflater.inflate(R.layout.tianjin_mediacctcons_item, null);
        }
        // A recycled view brings its tagged holder, so the three findViewById calls run only when
        // a view is first inflated.
        holder = (MediAcctConsHolder) convertView.getTag();
        if (holder == null) {
            holder = new MediAcctConsHolder(this);
            holder.settleDateView = (TextView) convertView.findViewById(R.id.tv_settleDate);
            holder.consumeAmountView = (TextView) convertView.findViewById(R.id.tv_consumeAmount);
            holder.acctBalanceView = (TextView) convertView.findViewById(R.id.tv_acctBalance);
            convertView.setTag(holder);
        }
        holder.settleDateView.setText(FormatUtils.formatDateWithPattern(items.get(position).getSettleDate(), "yyyy年MM月dd日"));
        holder.consumeAmountView.setText(FormatUtils.formatAmount(items.get(position).getConsumeAmount()));
        holder.acctBalanceView.setText(FormatUtils.formatAmount(items.get(position).getAcctBalance()));
        
        return convertView;
    }
}
