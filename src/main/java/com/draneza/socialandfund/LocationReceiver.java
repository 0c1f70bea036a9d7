/*
 * Handles a Baidu location fix for MainActivity. It closes the waiting dialog, then either shows a
 * failure toast when the province or city is missing, or stores both names in the activity.
 */
package com.draneza.socialandfund;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {

	public LocationReceiver(MainActivity activity) {
		this.activity = activity;
	}

	public void onReceiveLocation(BDLocation location) {
		Log.i("saf", "定位-----------------------------" + location + "; "
				+ location.getProvince());
		activity.locationDialog.dismiss();
		if (TextUtils.isEmpty(location.getProvince())
				|| TextUtils.isEmpty(location.getCity())) {
			Toast.makeText(activity, "定位失败", Toast.LENGTH_SHORT).show();
			return;
		}

		// Drops the last character of each name, so a three-character province name keeps its
		// first two characters.
		activity.province = location.getProvince().trim().substring(0,
				location.getProvince().length() - 1);
		activity.city = location.getCity().trim().substring(0,
				location.getCity().length() - 1);

	}

	final MainActivity activity;

}
