/*
 * Opens the "Url" extra in a progress web view with JavaScript and zoom enabled, and routes its
 * page handling through BuyWebViewClient. Four buttons get FinishClickListener,
 * BackButtonListener, ForwardButtonListener and ReloadButtonListener. isPackageInstalled asks
 * PackageManager for a package's info and counts a NameNotFoundException as not installed.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.FinishClickListener;
import koc.common.module.Module_ProgressWebView;

/**
 * 商品购买页面
 * 
 */
public class Activity_CommodityBuy extends BaseActivity {
	Module_ProgressWebView webView;

	final boolean isPackageInstalled(String packageName) {
		boolean installed = false;
		PackageManager pm = getPackageManager();
		try {
			// GET_ACTIVITIES is only a flag for the lookup; what matters is whether the call
			// throws.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.commodity_buy);
		initBase();
		webView = (Module_ProgressWebView) findViewById(R.id.webView);
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		webView.requestFocus();
		
		String url = getIntent().getStringExtra("Url");
		WebViewClient client = new BuyWebViewClient(this);
		// The client is set before loadUrl, so the first page load already goes through it.
		webView.setWebViewClient(client);
		webView.loadUrl(url);
		findViewById(2131034216).setOnClickListener(new FinishClickListener(this));
		findViewById(2131034213).setOnClickListener(new BackButtonListener(this));
		findViewById(2131034214).setOnClickListener(new ForwardButtonListener(this));
		findViewById(R.id.btn_refresh).setOnClickListener(new ReloadButtonListener(this));
	}

}
