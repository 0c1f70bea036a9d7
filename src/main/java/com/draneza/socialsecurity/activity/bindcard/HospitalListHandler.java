/*
 * Applies results to ChildHospitalFragment on the handler's thread. CODE_SUCCESS stores the loaded
 * hospital names and shows the first one as the default choice. CODE_FAILURE carries a name picked
 * in the dialog into the hospital field.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.http.rsponse.bean.HospitalList;

class HospitalListHandler extends Handler {
	final ChildHospitalFragment fragment;

	HospitalListHandler(ChildHospitalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ChildHospitalFragment.CODE_SUCCESS:
			HospitalList hospitalList = (HospitalList) msg.obj;
			// Index 0 is read right away, so a "00" response must hold at least one hospital.
			fragment.hospitalNames = hospitalList.getStringList();
			fragment.hospitalText.setText(FormatUtils
					.toSafeString((Object) fragment.hospitalNames[0]).trim());
			// A retry after "99" (which hid the form) shows it again.
			fragment.contentLayout.setVisibility(View.VISIBLE);
			break;

		case ChildHospitalFragment.CODE_FAILURE:
			String errorMessage = (String) msg.obj;
			fragment.hospitalText.setText(errorMessage.trim());
			break;

		default:
			break;
		}
	}
}
