/*
 * Displays insurance-type rows, one per InsuInfo, and reuses recycled views through a holder
 * stored in each view's tag. getView shows the name and both rates as given and passes the base
 * amount through FormatUtils.formatCurrency.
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
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.InsuInfo;

import java.util.List;

/**
 * 险种信息列表适配器
 *
 */
public class InsuInfoAdapter extends BaseAdapter {
    private final Context context;
    private List<InsuInfo> items;
    /**
     * Holds only the holder from the most recent getView call; it is reassigned on every call and
     * means nothing outside getView.
     */
    private InsuInfoHolder holder;

    public InsuInfoAdapter(Context context, List<InsuInfo> items) {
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
        if (convertView == null) {
            LayoutInflater minflater = LayoutInflater.from(context);
            convertView = minflater.inflate(R.layout.zhejiang_insurance_item, null);
        }
        // A recycled view already carries its holder, so the findViewById lookups run once per
        // inflated view; a view without a tag gets a new holder attached.
        holder = (InsuInfoHolder) convertView.getTag();
        if (holder == null) {
            holder = new InsuInfoHolder(this);
            holder.insuTypeView = (TextView) convertView.findViewById(R.id.tv_insuinfoquery_insuType);
			holder.paymBaseAmountView = (TextView) convertView.findViewById(R.id.tv_insuinfoquery_paymBaseAmount);
			holder.compRateView = (TextView) convertView.findViewById(R.id.tv_endowacctinfo_compRate);
			holder.persRateView = (TextView) convertView.findViewById(R.id.tv_persAmount_compRate);
            convertView.setTag(holder);
        }

        holder.insuTypeView.setText(items.get(position).getInsuName());
        holder.paymBaseAmountView.setText(FormatUtils.formatCurrency(items.get(position).getPaymBaseAmount()));
        holder.compRateView.setText(items.get(position).getCompRate());
        holder.persRateView.setText(items.get(position).getPersRate());

        return convertView;
    }
}
