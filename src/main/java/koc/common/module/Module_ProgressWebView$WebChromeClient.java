package koc.common.module;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class Module_ProgressWebView$WebChromeClient extends WebChromeClient {
    final Module_ProgressWebView webView;

    public Module_ProgressWebView$WebChromeClient(Module_ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden (8 is View.GONE); any lower value shows it again (0 is
        // View.VISIBLE), so the next load brings it back.
        if(newProgress == 100) {
            this.webView.progressBar.setVisibility(8);
        }
        else {
            if(this.webView.progressBar.getVisibility() == 8) {
                this.webView.progressBar.setVisibility(0);
            }

            this.webView.progressBar.setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }
}
