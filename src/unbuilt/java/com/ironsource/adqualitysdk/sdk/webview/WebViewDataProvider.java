/*
 * Answers the Tracker base's fromWebView callback by handing the given WebView to
 * ViewSearcher.search and returning its result unchanged.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.webkit.WebView;

final class WebViewDataProvider extends Tracker {

    public WebViewDataProvider() {}

    @Override
    public final Object fromWebView(WebView webView) {
        return ViewSearcher.search(webView);
    }

}
