/*
 * Stand-in for the Baidu location SDK class com.baidu.location.BDLocation (the SDK cannot be had
 * on this machine). Holds only what the app reads: the province and city of a fix.
 */
package com.baidu.location;

public class BDLocation {

	private final String province;
	private final String city;

	public BDLocation(String province, String city) {
		this.province = province;
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	@Override
	public String toString() {
		return "BDLocation[" + province + " " + city + "]";
	}
}
