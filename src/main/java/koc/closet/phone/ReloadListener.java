/*
 * Pull-to-refresh starts a forward showcase load through loadItems(false).
 */
package koc.closet.phone;

class ReloadListener implements PullRefreshListener {
	final ShowcaseFragment owner;

	ReloadListener(ShowcaseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.loadItems(false);
	}
}
