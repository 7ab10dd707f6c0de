/*
 * Opens a fixed board address in an embedded WebView; the plain WebViewClient keeps tapped links
 * loading inside this view instead of handing them to another app.
 */
package com.GalvoNix;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The cafe's photo board inside the app, for systems below SDK 19, where the board list opens it
 * here instead of in the browser.
 */
public class Community extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community);

		WebView webView = (WebView) findViewById(R.id.mWebview);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://m.cafe.naver.com/ArticleList.nhn?search.clubid=26143060&search.menuid=7&search.boardtype=P");
	}
}
