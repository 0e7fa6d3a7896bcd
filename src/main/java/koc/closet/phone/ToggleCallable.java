/*
 * Flips the stored auto-sync setting using the app's current value: 0 becomes 1 and any other
 * value becomes 0. The app's user state is then reloaded.
 */
package koc.closet.phone;

import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;

class ToggleCallable implements Callable {
	final ToggleClickListener owner;

	ToggleCallable(ToggleClickListener owner) {
		this.owner = owner;
	}

	public Void toggle() {
		ClosetDao.setAutoSync(this.owner.dialog.context, this.owner.dialog.app.getAutoSync() == 0 ? 1 : 0);
		this.owner.dialog.app.refreshUserInfo();
		return null;
	}

	@Override
	public Object call() {
		return this.toggle();
	}
}
