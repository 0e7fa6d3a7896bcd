/*
 * Base Fragment that ties a view to the app-wide StateData and keeps a shared Module_Header in
 * step with the signed-in user. bindView must run before any refresh, because refreshHeader and
 * loadImage both use the context it stores. On every resume the header's top bar is shown or
 * hidden, and the back icon is reloaded only when the user id has changed since the last refresh.
 * Subclasses also get a helper that opens the camera dialog activity and a lazily built image
 * loader.
 */
package koc.closet.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import koc.closet.phone.Dialog_Camera;
import koc.closet.phone.Module_Header;
import koc.closet.phone.R;
import koc.common.cache.ImageLoader;

public class BaseFragment extends Fragment
{
	/**
	 * Replaced on every refreshHeader with the application object, so this initial instance is
	 * only a placeholder until the first refresh.
	 */
	public StateData			state		= new StateData();
	/**
	 * Starts at -1, so the first refresh takes the image branch for any other id; if getUserId
	 * also returns -1, that branch is skipped.
	 */
	private int					lastUserId	= -1;														// 上次的用户ID
	public Context				context;																// 环境变量

	private ImageLoader			imageLoader	= null;														// 图片加载器
	private Dialog				dialog		= null;
	public Intent				intent;															// 启动Intent
	public Module_Header		header;
	private int					retryCount	= 0;

	@Override
	public void onResume()
	{
		super.onResume();
		refreshHeader();
	}

	public void bindView(View view)
	{
		context = view.getContext();
		header = (Module_Header) view.findViewById(R.id.header);
		refreshHeader();
	}

	/**
	 * 刷新Header
	 */
	private void refreshHeader()
	{
		// Requires the Application object to be a StateData; the cast is repeated each time so the
		// header reads current flags.
		state = (StateData) context.getApplicationContext();

		if (header != null)
		{
			// Shows the top bar when no user is signed in (id 0 or less), a sync is pending, or
			// auth has expired.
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
			lastUserId = state.getUserId();
			if (header != null)
			{
				if (lastUserId <= 0)
				{
					header.topBar.setVisibility(View.VISIBLE);
					header.backIcon.setImageResource(R.drawable.advert_segbegin_default_1);
				} else
				{
					// Overrides the visibility chosen above, so a switch to a positive user id
					// hides the bar even when needSync is set.
					header.topBar.setVisibility(View.GONE);
					// Width and height of -1 give a photo URL with no size parameters.
					loadImage(true, ClosetApi.getPhotoUrl(state.getUserId(), -1, -1), header.backIcon, 4, null, false, -1, -1, true, -1);
				}
			}
		}
	}

	/**
	 * 打开相机对话框
	 */
	public void startCamera(boolean requireResult, int type)
	{
		// A class id of -1 is passed when the caller has none.
		startCamera(requireResult, type, -1);
	}

	/**
	 * 打开相机对话框
	 */
	public void startCamera(boolean requireResult, int type, int classId)
	{
		// Kept in the public field so subclasses can read the last camera Intent.
		intent = new Intent();
		intent.putExtra("Result", requireResult);
		intent.putExtra("CameraType", type);
		intent.putExtra("Class_ID", classId);
		intent.setClass(context, Dialog_Camera.class);
		// With requireResult the dialog answers through onActivityResult with request code 903;
		// otherwise nothing comes back.
		if (requireResult)
			startActivityForResult(intent, 903);
		else
			startActivity(intent);
	}

	/**
	 * 加载图片
	 */
	public void loadImage(boolean memCache, String url, ImageView imageView, int imageResourceId, ProgressBar progress, boolean scrolling, int maxWidth, int maxHeight, boolean highQuality, int scaleWidth)
	{
		// Created on first use with the context from bindView, then reused for every later image
		// on this fragment.
		if (imageLoader == null)
		{
			imageLoader = new ImageLoader(context);
		}

		imageLoader.loadImage(memCache, url, imageView, imageResourceId, progress, scrolling, maxWidth, maxHeight, highQuality, scaleWidth);
	}
}
