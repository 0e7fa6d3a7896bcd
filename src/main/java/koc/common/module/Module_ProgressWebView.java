package koc.common.module;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class Module_ProgressWebView extends WebView {
    ProgressBar progressBar;

    public Module_ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width (-1 is MATCH_PARENT), 3 pixels tall, at the content origin.
        this.progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, 3, 0, 0));
        this.addView(this.progressBar);
        // Both clients keep this view to reach its progressBar field.
        this.setWebViewClient(new Module_ProgressWebView$1(this));
        this.setWebChromeClient(new Module_ProgressWebView$WebChromeClient(this));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // keep the progress bar pinned to the visible top edge
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) this.progressBar.getLayoutParams();
        layoutParams.x = l;
        // Scroll offsets are content coordinates, so placing the bar at them keeps it at the
        // visible top-left.
        layoutParams.y = t;
        this.progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
