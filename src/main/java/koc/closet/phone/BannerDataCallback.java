/*
 * Handles the result of a showcase load in two stages. A pending promoJson with flag "0" is used
 * once: its data entries are appended to promoList, the indicator dots are rebuilt, and the banner
 * pager is set up on first use or refreshed after that. Then the list is updated from the result,
 * and the user is told about new content according to the network type.
 */
package koc.closet.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import koc.closet.utils.CustomViewpager;
import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;

// Fills the promotion banner from the pending data, then shows the loaded list
class BannerDataCallback implements Callback {
	final ShowcaseFragment outerThis;

	BannerDataCallback(ShowcaseFragment fragment) {
		this.outerThis = fragment;
	}

	@Override
	public void onCallback(Object param) {
		onListLoaded((List) param);
	}

	public void onListLoaded(List result) {
		// promoJson is cleared below only when no exception occurs, so a failed parse leaves it
		// set for the next callback.
		if (outerThis.promoJson != null) {
			try {
				if (outerThis.promoJson.getString("flag").equals("0")) {
					JSONArray data = outerThis.promoJson.getJSONArray("data");
					if (data.length() > 0) {
						for (int i = 0; i < data.length(); i++) {
							// Entries are appended and promoList is not cleared here, so the dots
							// and pages cover the whole list and not only this batch.
							outerThis.promoList.add(data.getJSONObject(i));
						}

						LinearLayout dotLayout = (LinearLayout) outerThis.footerView
								.findViewById(R.id.ll_favorite_dots);
						dotLayout.removeAllViews();

						outerThis.dots = new ImageView[outerThis.promoList
								.size()];

						for (int i = 0; i < outerThis.promoList.size(); i++) {
							LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
									new ViewGroup.LayoutParams(15, 15));
							dotParams.leftMargin = 5;
							dotParams.rightMargin = 5;
							dotParams.bottomMargin = 15;

							outerThis.dots[i] = new ImageView(
									outerThis.context);
							outerThis.dots[i]
									.setBackgroundResource(R.drawable.dot_normal);
							dotLayout.addView(outerThis.dots[i], dotParams);
						}
						// Dot 0 starts in the focused state to match the pager's first page. A
						// zero-length dots array is not reached, because data had at least one
						// entry.
						outerThis.dots[0]
								.setBackgroundResource(R.drawable.dot_focused);

						// A null pager means first use. Setup adds the footer view once, and later
						// batches only notify the adapter.
						if (outerThis.pager == null) {
							outerThis.pager = (CustomViewpager) outerThis.footerView
									.findViewById(R.id.pager_favorite);

							RelativeLayout.LayoutParams packParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT,
									RelativeLayout.LayoutParams.MATCH_PARENT);
							// Banner height is half its width: a 720 px screen gives 716 by 358.
							packParams.width = outerThis.state.screenWidth - 4;
							packParams.height = (int) (packParams.width * 0.5);
							outerThis.pager.setLayoutParams(packParams);

							outerThis.carouselAdapter = new BannerPagerAdapter(
									outerThis);
							outerThis.pager
									.setAdapter(outerThis.carouselAdapter);
							outerThis.pager
									.setOnPageChangeListener(new BannerPageChangeListener(
											outerThis));
							outerThis.pager
									.setOnTouchListener(new ShowcaseBannerTouchListener(
											this));
							outerThis.listView.addFooterView(outerThis.footerView);
						} else {
							outerThis.carouselAdapter.notifyDataSetChanged();
						}

						// Auto-scroll starts only when this batch holds two or more entries.
						if (data.length() > 1) {
							outerThis.handler.postDelayed(
									outerThis.autoScrollTask, 4000);
						}
					}

				}
				outerThis.promoJson = null;
			} catch (Exception e) {

			}
		}

		// Refresh and load-more indicators stop even when result is null.
		outerThis.listView.stopRefresh();
		outerThis.listView.stopLoadMore();

		outerThis.emptyView.setVisibility(View.GONE);

		// A null result keeps the list as it was.
		if (result == null)
			return;

		outerThis.items = result;

		if (outerThis.listView.getAdapter() == null) {
			outerThis.listView.setAdapter(outerThis.adapter);
		} else {
			outerThis.adapter.notifyDataSetChanged();
		}
		if (outerThis.listView.getVisibility() != View.VISIBLE) {
			outerThis.listView.setVisibility(View.VISIBLE);
		}

		if (outerThis.state.hasNewContent == true) {
			// Type 2 or above reloads at once with the empty view shown. Type 1 only asks for a
			// manual pull, and anything lower asks the user to connect first.
			if (CommonUtils.getNetworkType(outerThis.context) >= 2) {
				outerThis.emptyView.setVisibility(View.VISIBLE);
				outerThis.loadItems(false);
			} else if (CommonUtils.getNetworkType(outerThis.context) >= 1) {
				CommonUtils
						.showToast(outerThis.context,
								"有新内容更新，GPRS网络状况下，请手动下拉获取最新发布。");
			} else {
				CommonUtils.showToast(outerThis.context,
						"有新内容更新，请连网后手动下拉获取最新发布。");
			}
		}
	}
}
