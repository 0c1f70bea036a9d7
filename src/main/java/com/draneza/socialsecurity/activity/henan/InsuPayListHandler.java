/*
 * Applies a parsed query reply to InsuPayListFragment on the handler's looper through the
 * fragment's package-visible fields. A reply with rows adds or removes the load-more footer
 * according to its next-page flag. It creates the adapter on the first load or appends rows on
 * later ones, and refreshes the total and the pay button. A reply without rows switches the screen
 * to the no-data state. Messages with a what other than INITIAL_STATE are ignored.
 */
package com.draneza.socialsecurity.activity.henan;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.henan.adapter.InsuPayDetailAdapter;
import com.draneza.socialsecurity.activity.henan.bean.InsuPayRep;

class InsuPayListHandler extends Handler {
	final InsuPayListFragment fragment;

	InsuPayListHandler(InsuPayListFragment paramInsuPayListFragment) {
		super();
		this.fragment = paramInsuPayListFragment;
	}
	
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
			case InsuPayListFragment.INITIAL_STATE:
				InsuPayRep insuPayRep = (InsuPayRep)msg.obj;	//生成实体类
				// This test applies to every page, so an empty later page also switches the whole
				// screen to no-data.
				if(insuPayRep.getList() != null && insuPayRep.getList().size() != 0){//当请求的数据内容不为空时
					//如果有下一页，在列表底部显示加载更多
					if(FormatUtils.toSafeString(insuPayRep.getNextpage()).endsWith("1")){
						if((fragment.detailsList.getFooterViewsCount())==0){
							//ListView设置一次addFooterView就可以了		
							fragment.detailsList.addFooterView(fragment.footerView);
						}
			        }else{
			        	if((fragment.detailsList.getFooterViewsCount())!=0){
			        		//只需移除一次
			        		fragment.detailsList.removeFooterView(fragment.footerView);
			        	}
			        }
					// adapter is null only before any rows are shown, since initData's cached
					// rebuild sets it too; once set, every later reply appends.
					if(fragment.adapter == null) {
						fragment.adapter = new InsuPayDetailAdapter(fragment.activity, insuPayRep.getList(), fragment.insuranceName);
						fragment.detailsList.setAdapter(fragment.adapter);	//为缴费条目列表填充数据
						fragment.detailsList.setVisibility(View.VISIBLE);
						// The total comes from the latest reply alone, not a sum over pages, so
						// each page replaces it.
						fragment.totalMoneyText.setText(FormatUtils.formatCurrency(insuPayRep.getAmount_sum()));
						if("0.00元".equals(fragment.totalMoneyText.getText().toString())) {	//设置立即缴纳按钮是否可用
							fragment.payButton.setBackgroundResource(R.drawable.btn_graysmall);
							fragment.payButton.setEnabled(false);
						} else {
							fragment.payButton.setBackgroundResource(R.drawable.btn_bluesmall);
							fragment.payButton.setEnabled(true);
						}
					} else{
						// addItems changes the adapter's data, and notifyDataSetChanged below
						// makes the list redraw with the appended rows.
						fragment.adapter.addItems(insuPayRep.getList());
						fragment.totalMoneyText.setText(FormatUtils.formatCurrency(insuPayRep.getAmount_sum()));
						if("0.00元".equals(fragment.totalMoneyText.getText().toString())) {	//设置立即缴纳按钮是否可用
							fragment.payButton.setBackgroundResource(R.drawable.btn_graysmall);
							fragment.payButton.setEnabled(false);
						} else {
							fragment.payButton.setBackgroundResource(R.drawable.btn_bluesmall);
							fragment.payButton.setEnabled(true);
						}
						fragment.adapter.notifyDataSetChanged();
					}
					fragment.contentLayout.setVisibility(View.VISIBLE);
					fragment.payBar.setVisibility(View.VISIBLE);
					fragment.loadFailLayout.setVisibility(View.GONE);
				} else { //请求的数据内容为空时
					// Shows the load-fail container with noDataLayout visible and dataLayout
					// hidden, the reverse of the first-page error in showLoadError.
					fragment.contentLayout.setVisibility(View.GONE);
					fragment.payBar.setVisibility(View.GONE);
					fragment.loadFailLayout.setVisibility(View.VISIBLE);
					fragment.dataLayout.setVisibility(View.GONE);
					fragment.noDataLayout.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

}
