/*
 * Stand-in for the Baidu location SDK class com.baidu.location.LocationClient (the SDK and its
 * location service cannot be had on this machine).
 *
 * start() reports one fix to every registered listener, posted to the main thread as the SDK
 * does. The place comes from the system properties "saf.location.province" and
 * "saf.location.city" (full names as the SDK gives them, e.g. "广东省", "广州市"); an empty value
 * reports no place. Without the properties it reports 广东省 / 广州市. As with the SDK, the
 * province and city are only filled when the option asked for the address. After stop() or
 * unRegisterLocationListener() a fix still pending is not reported.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		final BDLocation location;
		if (option.isNeedAddress) {
			location = new BDLocation(System.getProperty("saf.location.province", "广东省"),
					System.getProperty("saf.location.city", "广州市"));
		} else {
			location = new BDLocation(null, null);
		}
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started)
					return;
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
