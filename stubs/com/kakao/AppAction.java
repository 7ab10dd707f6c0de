/*
 * Stand-in for the KakaoLink SDK (KakaoTalk share link), which can't be had here: the actions that an
 * app link runs on each platform.
 */
package com.kakao;

import org.json.JSONArray;

public class AppAction {
	private final JSONArray infos;

	AppAction(JSONArray infos) {
		this.infos = infos;
	}

	JSONArray toJson() {
		return infos;
	}
}
