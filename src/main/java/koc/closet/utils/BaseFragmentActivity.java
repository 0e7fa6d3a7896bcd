/*
 * Base for the app's fragment activities. It follows the signed-in user through the
 * application-wide StateData and keeps the shared header's top bar and user photo in step with it.
 * It also reports resume and pause to Umeng analytics and offers back-key blocking, text or image
 * sharing, and a lazily built image loader. initViews must run before the first onResume, because
 * onResume calls refreshHeader, which reads context; context is set only in initViews.
 */
package koc.closet.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import koc.closet.phone.Module_Header;
import koc.closet.phone.R;
import koc.common.cache.ImageLoader;
import koc.common.utils.CommonUtils;
import koc.common.utils.FileUtils;

public class BaseFragmentActivity extends android.support.v4.app.FragmentActivity
{
	/**
	 * Replaced by the application's StateData on each refreshHeader call.
	 */
	public StateData			state			= new StateData();
	/**
	 * Starting at -1 means the first refresh sees a change, unless getUserId also returns -1.
	 */
	private int					lastUserId		= -1;																				// 上次的用户ID
	public Context				context;
	private ImageLoader			imageLoader		= null;																				// 图片加载器
	private Dialog				dialog			= null;
	public Intent				shareIntent;																						// 分享到Intent
	public Module_Header		header;
	private int					retryCount		= 0;
	public boolean				interceptBack	= false;																			// 是否屏蔽back键

	@Override
	public void onResume()
	{
		super.onResume();
		// Refreshing on every resume picks up a login, logout or sync change made on another
		// screen.
		refreshHeader();
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(context);
	}

	public void initViews()
	{
		// This base context is later used for analytics, StateData lookup and the image loader.
		context = this.getBaseContext();
		header = (Module_Header) findViewById(R.id.header);
		refreshHeader();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean _consumed;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK: // 返回
			// When blocking, the key is reported as consumed and super is skipped, so back does
			// not close the activity.
			if (interceptBack)
				_consumed = true;
			else
				_consumed = super.onKeyDown(keyCode, event);
			break;
		default:
			_consumed = super.onKeyDown(keyCode, event);
		}
		return _consumed;
	}

	/**
	 * 刷新Header
	 */
	private void refreshHeader()
	{
		// The application object must be a StateData, or this cast throws.
		state = (StateData) context.getApplicationContext();

		if (header != null)
		{
			// The bar shows when no user has been seen yet, when a sync is pending or when
			// authorization has expired.
			if (lastUserId <= 0 || state.needSync || state.isAuthExpired())
			{
				header.topBar.setVisibility(View.VISIBLE);
			} else
			{
				header.topBar.setVisibility(View.GONE);
			}
		}

		// 载入图片
		if (lastUserId != state.getUserId())
		{
			// When the user changes, this block's choice overrides the one above. For example,
			// with lastUserId -1 and getUserId 7, the bar is first shown, then hidden, and photo 7
			// is loaded whatever needSync says.
			lastUserId = state.getUserId();
			if (header != null)
			{
				if (lastUserId <= 0)
				{
					header.topBar.setVisibility(View.VISIBLE);
					header.backIcon.setImageResource(R.drawable.advert_segbegin_default_1);
				} else
				{
					header.topBar.setVisibility(View.GONE);
					// The photo is loaded with memory caching and high quality; 4 goes in as
					// imageResourceId, and no progress bar is used.
					loadImage(true, ClosetApi.getPhotoUrl(state.getUserId(), -1, -1), header.backIcon, 4, null, false, -1, -1, true, -1);
				}
			}
		}
	}

	/**
	 * 分享内容
	 */
	public void shareText(String content, String pic)
	{
		// The intent is kept in shareIntent, so each share replaces the last.
		shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, content);
		shareIntent.setType("text/plain");
		// Every share with a picture writes to the same fixed file. When the save succeeds, the
		// type becomes image/jpeg and that file is attached; otherwise only text is shared.
		if (pic != null && FileUtils.saveImage(this.getContentResolver(), pic, CommonUtils.getStoragePath() + "yichuguanjia/SharePic.jpg"))
		{
			shareIntent.setType("image/jpeg");
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(CommonUtils.getStoragePath() + "yichuguanjia/SharePic.jpg")));
		}
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(shareIntent, "分享到"));
	}

	/**
	 * 加载图片
	 */
	public void loadImage(boolean memCache, String url, ImageView imageView, int imageResourceId, ProgressBar progress, boolean scrolling, int maxWidth, int maxHeight, boolean highQuality, int scaleWidth)
	{
		// Created on first use from context, so initViews must already have run.
		if (imageLoader == null)
		{
			imageLoader = new ImageLoader(context);
		}

		imageLoader.loadImage(memCache, url, imageView, imageResourceId, progress, scrolling, maxWidth, maxHeight, highQuality, scaleWidth);
	}
}
