/*
 * Stand-in for the Umeng social SDK (4.x) class com.umeng.socialize.controller.UMServiceFactory
 * (the SDK cannot be had on this machine). a(descriptor) gives the share service for a
 * descriptor, one per descriptor as in the SDK.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService a(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			services.put(descriptor, service);
		}
		return service;
	}
}
