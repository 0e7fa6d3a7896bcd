/*
 * Answers the list's load-more callback by calling Activity_Buy.loadData with false.
 */
package koc.closet.phone;

class BuyCallbackListener implements StarLoadMoreCallback {
	final Activity_Buy activity;

	BuyCallbackListener(Activity_Buy activity) {
		this.activity = activity;
	}

	@Override
	public void loadMore() {
		activity.loadData(false);
	}

}
