/*
 * WebView that overlays a thin horizontal progress bar on its content. The constructor adds the
 * bar as a child, keeps link navigation inside this view and installs a chrome client that feeds
 * page load progress to the bar. Scroll callbacks move the bar so it stays with the visible area.
 */
package koc.common.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class Module_ProgressWebView extends WebView {
    ProgressBar progressBar;

    public Module_ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar spans the full width at 3 pixels high from the top-left corner. WebView lays out
        // its children with AbsoluteLayout params, which onScrollChanged relies on when it casts
        // them.
        this.progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3, 0, 0));
        this.addView(this.progressBar);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        this.setWebChromeClient(new WebChromeClient(this));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // keep the progress bar pinned to the visible top edge
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) this.progressBar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        this.progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public static class WebChromeClient extends android.webkit.WebChromeClient {
        final Module_ProgressWebView webView;

        public WebChromeClient(Module_ProgressWebView webView) {
            this.webView = webView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again if hidden and sets the
            // value, so a new page load brings the bar back.
            if(newProgress == 100) {
                this.webView.progressBar.setVisibility(View.GONE);
            }
            else {
                if(this.webView.progressBar.getVisibility() == View.GONE) {
                    this.webView.progressBar.setVisibility(View.VISIBLE);
                }

                this.webView.progressBar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }
}
