/*
 * Stand-in for the KakaoTalk share-link SDK, which can't be had here: collects the parts of a share
 * message (text, image, links, buttons) as plain lines of text.
 */
package com.kakao;

public class KakaoTalkLinkMessageBuilder {
	private final StringBuilder message = new StringBuilder();

	private KakaoTalkLinkMessageBuilder add(String line) throws KakaoParameterException {
		if (line == null || line.length() == 0) throw new KakaoParameterException("empty part");
		if (message.length() > 0) message.append('\n');
		message.append(line);
		return this;
	}

	public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
		return add(text);
	}

	public KakaoTalkLinkMessageBuilder addImage(String src, int width, int height) throws KakaoParameterException {
		return add(src);
	}

	public KakaoTalkLinkMessageBuilder addAppLink(String text, String action) throws KakaoParameterException {
		return add(text + ": " + action);
	}

	public KakaoTalkLinkMessageBuilder addWebLink(String text, String url) throws KakaoParameterException {
		return add(text + ": " + url);
	}

	public KakaoTalkLinkMessageBuilder addAppButton(String text) throws KakaoParameterException {
		return add("[" + text + "]");
	}

	public KakaoTalkLinkMessageBuilder addWebButton(String text, String url) throws KakaoParameterException {
		return add("[" + text + "]" + (url == null ? "" : " " + url));
	}

	public String build() throws KakaoParameterException {
		if (message.length() == 0) throw new KakaoParameterException("empty message");
		return message.toString();
	}
}
