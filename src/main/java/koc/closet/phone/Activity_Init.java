/*
 * Splash screen. Without an SD card it shows a toast, finishes, and posts ExitRunnable two seconds
 * later; otherwise it posts jumpTask on its own handler after 1.5 seconds.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import koc.closet.utils.BaseActivity;
import koc.common.utils.CommonUtils;

public class Activity_Init extends BaseActivity {
	
	ImageView logoView = null;
	private int retryCount = 0;
	/**
	 * Declaring handler here hides the inherited handler field, so posts made in this class go to
	 * this instance.
	 */
	Handler handler = new Handler();
	
	Runnable jumpTask = new SplashRunnable(this);
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_init);

		initBase();

		if (!CommonUtils.hasSdCard()) {
			CommonUtils.showToast(getBaseContext(), "未找到SD卡，请检查后再重新使用衣橱管家");
			new Handler().postDelayed(new ExitRunnable(this), 2000);
			finish();
		} else {
			logoView = (ImageView) findViewById(R.id.splash_img);
			handler.postDelayed(jumpTask, 1500);
		}
	}
}
