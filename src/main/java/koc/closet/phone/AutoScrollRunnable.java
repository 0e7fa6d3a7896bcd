/*
 * Advances the showcase banner pager one page, wrapping from the last promo back to page 0, then
 * reposts itself on the handler to run again after 4000 ms.
 */
package koc.closet.phone;

class AutoScrollRunnable implements Runnable {
	final ShowcaseFragment owner;

	AutoScrollRunnable(ShowcaseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		int position = owner.pager.getCurrentItem();
		if ((position + 1) < owner.promoList.size()) {
			position++;
		} else {
			position = 0;
		}
		owner.pager.setCurrentItem(position, true);

		owner.handler.postDelayed(this, 4000);
	}
}
