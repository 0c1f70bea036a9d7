package com.draneza.socialsecurity.activity.shanxi;

import android.content.DialogInterface;

/**
 * typeNames and typeCodes are read by the same index, so both must list the types in the same
 * order.
 */
class ItemSelectListener implements DialogInterface.OnClickListener {
	final SociPaymDetailFragment activity;

	ItemSelectListener(SociPaymDetailFragment fragment) {
		this.activity = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.typeText.setText(activity.typeNames[which]);//设置缴费类型
		activity.insuType = activity.typeCodes.get(which);//设置缴费类型
		// The list is cleared before the request so rows of the new type are not appended to the
		// old ones, and the new type starts again from its first page.
		if (activity.paymAdapter != null) {
			activity.paymAdapter.clear();
		}
		activity.page = 1;
		//请求page 页的数据
		activity.requestPage(activity.page);
	}

}
