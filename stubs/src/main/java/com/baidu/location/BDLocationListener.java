/*
 * Stand-in for the Baidu location SDK interface com.baidu.location.BDLocationListener (the SDK
 * cannot be had on this machine). The app implements only onReceiveLocation.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
