/*
 * Stand-in for the KakaoTalk share-link SDK, which can't be had here: it hands a built message on to
 * the app that takes shared text (an ACTION_SEND Intent).
 */
package com.kakao;

import android.content.Context;
import android.content.Intent;

public class KakaoLink {

	public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
		return new KakaoLink();
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
		return new KakaoTalkLinkMessageBuilder();
	}

	public void sendMessage(String linkMessage, Context context) {
		context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, linkMessage));
	}
}
