/*
 * Shares content to Weibo through its share SDK and also registers a WeChat API, from a panel of
 * six targets that all use one ShareTargetClickListener. onCreate copies the title, description,
 * picture path, web URL and web text extras into fields, then creates and registers wxApi and
 * weiboApi. The share methods read those fields and call weiboApi, so they depend on onCreate
 * having run. shareMultiMessage can carry text, image and webpage together, while
 * shareSingleMessage carries a single media object.
 */
package koc.closet.phone;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.FinishClickListener;

public class Dialog_Share extends BaseActivity implements IWeiboHandler.Response  {
	/**
	 * Both API objects stay null until onCreate creates them.
	 */
	IWXAPI wxApi = null;
	IWeiboShareAPI weiboApi = null;
	String shareTitle = null, shareDescription = null,
			sharePicPath = null, shareWebUrl = null;
	/**
	 * Optional default text for the webpage object; when it is absent, the title is used.
	 */
	private String shareWebText = null;

	@Override
	protected void onNewIntent(final Intent intent) {
	}


	
	/**
	 * 等比缩放图片到100
	 */	
	Bitmap scaleBitmap(Bitmap src){
		// Fits the bitmap into a 100x100 box while keeping its aspect ratio, so the longer side
		// becomes 100. For example, 300x600 gives 50x100 and 800x400 gives 100x50, with integer
		// division truncating.
		int width=100, height=100;
		if (src.getHeight() >= src.getWidth()){
			width=100*src.getWidth()/src.getHeight();
		}
		else{
			height=100*src.getHeight()/src.getWidth();
		}
		return Bitmap.createScaledBitmap(src, width, height, true);
	}

	/**
	 * 分享多种消息
	 * 
	 * @param hasText
	 *            分享的内容是否有文本
	 * @param hasImage
	 *            分享的内容是否有图片
	 * @param hasWebpage
	 *            分享的内容是否有网页
	 */
	void shareMultiMessage(boolean hasText, boolean hasImage,boolean hasWebpage) {
		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// Each flag fills its own slot, so any combination travels in one message.
		if (hasText) {
			weiboMessage.textObject = this.createTextObject();
		}

		if (hasImage) {
			weiboMessage.imageObject = this.createImageObject();
		}

		if (hasWebpage) {
			weiboMessage.mediaObject = this.createWebpageObject();
		}
		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// 3. 发送请求消息到微博，唤起微博分享界面
		this.weiboApi.sendRequest(request);
	}

	/**
	 * 分享单一消息
	 * 
	 * @param hasText
	 *            分享的内容是否有文本
	 * @param hasImage
	 *            分享的内容是否有图片
	 * @param hasWebpage
	 *            分享的内容是否有网页
	 */
	final void shareSingleMessage(boolean hasText, boolean hasImage, boolean hasWebpage) {
		// 1. 初始化微博的分享消息
		WeiboMessage weiboMessage = new WeiboMessage();
		// A single message holds one media object, so when several flags are set the last
		// assignment wins: webpage over image over text.
		if (hasText) {
			weiboMessage.mediaObject = this.createTextObject();
		}
		
		if (hasImage) {
			weiboMessage.mediaObject = this.createImageObject();
		}
		
		if (hasWebpage) {
			weiboMessage.mediaObject = this.createWebpageObject();
		}

		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		this.weiboApi.sendRequest(request);
	}

	/**
	 * Returns url followed by the current millisecond count, or only the count when url is null.
	 */
	final String appendTimestamp(final String url) {
		if (url == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return url + System.currentTimeMillis();
		}
	}


	/**
	 * Package-visible wrapper around finish().
	 */
	final void closeShare() {
		this.finish();
	}


