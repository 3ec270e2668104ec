/*
 * WebView client for the web activity. It shows noteLayout while a page loads, hides it when
 * loading ends, and keeps every link in the same WebView.
 */
package com.IxreVia;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
    final ActivityWeb web;

    private WebPageClient(ActivityWeb activityweb) {
        web = activityweb;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor over the
     * private one.
     */
    WebPageClient(ActivityWeb activityweb, byte marker) {
        this(activityweb);
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        com.IxreVia.ActivityWeb.hideView(web.noteLayout);
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        super.onPageStarted(webview, url, bitmap);
        com.IxreVia.ActivityWeb.showView(web.noteLayout);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        webview.loadUrl(url);
        return true;
    }
}
