/*
 * Answers the list's loadMore callback with loadCollocations(false), the same call
 * CollocationLoadCallback makes when new content is flagged.
 */
package koc.closet.phone;

class CollocationRefreshListener implements StarLoadMoreCallback {
	
	final Activity_Collocation collocation;
	
	CollocationRefreshListener(Activity_Collocation collocation) {
		this.collocation = collocation;
	}

	@Override
	public void loadMore() {
		collocation.loadCollocations(false);
	}

}
