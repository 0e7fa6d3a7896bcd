/*
 * Runs once after the first layout pass. It measures the content view and computes the negative
 * top margin that positions partsButton. ScrollMarginListener then reduces that margin as the page
 * scrolls.
 */
package koc.closet.phone;

import android.view.ViewTreeObserver;

import koc.common.utils.CommonUtils;

// 测量布局
// 获取高度
	class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
		Activity_CollocationInfo activity;

		LayoutMeasureListener(Activity_CollocationInfo activity) {
			this.activity = activity;
		}

		@SuppressWarnings({ "deprecation", "unused" })
		@Override
		public void onGlobalLayout() {
			// 全局布局获取高度后关闭该监听
			activity.contentView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
			activity.contentHeight = activity.contentView.getHeight();
			activity.partsScrollY = activity.imageHeight
					+ activity.contentHeight;
			// For example, imageHeight 800, contentHeight 300, 60dp = 180px and screenHeight 1280
			// give 800 + 300 + 180 + 3 - 1280 = 3. That is raised to 300, so the margin becomes
			// -300.
			activity.lastScrollY = activity.partsScrollY
					+ CommonUtils.dipToPx(activity.context, 60.0F)
					+ 3
					- activity.app.screenHeight;

			if (activity.lastScrollY > 0) {
				if (activity.lastScrollY < activity.contentHeight) {
					activity.lastScrollY = activity.contentHeight;
				}
				activity.lastScrollY = -activity.lastScrollY;
				activity.layoutParams.setMargins(0, activity.lastScrollY, 0, 0);
				activity.partsButton
						.setLayoutParams(activity.layoutParams);
			} else {
				// A non-positive value means no offset is needed, and the scroll listener will
				// keep the margin at 0.
				activity.lastScrollY = 0;
			}
		}
	}
