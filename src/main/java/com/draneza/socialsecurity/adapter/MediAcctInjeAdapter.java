/*
 * Shows one row per MediAcctInje with its date reformatted and its amount passed through
 * formatAmount. Callers can replace or extend the backing list, and rows reuse recycled views
 * through a holder kept in the view tag.
 */
package com.draneza.socialsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctInje;
import com.draneza.saf.utils.FormatUtils;

import java.util.List;

/**
 * 明细查询医保账户注入信息列表适配器
 *
 */
public class MediAcctInjeAdapter extends BaseAdapter {
    private final Context context;
    private List<MediAcctInje> items;
    private MediAcctInjeHolder holder;

    public MediAcctInjeAdapter(Context context, List<MediAcctInje> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the live list, so changes made through it reach this adapter directly.
     */
    public List<MediAcctInje> getItems() {
        return items;
    }

    public void setItems(List<MediAcctInje> items) {
        this.items = items;
    }

    /**
     * Appends into the list object already held, which its supplier also sees. No refresh is
     * triggered here or in setItems, so the caller must call notifyDataSetChanged afterwards.
     */
    public void addItems(List<MediAcctInje> newItems) {
        for (MediAcctInje field : newItems) {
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
            convertView = minflater.inflate(R.layout.tianjin_mediacctinje_item, null);
        }
        // A recycled view brings its tagged holder, so the lookups run only once per inflated
        // view.
        holder = (MediAcctInjeHolder) convertView.getTag();
        if (holder == null) {
            holder = new MediAcctInjeHolder(this);
            holder.injeDateView = (TextView) convertView.findViewById(R.id.tv_injeDate);
            holder.injeAmountView = (TextView) convertView.findViewById(R.id.tv_injeAmount);
            convertView.setTag(holder);
        }
        holder.injeDateView.setText(FormatUtils.formatDateWithPattern(items.get(position).getInjeDate(), "yyyy年MM月dd日"));
        holder.injeAmountView.setText(FormatUtils.formatAmount(items.get(position).getInjeAmount()));
        
        return convertView;
    }
}
