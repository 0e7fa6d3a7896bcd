/*
 * Shows an about screen in which each row gets its own listener class: WeChat sharing, a share
 * chooser, the guide row, feedback, the website and rating. onCreate registers the WeChat API
 * object in the package-visible wxApi field before attaching those listeners, and prints the
 * version name at the bottom. Any touch that reaches the activity itself closes it.
 */
package koc.closet.phone;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import koc.closet.utils.BaseActivity;
import koc.common.utils.CommonUtils;

public class Dialog_About extends BaseActivity {
	IWXAPI wxApi = null;




	/**
	 * Appends the current millisecond count to url, or returns the count alone when url is null;
	 * for example "a?t=" becomes "a?t=" followed by the digits.
	 */
	final String appendTimestamp(final String url) {
		if (url == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return url + System.currentTimeMillis();
		}
	}
	
	/**
	 * Null or empty names count as absent. Any exception from the package manager leaves
	 * packageInfo null, which also yields false.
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
		this.setContentView(R.layout.dialog_about);
		this.initBase();
		this.findViewById(R.id.mode).setOnClickListener(
				new AboutHintClickListener(this));

		this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		this.wxApi.registerApp("YOUR_WECHAT_APP_ID");

		TextView textView = (TextView) this.findViewById(R.id.bottom);
		// The label reads "当前版本 V" plus the version name, for example "V1.2".
		textView.setText("当前版本 V" + CommonUtils.getVersionName(this));

		((LinearLayout) this.findViewById(R.id.layout_wechat))
				.setOnClickListener(new WeChatShareClickListener(this));
		((LinearLayout) this.findViewById(R.id.layout_share))
				.setOnClickListener(new ShareChooserClickListener(this));		
		((RelativeLayout) this.findViewById(R.id.layout_guide))
				.setOnClickListener(new NoOpClickListener(this));
		((LinearLayout) this.findViewById(R.id.layout_feedback))
				.setOnClickListener(new WeChatOpenClickListener(this));
		((RelativeLayout) this.findViewById(R.id.layout_website))
				.setOnClickListener(new AboutWebsiteListener(this));
		((RelativeLayout) this.findViewById(R.id.layout_rate))
				.setOnClickListener(new AboutRateListener(this));
	}


	/**
	 * Touches that no child view consumed arrive here and close the dialog.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		this.finish();
		return true;
	}
	


}
