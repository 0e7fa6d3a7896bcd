/*
 * Shows a web page inside a progress-aware WebView as a full-screen activity. onCreate reads the
 * "Url", optional "title" and "keepOriginal" extras. It then configures the view with JavaScript,
 * DOM storage and pinch zoom, and hands page events to a BrowserWebViewClient built around this
 * activity. onDestroy tears the view down. The fields loading, progressDialog, pageTitle, pageTag,
 * pageNote, itemFound and timeoutTask are package-visible and are not used by the code here.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;

import koc.closet.utils.BaseActivity;
import koc.common.module.Module_ProgressWebView;
import koc.common.utils.CommonUtils;

public class Activity_WebBrowser extends BaseActivity {
	ProgressDialog progressDialog = null; 
	Module_ProgressWebView webView;
	boolean loading = false;
	boolean keepOriginal = false;
	String url = null, pageTitle = null, pageTag = null, pageNote = null;
	boolean itemFound = true;

	/**
	 * Asks the package manager for the package and treats only NameNotFoundException as absent, so
	 * any successful lookup returns true.
	 */
	final boolean isPackageInstalled(String packageName) {
		PackageManager packageManager = getPackageManager();
		boolean installed = true;
		try {
			packageManager.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}

		return installed;
	}

	/** Called when the activity is first created. */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_browser);
		this.initBase();

		// 是否有联网
		if (!CommonUtils.isNetworkConnected(this)) {
			CommonUtils.showToast(this.context, "暂时无法访问到网络");
			finish();
		}

		// The title extra replaces the header text only when it is non-null and non-empty, and the
		// smaller size of 14 applies only in that case.
		if(this.getIntent().getStringExtra("title")!=null && !this.getIntent().getStringExtra("title").equalsIgnoreCase("")){
			this.header.titleText.setText(this.getIntent().getStringExtra("title"));
			this.header.titleText.setTextSize(14);
		}

		if (this.getIntent().getStringExtra("Url") == null) {
			CommonUtils.showToast(this.context, "参数错误");
			finish();
		} else {
			this.url = this.getIntent().getStringExtra("Url");
		}
		// When the extra is absent, keepOriginal defaults to false.
		this.keepOriginal = this.getIntent().getBooleanExtra("keepOriginal",
				false);

		webView = (Module_ProgressWebView) this.findViewById(R.id.webview);

		WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setDomStorageEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		// Built-in zoom gestures stay enabled while the on-screen zoom buttons are hidden.
		settings.setDisplayZoomControls(false);
		this.webView.requestFocus();
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);

		BrowserWebViewClient browserWebViewClient = new BrowserWebViewClient(
				this);
		this.webView.setWebViewClient(browserWebViewClient);
		this.webView.loadUrl(this.url);
	}


	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Teardown ends with destroy(), after which the WebView must not be touched again.
		this.webView.stopLoading();
		this.webView.removeAllViews();
		this.webView.clearHistory();
		this.webView.destroy();
	}

	/**
	 * Built once per activity instance, holding a reference to this activity.
	 */
	Runnable timeoutTask = new ErrorReportTask(this);

}
