/*
 * Handles the loader's result: it ends the refresh and load-more states and hides the progress
 * view. A non-null list is swapped in as collocation.collocations and shown. When the app flags
 * new content, it reloads at once on network type 2 or higher; otherwise it shows a toast asking
 * for a manual pull-down.
 */
package koc.closet.phone;

import android.view.View;

import java.util.List;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

class CollocationLoadCallback implements Callback {
	
	final Activity_Collocation collocation;
	
	CollocationLoadCallback(Activity_Collocation collocation) {
		this.collocation = collocation;
	}

	@Override
	public void onCallback(Object data) {
		showResult((List) data);
	}

	public void showResult(List result) {
		this.collocation.listView.stopRefresh();
		this.collocation.listView.stopLoadMore();
		this.collocation.emptyView.setVisibility(View.GONE);
		// A null result leaves the previous list on screen.
		if (result != null) {
			this.collocation.collocations = result;
			if (this.collocation.listView.getAdapter() == null) {
				this.collocation.listView.setAdapter(this.collocation.adapter);
			} else {
				this.collocation.adapter.notifyDataSetChanged();
			}
			if (this.collocation.listView.getVisibility() != View.VISIBLE) {
				this.collocation.listView.setVisibility(View.VISIBLE);
			}
			if (this.collocation.app.hasNewContent) {
				if (CommonUtils.getNetworkType(this.collocation.context) >= 2) {
					this.collocation.emptyView.setVisibility(View.VISIBLE);
					this.collocation.loadCollocations(false);
				} else if (CommonUtils.getNetworkType(this.collocation.context) >= 1) {
					CommonUtils.showToast(this.collocation.context, "有新内容更新，GPRS网络状况下，请手动下拉获取最新发布。");
				} else {
					CommonUtils.showToast(this.collocation.context, "有新内容更新，请连网后手动下拉获取最新发布。");
				}
			}
		}
	}

}
