/*
 * Stand-in for the KakaoLink SDK (KakaoTalk share link), which can't be had here: collects the parts
 * of a link message (text, image, link, button) and builds the kakaolink://send URI that carries them.
 */
package com.kakao;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KakaoTalkLinkMessageBuilder {
	private final String appKey;
	private final String appVer;
	private final JSONArray objs = new JSONArray();

	KakaoTalkLinkMessageBuilder(String appKey, String appVer) {
		this.appKey = appKey;
		this.appVer = appVer;
	}

	private KakaoTalkLinkMessageBuilder add(String objtype, String text, Object... pairs) throws KakaoParameterException {
		if (text == null || text.length() == 0) throw new KakaoParameterException(objtype + " needs a text");
		try {
			JSONObject obj = new JSONObject().put("objtype", objtype).put("text", text);
			for (int i = 0; i < pairs.length; i += 2) obj.put((String) pairs[i], pairs[i + 1]);
			objs.put(obj);
		} catch (JSONException e) {
			throw new KakaoParameterException(e.getMessage());
		}
		return this;
	}

	public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
		return add("label", text);
	}

	public KakaoTalkLinkMessageBuilder addImage(String src, int width, int height) throws KakaoParameterException {
		return add("image", src, "width", width, "height", height);
	}

	public KakaoTalkLinkMessageBuilder addAppLink(String text, AppAction action) throws KakaoParameterException {
		return add("link", text, "action", action.toJson());
	}

	public KakaoTalkLinkMessageBuilder addWebLink(String text, String url) throws KakaoParameterException {
		return add("link", text, "url", url);
	}

	public KakaoTalkLinkMessageBuilder addAppButton(String text) throws KakaoParameterException {
		return add("button", text, "action", "app");
	}

	public KakaoTalkLinkMessageBuilder addWebButton(String text, String url) throws KakaoParameterException {
		return add("button", text, "url", url == null ? JSONObject.NULL : url);
	}

	public String build() throws KakaoParameterException {
		if (objs.length() == 0) throw new KakaoParameterException("empty link message");
		return new Uri.Builder().scheme("kakaolink").authority("send")
				.appendQueryParameter("appkey", appKey).appendQueryParameter("appver", appVer)
				.appendQueryParameter("objs", objs.toString()).build().toString();
	}
}
