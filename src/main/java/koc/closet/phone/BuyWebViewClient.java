/*
 * Intercepts navigation in the purchase WebView. Links ending in .apk go to the system through an
 * ACTION_VIEW intent. One custom scheme and host pair is redirected to an installed shopping app's
 * detail activity, with the link's query parameters copied as intent extras. Every other URL gets
 * the default WebViewClient handling.
 */
package koc.closet.phone;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BuyWebViewClient extends WebViewClient {
	final Activity_CommodityBuy activity;

	BuyWebViewClient(Activity_CommodityBuy activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// result starts true and only the final else replaces it. So .apk links and the
		// custom-scheme links are never loaded in the WebView itself, even when the target app is
		// not installed.
		boolean result = true;
		final String itemId_url_key = "id";
		final String itemId_item_key = "itemId";
		final String itemId_trackId_key = "ali_trackid";
		final String itemId_ttid_key = "ttid";
		final String itemId_e_key = "e";
		final String itemId_cna_key = "cna";
		final String itemId_point_key = "point";
		final String itemId_type_key = "type";
		final String itemId_spm_key = "spm";
		Uri uri = Uri.parse(url);
		if (url.endsWith(".apk")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} else if (uri.getScheme().equals("taobao")
				&& uri.getHost().equals("a.m.taobao.com")) {
			// 如果手机上有安装淘宝客户端，则直接打开
			if (activity.isPackageInstalled("com.taobao.taobao")) {
				try {
					uri.getQueryParameter(itemId_url_key);
					String itemid = uri.getQueryParameter(itemId_item_key);
					String aliTrackId = uri
							.getQueryParameter(itemId_trackId_key);
					String ttid = uri.getQueryParameter(itemId_ttid_key);
					String e = uri.getQueryParameter(itemId_e_key);
					uri.getQueryParameter(itemId_cna_key);
					String point = uri.getQueryParameter(itemId_point_key);
					String type = uri.getQueryParameter(itemId_type_key);
					String spm = uri.getQueryParameter(itemId_spm_key);
					Intent intent = new Intent();
					intent.setComponent(new ComponentName("com.taobao.taobao",
							"com.taobao.tao.detail.activity.DetailActivity"));
					// The itemId parameter is sent under both "id" and "itemid". Query parameters
					// that are missing become null extras.
					intent.putExtra("id", itemid);
					intent.putExtra("itemid", itemid);
					intent.putExtra("ali_trackid", aliTrackId);
					intent.putExtra("ttid", ttid);
					intent.putExtra("e", e);
					intent.putExtra("type", type);
					intent.putExtra("spm", spm);
					intent.putExtra("point", point);
					intent.setAction(Intent.ACTION_VIEW);
					activity.startActivity(intent);
					return true;
				} catch (Exception ex) {
					// Any failure while reading the link or launching the app falls back to the
					// default handling.
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}
}
