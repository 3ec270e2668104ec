/*
 * WebViewClient for ActivityCaiPiao that logs each link the page tries to open and loads it in the
 * same WebView.
 */
package com.IxreVia;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.IxreVia.Common.OtherHelp;

final class CaiPiaoWebClient extends WebViewClient {
	final ActivityCaiPiao activity;

	private CaiPiaoWebClient(final ActivityCaiPiao activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor is the reachable entry, since the
	 * one-argument one is private.
	 */
	CaiPiaoWebClient(final ActivityCaiPiao activity, final byte marker) {
		this(activity);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		OtherHelp.log(url);
		view.loadUrl(url);
		// Returning true tells WebView the load was handled here.
		return true;
	}
}
