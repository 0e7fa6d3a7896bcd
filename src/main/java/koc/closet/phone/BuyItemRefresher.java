/*
 * Runs on the UI thread after items change. It shows the list, ends the refresh and load-more
 * states, hides the footer, then binds or refreshes the adapter.
 */
package koc.closet.phone;

import android.view.View;

class BuyItemRefresher implements Runnable {

	final Activity_BuyItem activity;
	BuyItemRefresher(Activity_BuyItem a){
		activity = a;
	}
	@Override
	public void run() {
		activity.listView.setVisibility(View.VISIBLE);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.footerView.setVisibility(View.GONE);
		// The first run creates and attaches the adapter. Later runs only notify it, because it
		// reads activity.items directly.
		if(activity.listView.getAdapter() == null){
			//加载适配器
			activity.adapter = new BuyItemAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
		}else{
			activity.adapter.notifyDataSetChanged();
		}
	}

}
