/*
 * Stand-in for the KakaoLink SDK (KakaoTalk share link), which can't be had here: it takes the app key
 * from the manifest's com.kakao.sdk.AppKey meta-data and hands a built link message on to KakaoTalk as
 * a kakaolink: Intent.
 */
package com.kakao;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class KakaoLink {
	private final String appKey;
	private final String appVer;

	private KakaoLink(String appKey, String appVer) {
		this.appKey = appKey;
		this.appVer = appVer;
	}

	public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String appKey = info.metaData == null ? null : info.metaData.getString("com.kakao.sdk.AppKey");
			if (appKey == null || appKey.length() == 0) throw new KakaoParameterException("no com.kakao.sdk.AppKey meta-data");
			return new KakaoLink(appKey, pm.getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			throw new KakaoParameterException(e.getMessage());
		}
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
		return new KakaoTalkLinkMessageBuilder(appKey, appVer);
	}

	public void sendMessage(String linkMessage, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkMessage));
		if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
