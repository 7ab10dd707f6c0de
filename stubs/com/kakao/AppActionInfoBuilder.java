/*
 * Stand-in for the KakaoTalk share-link SDK, which can't be had here: what an app link runs on one
 * platform, as text.
 */
package com.kakao;

public class AppActionInfoBuilder {
	private final StringBuilder info;

	private AppActionInfoBuilder(String platform) {
		info = new StringBuilder(platform);
	}

	public static AppActionInfoBuilder createAndroidActionInfoBuilder() {
		return new AppActionInfoBuilder("android");
	}

	public static AppActionInfoBuilder createiOSActionInfoBuilder(AppActionBuilder.DEVICE_TYPE device) {
		return new AppActionInfoBuilder("ios");
	}

	public AppActionInfoBuilder setExecuteParam(String param) {
		info.append(' ').append(param);
		return this;
	}

	public AppActionInfoBuilder setMarketParam(String param) {
		info.append(' ').append(param);
		return this;
	}

	public String build() {
		return info.toString();
	}
}
