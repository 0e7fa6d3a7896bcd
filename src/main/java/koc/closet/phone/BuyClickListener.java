package koc.closet.phone;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
	final Activity_Buy activity;

	BuyClickListener(Activity_Buy activity) {
		this.activity = activity;
	}

	// 滚动到顶部
	@Override
	public void onClick(View v) {
		// The true call runs only when not already stacked from the bottom; false always runs last.
		if (!activity.listView.isStackFromBottom())
			activity.listView.setStackFromBottom(true);
		activity.listView.setStackFromBottom(false);
	}

}
