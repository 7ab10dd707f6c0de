/*
 * Stand-in for the KakaoLink SDK (KakaoTalk share link), which can't be had here: the error raised
 * when a link message can't be made from the given parts.
 */
package com.kakao;

public class KakaoParameterException extends Exception {
	public KakaoParameterException(String message) {
		super(message);
	}
}
