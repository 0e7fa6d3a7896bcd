/*
 * Makes the fashion screen's progress view visible; FashionLoader posts it for the first page.
 */
package koc.closet.phone;

class ShowProgressTask implements Runnable {
	final FashionLoader loader;
	
	ShowProgressTask(FashionLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.activity.emptyView.setVisibility(0);
	}
}
