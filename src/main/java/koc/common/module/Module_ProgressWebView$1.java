package koc.common.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class Module_ProgressWebView$1 extends WebViewClient {
    final Module_ProgressWebView webView;

    Module_ProgressWebView$1(Module_ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same view; returning true marks it handled so WebView takes
        // no further action.
        view.loadUrl(url);
        return true;
    }
}
