/*
 * Stand-in for the KakaoTalk share-link SDK, which can't be had here: joins what an app link runs on
 * each platform into one line of text.
 */
package com.kakao;

public class AppActionBuilder {
	public enum DEVICE_TYPE { PHONE }

	private final StringBuilder infos = new StringBuilder();

	public AppActionBuilder addActionInfo(String info) {
		if (infos.length() > 0) infos.append(", ");
		infos.append(info);
		return this;
	}

	public String build() {
		return infos.toString();
	}
}
