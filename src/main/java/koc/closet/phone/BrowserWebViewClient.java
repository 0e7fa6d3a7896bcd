/*
 * Decides, for each link the browser's web view follows, whether to load it in place or hand it to
 * another app, and closes the browser once a missing-item page is seen. Item-page links set
 * browser.pageNote, which ErrorReportTask later sends. A missing-item link clears
 * browser.itemFound and queues browser.timeoutTask, and onPageFinished then finishes the activity.
 * Links ending in .apk, and item links when Settings2.openTaobao is 1 and the com.taobao.taobao
 * package is installed, leave the web view as intents.
 */
package koc.closet.phone;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import koc.closet.utils.Settings2;

class BrowserWebViewClient extends WebViewClient {
	final Activity_WebBrowser browser;
	
    BrowserWebViewClient(Activity_WebBrowser ref){
    	browser = ref;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
    	boolean ret = true;
    	Uri uri = Uri.parse(url);
    	// Only the first matching link sets pageNote, so later redirects keep the first item id.
    	if(browser.pageNote==null&&("h5.m.taobao.com".equals(uri.getHost())
    			||"detail.m.tmall.com".equals(uri.getHost()))){
    		browser.pageNote =uri.getQueryParameter("id"); 
    	}
    	// item page is gone: report it and close once loading is done
    	if (url.indexOf("notfound.htm") >= 0 || url.indexOf("noitem.htm") >= 0 || url.indexOf("expired.html") >= 0) {
            browser.itemFound = false;
            browser.app.executor.submit(browser.timeoutTask);
        }else if(url.endsWith(".apk")){
        	// The download goes to whichever app handles a view intent for it, and ret stays true,
        	// so the web view does not load it.
        	Intent viewIntent = new  Intent("android.intent.action.VIEW",uri);
        	browser.startActivity(viewIntent); 	
        }
    	else if(Settings2.openTaobao==1&&
				("h5.m.taobao.com".equals(uri.getHost())
    					||"detail.m.tmall.com".equals(uri.getHost()))
    			&&browser.isPackageInstalled("com.taobao.taobao")){
    		try{
    			String id =uri.getQueryParameter("id"); 
				String ali_trackid =uri.getQueryParameter("ali_trackid"); 
	    		String e =uri.getQueryParameter("e"); 
	    		String pvid =uri.getQueryParameter("pvid"); 
	    		String type =uri.getQueryParameter("type"); 
	    		String tkFlag =uri.getQueryParameter("tkFlag"); 
	    		
	    		// All six query values are copied as extras, and a parameter that is absent gives
	    		// a null extra.
	    		Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity")); 
				intent.putExtra("id", id);
    			intent.putExtra("ali_trackid", ali_trackid);
    			intent.putExtra("e", e);
    			intent.putExtra("pvid", pvid); 
    			intent.putExtra("type", type); 
    			intent.putExtra("tkFlag", tkFlag); 

				intent.setAction("android.intent.action.VIEW"); 
				browser.startActivity(intent);
    			// keepOriginal decides whether the browser stays open behind the other app.
    			if(!browser.keepOriginal) browser.finish();
			}catch(Exception e){
				// If the activity cannot be started, the link falls back to the web view's default
				// handling.
				ret = super.shouldOverrideUrlLoading(view, url); 
			}
		}else{
			ret = super.shouldOverrideUrlLoading(view, url);
		}
    	return ret;
    	
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    
   @Override
   public void onPageFinished(WebView view, String url) {
	   super.onPageFinished(view,url);
	   if(!browser.itemFound)
		   browser.finish();
   }
}
