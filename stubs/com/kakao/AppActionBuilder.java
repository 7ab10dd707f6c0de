/*
 * Stand-in for the KakaoLink SDK (KakaoTalk share link), which can't be had here: gathers the
 * per-platform action infos of an app link.
 */
package com.kakao;

import org.json.JSONArray;

public class AppActionBuilder {
	public enum DEVICE_TYPE { PHONE, PAD }

	private final JSONArray infos = new JSONArray();

	public AppActionBuilder addActionInfo(AppActionInfo info) {
		infos.put(info.toJson());
		return this;
	}

	public AppAction build() {
		return new AppAction(infos);
	}
}
