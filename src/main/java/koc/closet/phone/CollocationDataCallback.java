package koc.closet.phone;

import android.view.View;

import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.EscapeUtils;

import org.json.JSONArray;

// 获得搭配信息后主线程执行函数
class CollocationDataCallback implements Callback {
	Activity_CollocationInfo activity;

	CollocationDataCallback(Activity_CollocationInfo activity) {
		this.activity = activity;
	}

	/**
	 * Main-thread handler for CollocationDataCallable's result. On false it shows a toast and
	 * closes the screen. On true it reveals the content, loads the thumbnail and cover images, and
	 * binds the parts grid from the stored JSON text. Any parsing failure deletes the cached
	 * detail for collocation.name and closes the screen.
	 */
	public void onCollocationLoaded(Boolean collocationUpdated) {
		if (!collocationUpdated) {
			CommonUtils.showToast(activity.context,
					"下载搭配数据出错，请连接网络...");
			activity.finish();
		} else {
			activity.contentView.setVisibility(View.VISIBLE);
			activity.loadImageFull(true, activity.collocation.thumbUrl,
					activity.thumbView, 4, null, false,
					activity.app.screenWidth, -1, true,
					activity.app.screenWidth);
			try {
				JSONArray array = new JSONArray(activity.collocation.style);
				// Defaults to the first picture, then prefers the first entry containing the picture GUID.
				// An empty list throws into the catch below.
				activity.collocation.picUrl = activity.collocation.size
						+ EscapeUtils.unescape(array.getString(0));
				for (int i = 0; i < array.length(); i++) {
					// The match is a plain substring test against collocation.color. For example,
					// with color "abc" the entry "x_abc.jpg" is chosen over the first entry.
					if (array.get(i).toString().indexOf(activity.collocation.color) >= 0) {
						activity.collocation.picUrl = activity.collocation.size
								+ EscapeUtils.unescape(array.get(i).toString());
						break;
					}
				}
				// Only the cover image gets the screen's progress bar.
				activity.loadImageFull(true, activity.collocation.picUrl,
						activity.coverView, 0, activity.progressBar,
						false, activity.app.screenWidth, -1, true,
						activity.app.screenWidth);
				// parts must be set before the adapter is attached, since getCount reads it.
				activity.parts = new JSONArray(activity.collocation.note);
				activity.gridView.setAdapter(activity.gridAdapter);
				if (activity.gridView.getVisibility() == View.GONE) {
					activity.gridView.setVisibility(View.VISIBLE);
				}
			} catch (Exception ex) {
				// 清除无用数据
				ClosetDao.clearCollocationDetail(activity.context,
						activity.collocation.name);
				CommonUtils.showToast(activity.context,
						"数据读取出错，请重试...");
				activity.finish();
			}
		}
	}

	@Override
	public void onCallback(Object o) {
		onCollocationLoaded((Boolean) o);
	}
}
