/*
 * Hides the empty-state view of the loader's star screen when run.
 */
package koc.closet.phone;

class StarEmptyHider implements Runnable {
	final StarContentLoader loader;

	StarEmptyHider(StarContentLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// 8 is View.GONE.
		loader.star.emptyView.setVisibility(8);
	}
}