	/**
	 * Counts as absent for null or empty names and for any exception from the package manager
	 * lookup.
	 */
	final boolean isPackageInstalled(String packageName) {
		boolean installed = false;
		if (packageName != null && !"".equals(packageName)) {
			PackageInfo packageInfo = null;
			try {
				packageInfo = this.getPackageManager().getPackageInfo(
						packageName, 0);
			} catch (Exception e) {
			}
			if (packageInfo == null) {
				installed = false;
			} else {
				installed = true;
			}
		} else {
			installed = false;
		}
		return installed;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_share);
		this.initBase();

		// Each field keeps its null default when its extra is missing.
		if (this.getIntent().getStringExtra("ShareTitle") != null) {
			this.shareTitle = this.getIntent().getStringExtra("ShareTitle");
		}
		if (this.getIntent().getStringExtra("ShareDescription") != null) {
			this.shareDescription = this.getIntent().getStringExtra(
					"ShareDescription");
		}		

		if (this.getIntent().getStringExtra("SharePicPath") != null) {
			this.sharePicPath = this.getIntent().getStringExtra("SharePicPath");
		}
		
		if (this.getIntent().getStringExtra("ShareWebUrl") != null) {
			this.shareWebUrl = this.getIntent().getStringExtra("ShareWebUrl");
		}

		if (this.getIntent().getStringExtra("ShareWebText") != null) {
			this.shareWebText = this.getIntent().getStringExtra("ShareWebText");
		}
		
		
		this.findViewById(R.id.close2).setOnClickListener(
				new FinishClickListener(this));

		
		final ShareTargetClickListener shareClickListener = new ShareTargetClickListener(this);		
		this.findViewById(R.id.btnShareWeChatFriend).setOnClickListener(shareClickListener);
		this.findViewById(R.id.btnShareWeChatMoments).setOnClickListener(shareClickListener);
		this.findViewById(R.id.btnShareQQ).setOnClickListener(shareClickListener);
		this.findViewById(R.id.btnShareWeibo).setOnClickListener(shareClickListener);
		this.findViewById(R.id.btnShareWeiboTencent).setOnClickListener(shareClickListener);
		this.findViewById(R.id.btnShareQzone).setOnClickListener(shareClickListener);
		

		// Both APIs are registered before any share method can reach weiboApi.
		this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
		this.weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		this.weiboApi.registerApp();
		


	}

	private TextObject createTextObject() {
		TextObject textObject = new TextObject();
		// Produces "#title#description"; for example, "Coat" and "new" give "#Coat#new", and a
		// missing field appears as "null".
		textObject.text = "#"+this.shareTitle+"#" + this.shareDescription;
		return textObject;
	}

	private ImageObject createImageObject() {
		ImageObject imageObject = new ImageObject();
		// Passes on whatever decodeFile returns, which is null when the file cannot be decoded.
		imageObject.setImageObject(BitmapFactory.decodeFile(this.sharePicPath));
		return imageObject;
	}

	private WebpageObject createWebpageObject() {
		WebpageObject mediaObject = new WebpageObject();
		// Each webpage object gets a freshly generated GUID as its identifier.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = this.shareTitle;
		mediaObject.description = this.shareDescription;

		Bitmap bitmap=  BitmapFactory.decodeFile(this.sharePicPath);
		// No picture, or one that does not decode, leaves the webpage without a thumbnail.
		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// 缩略图宽度固定为200，高度按比例缩放
			int new_width = 200;
			// Width is fixed at 200 and height kept in proportion: 400x300 gives 200x150, and
			// 100x300 gives 200x600.
			int new_height = 200 * h / w;			
			Bitmap newbm = Bitmap.createScaledBitmap(bitmap, new_width, new_height, true);
			// The decoded original is recycled once it is scaled, so only newbm may be used after
			// this. A picture already 200 wide comes back as the same bitmap and stays.
			if (newbm != bitmap) bitmap.recycle();
			
			mediaObject.setThumbImage(newbm);// 设置缩略图
		}
		mediaObject.actionUrl = this.shareWebUrl;		
		// Falls back to the title when no web text extra was given.
		mediaObject.defaultText = this.shareWebText==null?this.shareTitle:this.shareWebText;
		return mediaObject;
	}

}
