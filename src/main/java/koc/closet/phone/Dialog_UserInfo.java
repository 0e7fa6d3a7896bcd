/*
 * Shows the account screen: either the logged-out container, or the avatar, nickname and the bound
 * state of QQ, Sina Weibo and a third-party account. onCreate looks up every view, attaches
 * listeners for login, register, the binding rows, logout, sync up and down and the auto-sync
 * toggle, builds the Weibo auth objects, and then calls bindApplication, which fills the views
 * from app state. runAsync sends a login request through AsyncTaskUtils with progress and result
 * callbacks. onActivityResult passes activity results on to the Tencent and Weibo SSO handlers
 * when they exist, so their authorization flows can finish.
 */
package koc.closet.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.ClosetApi;
import koc.closet.utils.FinishClickListener;
import koc.common.asynctask.AsyncTaskUtils;

public class Dialog_UserInfo extends BaseActivity 
{	
	/**
	 * Static, so the token is held by the class and stays after this activity is finished.
	 */
	public static Oauth2AccessToken sinaAccessToken;
	
	/**
	 * onActivityResult forwards results to tencent and ssoHandler only when they are non-null.
	 */
	Tencent tencent;
	WeiboAuth weiboAuth;
	private WeiboAuth.AuthInfo authInfo;
	SsoHandler ssoHandler;
	
	private ImageView avatar;
	ImageView stateIcon;
	private TextView  nameText;	
	private View      syncHintView;
	
	private View    loggedOutView, loggedInView;
	private ImageView qqStatusIcon, sinaStatusIcon, thirdPartyStatusIcon;
	private View qqExpiredView, sinaExpiredView, thirdPartyExpiredView;
	private TextView sinaStatusText, qqStatusText, thirdPartyStatusText;
	
	/**
	 * Passes the login values unchanged to LoginCallable, with LoginProgressCallback and
	 * LoginResultCallback as the progress and result callbacks of AsyncTaskUtils.execute.
	 */
	void runAsync(int type, String openId, String accessToken, String expiresIn, String expiresDate)
	{
		AsyncTaskUtils.execute(new LoginProgressCallback(this),
				new LoginCallable(this, type, openId, accessToken, expiresIn, expiresDate),
				new LoginResultCallback(this));
	}
	
