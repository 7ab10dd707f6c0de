/*
 * Stand-in for the KakaoLink SDK (KakaoTalk share link), which can't be had here: what an app link
 * runs on one platform.
 */
package com.kakao;

import org.json.JSONObject;

public class AppActionInfo {
	private final JSONObject json;

	AppActionInfo(JSONObject json) {
		this.json = json;
	}

	JSONObject toJson() {
		return json;
	}
}
