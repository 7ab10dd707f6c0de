/*
 * Stand-in for the KakaoLink SDK (KakaoTalk share link), which can't be had here: builds what an app
 * link runs on Android (execute and market parameters) or on iOS.
 */
package com.kakao;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActionInfoBuilder {
	private final JSONObject json = new JSONObject();

	private AppActionInfoBuilder(String os, AppActionBuilder.DEVICE_TYPE device) {
		put("os", os);
		if (device != null) put("devicetype", device.name().toLowerCase());
	}

	public static AppActionInfoBuilder createAndroidActionInfoBuilder() {
		return new AppActionInfoBuilder("android", null);
	}

	public static AppActionInfoBuilder createiOSActionInfoBuilder(AppActionBuilder.DEVICE_TYPE device) {
		return new AppActionInfoBuilder("ios", device);
	}

	public AppActionInfoBuilder setExecuteParam(String param) {
		return put("execparam", param);
	}

	public AppActionInfoBuilder setMarketParam(String param) {
		return put("marketparam", param);
	}

	public AppActionInfo build() {
		return new AppActionInfo(json);
	}

	private AppActionInfoBuilder put(String key, String value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return this;
	}
}