	/**
	 * Rebuilds the whole screen from app state, so it can be called again after a login or logout
	 * change. For each account, status 0 means bound, 1 means expired (red text and the expired
	 * row shown) and 2 means not bound (grey icon). Any other value leaves that row as it was.
	 */
	final void bindApplication() 
	{				
		if (!app.isLoggedIn()) 
		{
			loggedInView.setVisibility(View.GONE);
			loggedOutView.setVisibility(View.VISIBLE);
		} 
		else 
		{
			loggedOutView.setVisibility(View.GONE);
			loggedInView.setVisibility(View.VISIBLE);			
			
			loadImageFull(true, ClosetApi.getPhotoUrl(app.getUserId(), -1, -1), avatar, 4, null, false, -1, -1, true, -1);									
			nameText.setText(app.getNickname());
			
			switch (app.getQqStatus()) 
			{	
				case 0:
					qqStatusIcon.setImageResource(R.drawable.dialog_userinfo_qq);
					// An empty account name falls back to the generic bound label.
					qqStatusText.setText(app.getQqAccount().equals("") ? "已绑定" : app.getQqAccount());
					qqStatusText.setTextColor(0xFF555555);
					qqExpiredView.setVisibility(View.GONE);
					break;					
				case 1:
					qqStatusIcon.setImageResource(R.drawable.dialog_userinfo_qq);
					qqStatusText.setText("授权过期");
					qqStatusText.setTextColor(0xFFFF625C);
					qqExpiredView.setVisibility(View.VISIBLE);
					break;
				case 2:
					qqStatusIcon.setImageResource(R.drawable.dialog_userinfo_qq_gray);
					qqStatusText.setText("未绑定");
					qqStatusText.setTextColor(0xFF777777);
					qqExpiredView.setVisibility(View.GONE);
					break;
			}
			
			switch (app.getSinaStatus()) 
			{
				case 0:
					sinaStatusIcon.setImageResource(R.drawable.dialog_userinfo_sina);
					sinaStatusText.setText(app.getSinaAccount().equals("") ? "已绑定" : app.getSinaAccount());
					sinaStatusText.setTextColor(0xFF555555);
					sinaExpiredView.setVisibility(View.GONE);
					break;
				case 1:
					sinaStatusIcon.setImageResource(R.drawable.dialog_userinfo_sina);
					sinaStatusText.setText("授权过期");
					sinaStatusText.setTextColor(0xFFFF625C);
					sinaExpiredView.setVisibility(View.VISIBLE);
					break;				
				
				case 2:
					sinaStatusIcon.setImageResource(R.drawable.dialog_userinfo_sina_gray);
					sinaStatusText.setText("未绑定");
					sinaStatusText.setTextColor(0xFF777777);
					sinaExpiredView.setVisibility(View.GONE);
					break;
			}
			
			switch (app.getThirdPartyStatus()) 
			{
				case 0:
					thirdPartyStatusIcon.setImageResource(R.drawable.dialog_userinfo_email);
					thirdPartyStatusText.setText("已绑定");
					thirdPartyStatusText.setTextColor(0xFF555555);
					thirdPartyExpiredView.setVisibility(View.GONE);
					break;
				case 1:
					thirdPartyStatusIcon.setImageResource(R.drawable.dialog_userinfo_email);
					thirdPartyStatusText.setText("授权过期");
					thirdPartyStatusText.setTextColor(0xFFFF625C);
					thirdPartyExpiredView.setVisibility(View.VISIBLE);
					break;					
				case 2:
					thirdPartyStatusIcon.setImageResource(R.drawable.dialog_userinfo_email_gray);
					thirdPartyStatusText.setText("未绑定");
					thirdPartyStatusText.setTextColor(0xFF777777);
					thirdPartyExpiredView.setVisibility(View.GONE);
					break;
			}
			
			// The auto-sync toggle: AutoSync 0 shows icon_061, any other value icon_062.
			stateIcon.setImageResource(app.getAutoSync() == 0 ? 2130837629 : 2130837630);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// The Tencent and Weibo SDKs each check the request code themselves, so both get every
		// result.
		super.onActivityResult(requestCode, resultCode, data);		

		if (tencent != null) tencent.onActivityResult(requestCode, resultCode, data);
		if (ssoHandler != null) ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_userinfo);

		initBase();
		
		syncHintView    = findViewById(R.id.footer_sync);
		
        avatar          = (ImageView)findViewById(R.id.me_avatar);
		stateIcon       = (ImageView)findViewById(R.id.state_icon);		
		nameText        = (TextView)findViewById(R.id.name);
		
		// container_login is shown when logged out and container_logout when logged in, which is
		// why the names cross over.
		loggedOutView   = findViewById(R.id.container_login);
		loggedInView    = findViewById(R.id.container_logout);		
		sinaStatusIcon  = (ImageView)findViewById(R.id.sina_status_icon);
		qqStatusIcon    = (ImageView)findViewById(R.id.qq_status_icon);
		thirdPartyStatusIcon  = (ImageView)findViewById(R.id.email_status_icon);
		qqExpiredView        = findViewById(R.id.layout_status_qq_expired);
		sinaExpiredView      = findViewById(R.id.layout_status_sina_expired);
		thirdPartyExpiredView = findViewById(R.id.layout_status_email_expired);
		sinaStatusText   = (TextView)findViewById(R.id.status_sina_name);
		qqStatusText     = (TextView)findViewById(R.id.status_qq_name);
		thirdPartyStatusText = (TextView)findViewById(R.id.status_email_name);
		
		View.OnClickListener clickListener = new FinishClickListener(this);
		findViewById(R.id.back).setOnClickListener(clickListener);
		
		// One LoginClickListener instance handles login, register, Weibo login and the three
		// binding rows.
		clickListener = new LoginClickListener(this);
		findViewById(R.id.rl_login).setOnClickListener(clickListener);
		findViewById(R.id.rl_register).setOnClickListener(clickListener);
		findViewById(R.id.sina_login).setOnClickListener(clickListener);
		findViewById(R.id.qq_status).setOnClickListener(clickListener);
		findViewById(R.id.sina_status).setOnClickListener(clickListener);
		findViewById(R.id.third_party_status_container).setOnClickListener(clickListener);
		findViewById(R.id.logout).setOnClickListener(new LogoutClickListener(this));
		
		clickListener = new SyncClickListener(this);
		findViewById(R.id.sync_up).setOnClickListener(clickListener);
		findViewById(R.id.sync_down).setOnClickListener(clickListener);		
		
		// Both Weibo auth objects are built with the same app key and redirect address.
		authInfo       = new WeiboAuth.AuthInfo(this, "YOUR_WEIBO_APP_KEY", 
				"http://api.wardrobe.example/LoginAuth.ashx?type=100", "");
		weiboAuth      = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "http://api.wardrobe.example/LoginAuth.ashx?type=100", "");		
		
		stateIcon.setOnClickListener(new ToggleClickListener(this));
		
		// Called last, because it writes to every view looked up above.
		bindApplication();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
						
		// Checked on every resume, because needSync can change while another screen is in front.
		syncHintView.setVisibility(app.needSync ? View.VISIBLE : View.GONE);
	}	
}
